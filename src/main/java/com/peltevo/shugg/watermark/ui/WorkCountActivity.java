/*
 * Shows work totals for a date range in two tabs, each a SummaryFragment, for a user acting as
 * worker or leader. initView reads the stored role from SPUtils and builds the fragments. initData
 * attaches the pager adapter, whose tab titles depend on that role, then sets the range to this
 * month's first day through today and requests totals. Each request sends the role with the
 * startDate/endDate fields; on success it pushes project data to the first fragment and worker
 * data to the second. Date pickers, the month dialog and the all button change the range and
 * reload, and RefreshEvents from the bus reload or restart the screen.
 */
package com.peltevo.shugg.watermark.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.adapter.ViewPagerAdapter;
import com.peltevo.shugg.watermark.bean.SummaryListModel;
import com.peltevo.shugg.watermark.dialog.MonthDialog;
import com.peltevo.shugg.watermark.dialog.OwnerDialog;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkCountActivity extends BaseActivity {
    @BindView(R.id.ll_cut)
    LinearLayout mLlCut;
    @BindView(R.id.iv_owner)
    ImageView mIvOwner;
    @BindView(R.id.tv_owner)
    TextView mTvOwner;
    @BindView(R.id.tv_owner_hint)
    TextView mTvOwnerHint;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private Unbinder unbinder;
    private ArrayList<Fragment> fragmentslist;
    private ViewPagerAdapter viewPagerAdapter;
    public String owner; //身分：工人或班组长
    /**
     * Kept so the network callbacks can hand each fragment its data directly rather than through
     * the adapter.
     */
    private SummaryFragment summaryFragment1;
    private SummaryFragment summaryFragment2;
    /**
     * Range bounds as strings, shown in the date text views and sent with every totals request;
     * the all-range load overwrites them with the server's range.
     */
    private String startDate;
    private String endDate;

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_count;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, mContext);
        // Registered here and unregistered in onDestroy; the check avoids registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取身份
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);
        // A role that matches neither constant leaves the header views as the layout defines them.
        if (owner.equals(Constant.OWNER_WORKER)) {//是工人
            mIvOwner.setBackgroundResource(R.mipmap.qhsf_ic_gr);
            mTvOwner.setText("我是工人");
            mTvOwnerHint.setText("切换班组长");
        } else if (owner.equals(Constant.OWNER_LEADER)) {//是班组长
            mIvOwner.setBackgroundResource(R.mipmap.qhsf_ic_bzz);
            mTvOwner.setText("我是班组长");
            mTvOwnerHint.setText("切换工人");
        }
        // The dialog's doCut posts a RefreshEvent with the switch-role flag; this activity's own
        // onEvent receives it and restarts the screen.
        mLlCut.setOnClickListener(v -> new OwnerDialog(mContext, owner, new OwnerDialog.OwnerListener() {
            @Override
            public void doCut() {
                RefreshEvent refreshEvent = new RefreshEvent();
                refreshEvent.setRefrshCutOwner(true);
                EventBus.getDefault().post(refreshEvent);
            }
        }).show());

        //初始化fragment

        fragmentslist = new ArrayList<>();

        summaryFragment1 = new SummaryFragment();
        fragmentslist.add(summaryFragment1);
        summaryFragment2 = new SummaryFragment();
        fragmentslist.add(summaryFragment2);
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // With two pages and a limit of 2, the ViewPager keeps both fragments created, so neither
        // is destroyed while the other page is shown.
        mViewPager.setOffscreenPageLimit(fragmentslist.size());

        //切换页面时选中对应页
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        // Attaches the pager before the first request; the adapter choice reads owner, which
        // initView set.
        setViewPagerAdapter();
        loadData();

    }

    /**
     * Called at start and on edit/end, member and refresh events; any range the user picked is
     * replaced by the current month so far before the reload.
     */
    private void loadData() {
        //初始开始结束时间
        startDate = DateUtils.getFirstDayDateOfMonth(new Date(System.currentTimeMillis()));
        endDate = DateUtils.getNowYMD();
        mTvStartDate.setText(startDate); //本月第一天
        mTvEndDate.setText(endDate); //今天
        //调用总计数据
        loadSummaryProjectMember();
    }

    private void setViewPagerAdapter() {
        //根据身分设置标题
        if (owner.equals(Constant.OWNER_WORKER)) {//是工人
            // Worker titles are 项目 and 总计 and leader titles are 项目 and 工人; both roles use the same
            // two fragments, so the second tab gets worker data under either title.
            viewPagerAdapter = new ViewPagerAdapter(mContext, getSupportFragmentManager(), fragmentslist, new String[]{"项目", "总计"});
        } else if (owner.equals(Constant.OWNER_LEADER)) {//是班组长
            viewPagerAdapter = new ViewPagerAdapter(mContext, getSupportFragmentManager(), fragmentslist, new String[]{"项目", "工人"});
        }
        mViewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

    }


    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.tv_month, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date://开始时间
                // Only the year, month and day columns are enabled in the picker; the pick is
                // formatted yyyy-MM-dd, stored, and the totals reload at once.
                DateUtils.showLunarDialog(mContext, startDate, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                        mTvStartDate.setText(startDate);
                        loadSummaryProjectMember();
                    }
                });


                break;
            case R.id.tv_end_date://结束时间
                DateUtils.showLunarDialog(mContext, endDate, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                        mTvEndDate.setText(endDate);
                        loadSummaryProjectMember();
                    }
                });

                break;
            case R.id.tv_month://时间选择月
                new MonthDialog(mContext, new MonthDialog.MonthListener() {
                    @Override
                    public void getYearMonth(int year, int month) {
                        // Sets the range to the whole chosen month: month 3 with 31 days gives
                        // year-3-01 to year-3-31, with the month number joined without zero
                        // padding.
                        int days = DateUtils.getMonthDaysCount(year, month);
                        startDate = year + "-" + month + "-" + "01";
                        mTvStartDate.setText(startDate);
                        endDate = year + "-" + month + "-" + days;
                        mTvEndDate.setText(endDate);
                        loadSummaryProjectMember();
                    }
                }).show();
                break;
            case R.id.tv_all://选择全部

                // Requests the full range instead of the picked one; see
                // loadSummaryProjectMember_All.
                loadSummaryProjectMember_All();

                break;
        }
    }

    //获取总计
    private void loadSummaryProjectMember() {
        // Sends the role, 0 and the current range. On success the first fragment gets project_data
        // and the second gets worker_data, each with its tag; on failure the server message is
        // toasted. Errors go to the base observer and the log.
        RetrofitMethod.summaryProjectMember(owner, 0, startDate, endDate, new BaseObserver<BaseEntity<SummaryListModel>>() {
            @Override
            public void onNext(BaseEntity<SummaryListModel> entity) {
                if (entity.isSuccess()) {
                    SummaryListModel dataBean = entity.getData();
                    summaryFragment1.setParams(startDate, endDate, dataBean.getProject_data(), "项目");//start date,end date,listProject,tag
                    summaryFragment2.setParams(startDate, endDate, dataBean.getWorker_data(), "工人");//start date,end date,listProject,tag

                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("xxx", e.toString());
            }
        });
    }

    //获取所有总计
    private void loadSummaryProjectMember_All() {
        // Sends empty start and end dates, then adopts the range the response reports. The fields
        // and text views take that range, so a later pick of one bound keeps the other bound from
        // this response.
        RetrofitMethod.summaryProjectMember(owner, 0, "", "", new BaseObserver<BaseEntity<SummaryListModel>>() {
            @Override
            public void onNext(BaseEntity<SummaryListModel> entity) {
                if (entity.isSuccess()) {
                    SummaryListModel dataBean = entity.getData();
                    startDate = dataBean.getStart_date();
                    endDate = dataBean.getEnd_date();
                    mTvStartDate.setText(startDate);
                    mTvEndDate.setText(endDate);

                    summaryFragment1.setParams(startDate, endDate, dataBean.getProject_data(), "项目");//start date,end date,listProject,tag
                    summaryFragment2.setParams(startDate, endDate, dataBean.getWorker_data(), "工人");//start date,end date,listProject,tag

                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("xxx", e.toString());
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Several flags may be set on one event; each is checked on its own, so one event can
        // start more than one reload.
        ProjectModelEvent projectModelEvent = refreshEvent.getProjectModelEvent();
        if (projectModelEvent != null) {
            // Only the edit and end project flags reset the range and reload; other flag values
            // are ignored.
            if (projectModelEvent.getProject_flag().equals("edit") || projectModelEvent.getProject_flag().equals("end")) {//编辑或结束项目后重新加载数据
                loadData();
            }
        }
        if (refreshEvent.isRefrshWorkFinish()) {//重新加载总计
            loadSummaryProjectMember();
        }
        if (refreshEvent.isRefreshProjectMember()) {//成员有更新-重新加载数据
            loadData();
        }

        // The screen opens again in the new role (read in initView), with the range of this month.
        if (refreshEvent.isRefrshCutOwner()) {//切换身分重载数据
            // Calling finish and then startActivity with the same intent replaces this instance
            // and keeps its extras.
            finish();
            startActivity(getIntent());

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy; unregistering keeps later bus events
        // from reaching this instance.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


    }

    @Override
    protected void initEvent() {

    }


}
