package com.peltevo.shugg.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextIsSent() {
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        feedback.findViewById(R.id.bt_confirm).performClick();
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_input_content)).setText("尺子刻度太小");
        assertEquals("6/300", ((TextView) feedback.findViewById(R.id.tv_ems_balance)).getText().toString());
        feedback.findViewById(R.id.bt_confirm).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(sending.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
