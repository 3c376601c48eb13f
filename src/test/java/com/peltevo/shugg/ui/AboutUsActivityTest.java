/*
 * Opens the about screen, then checks the version text "V:1.0.0" and that tapping the user
 * agreement row starts Fhad_WebPageActivity with the title 用户协议.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionAndOpensUserAgreement() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("V:1.0.0", ((TextView) activity.findViewById(R.id.abu_tv_version)).getText().toString());

        activity.findViewById(R.id.ab_tv_user_agreement).performClick();
        // Robolectric only records the intent the click started and does not launch it, so the
        // test reads its target class and title extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Fhad_WebPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("用户协议", next.getStringExtra(Fhad_WebPageActivity.TITLE));
    }
}
