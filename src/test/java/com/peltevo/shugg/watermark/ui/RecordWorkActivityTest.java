/*
 * Drives the work-recording screen end to end against the in-test server. Each test signs in
 * through WorkBook, builds a project with workers over the app's client, and opens
 * RecordWorkActivity. It then taps through the screen's day ("dian"), segment ("duan") and
 * quantity ("liang") pages and reads the saved records back from the statistics detail. A
 * successful save finishes the screen, so each further record opens a fresh one with opened, which
 * waits until the project shows and every page has its worker list. page picks a page's view by
 * its fragment's worker_type, and tapIn, typeIn and tapText act inside that view, so a matching id
 * on another page is not hit.
 */
package com.peltevo.shugg.watermark.ui;

import static com.peltevo.shugg.watermark.ui.WorkBook.open;
import static com.peltevo.shugg.watermark.ui.WorkBook.tap;
import static com.peltevo.shugg.watermark.ui.WorkBook.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import com.peltevo.shugg.watermark.ui.work.fragment.BaseWorkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Recording work: from a watermark photo, by the day, by segment and quantity. */
@RunWith(RobolectricTestRunner.class)
public class RecordWorkActivityTest {
    /**
     * The wage set on both workers is 300 for a day of 8 hours, with overtime paid at 50 an hour,
     * so half a day with 2 hours comes to 0.5 × 300 + 2 × 50 = 250.
     */
    private static final String PRICE = "{\"hour\":\"8\",\"price\":\"300\",\"overtime_type\":\"hour\",\"overtime_value\":\"50\"}";

    @Test
    public void aLeaderRecordsADayForOneWorkerAndHalfADayWithOvertimeForTheOther() {
        WorkBook book = new WorkBook("openid-leader-day", Constant.OWNER_LEADER);
        ProjectModel project = book.project("城南工地");
        book.join(project, book.worker("张三"), book.worker("李四"));
        String ids = book.member(project, "张三").getProject_member_id() + "," + book.member(project, "李四").getProject_member_id();
        // Both workers get this price before the screen opens, so the screen has it when it loads
        // the members.
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.EditPrice(ids, PRICE, "", o));
        // The screen takes the picture stored under this key as the record's photo, which is why
        // the first record's pics equals this URL.
        SPUtils.put(MyApplication.getContext(), "camer_go_recorkwork_picurl", "http://localhost/files/photo.jpg");

        RecordWorkActivity record = opened(project);
        View day = page(record, "dian");
        tapText(record, day, "张三");
        tapIn(record, day, R.id.tv_sure);
        // A save ends with the screen finishing, so waiting on that is how the test knows the
        // record reached the server.
        AppServer.until(record::isFinishing);

        record = opened(project);
        day = page(record, "dian");
        tapText(record, day, "李四");
        tapIn(record, day, R.id.tv_work_half);
        // The overtime field opens a keypad dialog, and tap by id looks in the shown dialog first,
        // so keyboard_key_2 and tv_sure below hit the dialog rather than the page.
        tapIn(record, day, R.id.tv_hours_over);
        tap(record, R.id.keyboard_key_2);
        tap(record, R.id.tv_sure);
        assertEquals("2小时  |  ", ((TextView) day.findViewById(R.id.tv_hours_over)).getText().toString());
        tapIn(record, day, R.id.tv_sure);
        AppServer.until(record::isFinishing);

