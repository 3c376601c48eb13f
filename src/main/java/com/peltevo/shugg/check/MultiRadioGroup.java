package com.peltevo.shugg.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row of checkable views, nested at any depth, of which one is checked at a time.
 */
public class MultiRadioGroup extends LinearLayout {

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Checks the view with this id and unchecks the others. */
    public void check(int id) {
        check(this, id);
    }

    private static void check(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                check((ViewGroup) child, id);
            }
        }
    }
}
