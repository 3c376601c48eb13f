/*
 * Puts ToolFragment into MGroupActivity through the FRAGMENT_CLASS extra, clicks tiles and
 * compares the class each click starts. The page behind the more tile is followed by building a
 * second MGroupActivity from the intent that tile starts.
 */
package com.peltevo.shugg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.ui.ConvertDateActivity;
import com.peltevo.shugg.ui.ConvertLengthActivity;
import com.peltevo.shugg.ui.ConvertRelativeNewActivity;
import com.peltevo.shugg.ui.ConvertTemperatureactivity;
import com.peltevo.shugg.weather.base.MGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tab 3 opens the converters, and its tile 更多 opens FiveFragment in the fragment host. */
@RunWith(RobolectricTestRunner.class)
public class ToolFragmentTest {

    /**
     * Clicks the tile and returns the class of the next started intent; if the click starts
     * nothing, getNextStartedActivity returns null and this throws a NullPointerException.
     */
    private static String opened(Activity from, int tile) {
        from.findViewById(tile).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheConvertersAndTheMorePage() {
        Intent tab = new Intent().putExtra(MGroupActivity.FRAGMENT_CLASS, ToolFragment.class);
        Activity host = Robolectric.buildActivity(MGroupActivity.class, tab).setup().get();
        assertEquals(ConvertLengthActivity.class.getName(), opened(host, R.id.camera_check_1));
        assertEquals(ConvertRelativeNewActivity.class.getName(), opened(host, R.id.camera_check_8));

        host.findViewById(R.id.tool_more).performClick();
        // The more tile starts its page for a result, so its intent is read from the for-result
        // record rather than the plain queue.
        Intent more = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MGroupActivity.class.getName(), more.getComponent().getClassName());
        // Built from that intent so its extras pick the page's fragment.
        Activity page = Robolectric.buildActivity(MGroupActivity.class, more).setup().get();
        assertEquals(ConvertTemperatureactivity.class.getName(), opened(page, R.id.five_wen));
        assertEquals(ConvertDateActivity.class.getName(), opened(page, R.id.five_nong));
        // An ImageView two levels inside the banner is taken as the banner showing a picture.
        assertTrue(((ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0) instanceof ImageView);
    }
}