        // Index 0 is the first save, a full day at 300, and index 1 the half day with 2 hours at
        // 250.
        List<RecordWorkModel> records = book.records(project);
        assertEquals(2, records.size());
        assertEquals("张三", records.get(0).getMember_name());
        assertEquals("300", records.get(0).getPrice());
        assertEquals("http://localhost/files/photo.jpg", records.get(0).getPics());
        assertEquals("李四", records.get(1).getMember_name());
        assertEquals("0.5", records.get(1).getWorktime());
        assertEquals("2", records.get(1).getOvertime());
        assertEquals("250", records.get(1).getPrice());
    }

    @Test
    public void withNoWorkerChosenNothingIsRecorded() {
        WorkBook book = new WorkBook("openid-leader-none", Constant.OWNER_LEADER);
        ProjectModel project = book.project("空工地");
        book.join(project, book.worker("王五"));
        RecordWorkActivity record = opened(project);
        // Saving with no worker ticked must show a toast, leave the screen open and send nothing.
        tapIn(record, page(record, "dian"), R.id.tv_sure);
        assertEquals("请选择工友", ShadowToast.getTextOfLatestToast());
        assertFalse(record.isFinishing());
        assertTrue(book.records(project).isEmpty());
    }

    @Test
    public void aWorkerRecordsAtThePriceHeSetsBySegmentAndByQuantity() {
        // In the worker role the project holds only the user, so no workers are joined, and the
        // page's own price button sets the wage.
        WorkBook book = new WorkBook("openid-worker-kinds", Constant.OWNER_WORKER);
        ProjectModel project = book.project("自家工地");
        RecordWorkActivity record = opened(project);
        View day = page(record, "dian");
        // The price dialog takes a 10-hour day at 400 with overtime counted per 5 hours, and the
        // day's total shows 400 once the price is applied.
        tapIn(record, day, R.id.ll_work_price);
        type(record, R.id.et_hours_office, "10");
        type(record, R.id.et_hours_office_money, "400");
        type(record, R.id.et_hours_time, "5");
        tap(record, R.id.tv_sure);
        AppServer.until(() -> "400".equals(((TextView) day.findViewById(R.id.tv_total_price)).getText().toString()));
        tapIn(record, day, R.id.tv_hours_over);
        // With overtime chosen through tv_one, the saved price is 800, twice the 400 total shown
        // before.
        tap(record, R.id.tv_one);
        tapIn(record, day, R.id.tv_sure);
        AppServer.until(record::isFinishing);

        record = opened(project);
        View segment = page(record, "duan");
        typeIn(record, segment, R.id.et_duan_price, "500");
        tapIn(record, segment, R.id.tv_sure);
        AppServer.until(record::isFinishing);

        record = opened(project);
        View quantity = page(record, "liang");
        typeIn(record, quantity, R.id.et_amount, "20");
        typeIn(record, quantity, R.id.et_price, "15");
        // The unit is picked from a dialog, so its text is searched in the shown dialog's window
        // rather than in the page.
        tapIn(record, quantity, R.id.tv_unit);
        tapText(record, WorkBook.shown().getWindow().getDecorView(), "米");
        tapIn(record, quantity, R.id.tv_sure);
        AppServer.until(record::isFinishing);

        List<RecordWorkModel> records = book.records(project);
        assertEquals(3, records.size());
        assertEquals("dian 800", records.get(0).getWorker_type() + " " + records.get(0).getPrice());
        assertEquals("duan 500", records.get(1).getWorker_type() + " " + records.get(1).getPrice());
        // A quantity record's price is amount times unit price, 20 × 15 = 300, while the amount
        // and its unit are stored apart.
        assertEquals("liang 300 20米", records.get(2).getWorker_type() + " " + records.get(2).getPrice() + " "
                + records.get(2).getLiang_value() + records.get(2).getLiang_unit());
    }

    /** The record screen on the latest running project, once it shows its workers. */
    private static RecordWorkActivity opened(ProjectModel project) {
        // No extras are passed, so the test waits for the project's name to show before going on.
        RecordWorkActivity record = open(RecordWorkActivity.class, null);
        WorkBook.until(record, project.getName());
        // Lists fill in from server answers, so each poll settles the looper and layout until
        // every fragment, each taken as a BaseWorkFragment, has a non-empty member list, since
        // taps made earlier would find no rows.
        AppServer.until(() -> {
            WorkBook.settle(record);
            return record.getSupportFragmentManager().getFragments().stream()
                    .allMatch(f -> !((BaseWorkFragment) f).projectMemberLists.isEmpty());
        });
        return record;
    }

    /** The page of this kind of work. */
    private static View page(RecordWorkActivity record, String workerType) {
        // The first fragment whose worker_type matches wins, and with no match get() throws and
        // fails the test.
        return record.getSupportFragmentManager().getFragments().stream()
                .filter(f -> workerType.equals(((BaseWorkFragment) f).worker_type)).findFirst().get().getView();
    }

    private static void tapIn(RecordWorkActivity record, View page, int id) {
        tap(record, page.findViewById(id));
    }

    private static void typeIn(RecordWorkActivity record, View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
        WorkBook.settle(record);
    }

    private static void tapText(RecordWorkActivity record, View in, String text) {
        View view = WorkBook.withText(in, text);
        // Text usually sits in a TextView inside a clickable row, so the walk climbs parents until
        // one takes a tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(record, view);
    }
}
