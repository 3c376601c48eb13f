/*
 * Lists the user's members, lets the user tick members and adds the ticked ones to a project in
 * one request. The project and a comma list of its existing member ids arrive in the extras.
 * loadMemberList fills the lists object that MemberAdapter also displays. Ticks go through
 * addSelectMember or setAllSelect, which keep selectNum, member_ids and isAllSelect in step with
 * the items' select flags, and loadProjectMemberAdd sends member_ids. New members are created
 * through EditWorkMemberDialog. RefreshEvent traffic on EventBus reloads this list and tells other
 * subscribers that the project's members changed.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.adapter.MemberAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.bean.MemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.dialog.EditWorkMemberDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberListActivity extends BaseWaterActivity {

    @BindView(R.id.tv_all_select)
    TextView mTvAllSelect;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_add_member)
    TextView mTvAddMember;
    @BindView(R.id.tv_add_project)
    TextView mTvAddProject;
    private MemberAdapter adapter;
    /**
     * The same list object the adapter shows until loadMemberList swaps in the server list. Items
     * are changed in place, so the adapter sees each select flag.
     */
    private List<MemberModel> lists;
    private ProjectModel projectModel;
    /**
     * Count of ticked members, shown in the add-to-project button text. A reload or a select-all
     * toggle resets it.
     */
    private int selectNum;
    /**
     * Comma-separated ids already in the project. The adapter receives it, and addSelectMember
     * uses it to decide when every member is covered. It is "" when the extra is missing.
     */
    private String allProjectMemberId;
    /**
     * Comma-separated ids of ticked members, sent as-is to projectMemberAdd. An empty string means
     * nothing is ticked.
     */
    private String member_ids;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // projectModel stays null if the "bean" extra is absent. setAllSelect checks for that;
        // loadProjectMemberAdd reads project_id from it.
        projectModel = (ProjectModel) extras.getSerializable("bean");
        allProjectMemberId = extras.getString("allProjectMemberId", "");

    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list must exist before initRecyclerview, because the adapter is built around this
        // same object.
        lists = new ArrayList<>();
        initRecyclerview();
    }

    @Override
    protected void initData() {
        super.initData();
        loadMemberList();
    }

    /**
     * True while the header shows the cancel-all label. addSelectMember and setAllSelect both
     * change it.
     */
    private boolean isAllSelect = false;

    private void initRecyclerview() {
        // The adapter reports a tapped tick through doAddSelect with the row position.
        adapter = new MemberAdapter(R.layout.activity_member_item, allProjectMemberId, lists, new MemberAdapter.WorkMemberListener() {
            @Override
            public void doAddSelect(int position) {
                addSelectMember(position);
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setFocusable(false);
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Rows whose is_self is "1" open nothing. Other rows open
                // WorkMemberSettingActivity with the member as the "bean" extra.
                if (!lists.get(i).getIs_self().equals("1")) {
                    Bundle extras = new Bundle();
                    extras.putSerializable("bean", (Serializable) lists.get(i));
                    readyGo(WorkMemberSettingActivity.class, extras);
                }

            }
        });
    }

    /**
     * Flips one member's flag and updates the count and id string to match. For example,
     * member_ids "4" plus member 9 gives "4,9".
     */
    private void addSelectMember(int position) {

        MemberModel model = lists.get(position);
        model.setSelect(!model.isSelect());
        if (model.isSelect()) {
            selectNum = selectNum + 1;
            if (TextUtils.isEmpty(member_ids)) {
                member_ids = "" + model.getMember_id();
            } else {
                member_ids = member_ids + "," + model.getMember_id();
            }
            //全选判断

            String[] split = allProjectMemberId.split(",");
            // "".split(",") yields one empty element, so an empty allProjectMemberId counts as 0.
            // Example: "3,5" counts 2, and with 5 rows and 3 ticked, 3 + 2 = 5 switches the header
            // to cancel-all.
            if ((selectNum + (TextUtils.isEmpty(allProjectMemberId) ? 0 : split.length)) == lists.size()) {
                isAllSelect = true;
                mTvAllSelect.setText("取消全选");
                Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_checked);
            }


        } else {
            selectNum = selectNum - 1;
            // Example: "4,7,9" minus 7 gives "4,9". Without a comma, the only ticked id is the one
            // being removed, so the string becomes empty.
            if (member_ids.contains(",")) {
                // 移除被取消选中的成员id
                List<String> ids = new ArrayList<>(Arrays.asList(member_ids.split(",")));
                ids.remove("" + model.getMember_id());
                member_ids = TextUtils.join(",", ids);
            } else {
                member_ids = "";
            }
            // Any untick means not everything is selected, so the header returns to the select-all
            // label.
            isAllSelect = false;
            mTvAllSelect.setText("全选");
            Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_uncheck);
        }
        mTvAddProject.setText("加入项目(" + selectNum + "人)");
        lists.set(position, model);
        // Redraws every row, including the tapped one, so its tick icon follows the new flag.
        adapter.notifyDataSetChanged();
    }


    private void loadMemberList() {
        // Only a successful response resets the selection. A failed response shows the server
        // message and keeps the current state.
        RetrofitMethod.memberList(new BaseObserver<BaseEntity<List<MemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<MemberModel>> listBaseEntity) {
                if (listBaseEntity.isSuccess()) {
                    // The reloaded items arrive unselected, so the selection state starts over.
                    selectNum = 0;
                    member_ids = "";
                    isAllSelect = false;
                    mTvAllSelect.setText("全选");
                    Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_uncheck);
                    mTvAddProject.setText("加入项目(" + selectNum + "人)");
                    // A null or empty list hides the RecyclerView and shows the empty view. In
                    // that case lists keeps its previous items.
                    if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        // The server list becomes the shared list, so later ticks change the
                        // objects the adapter draws.
                        lists = listBaseEntity.getData();
                        adapter.setNewData(lists);
                        adapter.notifyDataSetChanged();
                    } else {
                        mRecyclerview.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(mContext, listBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void loadProjectMemberAdd() {
        // Refuses to send an empty selection and shows a toast asking the user to choose someone
        // first.
        if (TextUtils.isEmpty(member_ids)){
            Toast.makeText(mContext, "请选择好友加入项目",Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitMethod.projectMemberAdd(projectModel.getProject_id(), member_ids, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> baseEntity) {
                if (baseEntity.isSuccess()) {

                    // On success, posts a RefreshEvent with the project-member flag so subscribers
                    // reload, then closes the screen.
                    RefreshEvent event = new RefreshEvent();
                    event.setRefreshProjectMember(true);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_add_member, R.id.tv_add_project, R.id.tv_all_select})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            //返回上一级
            case R.id.iv_back:
                finish();
                break;
            //单个新增成员
            case R.id.tv_add_member:
                // doSure hands back the typed name and phone, which memberEdit sends.
                EditWorkMemberDialog dialog = new EditWorkMemberDialog(mContext, null, new EditWorkMemberDialog.AddWorkMemberListener() {
                    @Override
                    public void doSure(String name, String phone) {
                        memberEdit(name, phone);
                    }
                });
                dialog.show();
                break;
            //加入项目
            case R.id.tv_add_project:

                loadProjectMemberAdd();
                break;
            //全选
            case R.id.tv_all_select:
                setAllSelect();

                break;

        }
    }

    private void setAllSelect() {
        // Does nothing when no project was passed in.
        if (projectModel != null) {
            // Count and ids are rebuilt on each toggle, so earlier single ticks are not counted
            // twice.
            selectNum = 0;
            member_ids = "";
            //全选/取消全选
            if (isAllSelect) {
                isAllSelect = false;
                mTvAllSelect.setText("全选");
                Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_uncheck);
                //将当前所有选中的改成未选中
                for (int i = 0; i < lists.size(); i++) {
                    MemberModel memberModel = lists.get(i);
                    // Wrapping the id in brackets makes the test exact: id 5 looks for "[5]" and
                    // so does not match inside "[15]". Members found this way are left untouched
                    // in both branches.
                    String item = "[" + memberModel.getMember_id() + "]";
                    if (!allProjectMemberId.contains(item)) {
                        memberModel.setSelect(false);
                        lists.set(i, memberModel);
                    }
                }
            } else {
                isAllSelect = true;
                mTvAllSelect.setText("取消全选");
                Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_checked);
                //将未加入项目的成员都改成选中
                for (int i = 0; i < lists.size(); i++) {
                    MemberModel memberModel = lists.get(i);
                    String item = "[" + memberModel.getMember_id() + "]";
                    if (!allProjectMemberId.contains(item)) {
                        memberModel.setSelect(true);
                        lists.set(i, memberModel);

                        selectNum = selectNum + 1;
                        if (TextUtils.isEmpty(member_ids)) {
                            member_ids = "" + memberModel.getMember_id();
                        } else {
                            member_ids = member_ids + "," + memberModel.getMember_id();
                        }
                    }


                }
            }

            mTvAddProject.setText("加入项目(" + selectNum + "人)");
            // One redraw after the loop rather than one per item.
            adapter.notifyDataSetChanged();
        }
    }

    private void memberEdit(String nickname, String name) {


        // Sends 0 as the first argument along with the two dialog values. On success the list
        // reloads, which also clears any ticks.
        RetrofitMethod.memberEdit(0, nickname, name, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> baseEntity) {
                if (baseEntity.isSuccess()) {
                    Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                    loadMemberList();
                } else {
                    Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }


        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only events flagged for work members trigger a reload. Other RefreshEvent flags are
        // ignored here.
        if (event.isRefrshWorkMember()) {
            loadMemberList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed screen stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
