/*
 * Checks that tapping the first child of the help screen's title bar finishes the activity.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartMeasureHelpActivityTest {

    @Test
    public void helpPageClosesFromItsTitleBar() {
        SmartMeasureHelpActivity activity = Robolectric.setupActivity(SmartMeasureHelpActivity.class);
        ((ViewGroup) activity.findViewById(R.id.contact_ctb_title)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
