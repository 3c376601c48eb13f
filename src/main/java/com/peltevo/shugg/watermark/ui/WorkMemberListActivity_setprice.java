/*
 * Lets the user select project members and set their day-rate ("dian") or contract ("bao") price,
 * for one member or for many at once. After the activity receives the project and worker mode, it
 * builds the adapter, fetches the project's members, parses each member's price-config JSON for
 * the current mode and shows the list. Row check toggles and the select-all button keep shared
 * selection state in step: the count, comma-joined ids and names, and the chosen members' price
 * configs. Tapping a row or the batch button opens a price dialog. Confirming it sends the config
 * as JSON, posts a refresh event and reloads with the selection cleared.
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
import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.adapter.WorkMemberSettingPriceAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.dialog.WorkPriceDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 批量设置工资
 */
public class WorkMemberListActivity_setprice extends BaseWaterActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_all_select)
    TextView mTvAllSelect;
    @BindView(R.id.tv_setting_price)
    TextView mTvSettingPrice;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private WorkMemberSettingPriceAdapter adapter;
    private ProjectModel projectModel;

    /**
     * Backing list for the adapter. loadProjectMemberList replaces it with the server's list
     * object, so the adapter only sees the new list once it is handed over through setNewData.
     */
    private List<ProjectMemberModel> projectMemberLists;
    /**
     * Price configs of the selected members, in selection order. Only members with a non-null
     * config for the current mode are added, so it can be shorter than selectNum. Its first entry
     * prefills the batch dialog.
     */
    private List<PriceConfig> project_member_priceconfigs;
    /**
     * Mirrors the select-all button label and is true once every loaded member is selected.
     */
    private boolean isAllSelect = false;
    private String worker_type;//工友模式  dian=点工  bao=包工
    private int selectNum;//需要批量设置工价的 工友
    private String project_member_ids;//需要批量设置工价的 工友id
    private String project_member_names;//需要批量设置工价的 工友名称
    /**
     * Called after the member list has been fetched and parsed, and only for a successful,
     * non-empty response.
     */
    private interface SettingPriceListener {
        void loadProjectMemberListFinish();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The project must be present: loadProjectMemberList reads its id without checking for
        // null.
        projectModel = (ProjectModel) bundle.getSerializable("bean");
        // Expected to be "dian" or "bao". Any other value makes every mode-specific branch below
        // do nothing.
        worker_type = bundle.getString("worker_type");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_member_setprice;
    }


    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // Gives the adapter a non-null, empty list to show before the first fetch completes.
        projectMemberLists = new ArrayList<>();
        initRecyclerview();
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears all selection state so each reload starts with nobody selected. This runs on
        // first display and again from doEditPrice after a successful save.
        isAllSelect = false;
        mTvAllSelect.setText("全选");
        Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_uncheck);
        selectNum = 0;
        project_member_ids = "";
        project_member_names = "";
        project_member_priceconfigs = null;
        project_member_priceconfigs = new ArrayList<>();
        mTvSettingPrice.setText("批量设置(" + selectNum + "人)");
        // The callback hands the freshly parsed list to the adapter, because loadProjectMemberList
        // assigns a new list object instead of filling the old one.
        loadProjectMemberList(new SettingPriceListener() {
            @Override
            public void loadProjectMemberListFinish() {
                adapter.setNewData(projectMemberLists);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initRecyclerview() {
        // Row check toggles reach addSelectMember through the adapter's doAddSelect callback. This
        // is separate from the whole-row click handled below.
        adapter = new WorkMemberSettingPriceAdapter(R.layout.activity_work_member_setprice_item,
                worker_type, projectMemberLists, new WorkMemberSettingPriceAdapter.SettingPriceListener() {
            @Override
            public void doAddSelect(int position) {
                addSelectMember(position);
            }
        });

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerview.setFocusable(false);
        mRecyclerview.setAdapter(adapter);


        /*************************事件**************************/
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap edits only that member. Its id, name and existing config for the
                // current mode are passed to the dialog as starting values.
                ProjectMemberModel bean = projectMemberLists.get(position);
                if (worker_type.equals("dian")) {
                    //点工
                    ShowWorkPriceDialog(bean.getProject_member_id() + "", bean.getNickname(), bean.getDianPriceConfig());
                }
                if (worker_type.equals("bao")) {
                    //包工
                    ShowWorkPriceDialog(bean.getProject_member_id() + "", bean.getNickname(), bean.getBaoPriceConfig());
                }
            }
        });
    }

    /**
     * 选择  取消选择 需要批量设置工资的工友
     *
     * @param position
     */
    private void addSelectMember(int position) {
        // Flips the member's flag. Selecting updates the shared state step by step, while
        // deselecting rebuilds the ids and names from scratch.
        ProjectMemberModel bean = projectMemberLists.get(position);
        bean.setSelect_project_member(!bean.isSelect_project_member());
        if (bean.isSelect_project_member()) {
            //选中
            selectNum++;
            // An empty id string marks the first selection, so no leading comma is added. For
            // example, selecting ids 7 and then 9 yields "7,9".
            if (TextUtils.isEmpty(project_member_ids)) {
                project_member_ids = bean.getProject_member_id() + "";
                project_member_names = bean.getNickname() + "";
            } else {
                project_member_ids = project_member_ids + "," + bean.getProject_member_id();
                project_member_names = project_member_names + "," + bean.getNickname();
            }
            // A member with no parsed config for the mode adds nothing here, so the config list
            // can hold fewer items than selectNum.
            if (worker_type.equals("dian") && bean.getDianPriceConfig() != null) {
                //点工
                project_member_priceconfigs.add(bean.getDianPriceConfig());
            }

            if (worker_type.equals("bao") && bean.getBaoPriceConfig() != null) {
                //包工
                project_member_priceconfigs.add(bean.getBaoPriceConfig());
            }

            // Selecting the last unselected member by hand, for example the third of 3, switches
            // the button to its cancel-all state.
            if (selectNum == projectMemberLists.size()) {
                isAllSelect = true;
                mTvAllSelect.setText("取消全选");
                Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_checked);
            }

        } else {
            //取消选中
            selectNum--;
            // 按仍选中的工友重新拼接id和名称，确保移除的是被取消的工友
            project_member_ids = "";
            project_member_names = "";
            // Walks the list in display order, so the rebuilt strings follow list order rather
            // than the order in which members were clicked.
            for (ProjectMemberModel member : projectMemberLists) {
                if (member.isSelect_project_member()) {
                    if (TextUtils.isEmpty(project_member_ids)) {
                        project_member_ids = member.getProject_member_id() + "";
                        project_member_names = member.getNickname() + "";
                    } else {
                        project_member_ids = project_member_ids + "," + member.getProject_member_id();
                        project_member_names = project_member_names + "," + member.getNickname();
                    }
                }
            }

            // List.remove drops the first element equal to this config. The same object was added
            // on select, because configs are parsed only once per load.
            if (worker_type.equals("dian") && bean.getDianPriceConfig() != null) {
                //点工
                project_member_priceconfigs.remove(bean.getDianPriceConfig());
            }

            if (worker_type.equals("bao") && bean.getBaoPriceConfig() != null) {
                //包工
                project_member_priceconfigs.remove(bean.getBaoPriceConfig());
            }

            // Any deselection means not everyone is selected, so the button always returns to its
            // select-all label.
            isAllSelect = false;
            mTvAllSelect.setText("全选");
            Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_uncheck);
        }

        mTvSettingPrice.setText("批量设置(" + selectNum + "人)");
        // Stores the same object again. The full notify then redraws every row's check state.
        projectMemberLists.set(position, bean);
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取工友列表
     */
    public void loadProjectMemberList(final SettingPriceListener settingPriceListener) {
        // The request runs asynchronously and its result arrives in onNext.
        RetrofitMethod.projectMemberList(projectModel.getProject_id(), new BaseObserver<BaseEntity<List<ProjectMemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectMemberModel>> listBaseEntity) {
                if (listBaseEntity.isSuccess()) {
                    // A null or empty list shows the empty view and skips the listener, so the
                    // adapter is not updated in that case.
                    if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0){
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        // Replaces the field with the response list. The adapter keeps the
                        // previous list until the listener calls setNewData.
                        projectMemberLists = listBaseEntity.getData();

                        // Parses only the config for the current mode and leaves the other mode's
                        // parsed field untouched. An empty JSON string sets the parsed config to
                        // null.
                        for (int i = 0; i < projectMemberLists.size(); i++) {
                            ProjectMemberModel bean = listBaseEntity.getData().get(i);
                            if (worker_type.equals("dian")) {
                                //点工
                                if (!TextUtils.isEmpty(bean.getDian_price_config())) {
                                    Gson gson = new Gson();
                                    bean.setDianPriceConfig(gson.fromJson(bean.getDian_price_config(), PriceConfig.class));
                                } else {
                                    bean.setDianPriceConfig(null);
                                }
                            }

                            if (worker_type.equals("bao")) {
                                //包工
                                if (!TextUtils.isEmpty(bean.getBao_price_config())) {
                                    Gson gson = new Gson();
                                    bean.setBaoPriceConfig(gson.fromJson(bean.getBao_price_config(), PriceConfig.class));
                                } else {
                                    bean.setBaoPriceConfig(null);
                                }
                            }

                            projectMemberLists.set(i, bean);
                        }
                        settingPriceListener.loadProjectMemberListFinish();

                    }else {
                        mRecyclerview.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed response the server message is shown and the list stays as it
                    // was.
                    Toast.makeText(mContext, listBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_all_select, R.id.tv_setting_price})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_all_select:
                //全选
                setAllSelect();

                break;
            case R.id.tv_setting_price:
                //批量设置
                if (TextUtils.isEmpty(project_member_ids)){
                    Toast.makeText(mContext,"请选择需要设置工价人员",Toast.LENGTH_SHORT).show();

                }else {
                    // Prefills the dialog with the first selected member's config, or with nothing
                    // when no selected member has one. For example, selecting A (no config) and
                    // then B (with a config) uses B's config.
                    PriceConfig priceConfig=null;
                    if (project_member_priceconfigs.size()>0){
                        priceConfig=project_member_priceconfigs.get(0);
                    }
                    // Both branches pass the same arguments. The mode is checked again when the
                    // dialog is confirmed.
                    if (worker_type.equals("dian")) {
                        //点工
                        ShowWorkPriceDialog(project_member_ids, project_member_names,priceConfig);
                    }
                    if (worker_type.equals("bao")) {
                        //包工
                        ShowWorkPriceDialog(project_member_ids, project_member_names,priceConfig );
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 全选
     */
    private void setAllSelect() {
        // Does nothing until a project has been received.
        if (projectModel != null) {
            selectNum = 0;
            project_member_ids = "";
            project_member_names = "";
            // Each toggle starts from scratch, so select-all and clear-all both rebuild the state
            // instead of adjusting it.
            project_member_priceconfigs = null;
            project_member_priceconfigs = new ArrayList<>();

            if (isAllSelect) {
                //取消全选状态
                isAllSelect = false;
                mTvAllSelect.setText("全选");
                Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_uncheck);
                // Clearing leaves selectNum at zero, the strings empty and no configs collected.
                for (int i = 0; i < projectMemberLists.size(); i++) {
                    ProjectMemberModel bean = projectMemberLists.get(i);
                    bean.setSelect_project_member(false);
                    projectMemberLists.set(i, bean);
                }

            } else {
                //全选状态
                isAllSelect = true;
                mTvAllSelect.setText("取消全选");
                Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_checked);
                // Marks and appends each member in list order, as a manual selection would. For
                // example, members with ids 1, 2 and 3 give "1,2,3" and selectNum 3.
                for (int i = 0; i < projectMemberLists.size(); i++) {
                    ProjectMemberModel bean = projectMemberLists.get(i);
                    bean.setSelect_project_member(true);
                    projectMemberLists.set(i, bean);
                    selectNum++;
                    if (TextUtils.isEmpty(project_member_ids)) {
                        project_member_ids = bean.getProject_member_id() + "";
                        project_member_names = bean.getNickname() + "";
                    } else {
                        project_member_ids = project_member_ids + "," + bean.getProject_member_id();
                        project_member_names = project_member_names + "," + bean.getNickname();
                    }
                    if (worker_type.equals("dian") && bean.getDianPriceConfig() != null) {
                        //点工
                        project_member_priceconfigs.add(bean.getDianPriceConfig());
                    }

                    if (worker_type.equals("bao") && bean.getBaoPriceConfig() != null) {
                        //包工
                        project_member_priceconfigs.add(bean.getBaoPriceConfig());
                    }

                    if (selectNum == projectMemberLists.size()) {
                        isAllSelect = true;
                        mTvAllSelect.setText("取消全选");
                        Constant.showDrawableLeft(mTvAllSelect, R.mipmap.icon_checked);
                    }
                }
            }

            // Shows the count in the batch label, for example "批量设置(3人)".
            mTvSettingPrice.setText("批量设置(" + selectNum + "人)");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置工资
     *
     * @param project_member_ids
     */
    private void ShowWorkPriceDialog(final String project_member_ids, final String memberName, PriceConfig priceConfig) {
        // The project name falls back to an empty string when no project is set.
        String projectName = "";
        if (projectModel != null) {
            projectName = projectModel.getName();
        }
        // The dialog receives the existing config to prefill its fields, and the confirmed config
        // comes back in doSure.
        WorkPriceDialog workPriceDialog = new WorkPriceDialog(mContext, projectName, memberName,priceConfig,new WorkPriceDialog.WorkPriceListener() {
            @Override
            public void doSure(PriceConfig priceConfig) {
                // Serialises the config to JSON and sends it in the slot for the current mode,
                // with an empty string in the other slot.
                Gson gson = new Gson();
                String param = gson.toJson(priceConfig);
                if (worker_type.equals("dian")) {
                    //点工
                    doEditPrice(project_member_ids, param, "");

                }

                if (worker_type.equals("bao")) {
                    //包工
                    doEditPrice(project_member_ids, "", param);
                }


            }
        });
        workPriceDialog.show();
    }


    /**
     * 设置工资
     *
     * @param project_member_ids
     * @param dian_price_config
     * @param bao_price_config
     */
    private void doEditPrice(String project_member_ids, String dian_price_config, String bao_price_config) {
        // The id argument is either a single id or a comma-joined list, so one request updates
        // every selected member.
        RetrofitMethod.EditPrice(project_member_ids, dian_price_config, bao_price_config, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                if (objectBaseEntity.isSuccess()) {
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setRefreshProjectMember(true);
                    // Tells screens subscribed to the default bus that project members should be
                    // refreshed.
                    EventBus.getDefault().post(refreshEvent);
                    // Reloads the list and clears the selection so the rows show the saved prices.
                    initData();
                } else {
                    Toast.makeText(mContext, objectBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
