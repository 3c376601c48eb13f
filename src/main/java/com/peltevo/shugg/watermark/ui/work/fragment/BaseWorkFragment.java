/*
 * Runs the shared part of a work-record screen. It shows a photo grid and, in leader mode, a grid
 * of project members to select, then checks the input and sends one work record. initView must run
 * before initData, because it binds the views, registers with EventBus, creates the lists and
 * reads the role into owner. worker_type must be set before initData in leader mode and before any
 * member load. getProjectModel stores a project and calls loadProjectMemberList, whose response
 * either parses the first member's price config (worker mode) or builds the member grid (leader
 * mode). doAddWork_check turns the selection held in project_member_ids_list into
 * project_member_ids before loadRecordAdd_API sends the record.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.CameraByOpenGlActivity;
import com.peltevo.shugg.watermark.adapter.PhotoAdapter;
import com.peltevo.shugg.watermark.adapter.ProjectMemberAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterFragment;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.dialog.BigPhotoDialog;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.event.WorkCameraEvent;
import com.peltevo.shugg.watermark.ui.MemberListActivity;
import com.peltevo.shugg.watermark.ui.RecordWorkActivity;
import com.peltevo.shugg.watermark.ui.WorkMemberListActivity_delete;
import com.peltevo.shugg.watermark.ui.WorkMemberListActivity_setprice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWorkFragment extends BaseWaterFragment {

    /**
     * Host activity, cast in initView. doAddWork_check reads its selectDate and loadRecordAdd_API
     * finishes it, so the cast throws unless the host is a RecordWorkActivity.
     */
    public RecordWorkActivity context;
    @BindView(R.id.ll_owner_leader)
    LinearLayout mLlOwnerLender;
    @BindView(R.id.ll_empty_member)
    LinearLayout mLlEmptyMember;
    @BindView(R.id.tv_add_member)
    TextView mTvAddMember;
    @BindView(R.id.ll_work_member)
    LinearLayout mLlWorkMember;
    @BindView(R.id.tv_all_member)
    TextView mTvAllMember;
    @BindView(R.id.tv_setting_price)
    TextView mTvSettingPrice;
    @BindView(R.id.recyclerview_member)
    RecyclerView mRecyclerview_member;
    @BindView(R.id.iv_delete_member)
    ImageView mIvDeleteMember;
    @BindView(R.id.iv_add_member)
    ImageView mIvAddMember;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview_pic;

    /**
     * Null until getProjectModel stores a project; the click handlers and doAddWork_check test it
     * before using it.
     */
    public ProjectModel projectModel;
    /**
     * Replaced as a whole by each member load. In leader mode the member adapter is built on this
     * same list object, so changes made through set() show up in the grid.
     */
    public List<ProjectMemberModel> projectMemberLists;
    /**
     * Set only in worker mode, from the first member the load returns.
     */
    public ProjectMemberModel projectMemberModel_first;
    private ProjectMemberAdapter adapter_projectmember;

    //设置单价config
    public PriceConfig priceConfig_first;

    /**
     * Photo paths followed by a "拍照" entry that always stays last: new photos go in before it and
     * getPics leaves it out.
     */
    private List<String> picLists;
    private PhotoAdapter adapter_pic;

    public String owner;     //角色标识
    public String worker_type;      //当前工作类型
    private Unbinder unbinder;
    /**
     * Member ids, as strings, of the members selected in leader mode; replaced by a new list
     * whenever the selection is reset.
     */
    private List<String> project_member_ids_list;
    /**
     * Comma-joined ids that doAddWork_check builds just before a record is sent.
     */
    public String project_member_ids = "";

    /**
     * Shared by setMemberSelect, which flips it, and initRecyclerview_Member, which sets it back
     * to false for each new member list.
     */
    private boolean isAllSelect = false;

    @Override
    protected void initView(View rootView) {
        context = (RecordWorkActivity) getActivity();
        unbinder = ButterKnife.bind(this, rootView);

        // The guard keeps a second initView call from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The lists are created here, so no member method may run before initView.
        projectMemberLists = new ArrayList<>();
        project_member_ids_list = new ArrayList<>();
        //获取当前角色模式
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);//默认模式是工人模式
    }

    @Override
    protected void initData() {
        initRecyclerview();
        // Worker mode hides the leader panel. Leader mode shows it, and shows the price button
        // only for the "dian" and "bao" work types.
        if (owner.equals(Constant.OWNER_WORKER)) {
            mLlOwnerLender.setVisibility(View.GONE);
        } else if (owner.equals(Constant.OWNER_LEADER)) {
            mLlOwnerLender.setVisibility(View.VISIBLE);
            if (worker_type.equals("dian") || worker_type.equals("bao")) {
                mTvSettingPrice.setVisibility(View.VISIBLE);
            } else {
                mTvSettingPrice.setVisibility(View.GONE);
            }
        }
        mTvAddMember.setOnClickListener(v -> {
            if (projectModel != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", projectModel);
                // Passes the current member list on, so the next screen receives the existing
                // members.
                bundle.putSerializable("projectMemberLists", (Serializable) projectMemberLists);
                readyGo(MemberListActivity.class, bundle);
            }
        });

        mTvAllMember.setOnClickListener(v -> setMemberSelect());

        mTvSettingPrice.setOnClickListener(v -> {
            if (projectModel != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", projectModel);
                bundle.putString("worker_type", worker_type);
                readyGo(WorkMemberListActivity_setprice.class, bundle);
            }
        });
        mIvDeleteMember.setOnClickListener(v -> doDeleteMember());
        mIvAddMember.setOnClickListener(v -> doAddMember());
    }

    /**
     * Toggles select-all. Each call starts from an empty id list: clearing selects nothing, and
     * selecting adds every member except entries named "添加" or "删除". It relies on
     * initRecyclerview_Member having already created adapter_projectmember.
     */
    private void setMemberSelect() {
        if (projectModel != null) {
            project_member_ids_list.clear();
            project_member_ids_list = null;
            project_member_ids_list = new ArrayList<>();
            project_member_ids = "";


            if (isAllSelect) {
                isAllSelect = false;
                mTvAllMember.setText("全选");
                for (int j = 0; j < projectMemberLists.size(); j++) {
                    ProjectMemberModel wm_bean = projectMemberLists.get(j);
                    wm_bean.setSelect_project_member(false);
                    projectMemberLists.set(j, wm_bean);
                }
            } else {
                isAllSelect = true;
                mTvAllMember.setText("取消全选");
                for (int j = 0; j < projectMemberLists.size(); j++) {
                    ProjectMemberModel wm_bean = projectMemberLists.get(j);
                    // Entries with these nicknames are skipped, so their ids never reach the
                    // selection.
                    if (!wm_bean.getNickname().equals("添加") && !wm_bean.getNickname().equals("删除")) {
                        project_member_ids_list.add(wm_bean.getProject_member_id() + "");
                        wm_bean.setSelect_project_member(true);
                        projectMemberLists.set(j, wm_bean);
                    }
                }
            }

            adapter_projectmember.notifyDataSetChanged();
        }
    }

    public void initRecyclerview() {
        picLists = new ArrayList<>();
        //拍照添加
        String camer_go_recorkwork_picurl = (String) SPUtils.get(mContext, "camer_go_recorkwork_picurl", "");
        if (!TextUtils.isEmpty(camer_go_recorkwork_picurl)) {
            SPUtils.put(mContext, "camer_go_recorkwork_picurl", "");
            picLists.add(camer_go_recorkwork_picurl);
        }
        // Placeholder that opens the camera. It is added last, and showWorkCamera inserts new
        // photos in front of it.
        picLists.add("拍照");

        adapter_pic = new PhotoAdapter(mContext, R.layout.activity_photo_item, picLists, new PhotoAdapter.PhotoListener() {
            @Override
            public void doDeletePic(int position) {
                // remove(int) deletes the photo at the tapped position.
                picLists.remove(position);
                adapter_pic.notifyDataSetChanged();
            }

            @Override
            public void doPic(String item) {
                // Tapping the placeholder opens the camera tagged with worker_type, so the photo
                // comes back to this fragment; any other entry opens that path in a large view.
                if (item.equals("拍照")) {
                    CameraByOpenGlActivity.actionStart(mContext, worker_type, MyConstants.WaterMarkName_1_1);
                } else {
                    new BigPhotoDialog(mContext, item).show();
                }
            }
        });
        mRecyclerview_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerview_pic.setFocusable(false);
        mRecyclerview_pic.setAdapter(adapter_pic);
    }

    public String getRemark() {
        return mEtRemark.getText().toString().trim();
    }

    public void showWorkCamera(WorkCameraEvent event) {
        // Only the fragment whose worker_type matches the event's flag takes the photo. With
        // ["a","拍照"], index size-1 = 1 gives ["a", new, "拍照"].
        if (event != null && event.getPageComeFlag().equals(worker_type)) {
            picLists.add(picLists.size() - 1, event.getPhotoPath());
            adapter_pic.setNewData(picLists);
            adapter_pic.notifyDataSetChanged();
        }
    }

    /**
     * Joins every entry except the placeholder with commas: ["a.jpg","b.jpg","拍照"] gives
     * "a.jpg,b.jpg". A list holding only the placeholder gives "".
     */
    public String getPics() {
        String pics = "";
        if (picLists != null && picLists.size() > 1) {
            for (int i = 0; i < picLists.size(); i++) {
                if (!picLists.get(i).equals("拍照")) {
                    if (TextUtils.isEmpty(pics)) {
                        pics = picLists.get(i);
                    } else {
                        pics = pics + "," + picLists.get(i);
                    }
                }
            }
        }
        return pics;
    }

    /**
     * An "edit" replaces the project only when none is set yet or the ids match; a "select" always
     * replaces it. Any other flag is ignored, and in that case listener is not called.
     */
    public void getProjectModel(ProjectModelEvent bean, ProjectModelListener listener) {
        if (bean.getProject_flag().equals("edit")) {      //项目编辑
            if (null != projectModel) {
                //编辑的项目和当前记工的项目不为同一个项目时，暂不做处理
                if (bean.getProjectModel().getProject_id() == projectModel.getProject_id()) {
                    projectModel = bean.getProjectModel();
                    loadProjectMemberList(listener);
                }
            } else {
                projectModel = bean.getProjectModel();
                loadProjectMemberList(listener);
            }

        } else if (bean.getProject_flag().equals("select")) {    //项目选择
            projectModel = bean.getProjectModel();
            loadProjectMemberList(listener);
        }
    }

    /**
     * Needs projectModel to be non-null, since the request is made with its project id.
     */
    public void loadProjectMemberList(ProjectModelListener listener) {
        RetrofitMethod.projectMemberList(projectModel.getProject_id(), new BaseObserver<BaseEntity<List<ProjectMemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectMemberModel>> entity) {
                // The response can arrive after onDestroyView. unbind has nulled the views by
                // then, so the method stops here.
                if (mLlOwnerLender == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        projectMemberLists = entity.getData();
                        if (owner.equals(Constant.OWNER_WORKER)) {
                            mLlOwnerLender.setVisibility(View.GONE);
                            // Worker mode uses only the first member that comes back.
                            projectMemberModel_first = entity.getData().get(0);
                            if (worker_type.equals("dian")) {
                                if (!TextUtils.isEmpty(projectMemberModel_first.getDian_price_config())) {
                                    Gson gson = new Gson();
                                    // The config JSON is parsed once and stored both in
                                    // priceConfig_first and on the member model.
                                    priceConfig_first = gson.fromJson(projectMemberModel_first.getDian_price_config(), PriceConfig.class);
                                    projectMemberModel_first.setDianPriceConfig(priceConfig_first);
                                } else {
                                    // Cleared so that a config from an earlier load is not kept.
                                    priceConfig_first = null;
                                    projectMemberModel_first.setDianPriceConfig(null);
                                }
                            }

                            if (worker_type.equals("bao")) {
                                if (!TextUtils.isEmpty(projectMemberModel_first.getBao_price_config())) {
                                    Gson gson = new Gson();
                                    priceConfig_first = gson.fromJson(projectMemberModel_first.getBao_price_config(), PriceConfig.class);
                                    projectMemberModel_first.setBaoPriceConfig(priceConfig_first);
                                } else {
                                    priceConfig_first = null;
                                    projectMemberModel_first.setBaoPriceConfig(null);
                                }
                            }
                            // Called only in worker mode with a non-empty list; leader mode, an
                            // empty list and a failure never call it.
                            listener.getProjectModelFinish();
                        } else if (owner.equals(Constant.OWNER_LEADER)) {
                            mLlOwnerLender.setVisibility(View.VISIBLE);
                            mLlEmptyMember.setVisibility(View.GONE);
                            mLlWorkMember.setVisibility(View.VISIBLE);

                            // Counts members with no config for the current work type. For
                            // example, three members of which one has an empty dian config gives 1
                            // when worker_type is "dian".
                            int member_nosetprice_count = 0;
                            //是否有未设置工价或者定额的成员
                            for (int i = 0; i < projectMemberLists.size(); i++) {
                                //点工
                                if (worker_type.equals("dian")) {
                                    if (TextUtils.isEmpty(projectMemberLists.get(i).getDian_price_config())) {
                                        member_nosetprice_count++;
                                    }
                                }
                                //包工
                                if (worker_type.equals("bao")) {
                                    if (TextUtils.isEmpty(projectMemberLists.get(i).getBao_price_config())) {
                                        member_nosetprice_count++;
                                    }
                                }
                            }

                            initRecyclerview_Member(member_nosetprice_count);
                        }
                    } else {
                        // An empty result drops the old members and the selection, and leader mode
                        // shows the empty-member panel.
                        projectMemberLists = new ArrayList<>();
                        project_member_ids_list.clear();
                        project_member_ids = "";
                        if (owner.equals(Constant.OWNER_LEADER)) {
                            mLlEmptyMember.setVisibility(View.VISIBLE);
                            mLlWorkMember.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On a failed response the server message is shown and the current list is
                    // left as it is.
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

    /**
     * Called for each new member list. It resets the selection, because old ids may not belong to
     * the new list, and it builds a new adapter on projectMemberLists.
     */
    public void initRecyclerview_Member(int member_nosetprice_count) {
        isAllSelect = false;
        mTvAllMember.setText("全选");
        project_member_ids_list.clear();
        project_member_ids_list = null;
        project_member_ids_list = new ArrayList<>();
        project_member_ids = "";

        //设置工价按钮
        if (member_nosetprice_count != 0) {
            // A count of 2 gives "2个人未设工价"; a count of zero shows the plain "设置工价" label.
            mTvSettingPrice.setText(member_nosetprice_count + "个人未设工价");
            mTvSettingPrice.setTextColor(Color.parseColor("#FFFF6C49"));
        } else {
            mTvSettingPrice.setText("设置工价");
            mTvSettingPrice.setTextColor(Color.parseColor("#FF3053EB"));
        }

        // The adapter's add and delete callbacks go to the same methods as the add and delete
        // icons.
        adapter_projectmember = new ProjectMemberAdapter(mContext, R.layout.fragment_project_member_item, projectMemberLists, new ProjectMemberAdapter.ProjectMemberListener() {
            @Override
            public void doAddProjectMember() {
                doAddMember();
            }

            @Override
            public void doDeleteProjectMember() {
                doDeleteMember();
            }

            @Override
            public void doSelectProjectMember(int position, ProjectMemberModel bean) {
                bean.setSelect_project_member(!bean.isSelect_project_member());
                if (bean.isSelect_project_member()) {
                    project_member_ids_list.add(bean.getProject_member_id() + "");
                } else {
                    // The argument is a String, so this is remove(Object): it removes the matching
                    // id, not an index.
                    project_member_ids_list.remove(bean.getProject_member_id() + "");
                }
                projectMemberLists.set(position, bean);
                adapter_projectmember.notifyDataSetChanged();
            }
        });
        // Five members per row.
        mRecyclerview_member.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerview_member.setFocusable(false);
        mRecyclerview_member.setAdapter(adapter_projectmember);
    }

    /**
     * Builds the ids of the existing members in the form "[id],". Members 7 and 9 give "[7],[9],",
     * skipping the "添加" and "删除" entries, and this string is passed to the member list screen.
     */
    private void doAddMember() {
        if (projectModel != null) {
            String allProjectMemberId = "";
            for (int i = 0; i < projectMemberLists.size(); i++) {
                if (!projectMemberLists.get(i).getNickname().equals("添加") && !projectMemberLists.get(i).getNickname().equals("删除")) {
                    if (TextUtils.isEmpty(allProjectMemberId)) {
                        allProjectMemberId = "[" + projectMemberLists.get(i).getMember_id() + "],";
                    } else {
                        allProjectMemberId = allProjectMemberId + "[" + projectMemberLists.get(i).getMember_id() + "],";
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", projectModel);
            bundle.putString("allProjectMemberId", allProjectMemberId);
            readyGo(MemberListActivity.class, bundle);
        }
    }

    /**
     * Opens the delete screen with the current project.
     */
    private void doDeleteMember() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", projectModel);
        readyGo(WorkMemberListActivity_delete.class, bundle);
    }

    /**
     * Returns true when recording must stop, after showing a toast, and false when the record can
     * be sent. It checks the project first, then the date, then the members.
     */
    public boolean doAddWork_check() {
        if (projectModel == null) {
            Toast.makeText(mContext, "请选择项目", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(context.selectDate)) {
            Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
            return true;
        }
        //工友是否选择
        if (projectMemberLists.size() > 0) {
            if (owner.equals(Constant.OWNER_WORKER)) {
                // Worker mode records for the first member only.
                project_member_ids = "" + projectMemberLists.get(0).getProject_member_id();
            }
            if (owner.equals(Constant.OWNER_LEADER)) {
                if (project_member_ids_list.size() > 0) {
                    project_member_ids = "";
                    // Joins the selected ids in the order they were picked: ["3","5"] gives "3,5".
                    for (int i = 0; i < project_member_ids_list.size(); i++) {
                        if (TextUtils.isEmpty(project_member_ids)) {
                            project_member_ids = project_member_ids_list.get(i);
                        } else {
                            project_member_ids = project_member_ids + "," + project_member_ids_list.get(i);
                        }
                    }
                } else {
                    Toast.makeText(context, "请选择工友", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            return false;
        } else {
            Toast.makeText(context, "请添加工友", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Sends the record behind a loading view. On success it finishes the host activity and posts a
     * RefreshEvent so other screens reload.
     */
    public void loadRecordAdd_API(RecordWorkModel bean) {
        loadingView.showLoading("记工中...");
        RetrofitMethod.recordAdd(bean, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                loadingView.hideLoading();
                if (entity.isSuccess()) {
                    context.finish();
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setRefrshWorkFinish(true);
                    EventBus.getDefault().post(refreshEvent);
                    Toast.makeText(context, "记工成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The loading view is hidden on both paths, so a failure does not leave it on
                // screen.
                super.onError(e);
                loadingView.hideLoading();
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the guard in loadProjectMemberList depends on;
        // the EventBus registration made in initView is then removed.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Callback that loadProjectMemberList calls once the worker-mode member data has been parsed.
     */
    public interface ProjectModelListener {
        void getProjectModelFinish();
    }
}
