/*
 * Tests the project screens for a worker-owner built by WorkBook. One test adds a project from the
 * list and picks it. Another renames a project on its detail screen, sets its 点工 price, ends it,
 * and checks that it can no longer be picked or take a day record. A third saves a price with no
 * overtime kind, then checks that the dialog opens by the day and keeps the typed overtime.
 * Screens are opened through WorkBook.open, and the server's state is read back through book.find
 * and book.members.
 */
package com.peltevo.shugg.watermark.ui;

import static com.peltevo.shugg.watermark.ui.WorkBook.bean;
import static com.peltevo.shugg.watermark.ui.WorkBook.open;
import static com.peltevo.shugg.watermark.ui.WorkBook.tap;
import static com.peltevo.shugg.watermark.ui.WorkBook.type;
import static com.peltevo.shugg.watermark.ui.WorkBook.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.ProjectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Projects: add and pick one; rename it, set its prices, end it. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    @Test
    public void aNewProjectIsListedAndPicked() {
        WorkBook book = new WorkBook("openid-projects", Constant.OWNER_WORKER);
        ProjectListActivity list = open(ProjectListActivity.class, null);
        tap(list, R.id.tv_add);
        tap(list, R.id.tv_confirm);
        // An empty name is turned down with a toast before any project is made.
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        type(list, R.id.et_project_name, "城南工地");
        tap(list, R.id.tv_confirm);
        until(list, "城南工地");
        // A new project has status "1"; the ended one later reads "2".
        assertEquals("1", book.find("城南工地").getStatus());

        tap(list, "城南工地");
        // Picking a running project finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void theProjectIsRenamedPricedAndEndedAndThenTakesNoRecord() {
        WorkBook book = new WorkBook("openid-detail", Constant.OWNER_WORKER);
        ProjectModel project = book.project("旧名");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, bean(project));

        tap(detail, R.id.ll_project_name);
        ProjectEditNameActivity rename = WorkBook.next(detail, ProjectEditNameActivity.class);
        type(rename, R.id.et_project_name, "新名");
        tap(rename, R.id.tv_save);
        AppServer.until(rename::isFinishing);
        // The two screens are built apart, so rename's result code and intent are handed to the
        // detail screen by hand.
        shadowOf(detail).receiveResult(new Intent(detail, ProjectEditNameActivity.class), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("新名", ((TextView) detail.findViewById(R.id.tv_project_name)).getText().toString());
        assertEquals("新名", book.find("新名").getName());

        // The price dialog edits the first member, so the test waits until the project has one.
        AppServer.until(() -> book.members(project).size() == 1);
        WorkBook.settle(detail);
        tap(detail, R.id.ll_dian_price);
        type(detail, R.id.et_hours_office, "8");
        type(detail, R.id.et_hours_office_money, "300");
        // tv_cut switches overtime to pricing by the hour, so the next field is money per overtime
        // hour.
        tap(detail, R.id.tv_cut);
        type(detail, R.id.et_hours_money, "50");
        tap(detail, R.id.tv_sure);
        AppServer.until(() -> !book.members(project).get(0).getDian_price_config().isEmpty());
        PriceConfig dian = new Gson().fromJson(book.members(project).get(0).getDian_price_config(), PriceConfig.class);
        // Eight hours for 300 with 50 an overtime hour reads "1个工8小时300元" and "加班1小时50元".
        assertEquals("1个工8小时300元\n加班1小时50元", Constant.workPriceShow(dian));

        tap(detail, R.id.tv_end);
        // tv_left confirms the end that tv_end asks about; the screen then closes.
        tap(detail, R.id.tv_left);
        AppServer.until(detail::isFinishing);
        assertEquals("2", book.find("新名").getStatus());

        ProjectListActivity list = open(ProjectListActivity.class, null);
        until(list, "新名");
        tap(list, "新名");
        // An ended project can't be picked, so the list stays open.
        assertEquals("该项目已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        // The server refuses a day record for the ended project with the same message.
        BaseEntity<Object> refused = book.day(project, book.members(project).get(0), "2024-05-01", "day", "1", "0", "");
        assertEquals("该项目已结束", refused.getMsg());
    }

    @Test
    public void aPriceWithNoOvertimeKindOpensByTheDayAndKeepsTheOvertimeTyped() {
        WorkBook book = new WorkBook("openid-no-kind", Constant.OWNER_WORKER);
        ProjectModel project = book.project("无类工地");
        AppServer.until(() -> book.members(project).size() == 1);
        String me = book.members(project).get(0).getProject_member_id() + "";
        // Saves a price with hours and money but no overtime kind at all.
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.EditPrice(me, "{\"hour\":\"8\",\"price\":\"300\"}", "", o));
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, bean(project));
        AppServer.until(() -> ((TextView) detail.findViewById(R.id.tv_dian_price)).getText().toString().startsWith("1个工8小时"));

        tap(detail, R.id.ll_dian_price);
        // The switch offers "按小时算", so the dialog opened by the day.
        assertEquals("按小时算", ((TextView) WorkBook.shown().findViewById(R.id.tv_cut)).getText().toString());
        // Four overtime hours make one 工, which shows as "加班4小时1个工".
        type(detail, R.id.et_hours_time, "4");
        tap(detail, R.id.tv_sure);
        // Waits until the saved config has its overtime key.
        AppServer.until(() -> book.members(project).get(0).getDian_price_config().contains("overtime"));
        PriceConfig dian = new Gson().fromJson(book.members(project).get(0).getDian_price_config(), PriceConfig.class);
        assertEquals("1个工8小时300元\n加班4小时1个工", Constant.workPriceShow(dian));
    }
}
