/*
 * Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator, not served): a row of tabs, one per
 * page, filled and kept in step with the pager by IndicatorViewPager; the current page's tab is
 * selected.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout {

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
