/*
 * Shows the detail behind one summary row: a list of project totals above a list of individual
 * work records, both filled from the summary-detail request for a date range, an owner role and a
 * Req_Filter. Extras from the summary list fix the project, member, title name and summary type.
 * The response callbacks write into the adapters built in initView, so those must exist before any
 * response arrives. Date pickers, the month dialog, the filter screen's result and RefreshEvent
 * all change the shared startDate, endDate or req_filter and then reload through
 * loadSummaryDetail. The All button instead sends empty dates and adopts the range the server
 * returns.
 */
package com.peltevo.shugg.watermark.ui;

import android.content.Intent;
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.SummaryModel;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.adapter.SummaryDetailAdapter;
import com.peltevo.shugg.watermark.adapter.SummaryItemAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.bean.Req_Filter;
import com.peltevo.shugg.watermark.bean.SummaryDetailListModel;
import com.peltevo.shugg.watermark.bean.WorkDetailModel;
import com.peltevo.shugg.watermark.dialog.MonthDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.DateUtils;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记工汇总页面详情页
 */
public class SummaryDetailActivity extends BaseWaterActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.recyclerview_project)
    RecyclerView mRecyclerView_project;
    @BindView(R.id.recyclerview_worker)
    RecyclerView mRecyclerView_worker;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownLoad;
    @BindView(R.id.tv_download)
    TextView mTvDownload;

    /**
     * Each response replaces these lists rather than filling them in place, and the new list is
     * handed to its adapter.
     */
    private List<SummaryModel> lists_project;
    private List<WorkDetailModel> lists_worker;
    private SummaryItemAdapter adapter_project;
    private SummaryDetailAdapter adapter_worker;

    /**
     * Shown in the two date views and sent with every load. Pickers give yyyy-MM-dd, the month
     * dialog builds them from year and month, and an All load copies them from the server.
     */
    private String startDate;
    private String endDate;
    /**
     * Read with Bundle.getInt, so an absent key gives 0. Both ids are turned into strings when a
     * Req_Filter is built.
     */
    private int project_id;
    private int member_id;
    private String name;
    private String summaryType;
    /**
     * The filter sent with every load. The filter screen's result replaces it, and the All button
     * resets it to just project and member.
     */
    private Req_Filter req_filter;
    /**
     * The owner role, read from SPUtils in initView with Constant.OWNER_WORKER as the default, and
     * passed as the first argument of each summary request.
     */
    public String owner;

    /**
     * Request code for the filter screen. onActivityResult takes a new filter only when this code
     * comes back together with result_code.
     */
    private static final int request_code = 1103;
    public static final int result_code = 1104;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summary_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Reads the keys SummaryFragment puts in its bundle. A missing string key leaves its field
        // null.
        startDate = extras.getString("startDate");
        endDate = extras.getString("endDate");
        project_id = extras.getInt("project_id");
        member_id = extras.getInt("member_id");
        name = extras.getString("name");
        summaryType = extras.getString("summaryType");
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy removes it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        owner = (String) SPUtils.get(MyApplication.getContext(), "owner",
                Constant.OWNER_WORKER);
        // A null or empty name leaves whatever title the layout sets.
        if (!TextUtils.isEmpty(name)) {
            mTvTitle.setText(name);
        }
        mTvStartDate.setText(startDate);
        mTvEndDate.setText(endDate);
        lists_project = new ArrayList<>();
        lists_worker = new ArrayList<>();
        // The starting filter carries only the ids as strings, with the other two fields empty.
        // For example, project 12 and an absent member give "12" and "0".
        req_filter = new Req_Filter(project_id + "", member_id + "", "", "");
        // The adapters wrap the empty lists just created, so they can display nothing until the
        // first response replaces the data.
        initRecyclerView_project();
        initRecyclerView_worker();

    }

    @Override
    protected void initData() {
        super.initData();
        loadSummaryDetail();
    }

    //工程
    private void initRecyclerView_project() {
        adapter_project = new SummaryItemAdapter(R.layout.activity_summary_list_item, lists_project);
        mRecyclerView_project.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                false));
        mRecyclerView_project.setFocusable(false);
        mRecyclerView_project.setAdapter(adapter_project);
    }

    //记工人员
    private void initRecyclerView_worker() {
        // summaryType goes through to the adapter unchanged. Tapping a record row opens the edit
        // screen with that RecordWorkModel as the serializable extra "bean".
        adapter_worker = new SummaryDetailAdapter(mContext, R.layout.activity_summary_detail_list,
                summaryType, lists_worker, new SummaryDetailAdapter.SummaryDetailListListener() {
            @Override
            public void doItem(RecordWorkModel bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                //编辑记工
                readyGo(RecordWorkActivity_Edit.class, bundle);
            }
        });
        mRecyclerView_worker.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                false));
        mRecyclerView_worker.setFocusable(false);
        mRecyclerView_worker.setAdapter(adapter_worker);

    }

    /**
     * 获取汇总工程详情
     */
    private void loadSummaryDetail() {
        // Sends the current owner, dates and filter. On a successful response with data, the empty
        // layout shows only when both project_data and worker_detail are null; otherwise both
        // lists and the download bar show. A failed or data-less response leaves the screen
        // unchanged and toasts the server message.
        RetrofitMethod.summaryDetail(owner, startDate, endDate, req_filter, new
                BaseObserver<BaseEntity<SummaryDetailListModel>>() {
                    @Override
                    public void onNext(BaseEntity<SummaryDetailListModel> model) {
                        if (model.isSuccess() && model.getData() != null) {
                            if (model.getData().getProject_data() == null && model.getData().getWorker_detail() == null) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mRecyclerView_project.setVisibility(View.GONE);
                                mRecyclerView_worker.setVisibility(View.GONE);
                                mLlDownLoad.setVisibility(View.GONE);
                            } else {
                                mLlEmpty.setVisibility(View.GONE);
                                mRecyclerView_project.setVisibility(View.VISIBLE);
                                mRecyclerView_worker.setVisibility(View.VISIBLE);
                                mLlDownLoad.setVisibility(View.VISIBLE);

                            }

                            // The field is reassigned so it refers to the same list the adapter
                            // now holds.
                            lists_project = model.getData().getProject_data();
                            adapter_project.setNewData(lists_project);
                            adapter_project.notifyDataSetChanged();

                            lists_worker = model.getData().getWorker_detail();
                            adapter_worker.setNewData(lists_worker);
                            adapter_worker.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取汇总工程详情 -- 全部
     */
    private void loadSummaryDetail_all() {
        // Sends empty strings in place of both dates. On success, the response's start_date and
        // end_date become the current range, so later date picks and downloads start from it.
        RetrofitMethod.summaryDetail(owner, "", "", req_filter, new
                BaseObserver<BaseEntity<SummaryDetailListModel>>() {
                    @Override
                    public void onNext(BaseEntity<SummaryDetailListModel> model) {
                        if (model.isSuccess() && model.getData() != null) {
                            startDate = model.getData().getStart_date();
                            endDate = model.getData().getEnd_date();
                            mTvStartDate.setText(startDate);
                            mTvEndDate.setText(endDate);
                            // Same visibility rule as loadSummaryDetail: the empty state shows
                            // only when both returned lists are null.
                            if (model.getData().getProject_data() == null && model.getData().getWorker_detail() == null) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mRecyclerView_project.setVisibility(View.GONE);
                                mRecyclerView_worker.setVisibility(View.GONE);
                                mLlDownLoad.setVisibility(View.GONE);
                            } else {
                                mLlEmpty.setVisibility(View.GONE);
                                mRecyclerView_project.setVisibility(View.VISIBLE);
                                mRecyclerView_worker.setVisibility(View.VISIBLE);
                                mLlDownLoad.setVisibility(View.VISIBLE);
                            }
                            lists_project = model.getData().getProject_data();
                            adapter_project.setNewData(lists_project);
                            adapter_project.notifyDataSetChanged();

                            lists_worker = model.getData().getWorker_detail();
                            adapter_worker.setNewData(lists_worker);
                            adapter_worker.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_select, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_month, R
            .id.tv_all, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //筛选
            case R.id.tv_select:
                // The filter screen receives the ids, the summary type and the current Req_Filter.
                // The filter is read back with getSerializableExtra in onActivityResult.
                Intent intent = new Intent(mContext, FilterActivity.class);
                intent.putExtra("project_id", project_id);
                intent.putExtra("member_id", member_id);
                intent.putExtra("summaryType", summaryType);
                intent.putExtra("req_filter", req_filter);
                startActivityForResult(intent, request_code);
                break;
            //开始日期
            case R.id.tv_start_date:
                DateUtils.showLunarDialog(mContext, startDate, new boolean[]{true, true, true, false,
                        false, false}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the start date changes; the end date and filter stay as they are,
                        // and the lists reload at once.
                        startDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                        mTvStartDate.setText(startDate);
                        loadSummaryDetail();
                    }
                });
                break;
            //结束日期
            case R.id.tv_end_date:
                DateUtils.showLunarDialog(mContext, endDate, new boolean[]{true, true, true, false,
                        false, false}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Mirrors the start-date case: only the end date is replaced before the
                        // reload.
                        endDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                        mTvEndDate.setText(endDate);
                        loadSummaryDetail();
                    }
                });
                break;
            //月份
            case R.id.tv_month:
                MonthDialog dialog = new MonthDialog(mContext, new MonthDialog.MonthListener() {
                    @Override
                    public void getYearMonth(int year, int month) {
                        // The month is concatenated as an int. Month 3 of year Y therefore gives
                        // Y-3-01 through Y-3-N, where N is the value returned by
                        // DateUtils.getMonthDaysCount(year, month).
                        int monthDaysCount = DateUtils.getMonthDaysCount(year, month);
                        startDate = year + "-" + month + "-" + "01";
                        mTvStartDate.setText(startDate);
                        endDate = year + "-" + month + "-" + monthDaysCount;
                        mTvEndDate.setText(endDate);
                        loadSummaryDetail();
                    }
                });
                dialog.show();
                break;
            //全部
            case R.id.tv_all:
                // Drops anything chosen on the filter screen, keeping only project and member,
                // before the All load.
                req_filter = new Req_Filter(project_id + "", member_id + "", "", "");
                loadSummaryDetail_all();
                break;
            //下载
            case R.id.tv_download:
                // The download screen receives the two ids, the summary type and the date range
                // currently shown.
                Bundle bundle = new Bundle();
                bundle.putInt("project_id", project_id);
                bundle.putInt("member_id", member_id);
                bundle.putString("summaryType", summaryType);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                readyGo(DownloadActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    //筛选条件回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Backing out returns RESULT_CANCELED, which differs from
        // result_code, so the filter stays unchanged.
        if (requestCode == request_code && resultCode == result_code) {
            req_filter = (Req_Filter) data.getSerializableExtra("req_filter");
            loadSummaryDetail();
        }
    }

    //event刷新 -- 刷新记工汇总数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        //记工完成
        if (event.isRefrshWorkFinish()) {
            // Only events flagged by isRefrshWorkFinish trigger a reload, using the current range
            // and filter. MAIN delivery lets the reload touch views directly.
            loadSummaryDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so a subscriber that never registered does not make unregister throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
