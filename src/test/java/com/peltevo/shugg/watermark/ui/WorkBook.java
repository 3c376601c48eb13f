package com.peltevo.shugg.watermark.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.servers.WorkAnswers;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.bean.MemberModel;
import com.peltevo.shugg.watermark.bean.ProjectListModel;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.bean.Req_Filter;
import com.peltevo.shugg.watermark.bean.SummaryDetailListModel;
import com.peltevo.shugg.watermark.bean.WorkDetailModel;
import com.peltevo.shugg.watermark.utils.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A signed-in user's projects, workers and records, made through the app's client, and the screens' taps. */
final class WorkBook {
    final String owner;

    /** Signs in as a new QQ account in this role (SP "owner"). */
    WorkBook(String account, String owner) {
        AppServer.signIn(account, "我自己");
        this.owner = owner;
        SPUtils.put(MyApplication.getContext(), "owner", owner);
    }

    ProjectModel project(String name) {
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.projectAdd(owner, name, o));
        return find(name);
    }

    /** The project as the server has it now. */
    ProjectModel find(String name) {
        BaseEntity<List<ProjectListModel>> list = AppServer.answer(o -> RetrofitMethod.projectList(owner, o));
        for (ProjectListModel day : list.getData()) {
            for (ProjectModel p : day.getData()) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        }
        return null;
    }

    int worker(String name) {
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.memberEdit(0, name, "", o));
        return library().stream().filter(m -> m.getNickname().equals(name)).findFirst().get().getMember_id();
    }

    List<MemberModel> library() {
        BaseEntity<List<MemberModel>> list = AppServer.answer(RetrofitMethod::memberList);
        return list.getData();
    }

    void join(ProjectModel project, int... memberIds) {
        StringBuilder ids = new StringBuilder();
        for (int id : memberIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.projectMemberAdd(project.getProject_id(), ids.toString(), o));
    }

    /** The project's workers, the user first. */
    List<ProjectMemberModel> members(ProjectModel project) {
        BaseEntity<List<ProjectMemberModel>> list = AppServer.answer(o -> RetrofitMethod.projectMemberList(project.getProject_id(), o));
        return list.getData();
    }

    ProjectMemberModel member(ProjectModel project, String name) {
        return members(project).stream().filter(m -> m.getNickname().equals(name)).findFirst().get();
    }

    /** A day record of the worker (days or hours of work, hours of overtime) with the wage the app sends, or none. */
    BaseEntity<Object> day(ProjectModel project, ProjectMemberModel who, String date, String unit, String amount, String overtimeHours, String wage) {
        RecordWorkModel record = new RecordWorkModel();
        record.setDianOrBaoParam(project.getProject_id(), date, who.getProject_member_id() + "", "dian", wage, "", "",
                unit, amount, "hour", overtimeHours, "");
        return AppServer.answer(o -> RetrofitMethod.recordAdd(record, o));
    }

    /**
     * A project of two workers at 300 a day of 8 hours and 50 an overtime hour: 张三 worked a day
     * last month (300), 李四 half a day and 2 hours this month (250).
     */
    ProjectModel twoMonths(String name) {
        ProjectModel project = project(name);
        join(project, worker("张三"), worker("李四"));
        String ids = member(project, "张三").getProject_member_id() + "," + member(project, "李四").getProject_member_id();
        AppServer.<BaseEntity<Object>>answer(o -> RetrofitMethod.EditPrice(ids,
                "{\"hour\":\"8\",\"price\":\"300\",\"overtime_type\":\"hour\",\"overtime_value\":\"50\"}", "", o));
        day(project, member(project, "张三"), LocalDate.now().minusMonths(1).toString(), "day", "1", "0", "");
        day(project, member(project, "李四"), LocalDate.now().toString(), "day", "0.5", "2", "");
        return project;
    }

    /** The records of the project (all days, any worker), as the statistics detail gives them. */
    List<RecordWorkModel> records(ProjectModel project) {
        BaseEntity<SummaryDetailListModel> detail = AppServer.answer(o -> RetrofitMethod.summaryDetail(owner, "", "",
                new Req_Filter(project.getProject_id() + "", "0", "", ""), o));
        List<RecordWorkModel> records = new ArrayList<>();
        if (detail.getData().getWorker_detail() != null) {
            for (WorkDetailModel day : detail.getData().getWorker_detail()) {
                records.addAll(day.getData());
            }
        }
        return records;
    }

    /** Opens the screen as the app does, with these extras. */
    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(MyApplication.getContext(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return opened(screen, intent);
    }

    /** The screen set up and laid out before the server's answers come in. */
    private static <T extends Activity> T opened(Class<T> screen, Intent intent) {
        return WorkAnswers.after(() -> {
            T shown = Robolectric.buildActivity(screen, intent).setup().get();
            settle(shown);
            return shown;
        });
    }

    /** Opens the screen that this one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().equals(expected.getName()));
        return opened(expected, started);
    }

    /** Bundle of one project under "bean". */
    static Bundle bean(java.io.Serializable bean) {
        Bundle extras = new Bundle();
        extras.putSerializable("bean", bean);
        return extras;
    }

    /** Taps the view with this id in the dialog shown last, else on the screen; lets the answers come in. */
    static void tap(Activity screen, int id) {
        tap(screen, shown() != null && shown().findViewById(id) != null ? shown().findViewById(id) : screen.findViewById(id));
    }

    static void tap(Activity screen, View view) {
        resetFastClick();
        view.performClick();
        settle(screen);
    }

    /** Taps the view showing this text (or its nearest parent that takes a tap). */
    static void tap(Activity screen, String text) {
        settle(screen);
        View view = withText(shown() != null ? shown().getWindow().getDecorView() : screen.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on screen", view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(screen);
    }

    static void type(Activity screen, int id, String text) {
        View field = shown() != null && shown().findViewById(id) != null ? shown().findViewById(id) : screen.findViewById(id);
        ((TextView) field).setText(text);
    }

    /** Runs the main looper and lays the screen out, so lists show their rows. */
    static void settle(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server's answers until the text is on the screen. */
    static void until(Activity screen, String text) {
        AppServer.until(() -> {
            settle(screen);
            return withText(screen.getWindow().getDecorView(), text) != null;
        });
    }

    static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screens refuse a second send within a few seconds (ClickUtil); a test's person has waited. */
    private static void resetFastClick() {
        try {
            java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
