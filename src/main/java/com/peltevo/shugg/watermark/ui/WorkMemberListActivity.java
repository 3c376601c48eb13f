/*
 * Lists the members of one project, passed in the extras as a ProjectModel under bean. initView
 * shows the project name and attaches an adapter to the member list, and initData fetches members
 * by project id; a reply with no members swaps the list for the empty view. The add button opens
 * MemberListActivity with the project and the current member ids, and the delete button opens
 * WorkMemberListActivity_delete. RefreshEvents with either member flag fetch the list again.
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
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.adapter.WorkMemberListAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkMemberListActivity extends BaseWaterActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;


    /**
     * initView and loadProjectMemberList dereference this, so the extras must carry a ProjectModel
     * under bean.
     */
    private ProjectModel projectModel;
    /**
     * This is the same list object the adapter holds: each load replaces it and hands the new list
     * to setNewData, so the add button reads what is on screen.
     */
    private List<ProjectMemberModel> projectMemberLists;
    private WorkMemberListAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        projectModel = (ProjectModel) extras.getSerializable("bean");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_member_list;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // Registered here and unregistered in onDestroy; the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        projectMemberLists = new ArrayList<>();
        mTvProjectName.setText(projectModel.getName());
        initRecyclerview();
    }

    @Override
    protected void initData() {
        super.initData();
        loadProjectMemberList();
    }

    private void initRecyclerview() {
        adapter = new WorkMemberListAdapter(R.layout.activity_work_member_list_item,
                projectMemberLists);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false));
        mRecyclerview.setFocusable(false);
        mRecyclerview.setAdapter(adapter);

    }

    public void loadProjectMemberList() {
        // Each call fetches the whole list for the project again; failures other than a
        // non-success reply are left to BaseObserver.
        RetrofitMethod.projectMemberList(projectModel.getProject_id(),
                new BaseObserver<BaseEntity<List<ProjectMemberModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectMemberModel>> entity) {
                if (entity.isSuccess()) {
                    // Null or empty data shows the empty view and empties the list and the adapter.
                    if (entity.getData() == null || entity.getData().size() <= 0) {//没有成员
                        mRecyclerview.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                        projectMemberLists = new ArrayList<>();
                        adapter.setNewData(projectMemberLists);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Non-empty data shows the list again, since an earlier empty reply may
                        // have hidden it.
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        projectMemberLists = entity.getData();
                        adapter.setNewData(projectMemberLists);
                        adapter.notifyDataSetChanged();

                    }

                } else {
                    // A non-success reply leaves the previous list and views as they were and
                    // toasts the server message.
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.tv_add})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                if (projectModel != null) {
                    //拼接[]
                    String allProjectMemberId = "";
                    // Each member id is wrapped in brackets and followed by a comma: ids 5 and 9
                    // give [5],[9], with the trailing comma kept, and no members give an empty
                    // string.
                    for (int i = 0; i < projectMemberLists.size(); i++) {
                        if (TextUtils.isEmpty(allProjectMemberId)) {
                            allProjectMemberId = "[" + projectMemberLists.get(i).getMember_id() + "],";
                        } else {
                            allProjectMemberId += ("[" + projectMemberLists.get(i).getMember_id() + "],");
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", projectModel);
                    bundle.putString("allProjectMemberId", allProjectMemberId);
                    // MemberListActivity receives the project and the joined ids of the members
                    // already in it.
                    readyGo(MemberListActivity.class, bundle);


                }
                break;
            case R.id.tv_delete:

                // The delete screen gets only the project, under the same bean key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", projectModel);
                readyGo(WorkMemberListActivity_delete.class, bundle);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Both flags trigger the same reload, so an event with both flags set sends two requests.
        if (refreshEvent.isRefreshProjectMember()) {//重新加载成员列表
            loadProjectMemberList();
        }
        if (refreshEvent.isRefrshWorkMember()) {//重新加载成员列表
            loadProjectMemberList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the registration in initView, so no events reach a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
