/*
 * Records work for one project on a chosen date. The title depends on the owner role stored in
 * preferences, and four work pages sit behind tabs in a ViewPager. The current project comes from
 * the "bean" extra, or failing that from the server's default project for the owner. Either way
 * its name is shown and a "select" RefreshEvent is posted to EventBus subscribers. The same
 * subscription keeps the current project in step when other screens select, edit or end projects.
 * The chosen date lives in the public selectDate field.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.adapter.ViewPagerAdapter;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.ui.work.fragment.AmountWorkFragment;
import com.peltevo.shugg.watermark.ui.work.fragment.JourneyWorkFragment;
import com.peltevo.shugg.watermark.ui.work.fragment.TimeWorkFragment;
import com.peltevo.shugg.watermark.utils.DateUtils;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 个人记工/班组长记工
 */
public class RecordWorkActivity extends BaseTitleActivity {

    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_date)
    LinearLayout mLlProjectDate;
    @BindView(R.id.tv_project_date)
    TextView mTvProjectDate;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ProjectModel projectModel;
    /**
     * Public, and set from the "selectDate" extra, from DateUtils.getNowYMD() when that extra is
     * empty, or as a yyyy-MM-dd string after a picker choice.
     */
    public String selectDate;
    private String owner;

    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> fragmentslist;   //创建存放Fragment的集合
    //四个碎片
    private TimeWorkFragment timeWorkFragment;
    private TimeWorkFragment contractWorkFragment;
    private JourneyWorkFragment journeyWorkFragment;
    private AmountWorkFragment amountWorkFragment;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Both extras may be absent. A null project makes loadMorenProject adopt the server
        // default, and a null date is replaced in initData.
        projectModel = (ProjectModel) extras.getSerializable("bean");
        selectDate = extras.getString("selectDate");
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils mStatusBarTransluteUtils = StatusBarTransluteUtils.newInstance(this);
        mStatusBarTransluteUtils.setStatusBarTransparent().setTextBlack(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);
        // A title is set only for the two known owner values; any other stored value leaves the
        // title unset.
        if (owner.equals(Constant.OWNER_WORKER)) {
            initTitle("个人记工");
        } else if (owner.equals(Constant.OWNER_LEADER)) {
            initTitle("班组长记工");
        }
        //TabLayout
        mTabLayout.setSelectedTabIndicatorHeight(0);
        //ViewPager
        setViewPagerAdapter();
        // Runs after setViewPagerAdapter so the pager already has its adapter. The two listeners
        // then keep the selected tab and the visible page in step both ways.
        setTabBindViewPager();
    }

    @Override
    protected void initData() {
        super.initData();
        // Covers both a missing and an empty "selectDate" extra.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtils.getNowYMD();
        }
        mTvProjectDate.setText(selectDate);
        loadMorenProject();
    }


    @OnClick({R.id.ll_project_name, R.id.ll_project_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_project_name://选择项目
                // The chosen project comes back as a "select" RefreshEvent handled by onEvent, not
                // as an activity result.
                readyGo(ProjectListActivity.class);
                break;
            case R.id.ll_project_date://选择日期
                // Only the first three of the six picker columns are enabled, matching the
                // date-only yyyy-MM-dd string stored on selection.
                DateUtils.showLunarDialog(mContext, selectDate, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the field and its label change here; no request or event is sent
                        // for a new date.
                        selectDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                        mTvProjectDate.setText(selectDate);
                    }
                });
                break;
        }
    }


    private void loadMorenProject() {
        RetrofitMethod.projectDefault(owner, new BaseObserver<BaseEntity<ProjectModel>>() {
            @Override
            public void onNext(BaseEntity<ProjectModel> model) {
                // A project already held takes priority over the server response. For example,
                // when the screen is opened with a "bean" extra, the default project is fetched
                // but not used, and the held project is announced instead.
                if (projectModel != null) {
                    mTvProjectName.setText(projectModel.getName());
                    //发消息
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setProjectModelEvent(new ProjectModelEvent("select", projectModel));
                    // This activity is subscribed too, so it also receives its own "select" event
                    // and sets the same project again.
                    EventBus.getDefault().post(refreshEvent);
                }else{
                    // With no held project, a failed response or null data leaves projectModel
                    // null and the name label unchanged.
                    if (model.isSuccess() && model.getData() != null) { //有默认项目
                        projectModel=model.getData();
                        mTvProjectName.setText(projectModel.getName());
                        //发消息
                        RefreshEvent refreshEvent = new RefreshEvent();
                        refreshEvent.setProjectModelEvent(new ProjectModelEvent("select", projectModel));
                        EventBus.getDefault().post(refreshEvent);
                    }
                }
            }
        });
    }


    /**
     * 刷新项目信息，选择项目后执行的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        ProjectModelEvent projectModelEvent = event.getProjectModelEvent();
        if (projectModelEvent != null) {
            if(projectModelEvent.getProject_flag().equals("edit")){//修改项目
                if(projectModel!=null){
                    // Only an edit to the project currently held replaces it. An edit to any other
                    // project is ignored.
                    if(projectModel.getProject_id()==projectModelEvent.getProjectModel().getProject_id()){
                        projectModel=projectModelEvent.getProjectModel();
                        mTvProjectName.setText(projectModel.getName());
                    }
                }else{
                    // With no current project, any edited project is adopted as the current one.
                    projectModel=projectModelEvent.getProjectModel();
                    mTvProjectName.setText(projectModel.getName());
                }

            }else if(projectModelEvent.getProject_flag().equals("select")){ //选择项目
                // A selection replaces the current project whatever it was.
                projectModel=projectModelEvent.getProjectModel();
                mTvProjectName.setText(projectModel.getName());
            }else if(projectModelEvent.getProject_flag().equals("end")){ //结束项目
                if(projectModel!=null){ //有当前项目时
                    // Ending the held project clears it and reloads the default. Because
                    // projectModel is null by then, loadMorenProject takes its server-default
                    // branch; ending some other project changes nothing here.
                    if(projectModel.getProject_id()==projectModelEvent.getProjectModel().getProject_id()){ //是当前的项目时，重新选择默认项目
                        projectModel=null;
                        loadMorenProject();
                    }
                }
            }
        }
    }


    /**
     * 给ViewPager设置适配器
     */
    private void setViewPagerAdapter() {
        //添加四个集合数据
        fragmentslist = new ArrayList<>();
        //点工记工
        timeWorkFragment = new TimeWorkFragment("dian");
        // The position in this list is the tab order, and index 0 is the page shown first.
        fragmentslist.add(timeWorkFragment);
        //包工记工
        contractWorkFragment = new TimeWorkFragment("bao");
        // The second page is another TimeWorkFragment, told apart from the first only by its
        // constructor string.
        fragmentslist.add(contractWorkFragment);
        //分段记工
        journeyWorkFragment = new JourneyWorkFragment("duan");
        fragmentslist.add(journeyWorkFragment);
        //量工记工
        amountWorkFragment = new AmountWorkFragment("liang");
        // The list now holds four pages. The offscreen limit set next comes from this size, so
        // each page is kept once created.
        fragmentslist.add(amountWorkFragment);
        //设置缓存数量
        mViewPager.setOffscreenPageLimit(fragmentslist.size());
        //创建适配器
        viewPagerAdapter = new ViewPagerAdapter(mContext, getSupportFragmentManager(),fragmentslist);
        //给ViewPager设置适配器
        mViewPager.setAdapter(viewPagerAdapter);
        //设置默认显示第一个页面
        mViewPager.setCurrentItem(0);
    }

    /**
     * 绑定
     */
    private void setTabBindViewPager() {
        //绑定ViewPager页面改变监听
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //绑定TabLayout的点击事件，联动切换ViewPager
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_work;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check mirrors the one in initView, so unregister runs only after a matching
        // register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
