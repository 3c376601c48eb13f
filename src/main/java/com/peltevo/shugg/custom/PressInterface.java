/*
 * Contract for helpers that react to a view's pressed state, enabled state and an on/off switch
 * for those reactions.
 */
package com.peltevo.shugg.custom;

/**
 * 控件按下的时候半透明化
 */

public interface PressInterface {

    void setPressed(boolean pressed);

    void setEnabled(boolean enabled);

    void setChangeable(boolean changeable);

}
