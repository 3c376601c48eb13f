/*
 * Checks the statistics screens over the data WorkBook.twoMonths lays down: one worker's day last
 * month at 300 and another's half day with 2 overtime hours this month at 250. WorkCountActivity
 * is read through page, which flattens every visible TextView of a fragment into one space-joined
 * string, so whole rows are compared at once. Its range buttons switch between this month, all
 * time and a picked month. SummaryDetailActivity is opened with the Bundle from detail, and
 * RecordWorkActivity_Edit is reached from its rows to change or delete a record. The totals are
 * then re-read both on screen and from the server.
 */
package com.peltevo.shugg.watermark.ui;

import static com.peltevo.shugg.watermark.ui.WorkBook.open;
import static com.peltevo.shugg.watermark.ui.WorkBook.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

/** Statistics by project and worker, their detail, editing and deleting a record. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void theTotalsOfThisMonthOfAllAndOfLastMonthPerProjectAndPerWorker() {
        WorkBook book = new WorkBook("openid-totals", Constant.OWNER_LEADER);
        book.twoMonths("统计工地");
        WorkCountActivity count = open(WorkCountActivity.class, null);
        WorkBook.until(count, "统计工地");
        // The default range is this month, so only the second worker's 250 appears on both the
        // project page and the worker page.
        assertEquals("统计工地 点工 上班：0.5个工加班：2个小时 250", page(count, 0));
        assertEquals("李四 点工 上班：0.5个工加班：2个小时 250", page(count, 1));

        tap(count, R.id.tv_all);
        WorkBook.until(count, "张三");
        // All time sums both records, 300 + 250 = 550, over 1.5 days of work.
        assertEquals("统计工地 点工 上班：1.5个工加班：2个小时 550", page(count, 0));
        assertEquals("张三 点工 上班：1个工 300 李四 点工 上班：0.5个工加班：2个小时 250", page(count, 1));
        // With all time chosen, the start date shows the earliest record's date, one month back.
        assertEquals(LocalDate.now().minusMonths(1).toString(), ((TextView) count.findViewById(R.id.tv_start_date)).getText().toString());

        tap(count, R.id.tv_month);
        LocalDate last = LocalDate.now().minusMonths(1);
        // In January last month falls in the previous year, so the picker is turned back a year
        // before the month is tapped.
        if (last.getYear() < LocalDate.now().getYear()) {
            tap(count, R.id.tv_pre_year);
        }
        tap(count, last.getMonthValue() + "月");
        // This text matches only last month's lone full-day row, so seeing it shows the picked
        // range has loaded.
        WorkBook.until(count, "上班：1个工");
        assertEquals("统计工地 点工 上班：1个工 300", page(count, 0));
        assertEquals("张三 点工 上班：1个工 300", page(count, 1));
    }

    @Test
    public void theStatisticsOpenAgainInTheOtherRole() {
        WorkBook book = new WorkBook("openid-roles", Constant.OWNER_LEADER);
        book.twoMonths("班组工地");
        // The data was made as leader, but the stored role is switched to worker before opening,
        // so the screen starts in the worker role.
        SPUtils.put(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);
        WorkCountActivity count = open(WorkCountActivity.class, null);
        assertEquals("我是工人", ((TextView) count.findViewById(R.id.tv_owner)).getText().toString());
        // Switching the role through this menu finishes the screen and starts a new one in the
        // leader role, which shows the leader's project again.
        tap(count, R.id.ll_cut);
        tap(count, R.id.ll_item_2);
        assertTrue(count.isFinishing());
        WorkCountActivity again = WorkBook.next(count, WorkCountActivity.class);
        assertEquals("我是班组长", ((TextView) again.findViewById(R.id.tv_owner)).getText().toString());
        WorkBook.until(again, "班组工地");
    }

    @Test
    public void editingARecordChangesTheTotalAndDeletingOneTakesItOut() {
        WorkBook book = new WorkBook("openid-edit", Constant.OWNER_LEADER);
        ProjectModel project = book.twoMonths("修改工地");
        SummaryDetailActivity detail = open(SummaryDetailActivity.class, detail(project, "", ""));
        // 550 is the total of both records when no dates are given, and it shows once the detail
        // has loaded.
        WorkBook.until(detail, "550");

        tap(detail, "李四");
        RecordWorkActivity_Edit edit = WorkBook.next(detail, RecordWorkActivity_Edit.class);
        // Setting the work to one full day keeps the 2 overtime hours, giving 300 + 2 × 50 = 400,
        // and the project total becomes 300 + 400 = 700.
        tap(edit, R.id.tv_work_num);
        tap(edit, R.id.tv_one);
        assertEquals("400", ((TextView) edit.findViewById(R.id.tv_total_price)).getText().toString());
        tap(edit, R.id.tv_save);
        AppServer.until(edit::isFinishing);
        WorkBook.until(detail, "700");
        RecordWorkModel li = book.records(project).stream().filter(r -> r.getMember_name().equals("李四")).findFirst().get();
        assertEquals("1 400", li.getWorktime() + " " + li.getPrice());

        tap(detail, "张三");
        RecordWorkActivity_Edit delete = WorkBook.next(detail, RecordWorkActivity_Edit.class);
        tap(delete, R.id.tv_delete);
        // tv_left confirms the delete dialog, and afterwards only the 400 record remains.
        tap(delete, R.id.tv_left);
        AppServer.until(delete::isFinishing);
        WorkBook.until(detail, "400");
        assertEquals(1, book.records(project).size());
        // the row goes once the list's removal has played out
        AppServer.until(() -> {
            // Looper time moves on 100 ms per poll, so the removal's delayed steps run before the
            // view tree is searched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            WorkBook.settle(detail);
            return WorkBook.withText(detail.getWindow().getDecorView(), "张三") == null;
        });
    }

    @Test
    public void aQuantityTypedFromALonePointKeepsTheTotalUntilItsNumberFollows() {
        WorkBook book = new WorkBook("openid-edit-amount", Constant.OWNER_WORKER);
        ProjectModel project = book.project("量工地");
        // A new project holds one member, the user, once the server has it, and that member's id
        // is needed for the record.
        AppServer.until(() -> book.members(project).size() == 1);
        RecordWorkModel quantity = new RecordWorkModel();
        quantity.setLiangParam(project.getProject_id(), LocalDate.now().toString(), book.members(project).get(0).getProject_member_id() + "",
                "liang", "300", "", "", "米", "15", "20");
        // The quantity record is added straight through the client and then handed to the edit
        // screen as its "bean".
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.recordAdd(quantity, o));
        RecordWorkActivity_Edit edit = open(RecordWorkActivity_Edit.class, WorkBook.bean(book.records(project).get(0)));

        // A lone "." is no number, so the total stays at the saved 300; ".5" then gives 0.5 × 15 =
        // 7.5.
        WorkBook.type(edit, R.id.et_amount, ".");
        assertEquals("300", ((TextView) edit.findViewById(R.id.et_total_money)).getText().toString());
        WorkBook.type(edit, R.id.et_amount, ".5");
        assertEquals("7.5", ((TextView) edit.findViewById(R.id.et_total_money)).getText().toString());
    }

    @Test
    public void aRangeWithoutRecordsShowsNothingToExport() {
        WorkBook book = new WorkBook("openid-empty", Constant.OWNER_LEADER);
        ProjectModel project = book.twoMonths("空月工地");
        // A range in 2000 holds no records, so the empty view shows and the export bar stays
        // hidden.
        SummaryDetailActivity detail = open(SummaryDetailActivity.class, detail(project, "2000-01-01", "2000-01-31"));
        AppServer.until(() -> {
            WorkBook.settle(detail);
            return detail.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, detail.findViewById(R.id.ll_download).getVisibility());
    }

    /**
     * These are the extras the detail screen reads, and the edit test shows that empty dates give
     * every record (550 in total).
     */
    private static Bundle detail(ProjectModel project, String start, String end) {
        Bundle extras = new Bundle();
        extras.putString("startDate", start);
        extras.putString("endDate", end);
        extras.putInt("project_id", project.getProject_id());
        extras.putString("name", project.getName());
        extras.putString("summaryType", "项目");
        return extras;
    }

    /** The texts of a page (0 projects, 1 workers), joined with spaces. */
    private static String page(WorkCountActivity count, int page) {
        StringBuilder texts = new StringBuilder();
        texts(count.getSupportFragmentManager().getFragments().get(page).getView(), texts);
        return texts.toString().trim();
    }

    private static void texts(View v, StringBuilder out) {
        // A hidden view is skipped along with all its children, so only what would be seen is
        // compared.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped and line breaks removed, so a two-line label reads as one run,
        // as in "上班：0.5个工加班：2个小时".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText().toString().replace("\n", "")).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
