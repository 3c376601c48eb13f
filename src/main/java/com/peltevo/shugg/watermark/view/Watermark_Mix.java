/*
 * A LinearLayout subclass with no behaviour of its own. Its three constructors pass straight to
 * LinearLayout's, so it can be created in code or from XML.
 */
package com.peltevo.shugg.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Watermark_Mix extends LinearLayout {
    public Watermark_Mix(Context context) {
        super(context);
    }

    public Watermark_Mix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Watermark_Mix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
