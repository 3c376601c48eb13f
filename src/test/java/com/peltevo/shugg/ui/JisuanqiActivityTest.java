/*
 * Tests for the calculator's keypad: expression evaluation, refused divisions by zero, operator
 * replacement, continuing from a result, and the history. The history is shown in a RecyclerView
 * and stored in preferences under "yun_data". The `open` helper starts a new activity each time,
 * and the activities share the stored preferences. Because of that, settings must be written
 * before opening, and history written by one activity is seen by the next.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JisuanqiActivityTest {

    @Test
    public void twelvePlusThreeTimesFourIsKeptInTheHistory() {
        JisuanqiActivity activity = open();
        // 12+3*4 gives 24 rather than 60, so multiplication is done before addition.
        tap(activity, R.id.btn_one, R.id.btn_two, R.id.btn_plus, R.id.btn_three, R.id.btn_multiply, R.id.btn_four, R.id.btn_equal);
        assertEquals("24", shown(activity));
        assertHistory(activity, "12+3*4=24");
        // Only the start of the stored record is checked: the expression and result, followed by a
        // colon.
        assertTrue(((String) SPUtils.get(MyApplication.getContext(), "yun_data", "")).startsWith("12+3*4=24:"));

        // the history is there when the calculator opens again
        assertHistory(open(), "12+3*4=24");
    }

    @Test
    public void aDivisionByZeroIsRefused() {
        JisuanqiActivity activity = open();
        // After 9/, the zero key leaves the display at 9/, and equals adds nothing.
        tap(activity, R.id.btn_nine, R.id.btn_except, R.id.btn_zero, R.id.btn_equal);
        assertEquals("9/", shown(activity));

        // A divisor typed as .0 gets into the expression, but equals then shows the error toast
        // and adds no history record.
        tap(activity, R.id.btn_point, R.id.btn_zero, R.id.btn_equal);
        assertEquals("9/.0", shown(activity));
        assertEquals("错误表达式", ShadowToast.getTextOfLatestToast());
        assertHistory(activity);
    }

    @Test
    public void decimalsAndMagnitudesFollowTheSettings() {
        // The settings are read when the calculator opens: two decimal places, and a magnitude
        // label after the result.
        SPUtils.put(MyApplication.getContext(), "little_number", 2);
        SPUtils.put(MyApplication.getContext(), "liangji", true);
        JisuanqiActivity activity = open();
        tap(activity, R.id.btn_two, R.id.btn_except, R.id.btn_three, R.id.btn_equal);
        assertEquals("0.67", shown(activity));
        tap(activity, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six,
                R.id.btn_multiply, R.id.btn_one, R.id.btn_equal);
        // The six-digit 123456 gets two decimals and its hundred-thousand magnitude label in the
        // record.
        assertHistory(activity, "2/3=0.67", "123456*1=123456.00(十万)");
    }

    @Test
    public void operatorsReplaceEachOtherAndAResultGoesOnNegative() {
        JisuanqiActivity activity = open();
        // Minus typed straight after plus replaces it, so the expression is 3-8.
        tap(activity, R.id.btn_three, R.id.btn_plus, R.id.btn_less, R.id.btn_eight, R.id.btn_equal);
        assertEquals("-5", shown(activity));
        // An operator after a result continues from that result: -5*2 = -10.
        tap(activity, R.id.btn_multiply, R.id.btn_two, R.id.btn_equal);
        assertEquals("-10", shown(activity));
        // A digit after a result starts a new number instead of appending to -10.
        tap(activity, R.id.btn_seven);
        assertEquals("7", shown(activity));
        assertHistory(activity, "3-8=-5", "-5*2=-10");
    }

    @Test
    public void aPointAfterAResultGoesOnWithTheResult() {
        JisuanqiActivity activity = open();
        // 1+2=3, then a point continues from 3. The second point is ignored, leaving 3.5.
        tap(activity, R.id.btn_one, R.id.btn_plus, R.id.btn_two, R.id.btn_equal, R.id.btn_point, R.id.btn_five, R.id.btn_point);
        assertEquals("3.5", shown(activity));
        tap(activity, R.id.btn_plus, R.id.btn_one, R.id.btn_equal);
        assertEquals("4.5", shown(activity));
    }

    private static JisuanqiActivity open() {
        // Each call builds a new activity; only the stored preferences carry over between them.
        return Robolectric.buildActivity(JisuanqiActivity.class).setup().get();
    }

    private static void tap(JisuanqiActivity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    private static String shown(JisuanqiActivity activity) {
        return ((TextView) activity.findViewById(R.id.calc_edit)).getText().toString();
    }

    private static void assertHistory(JisuanqiActivity activity, String... records) {
        RecyclerView list = activity.findViewById(R.id.calc_recycle);
        // Measuring and laying out at 480 × 800 makes the list create its row views; without
        // layout, `getChildAt` finds no rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // With no records given, the history must be empty.
        assertEquals(records.length, list.getAdapter().getItemCount());
        for (int i = 0; i < records.length; i++) {
            // Each row is a TextView, checked in the order the records are listed.
            assertEquals(records[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }
}
