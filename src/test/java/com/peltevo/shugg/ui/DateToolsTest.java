/*
 * Tests for the solar-to-lunar screen and the four pages of the date tools, driven the way a
 * person would use them. The shared `pick` helper opens a row's date picker, turns its wheels and
 * confirms, and `showPage` switches tabs. After each of these steps the main looper is idled, so
 * every assertion reads text that has already been refreshed. One test covers the lunar result and
 * the day span across the leap year 2024. Another covers adding days over 29 February and the
 * limits on the typed day count. The last checks the world clock with the default time zone set to
 * UTC.
 */
package com.peltevo.shugg.ui;

import static com.peltevo.shugg.ui.ConvertersTest.text;
import static com.peltevo.shugg.ui.ConvertersTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.NumberPicker;

import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** The solar to lunar screen and the four pages of the date tools, with their date pickers. */
@RunWith(RobolectricTestRunner.class)
public class DateToolsTest {

    /** Taps the row, turns the picker's wheels to the values and confirms with the given button. */
    private static void pick(Activity a, int row, int confirm, int... ymdhm) {
        // Tapping the row opens the picker dialog, which is then fetched as the latest dialog
        // shown.
        a.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheel order is year, month, day, hour, minute. Only as many wheels are turned as values
        // are given, so a three-value call leaves hour and minute as they are.
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        for (int i = 0; i < ymdhm.length; i++) {
            ((NumberPicker) picker.findViewById(wheels[i])).setValue(ymdhm[i]);
        }
        // Confirming with the given button closes the picker. Idling the main looper afterwards
        // lets posted updates reach the result views before the assertions run.
        picker.findViewById(confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Page index as used by the tests: 0 lunar, 1 days between, 2 reckon, 3 world clock.
     */
    private static void showPage(Activity a, int page) {
        ((TabLayout) a.findViewById(R.id.date_tab)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chinaTimeShowsTheLunarDateOfThePickedDay() {
        Activity a = Robolectric.setupActivity(ConvertChinaTimeActivity.class);
        // Month and day are zero-padded in the picked date, and 22 March 2023 falls on the first
        // day of the second lunar month.
        pick(a, R.id.inter_change, R.id.btn_confirm, 2023, 3, 22);
        assertEquals("2023年03月22日", text(a, R.id.inter_change_txt));
        assertEquals("农历2023年2月1日", text(a, R.id.inter_result));
        // 9 February 2024 is still in lunar year 2023, on the thirtieth day of its twelfth month.
        pick(a, R.id.inter_change, R.id.btn_confirm, 2024, 2, 9);
        assertEquals("农历2023年12月30日", text(a, R.id.inter_result));
    }

    @Test
    public void lunarPageAndDaysBetweenAcrossALeapYear() {
        Activity a = Robolectric.setupActivity(ConvertDateActivity.class);
        pick(a, R.id.inter_change, R.id.btnSubmit, 2023, 4, 20);
        assertEquals("农历2023年3月1日", text(a, R.id.inter_result));

        showPage(a, 1);
        // 2024 is a leap year, so the span from 1 Jan 2024 00:00 to 1 Jan 2025 00:00 is 366 days,
        // and 366 × 24 = 8784 hours.
        pick(a, R.id.gap_begin, R.id.btnSubmit, 2024, 1, 1, 0, 0);
        pick(a, R.id.gap_end, R.id.btnSubmit, 2025, 1, 1, 0, 0);
        assertEquals("2025年01月01日 00:00", text(a, R.id.gap_end_txt));
        assertEquals("366天", text(a, R.id.gap_day));
        // 1 Jan 2024 is a Monday, so the 366 days hold 52 full weeks plus a Monday and a Tuesday.
        // Weekdays are 52 × 5 + 2 = 262, and 366 / 7 rounds down to 52 weeks.
        assertEquals("262天", text(a, R.id.gap_day_not_week));
        assertEquals("52周", text(a, R.id.gap_week));
        assertEquals("8784小时", text(a, R.id.gap_hour));
    }

    @Test
    public void reckonAddsDaysOverTheLeapDay() {
        Activity a = Robolectric.setupActivity(ConvertDateActivity.class);
        showPage(a, 2);
        // Before any pick, the reckon start text carries the solar-calendar prefix.
        assertTrue(text(a, R.id.reckon_change_txt).startsWith("公历"));
        pick(a, R.id.reckon_change, R.id.btnSubmit, 2024, 2, 28);
        // Typing recomputes the result: 28 Feb 2024 + 1 lands on the leap day 29 Feb.
        type(a, R.id.reckon_gap_edit, "1");
        assertEquals("2024年02月29日", text(a, R.id.reckon_result));
        // +100 days: 1 day to 29 Feb, 32 to 31 Mar, 62 to 30 Apr, 93 to 31 May, then 7 more reach
        // 7 Jun.
        type(a, R.id.reckon_gap_edit, "100");
        assertEquals("2024年06月07日", text(a, R.id.reckon_result));
        // A nine-digit count of 100000000 days is refused with a toast instead of a date.
        type(a, R.id.reckon_gap_edit, "100000000");
        assertEquals("无能为力了呀！", ShadowToast.getTextOfLatestToast());
        // Thirteen typed digits are cut to nine characters, so the field holds at most nine
        // digits.
        type(a, R.id.reckon_gap_edit, "1234567890123");
        assertEquals(9, text(a, R.id.reckon_gap_edit).length());
    }

    @Test
    public void worldClockShowsBeijingAndWashingtonTimes() throws InterruptedException {
        // The default zone is saved and restored in `finally`, so the UTC setting cannot leak into
        // later tests.
        TimeZone own = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // a phone outside China
        try {
            Activity a = Robolectric.setupActivity(ConvertDateActivity.class);
            showPage(a, 3);
            // Waits at most 40 × 50 ms = 2 s of real time, idling the main looper each round,
            // until the local clock text appears.
            for (int i = 0; i < 40 && text(a, R.id.world_normal).isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The local line must end with the US Eastern standard or daylight abbreviation.
            assertTrue(text(a, R.id.world_normal), text(a, R.id.world_normal).matches(".* E[SD]T"));
            // The second space-separated token of each line is compared below as the clock
            // reading.
            String china = text(a, R.id.world_china);
            String summer = text(a, R.id.world_summer);
            assertTrue(china, china.endsWith(" CST"));
            assertTrue(summer, summer.endsWith(" GMT-04:00"));
            // UTC+8 and UTC-4 are twelve hours apart: the same reading on a 12-hour clock
            assertEquals(china.split(" ")[1], summer.split(" ")[1]);
        } finally {
            TimeZone.setDefault(own);
        }
    }
}
