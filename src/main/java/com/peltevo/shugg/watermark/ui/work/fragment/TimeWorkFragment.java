/*
 * Records time-based work. Regular time is stored as worktime_num and worktime_unit, and overtime
 * as overtime_num and overtime_unit. workAmountFlag picks which of three selector views is
 * highlighted. Each selection updates these fields, then getTotalMoney recomputes totalPrice from
 * priceConfig_first through Constant.getPrice. The price row opens WorkPriceDialog, saves the
 * chosen config to the server with EditPrice, reloads members and refreshes the price and total.
 * doSure sends the current fields through setDianOrBaoParam and loadRecordAdd_API.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.dialog.WorkHourDialog;
import com.peltevo.shugg.watermark.dialog.WorkPriceDialog;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.ClickUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeWorkFragment extends BaseWorkFragment {
    @BindView(R.id.tv_work_num)
    TextView mTvWorkNum;
    @BindView(R.id.tv_work_half)
    TextView mTvWorkHalf;
    @BindView(R.id.tv_hours_office)
    TextView mTvHoursOffice;
    @BindView(R.id.tv_hours_over)
    TextView mTvHoursOver;
    @BindView(R.id.ll_work_price)
    LinearLayout mLlWorkPrice;//点工时价格设置
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;//总计
    @BindView(R.id.tv_work_price)
    TextView mTvWorkPrice;//天数 X 价格 + 工时 X 价格

    @BindView(R.id.tv_sure)
    TextView mTvSure;


    /**
     * Holds "1" after initData, "0.5" for half a day, or whatever WorkHourDialog returns.
     */
    private String worktime_num;
    private String worktime_unit;//day 单位：天  hour 单位：小时
    /**
     * Also 0 for the whole-day dialog and 3 for the overtime dialog. showOfficeView handles only 0
     * to 2.
     */
    private int workAmountFlag = 0;// 1 半个工 （默认是1个工），2是选择了时间。
    /**
     * Only the exact string "0" shows the no-overtime label.
     */
    private String overtime_num;
    private String overtime_unit;//加班 单位：天  hour 单位：小时


    /**
     * Holds "" when no price config is set. It stays null until getTotalMoney first runs.
     */
    private String totalPrice;//总计

    public TimeWorkFragment() {

    }

    public TimeWorkFragment(String worker_type) {
        this.worker_type = worker_type;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every initData call resets the state to one full day with no overtime, and drops earlier
        // choices.
        workAmountFlag = 0;
        worktime_num = "1";
        worktime_unit = "day";
        mTvWorkNum.setText(worktime_num + "个工" + "  |  ");
        showOfficeView();
        overtime_num = "0";
        overtime_unit = "day";
        mTvHoursOver.setText("无加班" + "  |  ");
        mTvHoursOver.setSelected(false);
        // owner must be non-null. For the leader owner no total is computed here, so totalPrice
        // stays null until a later selection or refresh calls getTotalMoney.
        if (owner.equals(Constant.OWNER_WORKER)) {
            //workeer,小包，点工
            mLlWorkPrice.setVisibility(View.VISIBLE);
            getTotalMoney();
        } else if (owner.equals(Constant.OWNER_LEADER)) {
            //leader,大包，带师傅
            mLlWorkPrice.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_work_num, R.id.tv_work_half, R.id.tv_hours_office, R.id.tv_hours_over, R.id.ll_work_price, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_work_num:
                // The flag is set before the dialog opens and is passed to it, which tells the
                // dialog which mode it serves.
                workAmountFlag = 0;
                new WorkHourDialog(mContext, workAmountFlag, new WorkHourDialog.WorkHourListener() {
                    @Override
                    public void getWorkNum(String num, String unit) {
                        worktime_num = num;
                        worktime_unit = unit;
                        mTvWorkNum.setText(worktime_num + "个工" + "  |  ");
                        showOfficeView();
                        getTotalMoney();
                    }
                }).show();
                break;
            case R.id.tv_work_half:
                workAmountFlag = 1;
                // Half a day is set directly without a dialog. mTvWorkNum keeps its earlier text.
                worktime_num = "0.5";
                worktime_unit = "day";
                showOfficeView();
                getTotalMoney();
                break;
            case R.id.tv_hours_office:
                workAmountFlag = 2;
                new WorkHourDialog(mContext, workAmountFlag, new WorkHourDialog.WorkHourListener() {
                    @Override
                    public void getWorkNum(String num, String unit) {
                        worktime_num = num;
                        worktime_unit = unit;
                        mTvHoursOffice.setText(worktime_num + "小时");
                        showOfficeView();
                        getTotalMoney();
                    }
                }).show();
                break;
            case R.id.tv_hours_over:
                // The overtime branch never calls showOfficeView, so the regular-time highlight
                // stays as it was.
                workAmountFlag = 3;
                new WorkHourDialog(mContext, workAmountFlag, new WorkHourDialog.WorkHourListener() {
                    @Override
                    public void getWorkNum(String num, String unit) {
                        overtime_num = num;
                        overtime_unit = unit;
                        if (overtime_num.equals("0")) {
                            mTvHoursOver.setSelected(false);
                            mTvHoursOver.setText("无加班" + "  |  ");
                        } else {
                            mTvHoursOver.setSelected(true);
                            // A "day" unit shows the count as workdays. Any other unit shows
                            // hours.
                            if ("day".equals(unit)) {
                                mTvHoursOver.setText(overtime_num + "个工" + "  |  ");
                            } else {
                                mTvHoursOver.setText(overtime_num + "小时" + "  |  ");
                            }
                        }
                        getTotalMoney();
                    }
                }).show();
                break;
            case R.id.ll_work_price:
                // The dialog needs the project name, so without a project only a toast is shown.
                if (projectModel != null) {
                    String name = projectModel.getName();
                    new WorkPriceDialog(mContext, name, priceConfig_first, new WorkPriceDialog.WorkPriceListener() {
                        @Override
                        public void doSure(PriceConfig priceConfig_first) {
                            // Qualified because the callback parameter shadows the inherited
                            // field.
                            TimeWorkFragment.this.priceConfig_first = priceConfig_first;
                            mTvWorkPrice.setText(priceConfig_first.getWorktime_show() + "\n" + priceConfig_first.getOvertime_show());
                            String priceJson = new Gson().toJson(priceConfig_first);
                            //计价方案设置结束，一个Tab设置,对应于ProjectMenber表中的Member一条记录
                            if (TimeWorkFragment.this.worker_type.equals("dian")) {
                                doEditPrice(priceJson, "");
                            } else if (TimeWorkFragment.this.worker_type.equals("bao")) {
                                doEditPrice("", priceJson);
                            }

                        }
                    }).show();


                } else {
                    Toast.makeText(mContext, "请选择项目", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_sure:
                if (ClickUtil.isFastClick(5 * 1000)) {
                    return;
                }
                doSure();
                break;
        }
    }

    private void doEditPrice(String dianPrice, String baoPrice) {
        // Without a member record the price is not saved. The dialog has already updated
        // priceConfig_first and the label.
        if (projectMemberModel_first == null) {
            return;
        }
        // Appending "" turns the member id into the string EditPrice expects.
        RetrofitMethod.EditPrice(projectMemberModel_first.getProject_member_id() + "", dianPrice, baoPrice, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                if (entity.isSuccess()) {
                    loadProjectMemberList(new ProjectModelListener() {
                        @Override
                        public void getProjectModelFinish() {
                            // This replaces the two-line text set in the dialog callback with
                            // Constant.workPriceShow's format, then recomputes the total.
                            String priceShow = Constant.workPriceShow(priceConfig_first);
                            mTvWorkPrice.setText(priceShow);
                            getTotalMoney();
                        }
                    });
                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void doSure() {
        //检测
        if (doAddWork_check()) {
            return;
        }

        //组装数据
        String priceStr = "";
        // With no config, priceStr stays "", and totalPrice is also "" from getTotalMoney.
        if (priceConfig_first != null) {
            priceStr = new Gson().toJson(priceConfig_first);
        }

        RecordWorkModel model = new RecordWorkModel();
        // Values are read at tap time, so the model reflects the latest selections and the last
        // computed total.
        model.setDianOrBaoParam(projectModel.getProject_id(), context.selectDate, project_member_ids, worker_type, totalPrice, getRemark(), getPics(),
                worktime_unit, worktime_num, overtime_unit, overtime_num, priceStr);
        //网络请求，新增/编辑记录
        loadRecordAdd_API(model);
    }

    /**
     * Without priceConfig_first the total is "" and the label is cleared. The null check covers
     * the label after unbind has cleared the bound views.
     */
    public void getTotalMoney() {
        if (priceConfig_first != null) {
            totalPrice = Constant.getPrice(worktime_unit, worktime_num, overtime_unit, overtime_num, priceConfig_first);
        } else {
            totalPrice = "";
        }
        if (mTvTotalPrice != null) {
            mTvTotalPrice.setText(totalPrice);
        }
    }

    /**
     * Exactly one of the three regular-time views is selected for flags 0, 1 and 2. Flag 3 leaves
     * all three untouched.
     */
    private void showOfficeView() {
        if (workAmountFlag == 0) {
            mTvWorkNum.setSelected(true);
            mTvWorkHalf.setSelected(false);
            mTvHoursOffice.setSelected(false);
        } else if (workAmountFlag == 1) {
            mTvWorkHalf.setSelected(true);
            mTvWorkNum.setSelected(false);
            mTvHoursOffice.setSelected(false);
        } else if (workAmountFlag == 2) {
            mTvHoursOffice.setSelected(true);
            mTvWorkNum.setSelected(false);
            mTvWorkHalf.setSelected(false);
        }
    }

    /**
     * Runs on the main thread. Only the project-model branch refreshes the price label and total,
     * and it does so once that model has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        showWorkCamera(event.getWorkCameraEvent());
        ProjectModelEvent projectModelEvent = event.getProjectModelEvent();
        if (projectModelEvent != null) {
            getProjectModel(projectModelEvent, new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                    String priceShow = Constant.workPriceShow(priceConfig_first);
                    // The label may already be cleared by unbind when the load finishes.
                    if (mTvWorkPrice != null) {
                        mTvWorkPrice.setText(priceShow);
                    }
                    getTotalMoney();
                }
            });

        }
        if (event.isRefreshProjectMember()) {
            //项目成员操作，刷新列表
            loadProjectMemberList(new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });
        }
        // This is the same reload as the branch above, so both flags cause two calls.
        if (event.isRefrshWorkMember()) {
            //点工~带师傅 人员切换列表，刷新列表
            loadProjectMemberList(new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {

                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_time;
    }
}
