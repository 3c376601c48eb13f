/*
 * Starts the local servers, opens settings, and waits until the share config has been stored in
 * preferences under ShareModel.KEY. While that config is absent, the share row is hidden. It then
 * checks each row's icons and divider, and that the consent withdrawal opens a
 * CancelPrivacyDialog.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.ShareModel;
import com.peltevo.shugg.custom.CancelPrivacyDialog;
import com.peltevo.shugg.servers.Servers;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsKeepTheShareConfigAndOfferWithdrawingConsent() {
        // Runs before the activity is created, because the wait below depends on the share config
        // arriving.
        Servers.startAll();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.setting_share).getVisibility());
        // Blocks until SPUtils can read a ShareModel back. The check on the share row above ran
        // before this.
        AppServer.until(() -> SPUtils.getBean(MyApplication.getContext(), ShareModel.KEY, ShareModel.class) != null);

        View update = settings.findViewById(R.id.setting_update);
        assertEquals("检查更新", ((TextView) update.findViewById(R.id.cs_tv_left)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.cs_iv_right).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.cs_iv_left).getVisibility());
        // The divider of the privacy row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_private).findViewById(R.id.cs_line).getVisibility());

        ViewGroup withdraw = settings.findViewById(R.id.mine_return_private);
        // The click goes to the group's first child, not to the group itself.
        withdraw.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CancelPrivacyDialog);
    }
}
