/*
 * Records quantity-based work. The user enters an amount and a unit price, and text watchers
 * recompute the total as their product. A unit dialog changes the unit shown beside the amount.
 * The confirm button validates with the inherited check, then packs project, date, members, worker
 * type, total, remark, pictures, unit, price and amount into a RecordWorkModel and submits it.
 * RefreshEvent, received on the main thread, reloads the camera view, the project model and the
 * member list.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.dialog.UnitDialog;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.ClickUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * dec: Amount 量工
 */
public class AmountWorkFragment extends BaseWorkFragment {
    @BindView(R.id.et_amount)
    EditText mEtAmout;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_total_money)
    EditText mEtTotalMoney;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Read from the total field at submit time, so a total the user typed by hand is what gets
     * sent.
     */
    private String total_price;
    /**
     * Raw text of the unit, price and amount inputs. Price and amount are updated on every edit
     * and stay null until first typed.
     */
    private String liang_unit, liang_price, liang_value;

    /**
     * No-argument constructor that leaves worker_type unset here.
     */
    public AmountWorkFragment(){
    }

    public AmountWorkFragment(String worker_type) {
        super();
        this.worker_type = worker_type;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // This is the default unit until the user picks another from UnitDialog. The label shows a
        // unit u as "/  u".
        liang_unit = "平方米";
        mTvUnit.setText("/  " + liang_unit);
    }

    @Override
    protected void initData() {
        super.initData();

        mEtAmout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the stored amount and the total.
                liang_value = s.toString();
                if (s.toString().length() > 0) {
                    getTotalPrice();
                } else {
                    mEtTotalMoney.setText("");
                }
            }
        });

        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the amount field: empty text clears the total, and anything else
                // triggers a recompute.
                liang_price = s.toString();
                if (s.toString().length() > 0) {
                    getTotalPrice();
                } else {
                    mEtTotalMoney.setText("");
                }
            }
        });
    }

    private void getTotalPrice() {
        // Both inputs are needed; until then the total is left as it is.
        if (!TextUtils.isEmpty(liang_value) && !TextUtils.isEmpty(liang_price)) {
            BigDecimal value;
            BigDecimal price;
            try {
                value = new BigDecimal(liang_value);
                price = new BigDecimal(liang_price);
            } catch (NumberFormatException e) {
                // incomplete input such as "." while typing
                return;
            }
            // BigDecimal keeps the decimal digits exact: amount 12.5 times price 3 gives 37.5
            // (scale 1 + 0), written back as text.
            BigDecimal total = value.multiply(price);
            // Writing the total does not re-enter these watchers, because they are attached only
            // to the amount and price fields.
            mEtTotalMoney.setText(total + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_amount;
    }

    /**
     * Delivered on the main thread because it touches views; registration with the EventBus is not
     * done here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        showWorkCamera(event.getWorkCameraEvent());
        ProjectModelEvent projectModelEvent = event.getProjectModelEvent();
        if (projectModelEvent != null) {
            getProjectModel(projectModelEvent, new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });
        }
        // Either member flag reloads the project member list, with a callback that does nothing.
        if (event.isRefreshProjectMember()) {
            loadProjectMemberList(new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });
        }
        if (event.isRefrshWorkMember()) {
            loadProjectMemberList(new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });
        }
    }

    @OnClick({R.id.tv_unit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unit:
                new UnitDialog(mContext, liang_unit, new UnitDialog.UnitListener() {
                    @Override
                    public void getUnit(String unit) {
                        liang_unit = unit;
                        mTvUnit.setText("/  " + liang_unit);
                    }
                }).show();
                break;
            case R.id.tv_sure:
                // A press is dropped when ClickUtil.isFastClick(5000) reports it, which keeps a
                // second tap from submitting the same record again.
                if (ClickUtil.isFastClick(5000)) {
                    return;
                }
                doSure();
                break;
        }
    }

    private void doSure() {
        // doAddWork_check returns true on a validation error, and in that case nothing is sent.
        boolean isError = doAddWork_check();
        if (isError) {
            return;
        }
        total_price = mEtTotalMoney.getText().toString().trim();
        RecordWorkModel recordModel = new RecordWorkModel();
        recordModel.setLiangParam(projectModel.getProject_id(), context.selectDate, project_member_ids, worker_type, total_price,
                getRemark(), getPics(), liang_unit, liang_price, liang_value);
        loadRecordAdd_API(recordModel);
    }
}
