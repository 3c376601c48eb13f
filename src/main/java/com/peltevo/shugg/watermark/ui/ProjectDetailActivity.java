/*
 * Shows one project's details and lets the user rename it, edit its two price configs, end it, or
 * open its member list or download screen. The project arrives serialized under "bean", and
 * initView reads the stored "owner" role. initData needs that role, so initView must run first.
 * initData then fills the views: it shows the worker section and loads project members, or it
 * shows the leader section with the member count. Edits are offered only while the status is "1",
 * and each successful change is posted as a RefreshEvent over EventBus. The activity also receives
 * RefreshEvent itself, reloading the project for leaders, and it unregisters in onDestroy.
 */
package com.peltevo.shugg.watermark.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.dialog.CommonDialog;
import com.peltevo.shugg.watermark.dialog.WorkPriceDialog;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectDetailActivity extends BaseTitleActivity {

    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.iv_arrow_project_name)
    ImageView mIvArrowProjectName;
    @BindView(R.id.ll_owner_worker)
    LinearLayout mLlOwerWorker;
    @BindView(R.id.ll_dian_price)
    LinearLayout mLlDianPrice;
    @BindView(R.id.tv_dian_price)
    TextView mTvDianPrice;
    @BindView(R.id.iv_arrow_dian_price)
    ImageView mIvArrowDianPrice;
    @BindView(R.id.ll_bao_price)
    LinearLayout mLlBaoPrice;
    @BindView(R.id.tv_bao_price)
    TextView mTvBaoPrice;
    @BindView(R.id.iv_arrow_bao_price)
    ImageView mIvArrowBaoPrice;
    @BindView(R.id.ll_owner_leader)
    LinearLayout mLlOwerLeader;
    @BindView(R.id.tv_member_num)
    TextView mTvMemberNum;
    @BindView(R.id.iv_arrow_member_num)
    ImageView mIvArrowMemberNum;
    @BindView(R.id.ll_contrast)
    LinearLayout mLLContrast;

    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_doing)
    TextView mTvDoing;

    /**
     * Passed in through the bundle and replaced as a whole when loadProjectDetail succeeds. Every
     * handler reads its status and project_id.
     */
    private ProjectModel projectModel;
    /**
     * Request code for the rename screen. onActivityResult acts only when this code is paired with
     * result_code.
     */
    private static final int request_code = 1101;
    /**
     * Public so that ProjectEditNameActivity can return it. Any other result code is ignored.
     */
    public static final int result_code = 1102;
    /**
     * The first member returned by projectMemberList, holding the parsed price configs. It stays
     * null until that call returns a non-empty list, and while it is null the price rows do
     * nothing on tap.
     */
    private ProjectMemberModel projectMemberModel_first;

    /**
     * Role string from shared preferences, compared against Constant.OWNER_WORKER and
     * Constant.OWNER_LEADER. Any other value shows neither section.
     */
    private String owner;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The caller must put a ProjectModel under "bean". The cast fails for any other type, and
        // later code assumes the result is non-null.
        projectModel = (ProjectModel) bundle.getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // The guard stops a repeated initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitle("项目详情");

        // Falls back to Constant.OWNER_WORKER when no role has been saved, so that case takes the
        // worker branch in initData.
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Also reruns after loadProjectDetail fetches a fresh project, so each step must be safe to
     * repeat: it resets the name text, the status highlight and the arrow visibility from the
     * current projectModel.
     */
    @Override
    protected void initData() {
        if (projectModel.getName() != null) {
            mTvProjectName.setText(projectModel.getName());
        }
        showStatusView();
        //个人名义判断
        if (owner.equals(Constant.OWNER_WORKER)) {
            mLlOwerWorker.setVisibility(View.VISIBLE);
            mLlOwerLeader.setVisibility(View.GONE);
            loadProjectMemberList();

        } else if (owner.equals(Constant.OWNER_LEADER)) {
            mLlOwerWorker.setVisibility(View.GONE);
            mLlOwerLeader.setVisibility(View.VISIBLE);
            mTvMemberNum.setText(projectModel.getNum() + "人");

        }
        // The arrows appear only for status "1", the same condition the click handler checks
        // before it allows an edit.
        if (projectModel.getStatus().equals("1")) {
            mIvArrowProjectName.setVisibility(View.VISIBLE);
            mIvArrowDianPrice.setVisibility(View.VISIBLE);
            mIvArrowBaoPrice.setVisibility(View.VISIBLE);
            mIvArrowMemberNum.setVisibility(View.VISIBLE);
        } else {
            mIvArrowProjectName.setVisibility(View.GONE);
            mIvArrowDianPrice.setVisibility(View.GONE);
            mIvArrowBaoPrice.setVisibility(View.GONE);
            mIvArrowMemberNum.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_project_name, R.id.ll_dian_price, R.id.ll_bao_price, R.id.tv_end, R.id.ll_owner_leader, R.id.ll_contrast})
    public void onViewClicked(View view) {
        // One handler serves six views and switches on the clicked view's ID. The rename, price
        // and member-list cases re-check for status "1", and tapping the end button on an ended
        // project only shows a toast.
        switch (view.getId()) {
            case R.id.ll_project_name:
                if (projectModel.getStatus().equals("1")) {
                    Intent intent = new Intent(mContext, ProjectEditNameActivity.class);
                    intent.putExtra("bean", projectModel);
                    startActivityForResult(intent, request_code);
                }
                break;
            // Opens the download screen for the whole project by passing member_id 0 and empty
            // start and end dates. There is no status check here, so it also works for ended
            // projects.
            case R.id.ll_contrast:
                Bundle bundle = new Bundle();
                bundle.putInt("project_id", projectModel.getProject_id());
                bundle.putInt("member_id", 0);
                bundle.putString("summaryType", "项目");
                bundle.putString("startDate", "");
                bundle.putString("endDate", "");
                readyGo(DownloadActivity.class, bundle);
                break;

            case R.id.ll_dian_price:
                if (projectModel.getStatus().equals("1")) {
                    // A tap before the member list has loaded a non-empty result does nothing
                    // here.
                    if (projectMemberModel_first != null) {
                        ShowWorkPriceDialog(mTvDianPrice, "dian", projectMemberModel_first.getDianPriceConfig());
                    }
                }
                break;
            case R.id.ll_bao_price:
                if (projectModel.getStatus().equals("1")) {
                    if (projectMemberModel_first != null) {
                        ShowWorkPriceDialog(mTvBaoPrice, "bao", projectMemberModel_first.getBaoPriceConfig());
                    }
                }
                break;
            case R.id.ll_owner_leader:
                if (projectModel.getStatus().equals("1")) {
                    // Reuses the bundle variable declared in the ll_contrast case, because all the
                    // cases of a Java switch share one scope.
                    bundle = new Bundle();
                    bundle.putSerializable("bean", projectModel);
                    readyGo(WorkMemberListActivity.class, bundle);
                }
                break;
            case R.id.tv_end:
                if (projectModel.getStatus().equals("1")) {
                    // The confirmation dialog's doLeft callback is what ends the project, and no
                    // other callback is wired here.
                    new CommonDialog(mContext, "项目提醒", "您确定要结束该项目吗？", "取消", "仍要结束", new CommonDialog.CommonListener() {

                        @Override
                        public void doLeft() {
                            doProjectEnd();
                        }
                    }).show();
                } else {
                    Toast.makeText(mContext, "该项目已结束", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match. A rename screen that returns any other result code leaves the
        // name untouched.
        if (requestCode == request_code && resultCode == result_code) {
            String projectName = data.getStringExtra("projectName");
            mTvProjectName.setText(projectName);
            // The local model is updated too, so later dialogs and the posted "edit" event carry
            // the new name.
            projectModel.setName(projectName);
            RefreshEvent refreshEvent = new RefreshEvent();
            refreshEvent.setProjectModelEvent(new ProjectModelEvent("edit", projectModel));
            EventBus.getDefault().post(refreshEvent);
        }
    }

    /*点身工费 宝身工费*/
    private void ShowWorkPriceDialog(TextView mTvPrice, final String worker_type, PriceConfig price) {
        // Falls back to an empty project name when projectModel is null.
        String project_name = "";
        if (projectModel != null) {
            project_name = projectModel.getName();
        }

        WorkPriceDialog dialog = new WorkPriceDialog(mContext, project_name, price, new WorkPriceDialog.WorkPriceListener() {
            @Override
            public void doSure(PriceConfig priceConfig) {
                // The row text changes as soon as the dialog is confirmed, before the server
                // replies. A failed save only shows a toast and keeps the new text.
                mTvPrice.setText(priceConfig.getWorktime_show()+"\n"+priceConfig.getOvertime_show());
                // Serializes the confirmed config to JSON. worker_type picks which slot carries
                // it, and the other slot is sent as an empty string; for example, "bao" sends ("",
                // json).
                String priceStr = new Gson().toJson(priceConfig);
                if (worker_type.equals("dian")) {
                    projectMemberModel_first.setDianPriceConfig(priceConfig);
                    doEditPrice(priceStr, "");
                } else if (worker_type.equals("bao")) {
                    projectMemberModel_first.setBaoPriceConfig(priceConfig);
                    doEditPrice("", priceStr);
                }
            }
        });
        dialog.show();
    }

    //修改计件
    private void doEditPrice(String dian_price_config, String bao_price_config) {
        // Returns without sending a request when no member has been loaded, since the request
        // needs project_member_id.
        if (projectMemberModel_first == null)
            return;
        // Concatenating with "" turns the numeric id into the string the call takes.
        RetrofitMethod.EditPrice(projectMemberModel_first.getProject_member_id() + "", dian_price_config, bao_price_config, new
                BaseObserver<BaseEntity<Object>>() {
                    @Override
                    public void onNext(BaseEntity<Object> baseEntity) {
                        if(baseEntity.isSuccess()){
                            // Posts an "edit" event that carries the project model, not the
                            // member.
                            RefreshEvent refreshEvent = new RefreshEvent();
                            refreshEvent.setProjectModelEvent(new ProjectModelEvent("edit", projectModel));
                            EventBus.getDefault().post(refreshEvent);
                        }else{
                            Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //获取项目成员列表
    private void loadProjectMemberList() {

        // Only the first entry of the returned list is kept. An empty or null list leaves
        // projectMemberModel_first unset without a message, while an unsuccessful response shows
        // the server's message.
        RetrofitMethod.projectMemberList(projectModel.getProject_id(), new BaseObserver<BaseEntity<List<ProjectMemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectMemberModel>> baseEntity) {
                if(baseEntity.isSuccess()){
                    if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                        projectMemberModel_first = baseEntity.getData().get(0);

                        // The member holds each price config as a JSON string. That string is
                        // parsed into a PriceConfig and stored back on the member so the dialogs
                        // can be opened with it, and an empty string leaves that row's text as
                        // laid out.
                        if (!TextUtils.isEmpty(projectMemberModel_first.getDian_price_config())) {
                            PriceConfig priceConfig = new Gson().fromJson(projectMemberModel_first.getDian_price_config(), PriceConfig.class);
                            projectMemberModel_first.setDianPriceConfig(priceConfig);

                            String str = Constant.workPriceShow(priceConfig);
                            mTvDianPrice.setText(str);
                        }
                        if (!TextUtils.isEmpty(projectMemberModel_first.getBao_price_config())) {
                            PriceConfig priceConfig = new Gson().fromJson(projectMemberModel_first.getBao_price_config(), PriceConfig.class);
                            projectMemberModel_first.setBaoPriceConfig(priceConfig);

                            String str = Constant.workPriceShow(priceConfig);
                            mTvBaoPrice.setText(str);
                        }
                    }
                }else{
                    Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //项目结束
    private void doProjectEnd() {
        // On success this posts an "end" event and closes the screen. On failure the screen stays
        // open and shows a toast.
        RetrofitMethod.projectEnd(projectModel.getProject_id(), new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> baseEntity) {
                if(baseEntity.isSuccess()){
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setProjectModelEvent(new ProjectModelEvent("end", projectModel));
                    EventBus.getDefault().post(refreshEvent);
                    finish();
                }else {
                    Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //显示进行中、结束 状态
    private void showStatusView() {
        // Swaps the filled and outlined backgrounds between the two status labels. Status "1"
        // fills mTvDoing, and any other value fills mTvEnd.
        if (projectModel.getStatus().equals("1")) {
            mTvDoing.setBackgroundResource(R.drawable.shape_blue_20);
            mTvDoing.setTextColor(Color.parseColor("#FFFFFF"));
            mTvEnd.setBackgroundResource(R.drawable.shape_blue_line_20);
            mTvEnd.setTextColor(Color.parseColor("#777777"));
        } else {
            mTvEnd.setBackgroundResource(R.drawable.shape_blue_20);
            mTvEnd.setTextColor(Color.parseColor("#FFFFFF"));
            mTvDoing.setBackgroundResource(R.drawable.shape_blue_line_20);
            mTvDoing.setTextColor(Color.parseColor("#777777"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so EventBus stops holding a reference to the finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the reload path reaches initData, which updates views.
     * The handler reacts only to events flagged for project members, and only when the role is
     * Constant.OWNER_LEADER.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.isRefreshProjectMember()) {
            //个人名义判断
            if (owner.equals(Constant.OWNER_LEADER)) {
                //刷新项目信息
                loadProjectDetail();
            }
        }
    }

    /* 刷新项目信息 */
    private void loadProjectDetail() {

        // On success with data, replaces projectModel with the fetched copy and reruns initData.
        // An unsuccessful or empty response is ignored without a message.
        RetrofitMethod.projectInfo(owner, projectModel.getProject_id(), new BaseObserver<BaseEntity<ProjectModel>>() {
            @Override
            public void onNext(BaseEntity<ProjectModel> baseEntity) {
                if(baseEntity.isSuccess()){
                    if(baseEntity.getData()!=null){
                        projectModel= baseEntity.getData();
                        initData();
                    }
                }
            }
        });
    }
}
