/*
 * A text view that hands its pressed and enabled state changes to a PressAlphaChangedView helper,
 * which sets its alpha. Pressing fades it, and disabling dims it.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressAlphaChangedTextView extends AppCompatTextView {

    /**
     * Assigned only after the superclass constructor finishes, which is why both overrides below
     * check it for null.
     */
    private PressAlphaChangedView mAlphaChangedView = new PressAlphaChangedView(this);

    public PressAlphaChangedTextView(Context context) {
        super(context);
    }

    public PressAlphaChangedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressAlphaChangedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Skips the alpha update when the superclass constructor calls this before the helper
        // field exists.
        if(mAlphaChangedView != null)
            mAlphaChangedView.setPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(mAlphaChangedView != null)
            mAlphaChangedView.setEnabled(enabled);
    }

}
