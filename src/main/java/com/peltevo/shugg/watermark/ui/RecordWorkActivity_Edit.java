/*
 * Lets the user edit or delete one saved work record, which arrives as a serialized
 * RecordWorkModel under the extra "bean". Its worker type picks one of three panels: time-based
 * for "dian" and "bao", a single price for "duan", or amount × unit price for "liang". Dialog
 * callbacks and text watchers update the edit fields and recompute the shown total. doSave builds
 * a fresh model from those fields and sends it to the server. New photos arrive through EventBus
 * and are inserted into the grid. A successful save or delete posts a RefreshEvent and closes the
 * screen.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.CameraByOpenGlActivity;
import com.peltevo.shugg.watermark.adapter.PhotoAdapter;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.dialog.BigPhotoDialog;
import com.peltevo.shugg.watermark.dialog.CommonDialog;
import com.peltevo.shugg.watermark.dialog.UnitDialog;
import com.peltevo.shugg.watermark.dialog.WorkHourDialog;
import com.peltevo.shugg.watermark.dialog.WorkPriceDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.event.WorkCameraEvent;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 保存的工记
 */
public class RecordWorkActivity_Edit extends BaseTitleActivity {

    /**
     * Log tag, used only by doEditPrice to report a successful rate update.
     */
    private static final String TAG = RecordWorkActivity_Edit.class.getSimpleName();
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_time)
    TextView mTvProjectDate;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_project_member)
    TextView mTvProjectMember;
    //点工和包工
    @BindView(R.id.tv_hours_office)
    TextView mTvHoursOffice;
    @BindView(R.id.tv_hours_over)
    TextView mTvHoursOver;
    @BindView(R.id.tv_work_half)
    TextView mTvWorkHalf;
    @BindView(R.id.tv_work_num)
    TextView mTvWorkNum;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    //工价
    @BindView(R.id.tv_work_price)
    TextView mTvWorkPrice;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_work_price)
    LinearLayout mLlWorkPrice;
    //量
    @BindView(R.id.ll_amount)
    LinearLayout mLlAmount;
    @BindView(R.id.et_amount)
    EditText mEtAmout;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_total_money)
    EditText mEtTotalMoney;
    @BindView(R.id.ll_journey)
    LinearLayout mLlJourney;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.et_duan_price)
    EditText mEtDuanPrice;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview_pic;
    //备注
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.ll_project_time)
    LinearLayout mLlProjectTime;

    /**
     * The record being edited, set from the extras. Save and delete reuse its record id, member id
     * and worker type. The values the user changes live in the fields below instead.
     */
    private RecordWorkModel bean;
    private PhotoAdapter adapter_pic;
    /**
     * Photo paths followed by the literal "拍照" entry, which the grid shows as the take-photo cell.
     * That entry must stay last: showWorkCamera inserts at size - 1 and getPics skips it.
     */
    private List<String> picLists;
    /**
     * Rate settings for "dian" and "bao" records, parsed from the record's JSON and replaced by
     * WorkPriceDialog. While it is null, getTotalMoney shows an empty total and doSave sends "" as
     * the config.
     */
    private PriceConfig priceConfig;
    /**
     * Amount-record values kept as the strings the user typed; getTotalPrice_liang parses them
     * only when both are non-empty.
     */
    private String liang_unit, liang_value, liang_price;
    /**
     * Work and overtime quantities with their units, compared against "day" and "hour".
     * Constant.getPrice reads all four to price a time-based record.
     */
    private String worktime_num, overtime_num, worktime_unit, overtime_unit;
    //标记当前:整工:0,半工:1,时间:2,加班:3
    private int workAmountFlag = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The bean must be set here, because initView reads its worker type to build the title.
        bean = (RecordWorkModel) extras.getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_work_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置状态栏为透明
        StatusBarTransluteUtils
                .newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);//设置状态栏字体颜色为黑色
        // EventBus throws if the same subscriber registers twice, so the check keeps a second call
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The title is "修改" followed by the display text Constant gives for this worker type.
        initTitle("修改" + Constant.getWorkTypeValue(bean.getWorker_type()));
    }

    @Override
    protected void initData() {
        super.initData();
        if (bean != null) {
            mTvProjectName.setText(bean.getProject_name());
            mTvProjectDate.setText(bean.getDate());
            mTvProjectMember.setText(bean.getMember_name());
            mEtRemark.setText(bean.getMark());

            initRecyclerview();
            //显隐
            if (bean.getWorker_type().equals("dian") ||
                    bean.getWorker_type().equals("bao")) {
                mLlTime.setVisibility(View.VISIBLE);
                mLlAmount.setVisibility(View.GONE);
                mLlJourney.setVisibility(View.GONE);
                worktime_num = bean.getWorktime();
                worktime_unit = bean.getWorktime_unit();
                // Maps the stored amount to a button. For example, "0.5" day gives flag 1 (half
                // day, no text); "2" day gives flag 0 and "2个工  |  "; "4" hour gives flag 2 and
                // "4小时". The check is a plain string compare, so "0.50" falls into the whole-day
                // case. A unit that is neither value keeps flag 0.
                if (worktime_unit.equals("day")) {
                    if (worktime_num.equals("0.5")) {
                        workAmountFlag = 1;
                    } else {
                        workAmountFlag = 0;
                        mTvWorkNum.setText(worktime_num + "个工  |  ");
                    }
                } else if (worktime_unit.equals("hour")) {
                    workAmountFlag = 2;
                    mTvHoursOffice.setText(worktime_num + "小时");
                }

                showOfficeView();
                overtime_num = bean.getOvertime();
                overtime_unit = bean.getOvertime_unit();
                // An overtime of "0" means no overtime. Otherwise the label's suffix depends on
                // the unit. This mirrors the overtime dialog callback in onViewClicked, so the two
                // must change together.
                if (overtime_num.equals("0")) {
                    mTvHoursOver.setSelected(false);
                    mTvHoursOver.setText("无加班  |  ");
                } else {
                    mTvHoursOver.setSelected(true);
                    if ("day".equals(overtime_unit)) {
                        mTvHoursOver.setText(overtime_num + "个工  |  ");
                    } else {
                        mTvHoursOver.setText(overtime_num + "小时  |  ");
                    }
                }
                // Shows the stored price as is; it is recomputed only after the user changes
                // hours, overtime or rates.
                mTvTotalPrice.setText(bean.getPrice());

                Gson gson = new Gson();

                // The parsed config becomes the base for every later getTotalMoney call, and
                // doSave serializes it back out.
                priceConfig = gson.fromJson(bean.getPrice_config(), PriceConfig.class);
                String worktime_price = Constant.workPriceShow(priceConfig);
                mTvWorkPrice.setText(worktime_price);

            } else if (bean.getWorker_type().equals("duan")) {
                mLlJourney.setVisibility(View.VISIBLE);
                mLlTime.setVisibility(View.GONE);
                mLlAmount.setVisibility(View.GONE);
                // A "duan" record carries a single price, edited directly in this field.
                mEtDuanPrice.setText(bean.getPrice());

            } else if (bean.getWorker_type().equals("liang")) {
                mLlAmount.setVisibility(View.VISIBLE);
                mLlJourney.setVisibility(View.GONE);
                mLlTime.setVisibility(View.GONE);
                liang_unit = bean.getLiang_unit();
                liang_value = bean.getLiang_value();
                liang_price = bean.getLiang_price();
                // The unit label always carries the "/  " prefix; the UnitDialog callback writes
                // it the same way.
                mTvUnit.setText("/  " + liang_unit);
                // These setText calls run before the watchers below are attached, so loading does
                // not recompute the stored total.
                mEtAmout.setText(liang_value);
                mEtPrice.setText(liang_price);
                mEtTotalMoney.setText(bean.getPrice());
            }
        }

        // Only non-empty text is taken. If the field is cleared, liang_value keeps its last
        // non-empty value, and that value is what doSave sends.
        mEtAmout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    liang_value = editable.toString();
                    getTotalPrice_liang();
                }
            }
        });
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    liang_price = editable.toString();
                    getTotalPrice_liang();
                }
            }
        });
    }

    /**
     * Total for a quantity record is amount × unit price in BigDecimal, so no float rounding
     * occurs. The result's scale is the sum of both scales: "2.5" × "4.00" gives "10.000". While
     * either is not yet a number, such as a lone ".", the total stays as it is.
     */
    private void getTotalPrice_liang() {
        if (!TextUtils.isEmpty(liang_value) && !TextUtils.isEmpty(liang_price)) {
            BigDecimal amount;
            BigDecimal price;
            try {
                amount = new BigDecimal(liang_value);
                price = new BigDecimal(liang_price);
            } catch (NumberFormatException e) {
                // incomplete input such as "." while typing
                return;
            }
            BigDecimal totalMoney = amount.multiply(price);
            // String concatenation uses BigDecimal.toString, which switches to exponent form for
            // very small results. For example, "0.0000001" × "1" displays as "1E-7".
            mEtTotalMoney.setText("" + totalMoney);
        }
    }


    /**
     * 初始化图片列表
     */
    public void initRecyclerview() {
        // Stored pics are one comma-separated string. Arrays.asList gives a fixed-size list, so it
        // is copied into an ArrayList, which lets add and remove work.
        if (!TextUtils.isEmpty(bean.getPics())) {
            List<String> temArray = Arrays.asList((bean.getPics()).split(","));
            picLists = new ArrayList<String>(temArray);
        } else {
            picLists = new ArrayList<String>();
        }
        // Appends the take-photo placeholder after every stored path, including when there are
        // none.
        picLists.add("拍照");
        adapter_pic = new PhotoAdapter(mContext, R.layout.activity_photo_item, picLists, new PhotoAdapter.PhotoListener() {
            @Override
            public void doPic(String pic) {
                // The placeholder opens the camera with the worker type as the page flag. The
                // resulting photo comes back through onEvent, which accepts it only when that flag
                // matches.
                if (pic.equals("拍照")) {
                    CameraByOpenGlActivity.actionStart(mContext, bean.getWorker_type(), MyConstants.WaterMarkName_1_1);
                } else {
                    BigPhotoDialog dialog = new BigPhotoDialog(mContext, pic);
                    dialog.show();
                }
            }

            @Override
            public void doDeletePic(int position) {
                // The position indexes picLists directly, because the adapter was built on this
                // same list.
                picLists.remove(position);
                adapter_pic.notifyDataSetChanged();
            }
        });
        // Lays the photos out in a three-column grid.
        mRecyclerview_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerview_pic.setFocusable(false);
        mRecyclerview_pic.setAdapter(adapter_pic);
    }

    @OnClick({R.id.tv_hours_over, R.id.tv_work_num, R.id.tv_hours_office, R.id.tv_work_half, R.id.tv_save, R.id.tv_unit,R.id.ll_work_price,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存
                doSave();
                break;
            case R.id.tv_unit://单位
                new UnitDialog(mContext, liang_unit, new UnitDialog.UnitListener() {
                    @Override
                    public void getUnit(String result) {
                        liang_unit = result;
                        mTvUnit.setText("/  " + liang_unit);
                    }
                }).show();
                break;
            case R.id.tv_hours_office://时间
                // The flag is set before the dialog opens and is passed to it as the mode. In hour
                // mode, the result is shown as "N小时".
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
            case R.id.tv_hours_over://加班
                // Flag 3 has no branch in showOfficeView, so choosing overtime leaves the time
                // buttons' selection unchanged.
                workAmountFlag = 3;
                new WorkHourDialog(mContext,  workAmountFlag, new WorkHourDialog.WorkHourListener() {
                    @Override
                    public void getWorkNum(String num, String unit) {
                        overtime_num = num;
                        overtime_unit = unit;
                        if (overtime_num.equals("0")) {
                            mTvHoursOver.setSelected(false);
                            mTvHoursOver.setText("无加班  |  ");
                        } else {
                            mTvHoursOver.setSelected(true);
                            if ("day".equals(unit)) {
                                mTvHoursOver.setText(overtime_num + "个工  |  ");
                            } else {
                                mTvHoursOver.setText(overtime_num + "小时  |  ");
                            }
                        }
                        getTotalMoney();
                    }
                }).show();
                break;
            case R.id.tv_work_num://整工
                // Whole-day mode. The chosen count goes to mTvWorkNum, and showOfficeView selects
                // that button.
                workAmountFlag = 0;
                new WorkHourDialog(mContext,  workAmountFlag, new WorkHourDialog.WorkHourListener() {
                    @Override
                    public void getWorkNum(String num, String unit) {
                        worktime_num = num;
                        worktime_unit = unit;
                        mTvWorkNum.setText(worktime_num + "个工  |  ");
                        showOfficeView();
                        getTotalMoney();
                    }
                }).show();
                break;
            case R.id.tv_work_half://半工
                // Half day needs no dialog: it sets "0.5" "day" directly, the same values initData
                // recognises as flag 1.
                workAmountFlag = 1;
                worktime_num = "0.5";
                worktime_unit = "day";
                showOfficeView();
                getTotalMoney();
                break;
            case R.id.ll_work_price:
                // After the dialog confirms, the new config replaces the field, is shown, and
                // re-prices the record. It is also sent as the member's rate: as the work-time
                // argument for "dian", or the overtime argument for "bao". Other worker types send
                // nothing.
                new WorkPriceDialog(mContext, bean.getProject_name(), priceConfig, new WorkPriceDialog.WorkPriceListener() {
                    @Override
                    public void doSure(PriceConfig priceConfig) {
                        RecordWorkActivity_Edit.this.priceConfig = priceConfig;
                        mTvWorkPrice.setText(priceConfig.getWorktime_show() + "\n" + priceConfig.getOvertime_show());
                        getTotalMoney();

                        Gson gson = new Gson();
                        String priceConfig_json = gson.toJson(priceConfig);
                        if (bean.getWorker_type().equals("dian")) {
                            doEditPrice(priceConfig_json,"");
                        }else if(bean.getWorker_type().equals("bao")){
                            doEditPrice("",priceConfig_json);
                        }
                    }
                }).show();
                break;
            case R.id.tv_delete:
                // The dialog's left-button callback, doLeft, is what starts the delete request.
                new CommonDialog(mContext, "删除提醒", "确定要删除该条记工记录吗？", "取消", "仍要删除", new CommonDialog.CommonListener() {
                    @Override
                    public void doLeft() {
                        loadRecordDelete_API();
                    }
                }).show();
                break;
        }
    }

    /**
     * 保存修改的工记
     */
    private void doSave() {
        // A new model is filled in rather than changing the loaded one. This local name shadows
        // the field, so this.bean refers to the original record.
        RecordWorkModel bean = new RecordWorkModel();
        if (this.bean.getWorker_type().equals("dian") || this.bean.getWorker_type().equals("bao")) {
            Gson gson = new Gson();
            String priceConfig_json = "";
            if(priceConfig != null){
                priceConfig_json = gson.toJson(priceConfig);
            }
            // The saved price is whatever total is currently displayed, which is "" if
            // getTotalMoney ran while priceConfig was null.
            String worktime_price = mTvTotalPrice.getText().toString().trim();

            bean.setDianOrBaoParam_edit(this.bean.getRecord_id(),getProjectDate(),this.bean.getProject_member_id(),this.bean.getWorker_type(),
                    worktime_price,getRemark(),getPics(),worktime_unit,worktime_num,overtime_unit,overtime_num,priceConfig_json);

        } else if (this.bean.getWorker_type().equals("duan")) {
            String price = mEtDuanPrice.getText().toString().trim();
            bean.setDuanParam_edit(this.bean.getRecord_id(),getProjectDate(),this.bean.getProject_member_id(),this.bean.getWorker_type(),
                    price,getRemark(),getPics());

        } else if (this.bean.getWorker_type().equals("liang")) {
            // Saves the displayed total along with the unit, unit price and amount last captured
            // from the fields.
            String price = mEtTotalMoney.getText().toString().trim();
            bean.setLiangParam_edit(this.bean.getRecord_id(),getProjectDate(),this.bean.getProject_member_id(),this.bean.getWorker_type(),
                    price,getRemark(),getPics(),liang_unit,liang_price,liang_value);
        }
        // For any other worker type, the model is sent with none of the setters applied.
        loadRecordEdit_API(bean);

    }

    /**
     * 保存修改的工记
     */
    private void loadRecordEdit_API(RecordWorkModel body) {
        // Both callbacks hide the loading view before showing a result, so it never stays up after
        // a reply or an error.
        loadingView.showLoading("修改中...");
        RetrofitMethod.recordEdit(body, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                loadingView.hideLoading();
                if (entity.isSuccess()) {
                    // On success, the screen closes and a RefreshEvent with the work-finish flag
                    // is broadcast, so subscribers can reload their records.
                    finish();

                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setRefrshWorkFinish(true);
                    EventBus.getDefault().post(refreshEvent);

                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingView.hideLoading();
                // Network and parse failures show the exception's toString text to the user.
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 删除记工
     */
    private void loadRecordDelete_API() {
        loadingView.showLoading("删除中...");
        // Deletion needs only the record id. The refresh and finish steps match the edit path.
        RetrofitMethod.recordDel(bean.getRecord_id(), new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                loadingView.hideLoading();
                if (entity.isSuccess()) {
                    finish();

                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setRefrshWorkFinish(true);
                    EventBus.getDefault().post(refreshEvent);

                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingView.hideLoading();
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    private String getRemark() {
        return mEtRemark.getText().toString().trim();
    }

    private String getProjectDate() {
        return mTvProjectDate.getText().toString().trim();
    }

    /**
     * Joins the photo paths with commas and skips the placeholder. For example,
     * ["a.jpg","b.jpg","拍照"] gives "a.jpg,b.jpg". A list holding only the placeholder fails the
     * size check and gives "".
     */
    public String getPics() {
        String str_pic = "";
        if (picLists != null && picLists.size() > 1) {
            for (int i = 0; i < picLists.size(); i++) {
                String s = picLists.get(i);
                if (!s.equals("拍照")) {
                    if (TextUtils.isEmpty(str_pic)) {
                        str_pic = picLists.get(i);
                    } else {
                        str_pic += "," + picLists.get(i);
                    }
                }
            }
        }
        return str_pic;
    }

    /**
     * 保存工价
     */
    private void doEditPrice(String worktime_price, String overtime_price) {
        // Without a member id, no request is sent; the new config still stays in priceConfig and
        // the displayed total.
        if(TextUtils.isEmpty(bean.getProject_member_id())){
            return;
        }
        // Errors are not overridden here, so they go to BaseObserver's default handling, and no
        // loading view is involved.
        RetrofitMethod.EditPrice(bean.getProject_member_id(), worktime_price, overtime_price, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                if (entity.isSuccess()) {
                    Log.e(TAG, "工价设置成功");

                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取总价
     */
    public void getTotalMoney() {
        // Starts empty so that, without a config, the total field is cleared rather than left
        // stale.
        String totalPrice = "";
        if (priceConfig != null) {
            totalPrice = Constant.getPrice(worktime_unit, worktime_num, overtime_unit, overtime_num, priceConfig);
        }
        mTvTotalPrice.setText(totalPrice);
    }

    /**
     * 时间控件选中
     */
    private void showOfficeView() {
        // Flags 0, 1 and 2 each select exactly one of the three time buttons. Any other flag
        // leaves the current selection as it is.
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
     * Delivered on the main thread because the handler changes the adapter's data and notifies the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        WorkCameraEvent workCameraEvent = refreshEvent.getWorkCameraEvent();
        showWorkCamera(workCameraEvent);
    }

    /***
     * 拍照或选择相册后
     */
    public void showWorkCamera(WorkCameraEvent event) {
        if (event != null) {
            // Ignores photos taken for another page flag. Inserting at size - 1 puts the new path
            // just before the placeholder, so the placeholder stays last.
            if (event.getPageComeFlag().equals(bean.getWorker_type())) {
                picLists.add(picLists.size() - 1, event.getPhotoPath());
                adapter_pic.setNewData(picLists);
                adapter_pic.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the closed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
