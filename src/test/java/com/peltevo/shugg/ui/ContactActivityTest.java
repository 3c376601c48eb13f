/*
 * Follows the path from the feedback screen to the contact screen, with a QQ number taken from a
 * system property and served once the servers start. The feedback click starts the contact screen,
 * which is then built from that same intent. The test waits for the number to show, then checks
 * the chat link that the service button opens.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.servers.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void feedbackOpensTheServersQqContact() {
        // The property is set before the servers start so that the number they serve is 10001. It
        // is cleared at the end.
        System.setProperty("shugg.general.contact.qq", "10001");
        Servers.startAll();
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        feedback.findViewById(R.id.feedback_contact).performClick();
        Intent opened = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), opened.getComponent().getClassName());

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, opened).setup().get();
        TextView qq = contact.findViewById(R.id.contact_qq);
        // The number arrives asynchronously, so the label is polled until it shows it.
        AppServer.until(() -> qq.getText().toString().equals("客服QQ：10001"));
        contact.findViewById(R.id.btn_customer_service).performClick();
        // The button's link carries the same number as its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001",
                shadowOf(contact).getNextStartedActivity().getDataString());
        System.clearProperty("shugg.general.contact.qq");
    }
}
