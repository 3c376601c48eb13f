/*
 * Lets the user tick members of one project and delete them together on the server. The project
 * arrives through the extras, initView builds the list and adapter, and initData resets the
 * selection before fetching members. Selection is held in four fields that are kept in step: each
 * member's selected flag, the selected count selectNum, the comma-joined project_member_ids string
 * and the isAllSelect flag that drives the select-all label and icon. Confirming in the dialog
 * sends the joined ids; on success a RefreshEvent is posted on the default EventBus and the
 * activity finishes.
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

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.adapter.WorkMemberDeleteAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.dialog.CommonDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkMemberListActivity_delete extends BaseWaterActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_all_select)
    TextView mTvAllSelect;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private WorkMemberDeleteAdapter adapter;
    /**
     * The adapter shows this same list object, so adapter positions index straight into it;
     * loadProjectMemberList swaps in the server's list and hands it to the adapter as well.
     */
    private List<ProjectMemberModel> projectMemberLists;
    private ProjectModel projectModel;
    private boolean isAllSelect = false;
    /**
     * Number of ticked members, shown on the delete button as 确认删除(n人).
     */
    private int selectNum = 0;
    /**
     * Selected project_member_id values joined with commas, e.g. "12,15"; an empty string means
     * nothing is selected and blocks the delete dialog.
     */
    private String project_member_ids;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_member_delete;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The ProjectModel stored under "bean" supplies the project id for both the member fetch
        // and the delete request.
        projectModel = (ProjectModel) bundle.getSerializable("bean");
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // The list must exist before initRecyclerview runs, because the adapter is built around
        // this instance.
        projectMemberLists = new ArrayList<ProjectMemberModel>();
        initRecyclerview();
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化数据
        isAllSelect = false;
        mTvAllSelect.setText("全选");
        Constant.showDrawableLeft(mTvAllSelect,R.mipmap.icon_uncheck);
        selectNum = 0;
        project_member_ids = "";
        loadProjectMemberList();
    }


    private void initRecyclerview() {
        // The adapter reports a tap only as a position through doAddSelect; the activity flips the
        // member's flag itself.
        adapter = new WorkMemberDeleteAdapter(R.layout.activity_work_member_delete_item, projectMemberLists, new WorkMemberDeleteAdapter.WorkMemberDeleteListener() {
            @Override
            public void doAddSelect(int position) {
                addSelectMember(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setFocusable(false);
        mRecyclerview.setAdapter(adapter);

    }

    /**
     * Toggles one member, then brings the count, the id string and the select-all state into line
     * with it.
     */
    private void addSelectMember(int position) {
        ProjectMemberModel projectmember = projectMemberLists.get(position);
        projectmember.setSelect_project_member(!projectmember.isSelect_project_member());
        if(projectmember.isSelect_project_member()){
            selectNum ++;
            // Selecting appends the id: ticking 12 and then 15 gives "12" and then "12,15".
            if(TextUtils.isEmpty(project_member_ids)){
                project_member_ids = "" + projectmember.getProject_member_id();
            }else{
                project_member_ids = project_member_ids + "," + projectmember.getProject_member_id();
            }
            // Once the count equals the list size, every member is ticked, so the header shows its
            // cancel-all text and the checked icon.
            if(selectNum == projectMemberLists.size()){
                isAllSelect = true;
                mTvAllSelect.setText("取消全选");
                Constant.showDrawableLeft(mTvAllSelect,R.mipmap.icon_checked);
            }

        }else{
            selectNum--;
            // rebuild the id list from the members that are still selected
            project_member_ids = "";
            // With "12,15" selected, unticking 12 leaves only 15 flagged, so this loop yields
            // "15".
            for(ProjectMemberModel member : projectMemberLists){
                if(member.isSelect_project_member()){
                    if(TextUtils.isEmpty(project_member_ids)){
                        project_member_ids = "" + member.getProject_member_id();
                    }else{
                        project_member_ids = project_member_ids + "," + member.getProject_member_id();
                    }
                }
            }
            // After any untick not every member is selected, so select-all is always cleared on
            // this branch.
            isAllSelect = false;
            mTvAllSelect.setText("全选");
            Constant.showDrawableLeft(mTvAllSelect,R.mipmap.icon_uncheck);
        }
        mTvDelete.setText("确认删除("+selectNum+"人)");
        // This puts back the same object, since the real change is the flag set above;
        // notifyDataSetChanged then redraws every row.
        projectMemberLists.set(position,projectmember);
        adapter.notifyDataSetChanged();
    }


    public void loadProjectMemberList(){
        // A successful non-empty result replaces the list and shows the recycler. A successful
        // empty or null result shows the empty layout. A failure shows the server message as a
        // toast.
        RetrofitMethod.projectMemberList(projectModel.getProject_id(), new BaseObserver<BaseEntity<List<ProjectMemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectMemberModel>> listbaseEntity) {
                if(listbaseEntity.isSuccess()){
                    if(listbaseEntity.getData()!=null && listbaseEntity.getData().size()>0){
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        projectMemberLists = listbaseEntity.getData();
                        // setNewData gives the adapter the new list, so its positions line up with
                        // projectMemberLists again.
                        adapter.setNewData(projectMemberLists);
                        adapter.notifyDataSetChanged();
                    }else{
                        mRecyclerview.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }else{
                    Toast.makeText(mContext,listbaseEntity.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_all_select, R.id.tv_delete})
    public void onClickViewed(View view) {
        // All three clickable views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_select:
                setAllSelect();
                break;
            case R.id.tv_delete:
                // An empty id string means nothing is ticked, so only a toast is shown and no
                // request is sent.
                if(TextUtils.isEmpty(project_member_ids)){
                    Toast.makeText(mContext,"请选择要删除成员",Toast.LENGTH_SHORT).show();
                }else{
                    // The delete request is sent only from the dialog's doLeft callback.
                    CommonDialog dialog = new CommonDialog(mContext,"删除提醒","确定要删除成员吗？","取消","仍要删除",new CommonDialog.CommonListener(){

                        @Override
                        public void doLeft() {
                            loadProjectMemberDelete();
                        }
                    });
                    dialog.show();
                }

                break;
        }
    }

    private void setAllSelect() {
        // Without a projectModel, nothing changes.
        if(projectModel!=null){
            // Both branches rebuild the count and ids from scratch, so earlier partial selections
            // never carry over.
            selectNum = 0;
            project_member_ids = "";
            // isAllSelect picks the direction. If true, every flag is cleared, leaving count 0 and
            // an empty id string. If false, every member is ticked: three members with ids 4, 7
            // and 9 give count 3 and "4,7,9".
            if(isAllSelect){
                isAllSelect = false;
                mTvAllSelect.setText("全选");
                Constant.showDrawableLeft(mTvAllSelect,R.mipmap.icon_uncheck);
                for(int i =0;i<projectMemberLists.size();i++){
                    ProjectMemberModel projectmember = projectMemberLists.get(i);
                    projectmember.setSelect_project_member(false);
                    projectMemberLists.set(i,projectmember);
                }
            }else{
                isAllSelect = true;
                mTvAllSelect.setText("取消全选");
                Constant.showDrawableLeft(mTvAllSelect,R.mipmap.icon_checked);
                for(int i =0;i<projectMemberLists.size();i++){
                    ProjectMemberModel projectmember = projectMemberLists.get(i);
                    projectmember.setSelect_project_member(true);
                    projectMemberLists.set(i,projectmember);
                    selectNum ++;
                    if(TextUtils.isEmpty(project_member_ids)){
                        project_member_ids = "" + projectmember.getProject_member_id();
                    }else{
                        project_member_ids = project_member_ids + "," + projectmember.getProject_member_id();
                    }
                }
            }
            mTvDelete.setText("确认删除("+selectNum+"人)");
            adapter.notifyDataSetChanged();
        }
    }

    private void loadProjectMemberDelete(){
        // One request carries the project id together with every selected id.
        RetrofitMethod.projectMemberDelete(projectModel.getProject_id(), project_member_ids, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                if(objectBaseEntity.isSuccess()){
                    // A successful delete posts a RefreshEvent with the project-member flag set
                    // for its subscribers, then closes this screen; a failure shows the server
                    // message.
                    RefreshEvent event = new RefreshEvent();
                    event.setRefreshProjectMember(true);
                    EventBus.getDefault().post(event);
                    finish();
                }else{
                    Toast.makeText(mContext,objectBaseEntity.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
