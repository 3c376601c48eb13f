/*
 * Tests the statistics filter. Each test opens FilterActivity for a leader's two-month project,
 * taps labels and confirms. It reads the Req_Filter from the screen's result intent, then sends
 * that filter straight to summaryDetail through AppServer, so the server's handling is checked
 * too. One filter, 张三 with 点工, leaves one worker. The other, 量工 with remarks only, leaves both
 * lists null rather than empty.
 */
package com.peltevo.shugg.watermark.ui;

import static com.peltevo.shugg.watermark.ui.WorkBook.open;
import static com.peltevo.shugg.watermark.ui.WorkBook.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.Req_Filter;
import com.peltevo.shugg.watermark.bean.SummaryDetailListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics filter: the detail of a project narrowed by workers, kinds of work, remarks. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void aFilterToOneWorkerLeavesHisRecordsOnly() {
        WorkBook book = new WorkBook("openid-filter-one", Constant.OWNER_LEADER);
        ProjectModel project = book.twoMonths("筛选工地");
        FilterActivity filter = filter(project);
        // Worker names load from the server, so the test waits for 张三 before tapping it.
        WorkBook.until(filter, "张三");
        tap(filter, "张三");
        tap(filter, "点工");
        tap(filter, R.id.tv_sure);
        Req_Filter chosen = (Req_Filter) shadowOf(filter).getResultIntent().getSerializableExtra("req_filter");
        // Members go as a string of ids; with one worker picked, it is just his id.
        assertEquals(book.member(project, "张三").getMember_id() + "", chosen.getMember_ids());
        // The 点工 label is sent as "dian".
        assertEquals("dian", chosen.getWorker_type());

        SummaryDetailListModel detail = detail(book, chosen);
        assertEquals(1, detail.getWorker_detail().size());
        assertEquals("张三", detail.getWorker_detail().get(0).getData().get(0).getMember_name());
        // The project's line keeps the 300 price of 张三's day record.
        assertEquals("300", detail.getProject_data().get(0).getPrice());
    }

    @Test
    public void aFilterThatMatchesNothingLeavesNoLists() {
        WorkBook book = new WorkBook("openid-filter-none", Constant.OWNER_LEADER);
        ProjectModel project = book.twoMonths("空筛选");
        FilterActivity filter = filter(project);
        // 量工 with 有备注 matches none of the two-month records.
        tap(filter, "量工");
        tap(filter, R.id.tv_have);
        tap(filter, R.id.tv_sure);
        Req_Filter chosen = (Req_Filter) shadowOf(filter).getResultIntent().getSerializableExtra("req_filter");
        // Picking 有备注 is sent as mark "yes".
        assertEquals("yes", chosen.getMark());

        SummaryDetailListModel detail = detail(book, chosen);
        assertNull(detail.getProject_data());
        assertNull(detail.getWorker_detail());
    }

    private static FilterActivity filter(ProjectModel project) {
        Bundle extras = new Bundle();
        extras.putInt("project_id", project.getProject_id());
        extras.putString("summaryType", "项目");
        // The filter screen is started with an initial Req_Filter for the project and opened as
        // the statistics screen would open it.
        extras.putSerializable("req_filter", new Req_Filter(project.getProject_id() + "", "0", "", ""));
        return open(FilterActivity.class, extras);
    }

    private static SummaryDetailListModel detail(WorkBook book, Req_Filter chosen) {
        // The same detail request that the statistics screen makes, sent directly with the book's
        // owner and the chosen filter.
        BaseEntity<SummaryDetailListModel> answer = AppServer.answer(o -> RetrofitMethod.summaryDetail(book.owner, "", "", chosen, o));
        return answer.getData();
    }
}
