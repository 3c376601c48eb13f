/*
 * Hosts MemoFragment in MGroupActivity and drives adding, editing and deleting memos through
 * AddMemoActivity and MemoDeleteActivity. The tab controller is kept in a field so each flow can
 * pause and resume it, making the list reload after another screen saves. Memos are seeded through
 * LitePal with a date string, and the lists order them newest first. The helpers at the end start
 * the next screen from the recorded intent, press the delete dialog's confirm button, and lay a
 * RecyclerView out at 480 by 800 so its rows exist before they are read.
 */
package com.peltevo.shugg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.MemoBean;
import com.peltevo.shugg.ui.AddMemoActivity;
import com.peltevo.shugg.ui.MemoDeleteActivity;
import com.peltevo.shugg.weather.base.MGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tab 4: memos added, edited and deleted from MemoFragment. */
@RunWith(RobolectricTestRunner.class)
public class MemoFragmentTest {
    /**
     * Set by openTab. The last test builds MemoDeleteActivity directly and never uses it.
     */
    private ActivityController<MGroupActivity> tab;

    @Test
    public void addedMemosAreListedNewestFirst() throws InterruptedException {
        openTab();
        assertEquals(View.VISIBLE, tab.get().findViewById(R.id.tv_empty).getVisibility());
        addMemo("买菜 牛奶 鸡蛋");
        // Dates are kept to the second. Without the wait, both memos could share a date and their
        // order would not be fixed.
        Thread.sleep(1100); // the date has seconds: the second memo is a second newer
        addMemo("周五交报告");
        assertEquals(Arrays.asList("周五交报告", "买菜 牛奶 鸡蛋"), rows(tab.get()));
        assertEquals(View.GONE, tab.get().findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void tappedMemoIsEditedInPlace() {
        saved("周五交报告", "2024-03-01 09:00:00");
        saved("买菜", "2024-03-02 09:00:00");
        openTab();
        // Row 1 is the older memo, because the list shows the newest first.
        row(tab.get(), 1).performClick();
        AddMemoActivity editor = next(tab.get(), AddMemoActivity.class);
        assertEquals("编辑备忘录", ((TextView) editor.findViewById(R.id.top_title)).getText().toString());
        EditText text = editor.findViewById(R.id.edit_text);
        assertEquals("周五交报告", text.getText().toString());
        text.setText("周四交报告");
        editor.findViewById(R.id.rebar_save).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        tab.pause().resume();
        // Saving an edit gives the memo a new date, which moves it to the top.
        assertEquals(Arrays.asList("周四交报告", "买菜"), rows(tab.get())); // editing stamps it now
    }

    @Test
    public void checkedMemoIsDeletedAfterConfirming() {
        saved("周五交报告", "2024-03-01 09:00:00");
        saved("买菜", "2024-03-02 09:00:00");
        openTab();
        tab.get().findViewById(R.id.edit_button).performClick();
        MemoDeleteActivity delete = next(tab.get(), MemoDeleteActivity.class);
        // The delete screen also lists newest first, so row 0 is the later seeded memo.
        assertEquals(Arrays.asList("买菜", "周五交报告"), rows(delete));
        row(delete, 0).findViewById(R.id.check_img).performClick();
        delete.findViewById(R.id.memo_btn_del).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("周五交报告"), rows(delete));

        delete.findViewById(R.id.cancel_button).performClick();
        assertTrue(delete.isFinishing());
        tab.pause().resume();
        assertEquals(Arrays.asList("周五交报告"), rows(tab.get()));
    }

    @Test
    public void emptyMemoIsSavedAndThenTreatedAsNew() {
        openTab();
        addMemo("");
        // Empty text is still saved as a row.
        assertEquals(Arrays.asList(""), rows(tab.get()));

        // a memo without text opens as a new one, and saving it adds a row instead of updating
        row(tab.get(), 0).performClick();
        AddMemoActivity editor = next(tab.get(), AddMemoActivity.class);
        assertEquals("添加备忘录", ((TextView) editor.findViewById(R.id.top_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.edit_text)).setText("补上内容");
        editor.findViewById(R.id.rebar_save).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        tab.pause().resume();
        // Two rows: the empty memo stays and the edited text is added as a new memo.
        assertEquals(2, rows(tab.get()).size());
        assertTrue(rows(tab.get()).contains("补上内容"));
    }

    @Test
    public void selectAllThenUncheckOneDeletesTheOthers() {
        saved("一", "2024-03-01 09:00:00");
        saved("二", "2024-03-02 09:00:00");
        saved("三", "2024-03-03 09:00:00");
        MemoDeleteActivity delete = Robolectric.buildActivity(MemoDeleteActivity.class).setup().get();
        delete.findViewById(R.id.memo_btn_del).performClick();
        // With nothing checked, deleting only shows a toast and opens no dialog.
        assertEquals("请选择需要删除的备忘录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The test expects that clicking select-all twice still leaves every row checked.
        delete.findViewById(R.id.all_choose).performClick();
        delete.findViewById(R.id.all_choose).performClick();
        // Called only to idle and lay the list out before the boxes are read. The texts are not
        // used.
        rows(delete);
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) row(delete, i).findViewById(R.id.check_img)).isChecked());
        }
        // Unchecking row 1, the middle memo, leaves it as the only one not deleted.
        row(delete, 1).findViewById(R.id.check_img).performClick();
        delete.findViewById(R.id.memo_btn_del).performClick();
        confirm();
        assertEquals(Arrays.asList("二"), rows(delete));
        // Checks the database as well as the screen.
        assertEquals(1, MemoBean.getMemosByDate().size());
    }

    // ---------------------------------------------------------------- the phone

    /** Tab 4 as the app's fragment host shows it. */
    private void openTab() {
        // FRAGMENT_CLASS tells the host which fragment to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGroupActivity.class)
                .putExtra(MGroupActivity.FRAGMENT_CLASS, MemoFragment.class);
        tab = Robolectric.buildActivity(MGroupActivity.class, intent).setup();
    }

    private void addMemo(String text) {
        tab.get().findViewById(R.id.add_memo).performClick();
        AddMemoActivity editor = next(tab.get(), AddMemoActivity.class);
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        editor.findViewById(R.id.rebar_save).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // Resuming the tab makes the fragment reload the list, so callers can read the new row.
        tab.pause().resume();
    }

    private static void saved(String content, String date) {
        // The date is given as "yyyy-MM-dd HH:mm:ss", the same form used for ordering.
        MemoBean memo = new MemoBean(date);
        memo.setContent(content);
        assertTrue(memo.save());
    }

    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        // If the click started nothing, getNextStartedActivity returns null and this line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button has the id btn_customer_service.
        dialog.findViewById(R.id.btn_customer_service).performClick();
        assertTrue(!dialog.isShowing());
    }

    private static RecyclerView list(Activity screen) {
        // Idles first so adapter updates posted to the main looper are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Children are the laid-out rows, so the index counts from the first row shown.
     */
    private static View row(Activity screen, int i) {
        return list(screen).getChildAt(i);
    }

    private static List<String> rows(Activity screen) {
        RecyclerView list = list(screen);
        List<String> texts = new ArrayList<>();
        // Reads only the rows that fit in the 800-pixel layout.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }
}
