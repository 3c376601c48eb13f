/*
 * Tests that feedback needs text, shows a character counter, and is stored with the signed-in user
 * and the contact once sent. Signing in through `AppServer` comes first so the stored entry can be
 * matched to that user. After the send button is pressed, the test waits for the sending dialog to
 * close before reading the toast and the store.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.servers.GeneralServer;
import com.peltevo.shugg.servers.GeneralStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextIsSent() {
        // The returned user's id is compared with the stored feedback's user at the end.
        UserModel user = AppServer.signIn("openid-feedback", "反馈者");
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        // With no text, a toast is shown and no dialog appears, so nothing is sent.
        feedback.findViewById(R.id.bt_confirm).performClick();
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_input_content)).setText("尺子刻度太小");
        // The counter reads 6/300 because the message has six characters.
        assertEquals("6/300", ((TextView) feedback.findViewById(R.id.tv_ems_balance)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_input_contact)).setText("13800000000");
        feedback.findViewById(R.id.bt_confirm).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        // `AppServer.until` is given the condition that the sending dialog is no longer shown; the
        // success toast is checked only after it.
        AppServer.until(() -> !sending.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        List<GeneralStore.Feedback> kept = GeneralServer.STORE.feedback();
        // The newest entry is the one just sent, since the store may hold earlier entries.
        GeneralStore.Feedback sent = kept.get(kept.size() - 1);
        assertEquals("尺子刻度太小", sent.message);
        assertEquals("13800000000", sent.contact);
        assertEquals(user.getUser_id(), sent.user.id);
    }
}
