/*
 * Shows a filter screen and returns the user's choices to the caller as a Req_Filter through
 * setResult. The extras supply a project id, a member id, a summaryType string and an optional
 * earlier filter, which pre-selects the mark, worker types and matching list items. summaryType
 * and the stored owner role decide whether mRecyclerView shows the worker's projects or the
 * project's members. A second grid always shows worker types. Each tap flips an item's flag and
 * adds or removes its id in a matching string list, and the confirm button joins those lists with
 * commas.
 */
package com.peltevo.shugg.watermark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.adapter.MemberProjectAdapter;
import com.peltevo.shugg.watermark.adapter.ProjectMemberAdapter;
import com.peltevo.shugg.watermark.adapter.WorkerTypeAdapter;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.Req_Filter;
import com.peltevo.shugg.watermark.bean.WorkerType;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseTitleActivity {
    public static final String TAG = FilterActivity.class.getSimpleName();

    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_workertype)
    RecyclerView mRecyclerView_workertype;
    @BindView(R.id.tv_have)
    TextView mTvHave;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Picks the list shown: "工人" loads the projects of member_id, and "项目" loads the members of
     * project_id for leaders only. Every comparison calls equals on it, so it must be non-null.
     */
    private String summaryType;
    /**
     * Role read from SharedPreferences in initView, falling back to Constant.OWNER_WORKER when
     * nothing is stored.
     */
    private String owner;

    /**
     * Current project and member ids; doReset returns them as the whole filter, and doSure falls
     * back to them when no list item is selected.
     */
    private int project_id;
    private int member_id;
    /**
     * Filter from the caller; may be null, and is read only to pre-select items, never written
     * back.
     */
    private Req_Filter req_filter;

    private List<ProjectModel> projectLists;
    private List<ProjectMemberModel> memberLists;

    private ProjectMemberAdapter adapter_member;
    private MemberProjectAdapter adapter_project;

    /**
     * Selected ids as strings, kept in step with each item's select flag; doSure joins them in the
     * order they were selected.
     */
    private List<String> member_ids_list;
    private List<String> project_ids_list;

    /**
     * Shared by both select-all methods; only one list is shown per screen, so only one of them
     * runs on a given screen.
     */
    private boolean isAllSelect = false;        //默认不是全选状态

    /**
     * Local worker-type list from Constant; its select flags drive the grid's check state.
     */
    private List<WorkerType> workerTypeList;  //工种
    private WorkerTypeAdapter adapter_workertype;
    private List<String> worker_type_lists;
    /**
     * "yes", "no", or "" for no mark filter; initView always sets it to a non-null value, which
     * showMarkView and onViewClicked rely on.
     */
    private String mark;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        project_id = extras.getInt("project_id");
        member_id = extras.getInt("member_id");
        summaryType = extras.getString("summaryType");
        // Stays null when the caller passed no earlier filter.
        req_filter = (Req_Filter) extras.getSerializable("req_filter");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        initTitle("筛选条件");
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);

        memberLists = new ArrayList<>();
        member_ids_list = new ArrayList<>();

        projectLists = new ArrayList<>();
        project_ids_list = new ArrayList<>();

        // Must be filled before the pre-selection loop below, which flags entries in place.
        workerTypeList = Constant.getWorkTypeList();
        worker_type_lists = new ArrayList<>();

        //标记
        if (req_filter != null && !TextUtils.isEmpty(req_filter.getMark())) {
            mark = req_filter.getMark();
        } else {
            mark = "";//保证赋予默认值
        }

        //工种
        if (req_filter != null && !TextUtils.isEmpty(req_filter.getWorker_type())) {
            for (int i = 0; i < workerTypeList.size(); i++) {
                WorkerType workerType = workerTypeList.get(i);
                String worker_type = req_filter.getWorker_type();
                if (worker_type.contains(workerTypeList.get(i).getWorker_type())) {
                    workerType.setSelect(true);
                    worker_type_lists.add(workerType.getWorker_type());
                    workerTypeList.set(i, workerType);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Any summaryType other than the two values leaves the item row as laid out and loads no
        // list.
        if (summaryType.equals("工人")) {
            mLlItem.setVisibility(View.VISIBLE);
            mTvType.setText("选择项目");
            loadMemberProject();
        } else if (summaryType.equals("项目")) {
            if (owner.equals(Constant.OWNER_LEADER)) {
                mLlItem.setVisibility(View.VISIBLE);
                mTvType.setText("选择工人");
                loadProjectMemberList();
            } else if (owner.equals(Constant.OWNER_WORKER)) {
                // Workers cannot filter a project by member, so the row is hidden and member_ids
                // falls back to member_id in doSure.
                mLlItem.setVisibility(View.GONE);
            }
        }

        // The mark icons and the worker-type grid need no network, so they are built right away
        // while a list request may still be pending.
        showMarkView();
        initRecyclerview_workertype();
    }

    //获取该项目中的所有工人列表
    private void loadProjectMemberList() {
        // Runs asynchronously; the member grid is built only inside onNext once data arrives.
        RetrofitMethod.projectMemberList(project_id, new BaseObserver<BaseEntity<List<ProjectMemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectMemberModel>> entity) {
                if (entity.isSuccess()) {
                    // A null or empty list returns before the adapter is built, leaving
                    // adapter_member null; setAllSelect_Member checks for that.
                    if (entity.getData() == null || entity.getData().size() <= 0) {
                        return;
                    }
                    memberLists = entity.getData();

                    //添加默认选中状态
                    if (req_filter != null && !TextUtils.isEmpty(req_filter.getMember_ids())) {
                        // Wrapping in commas matches whole ids only: an earlier "3,12" becomes
                        // ",3,12,", so member 12 matches ",12," while member 2 does not match
                        // ",2,".
                        String member_ids = "," + req_filter.getMember_ids() + ",";
                        for (int i = 0; i < memberLists.size(); i++) {
                            ProjectMemberModel memberModel = memberLists.get(i);
                            if (member_ids.contains("," + memberModel.getMember_id() + ",")) {
                                memberModel.setSelect_project_member(true);
                                member_ids_list.add(memberModel.getMember_id() + "");
                                memberLists.set(i, memberModel);
                            }
                        }
                    }

                    // Created only now, after pre-selection, so the first draw already shows the
                    // checked members.
                    initRecyclerview_Member();
                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //初始化工人列表RecyclerView
    private void initRecyclerview_Member() {
        // Of the listener's callbacks, only doSelectProjectMember has a body; the add and delete
        // callbacks are empty here.
        adapter_member = new ProjectMemberAdapter(mContext, R.layout.fragment_project_member_item, memberLists, new ProjectMemberAdapter.ProjectMemberListener() {
            @Override
            public void doAddProjectMember() {

            }

            @Override
            public void doSelectProjectMember(int position, ProjectMemberModel projectMember) {
                // Flips the flag, then adds or removes the id so member_ids_list matches the
                // flags; remove(Object) drops the first equal string.
                projectMember.setSelect_project_member(!projectMember.isSelect_project_member());
                if (projectMember.isSelect_project_member()) {
                    member_ids_list.add(projectMember.getMember_id() + "");
                } else {
                    member_ids_list.remove(projectMember.getMember_id() + "");
                }

                memberLists.set(position, projectMember);
                // Redraws the whole grid so the toggled cell shows its new state.
                adapter_member.notifyDataSetChanged();
            }

            @Override
            public void doDeleteProjectMember() {

            }
        });
        //GridLayoutManager -- 设置管理器,每排5个
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter_member);
    }

    //获取工人关联的项目列表
    private void loadMemberProject() {
        // The request sends the stored owner role together with member_id.
        RetrofitMethod.memberProject(owner, member_id, new BaseObserver<BaseEntity<List<ProjectModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectModel>> baseEntity) {
                if (baseEntity.isSuccess()) {
                    if (baseEntity.getData() == null || baseEntity.getData().size() <= 0) {
                        return;
                    }
                    projectLists = baseEntity.getData();

                    //添加默认选中状态
                    if (req_filter != null && !TextUtils.isEmpty(req_filter.getProject_ids())) {
                        // The same comma wrapping as for members, so project 1 does not match an
                        // earlier ",11,".
                        String project_ids = "," + req_filter.getProject_ids() + ",";
                        for (int i = 0; i < projectLists.size(); i++) {
                            ProjectModel projectModel = projectLists.get(i);
                            if (project_ids.contains("," + projectModel.getProject_id() + ",")) {
                                projectModel.setSelect(true);
                                project_ids_list.add(projectModel.getProject_id() + "");
                                projectLists.set(i, projectModel);
                            }
                        }
                    }

                    initRecyclerview_project();
                } else {
                    Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //初始化项目列表RecyclerView
    private void initRecyclerview_project() {
        adapter_project = new MemberProjectAdapter(R.layout.activity_member_project_item, projectLists);
        //LinearLayoutManager -- 设置管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter_project);
        //条目点击切换选中状态
        adapter_project.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped project and keeps project_ids_list in step, like the member
                // grid.
                ProjectModel projectModel = projectLists.get(position);
                projectModel.setSelect(!projectModel.isSelect());
                if (projectModel.isSelect()) {
                    project_ids_list.add(projectModel.getProject_id() + "");
                } else {
                    project_ids_list.remove(projectModel.getProject_id() + "");
                }
                projectLists.set(position, projectModel);
                adapter_project.notifyDataSetChanged();
            }
        });
    }

    //初始化工种
    private void initRecyclerview_workertype() {
        // Built from the local list, with flags possibly set in initView.
        adapter_workertype = new WorkerTypeAdapter(R.layout.activity_workertype_item, workerTypeList);
        //GridLayoutManager -- 设置管理器,每排5个
        mRecyclerView_workertype.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView_workertype.setFocusable(false);
        mRecyclerView_workertype.setAdapter(adapter_workertype);
        //条目点击切换选中状态
        adapter_workertype.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the type and adds or removes its name in worker_type_lists.
                WorkerType workerType = workerTypeList.get(position);
                workerType.setSelect(!workerType.isSelect());
                if (workerType.isSelect()) {
                    worker_type_lists.add(workerType.getWorker_type());
                } else {
                    worker_type_lists.remove(workerType.getWorker_type());
                }
                workerTypeList.set(position, workerType);
                adapter_workertype.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_all, R.id.tv_have, R.id.tv_no, R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                //全选
                if (summaryType.equals("工人")) {
                    setAllSelect_Project();
                } else if (summaryType.equals("项目")) {
                    setAllSelect_Member();
                }
                break;
            case R.id.tv_have:
                // Tapping the active choice clears it, and tapping the other switches to it: "yes"
                // then "有标记" gives "", and "" then "无标记" gives "no".
                if (mark.equals("yes")) {
                    mark = "";//取消选择
                } else {
                    mark = "yes";//选择有标记
                }
                showMarkView();
                break;
            case R.id.tv_no:
                if (mark.equals("no")) {
                    mark = "";//取消选择
                } else {
                    mark = "no";//选择无标记
                }
                showMarkView();
                break;
            case R.id.tv_reset:
                //重置
                doReset();
                break;
            case R.id.tv_sure:
                //确定筛选条件
                doSure();
                break;
        }
    }

    //重置-默认选择当前项目+当前工人
    private void doReset() {
        Intent intent = new Intent();
        Req_Filter l_req_filter = new Req_Filter("" + project_id, "" + member_id, "", "");
        intent.putExtra("req_filter", l_req_filter);
        setResult(SummaryDetailActivity.result_code, intent);
        finish();
    }

    //确定筛选条件
    private void doSure() {
        String project_ids = "";
        String member_ids = "";
        String worker_type = "";

        //mark 标记 yes 有标记，no 无标记

        //确定项目id
        if (project_ids_list.size() > 0) {
            for (int i = 0; i < project_ids_list.size(); i++) {
                if (TextUtils.isEmpty(project_ids)) {
                    project_ids = project_ids_list.get(i);
                } else {
                    project_ids = project_ids + "," + project_ids_list.get(i);
                }
            }
        } else {
            project_ids = project_id + "";
        }

        //确定工人id
        if (member_ids_list.size() > 0) {
            for (int i = 0; i < member_ids_list.size(); i++) {
                if (TextUtils.isEmpty(member_ids)) {
                    member_ids = member_ids_list.get(i);
                } else {
                    member_ids = member_ids + "," + member_ids_list.get(i);
                }
            }
        } else {
            member_ids = member_id + "";
        }

        //工种
        if (worker_type_lists.size() > 0) {
            for (int i = 0; i < worker_type_lists.size(); i++) {
                if (TextUtils.isEmpty(worker_type)) {
                    worker_type = worker_type_lists.get(i);
                } else {
                    worker_type = worker_type + "," + worker_type_lists.get(i);
                }
            }
        }

        Log.e(TAG, "project_ids：" + project_ids + "=========" + "member_ids：" + member_ids + "=========" + "worker_type：" + worker_type + "=====mark:" + mark);

        // Argument order matches doReset: project ids, member ids, worker type, mark.
        Req_Filter l_req_filter = new Req_Filter(project_ids, member_ids, worker_type, mark);
        Intent intent = new Intent();
        intent.putExtra("req_filter", l_req_filter);
        // Both this and doReset use SummaryDetailActivity.result_code, so the caller reads the
        // result under the key "req_filter" either way.
        setResult(SummaryDetailActivity.result_code, intent);
        finish();
    }

    /**
     * Shows at most one of the two options as checked, and neither when mark is "".
     */
    private void showMarkView() {
        if (mark.equals("yes")) {
            Constant.showDrawableLeft(mTvHave, R.mipmap.icon_checked);
            Constant.showDrawableLeft(mTvNo, R.mipmap.icon_uncheck);
        } else if (mark.equals("no")) {
            Constant.showDrawableLeft(mTvHave, R.mipmap.icon_uncheck);
            Constant.showDrawableLeft(mTvNo, R.mipmap.icon_checked);
        } else {
            Constant.showDrawableLeft(mTvHave, R.mipmap.icon_uncheck);
            Constant.showDrawableLeft(mTvNo, R.mipmap.icon_uncheck);
        }
    }

    /**
     * Starts from an empty id list, then either clears every flag or selects every member and adds
     * all their ids in list order.
     */
    private void setAllSelect_Member() {
        member_ids_list.clear();
        member_ids_list = null;
        member_ids_list = new ArrayList<>();

        // With three loaded members, the first tap selects all three, adds their three ids and
        // sets the label to "取消全选", and the next tap clears them and restores "全选".
        if (isAllSelect) {
            isAllSelect = false;
            mTvAll.setText("全选");
            // If the list has not loaded, memberLists is empty and only the label and isAllSelect
            // change.
            for (int i = 0; i < memberLists.size(); i++) {
                ProjectMemberModel projectMemberModel = memberLists.get(i);
                projectMemberModel.setSelect_project_member(false);
                memberLists.set(i, projectMemberModel);
            }
        } else {
            isAllSelect = true;
            mTvAll.setText("取消全选");
            for (int i = 0; i < memberLists.size(); i++) {
                ProjectMemberModel projectMemberModel = memberLists.get(i);
                member_ids_list.add(projectMemberModel.getMember_id() + "");

                projectMemberModel.setSelect_project_member(true);
                memberLists.set(i, projectMemberModel);
            }
        }
        //列表未加载时适配器尚未创建
        if (adapter_member != null) {
            adapter_member.notifyDataSetChanged();
        }
    }

    /**
     * Same toggle as setAllSelect_Member, applied to projects and project_ids_list.
     */
    private void setAllSelect_Project() {
        project_ids_list.clear();
        project_ids_list = null;
        project_ids_list = new ArrayList<>();

        // The toggle direction comes from isAllSelect alone, not from how many items are currently
        // flagged.
        if (isAllSelect) {
            isAllSelect = false;
            mTvAll.setText("全选");
            for (int i = 0; i < projectLists.size(); i++) {
                ProjectModel projectModel = projectLists.get(i);
                projectModel.setSelect(false);
                projectLists.set(i, projectModel);
            }
        } else {
            isAllSelect = true;
            mTvAll.setText("取消全选");
            for (int i = 0; i < projectLists.size(); i++) {
                ProjectModel projectModel = projectLists.get(i);
                project_ids_list.add(projectModel.getProject_id() + "");

                projectModel.setSelect(true);
                projectLists.set(i, projectModel);
            }
        }
        //列表未加载时适配器尚未创建
        if (adapter_project != null) {
            adapter_project.notifyDataSetChanged();
        }
    }
}
