/*
 * Lists the projects of the current owner role and lets the user open, pick or add one. The owner
 * is read from shared preferences in initView and sent with both the list and the add request. The
 * list reloads after a successful add and whenever an "edit" or "end" RefreshEvent arrives on
 * EventBus. Picking an active project posts a "select" RefreshEvent and closes the screen, so
 * other subscribers receive the choice. Registration with EventBus happens in initView and is
 * undone in onDestroy.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.adapter.ProjectListAdapter;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.ProjectListModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.dialog.AddProjectDialog;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 项目列表
 */
public class ProjectListActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_add)
    TextView mTvAdd;


    private List<ProjectListModel> lists;
    private ProjectListAdapter adapter;
    private String owner;

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitle("选择项目");
        // Falls back to Constant.OWNER_WORKER when no "owner" preference is stored; this value
        // decides which projects the server lists and who owns new ones.
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);
        // The adapter is built over this empty list and receives the server's list once the
        // response arrives.
        lists=new ArrayList<>();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        initRecyclerview();
        loadData();
    }

    private void initRecyclerview() {
        adapter = new ProjectListAdapter(mContext, R.layout.activity_project_list_item, "projectlist", lists, new ProjectListAdapter.ProjectListListener() {
            @Override
            public void doRecordWork(ProjectModel projectBean) {

            }

            @Override
            public void doEditProjectDetail(ProjectModel projectBean) {
                Bundle bundle = new Bundle();
                // The project goes under the "bean" key, the same key the project screens in this
                // package read back.
                bundle.putSerializable("bean", projectBean);
                readyGo(ProjectDetailActivity.class, bundle);
            }

            @Override
            public void doItemProject(ProjectModel projectBean) {
                // Only status "1" counts as active; any other value shows the ended-project toast
                // and keeps the list open.
                if (projectBean.getStatus().equals("1")) { //启用状态
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setProjectModelEvent(new ProjectModelEvent("select", projectBean));
                    // Subscribers such as RecordWorkActivity adopt a "select" project as their
                    // current one; this activity's own onEvent ignores the "select" flag.
                    EventBus.getDefault().post(refreshEvent);
                    finish();
                } else {
                    Toast.makeText(mContext, "该项目已结束", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerview.setFocusable(false);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * 加载列表
     */
    private void  loadData(){
        RetrofitMethod.projectList(owner, new BaseObserver<BaseEntity<List<ProjectListModel>>>() {
            @Override
            public void onNext(BaseEntity<List<ProjectListModel>> model) {
                if (model.isSuccess()) {
                    // A null or empty list swaps the RecyclerView for the empty layout; the
                    // adapter is not given new rows in that case.
                    if(model.getData()!=null && model.getData().size()>0){
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        // The field is replaced by the server's list before it is handed to the
                        // adapter. notifyDataSetChanged then redraws every row.
                        lists=model.getData();
                        adapter.setNewData(lists);
                        adapter.notifyDataSetChanged();
                    }else{
                        mRecyclerview.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure the visibility of the list and the empty layout is left as it
                    // was.
                    Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @OnClick({R.id.tv_add})
    public void onClickViewed(View view) {
        if(view.getId()==R.id.tv_add){ //新增项目
            // The dialog returns the entered name through getProjectName, which starts the add
            // request.
            AddProjectDialog dialog = new AddProjectDialog(mContext, new AddProjectDialog.EditProjectListener() {
                @Override
                public void getProjectName(String projectName) {
                    addProject(projectName);
                }
            });
            dialog.show();
        }
    }

    private void addProject(String projectName) {
        RetrofitMethod.projectAdd(owner, projectName, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> model) {
                if (model.isSuccess()) {
                    Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                    //重新加载
                    loadData();

                } else {
                    Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        ProjectModelEvent projectModelEvent = event.getProjectModelEvent();
        // Only "edit" and "end" trigger a reload. A "select" event, including the one this screen
        // posts before finishing, does not refetch.
        if (projectModelEvent != null) {
            if (projectModelEvent.getProject_flag().equals("edit")
                    ||projectModelEvent.getProject_flag().equals("end")) { //修改或结束
                loadData();
            }
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check is repeated here, so unregister runs only when the matching
        // register happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
