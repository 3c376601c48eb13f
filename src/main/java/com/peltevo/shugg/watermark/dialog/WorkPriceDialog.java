/*
 * Edits a work-price setting: hours in one work day, pay for that day, and an overtime rule priced
 * either in hours per extra day or in money per hour. The boxes are prefilled from a stored
 * PriceConfig. tv_cut toggles the overtime mode, and confirming builds a new PriceConfig with the
 * raw values plus two readable summary strings. overtime_type is the state that the toggle,
 * showOverTimeView and the confirm handler share. The two constructors differ only in whether
 * member names are shown as a caption.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.PriceConfig;

import java.util.Objects;

/**
 * 水印 上班 工价修改
 */
public class WorkPriceDialog extends Dialog {
    private Context mContext;
    private String projectName, projectMemberNames;
    private WorkPriceListener workPriceListener;
    private PriceConfig priceConfig;
    /**
     * Starts as "day" and changes only through a stored config or the toggle.
     */
    private String overtime_type = "day";// day hour
    /**
     * Assigned only when the user confirms.
     */
    private String overtime_value;
    /**
     * These three views are fields because showOverTimeView reads them outside onCreate.
     */
    private TextView tv_cut;
    private LinearLayout ll_hours_time;
    private LinearLayout ll_hours_money;

    public WorkPriceDialog(@NonNull Context context, String name, PriceConfig priceConfig, WorkPriceListener workPriceListener) {
        super(context);
        this.mContext = context;
        this.projectName = name;
        this.priceConfig = priceConfig;
        this.workPriceListener = workPriceListener;
        // An empty name string hides the member caption.
        this.projectMemberNames = "";
    }

    public WorkPriceDialog(@NonNull Context context, String name, String names, PriceConfig priceConfig, WorkPriceListener workPriceListener) {
        super(context);
        this.mContext = context;
        this.projectName = name;
        this.priceConfig = priceConfig;
        this.workPriceListener = workPriceListener;
        this.projectMemberNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_price);
        //设置Dialog位于屏幕下方 布满
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        this.getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_name.setText(projectName);
        TextView tv_project_member_name = findViewById(R.id.tv_project_member_name);
        if (TextUtils.isEmpty(projectMemberNames)) {
            tv_project_member_name.setVisibility(View.GONE);
        } else {
            tv_project_member_name.setVisibility(View.VISIBLE);
            tv_project_member_name.setText(projectMemberNames + "的工价");
        }
        EditText et_hours_office = findViewById(R.id.et_hours_office);
        EditText et_hours_office_money = findViewById(R.id.et_hours_office_money);
        tv_cut = findViewById(R.id.tv_cut);
        ll_hours_time = findViewById(R.id.ll_hours_time);
        EditText et_hours_time = findViewById(R.id.et_hours_time);
        ll_hours_money = findViewById(R.id.ll_hours_money);
        EditText et_hours_money = findViewById(R.id.et_hours_money);//按小时算加班

        // A stored config fills only its non-empty fields; the overtime value goes to whichever
        // box matches its type, and a config with no type keeps the "day" mode.
        if (priceConfig != null) {
            if (!TextUtils.isEmpty(priceConfig.getHour())) {
                et_hours_office.setText(priceConfig.getHour());
            }
            if (!TextUtils.isEmpty(priceConfig.getPrice())) {
                et_hours_office_money.setText(priceConfig.getPrice());
            }
            if (!TextUtils.isEmpty(priceConfig.getOvertime_type())) {
                if (priceConfig.getOvertime_type().equals("day")) {//按工天
                    et_hours_time.setText(priceConfig.getOvertime_value());
                } else if (priceConfig.getOvertime_type().equals("hour")) {//按小时
                    et_hours_money.setText(priceConfig.getOvertime_value());
                }
                // A stored type other than "day" or "hour" fills neither overtime box but is still
                // kept, so the hourly layout is shown.
                overtime_type = priceConfig.getOvertime_type();
            }
        }
        // Must run after the views are found and the stored type is applied, so the first layout
        // matches the loaded mode.
        showOverTimeView();
        tv_cut.setOnClickListener(view -> {
            // Any value other than "day", including an unknown stored type, flips to "day" on the
            // next tap.
            if (overtime_type.equals("day")) {
                overtime_type = "hour";
            } else {
                overtime_type = "day";
            }
            showOverTimeView();
        });
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dismiss();
            // Blank boxes are sent as "0" rather than empty text.
            String office_time = et_hours_office.getText().toString().trim();
            if (TextUtils.isEmpty(office_time)) {
                office_time = "0";
            }
            String office_money = et_hours_office_money.getText().toString().trim();
            if (TextUtils.isEmpty(office_money)) {
                office_money = "0";
            }
            // For example, 8 hours and 300 give "1个工8小时300元".
            String project_money = "1个工" + office_time + "小时" + office_money + "元";
            String overtime_money = "";
            // Only the box of the active mode is read; the other one's text is dropped. As on
            // screen, any type other than "day" is the hourly mode.
            if (overtime_type.equals("day")) {//按工天
                overtime_value = et_hours_time.getText().toString().trim();
                if (TextUtils.isEmpty(overtime_value)) {
                    overtime_value = "0";
                }
                // For example, an entry of 4 gives "加班4小时1个工".
                overtime_money = "加班" + overtime_value + "小时1个工";
            } else {//按小时
                overtime_value = et_hours_money.getText().toString().trim();
                if (TextUtils.isEmpty(overtime_value)) {
                    overtime_value = "0";
                }
                // For example, an entry of 50 gives "加班1小时50元".
                overtime_money = "加班1小时" + overtime_value + "元";
            }
            // A fresh config is built on each confirm; the priceConfig passed in is only read,
            // never changed.
            workPriceListener.doSure(new PriceConfig(office_time, office_money, overtime_type, overtime_value, project_money, overtime_money));
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * The toggle label names the other mode, the one a tap switches to.
     */
    private void showOverTimeView() {
        if (overtime_type.equals("day")) {//按工天
            tv_cut.setText("按小时算");
            ll_hours_time.setVisibility(View.VISIBLE);
            ll_hours_money.setVisibility(View.GONE);
        } else {//按小时
            tv_cut.setText("按工天算");
            ll_hours_money.setVisibility(View.VISIBLE);
            ll_hours_time.setVisibility(View.GONE);
        }
    }

    public interface WorkPriceListener {
        void doSure(PriceConfig priceConfig);
    }
}
