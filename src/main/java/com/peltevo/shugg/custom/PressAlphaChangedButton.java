/*
 * A button that hands its pressed and enabled state changes to a PressAlphaChangedView helper,
 * which sets its alpha. Pressing fades it, and disabling dims it.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button控件按下的时候半透明化
 */

public class PressAlphaChangedButton extends AppCompatButton {
    /**
     * Java runs this initializer only after the superclass constructor returns, so overrides
     * called during construction see it as null.
     */
    private PressAlphaChangedView mAlphaChangedView = new PressAlphaChangedView(this);

    public PressAlphaChangedButton(Context context) {
        super(context);
    }

    public PressAlphaChangedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressAlphaChangedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        mAlphaChangedView.setPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The superclass constructor can call setEnabled before the field above is assigned; this
        // check avoids a NullPointerException then.
        if (mAlphaChangedView != null) {
            mAlphaChangedView.setEnabled(enabled);
        }
    }

}
