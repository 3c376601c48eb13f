/*
 * Exercises the worker screens of a leader's project: adding workers to the library and joining
 * them, taking one out, setting one day price for several at once, and renaming and deleting a
 * library worker. Each test builds its data through WorkBook and drives a screen with its tap and
 * type helpers, which look in the shown dialog before the screen. It then checks the result by
 * asking the server for the library or for the project's members. names turns a member list into
 * nicknames in server order, with the user first.
 */
package com.peltevo.shugg.watermark.ui;

import static com.peltevo.shugg.watermark.ui.WorkBook.bean;
import static com.peltevo.shugg.watermark.ui.WorkBook.open;
import static com.peltevo.shugg.watermark.ui.WorkBook.tap;
import static com.peltevo.shugg.watermark.ui.WorkBook.type;
import static com.peltevo.shugg.watermark.ui.WorkBook.until;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.watermark.bean.MemberModel;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Workers: the library, a project's workers, their prices. */
@RunWith(RobolectricTestRunner.class)
public class WorkerScreensTest {

    @Test
    public void twoNewWorkersJoinTheProjectAndOneLeavesIt() {
        WorkBook book = new WorkBook("openid-team", Constant.OWNER_LEADER);
        ProjectModel project = book.project("城南工地");
        Bundle extras = bean(project);
        // This extra tells the screen which library members are already in the project, here only
        // the user, in a bracketed, comma-ended form, so select-all below counts only the two new
        // workers.
        extras.putString("allProjectMemberId", "[" + book.members(project).get(0).getMember_id() + "],");
        MemberListActivity library = open(MemberListActivity.class, extras);
        // A 3-digit phone number is refused with a toast and the dialog stays open, so the number
        // is corrected and sent again.
        addWorker(library, "张三", "123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(library, R.id.et_mobile, "13800000000");
        tap(library, R.id.tv_sure);
        until(library, "张三");
        // An empty phone number is accepted.
        addWorker(library, "李四", "");
        until(library, "李四");
        tap(library, R.id.tv_all_select);
        assertEquals("加入项目(2人)", text(library, R.id.tv_add_project));
        tap(library, R.id.tv_add_project);
        AppServer.until(library::isFinishing);
        // Joining keeps the user first and adds the workers in the order they were made.
        assertEquals(List.of("我自己", "张三", "李四"), names(book.members(project)));

        WorkMemberListActivity_delete leaving = open(WorkMemberListActivity_delete.class, bean(project));
        until(leaving, "李四");
        View row = WorkBook.withText(leaving.getWindow().getDecorView(), "李四");
        // The walk climbs from the name's TextView to the row holding the check box, so the right
        // row is ticked.
        while (row.findViewById(R.id.iv_select) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_select).performClick();
        WorkBook.settle(leaving);
        assertEquals("确认删除(1人)", text(leaving, R.id.tv_delete));
        tap(leaving, R.id.tv_delete);
        tap(leaving, R.id.tv_left);
        AppServer.until(leaving::isFinishing);
        assertEquals(List.of("我自己", "张三"), names(book.members(project)));
    }

    @Test
    public void severalWorkersGetOneDayPrice() {
        WorkBook book = new WorkBook("openid-prices", Constant.OWNER_LEADER);
        ProjectModel project = book.project("城北工地");
        book.join(project, book.worker("王五"), book.worker("赵六"));
        Bundle extras = bean(project);
        extras.putString("worker_type", "dian");
        WorkMemberListActivity_setprice prices = open(WorkMemberListActivity_setprice.class, extras);
        until(prices, "赵六");
        tap(prices, R.id.tv_setting_price);
        // Setting a price with nobody ticked gives a toast instead of the price dialog.
        assertEquals("请选择需要设置工价人员", ShadowToast.getTextOfLatestToast());
        tap(prices, R.id.tv_all_select);
        tap(prices, R.id.tv_setting_price);
        type(prices, R.id.et_hours_office, "10");
        type(prices, R.id.et_hours_office_money, "400");
        type(prices, R.id.et_hours_time, "5");
        tap(prices, R.id.tv_sure);
        // The row label shows the day's hours, the wage and how many overtime hours make a day,
        // and its line break is part of the text matched.
        until(prices, "1个工10小时400元\n加班5小时1个工");
        // Every member the server lists, the user included, must now hold a day price of 400, and
        // the lump-sum config must stay empty.
        for (ProjectMemberModel member : book.members(project)) {
            PriceConfig dian = new Gson().fromJson(member.getDian_price_config(), PriceConfig.class);
            assertEquals(member.getNickname(), "400", dian.getPrice());
            assertEquals("", member.getBao_price_config());
        }
    }

    @Test
    public void aWorkerIsRenamedAndDeleted() {
        WorkBook book = new WorkBook("openid-library", Constant.OWNER_LEADER);
        ProjectModel project = book.project("东区");
        int id = book.worker("小陈");
        book.join(project, id);
        // The settings screen gets the library entry, not the project member, as its "bean".
        MemberModel chen = book.library().stream().filter(m -> m.getMember_id() == id).findFirst().get();
        WorkMemberSettingActivity setting = open(WorkMemberSettingActivity.class, bean(chen));
        tap(setting, R.id.ll_edit);
        type(setting, R.id.et_nickname, "陈师傅");
        tap(setting, R.id.tv_sure);
        AppServer.until(setting::isFinishing);
        assertEquals(List.of("我自己", "陈师傅"), book.library().stream().map(MemberModel::getNickname).collect(Collectors.toList()));

        // The screen finished after the rename, so a new one is opened with the same bean for the
        // delete.
        setting = open(WorkMemberSettingActivity.class, bean(chen));
        tap(setting, R.id.tv_delete);
        tap(setting, R.id.tv_left);
        AppServer.until(setting::isFinishing);
        assertEquals(List.of("我自己"), book.library().stream().map(MemberModel::getNickname).collect(Collectors.toList()));
        // Deleting from the library also takes the worker out of the project.
        assertEquals(List.of("我自己"), names(book.members(project)));
    }

    private static void addWorker(MemberListActivity library, String name, String mobile) {
        tap(library, R.id.tv_add_member);
        type(library, R.id.et_nickname, name);
        type(library, R.id.et_mobile, mobile);
        tap(library, R.id.tv_sure);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> names(List<ProjectMemberModel> members) {
        return members.stream().map(ProjectMemberModel::getNickname).collect(Collectors.toList());
    }
}
