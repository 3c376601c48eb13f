/*
 * Collects a work amount for a watermark, either as a number of work days or as hours, and reports
 * it as text plus a unit of "day" or "hour". workAmountFlag picks the mode, and with it the title,
 * the display row and the preset button labels. Custom keypad keys build the number in
 * stringBuilder, and each key is checked for decimal rules and a maximum before the display
 * updates. Confirming on the keypad normalizes the text before calling back. The preset buttons
 * bypass the buffer and report fixed values.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.view.KeyboardView;

import java.util.Objects;

/**
 * 水印 上班时长 选择
 */
public class WorkHourDialog extends Dialog {
    private Context mContext;
    /**
     * 0 means work days, 2 means work hours and 3 means overtime. Only 0 uses the day row and a
     * cap of 100; every other value uses the hour row and a cap of 24.
     */
    private int workAmountFlag;
    private WorkHourListener workHourListener;
    /**
     * Holds the typed text across key presses and is the only source for the number shown.
     */
    private StringBuilder stringBuilder;

    public WorkHourDialog(@NonNull Context context, int flag, WorkHourListener workHourListener) {
        super(context);
        stringBuilder = new StringBuilder();
        this.mContext = context;
        this.workAmountFlag = flag;
        this.workHourListener = workHourListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_hour);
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

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        LinearLayout ll_work_num = findViewById(R.id.ll_work_num);
        TextView tv_work_num = findViewById(R.id.tv_work_num);
        LinearLayout ll_work_hour = findViewById(R.id.ll_work_hour);
        TextView tv_work_hour = findViewById(R.id.tv_work_hour);
        TextView tv_half = findViewById(R.id.tv_half);
        TextView tv_one = findViewById(R.id.tv_one);
        TextView tv_two = findViewById(R.id.tv_two);
        TextView tv_no_overtime = findViewById(R.id.tv_no_overtime);
        // Stays hidden unless the overtime mode below shows it.
        tv_no_overtime.setVisibility(View.GONE);
        TextView tv_title = findViewById(R.id.tv_title);
        if (workAmountFlag == 0) {
            tv_title.setText("请输入工天数");
            ll_work_num.setVisibility(View.VISIBLE);
            ll_work_hour.setVisibility(View.GONE);
            tv_half.setText("半个工");
            tv_one.setText("1个工");
            tv_two.setText("2个工");
        } else if (workAmountFlag == 2) {
            tv_title.setText("请选择上班时长");
            ll_work_num.setVisibility(View.GONE);
            ll_work_hour.setVisibility(View.VISIBLE);
            tv_half.setText("0.5小时");
            tv_one.setText("1小时");
            tv_two.setText("2小时");
        } else if (workAmountFlag == 3) {
            tv_title.setText("请选择加班时长");
            ll_work_num.setVisibility(View.GONE);
            ll_work_hour.setVisibility(View.VISIBLE);
            tv_no_overtime.setVisibility(View.VISIBLE);
            tv_half.setText("半个工");
            tv_one.setText("1个工");
            tv_two.setText("2个工");
        }
        KeyboardView keyboardView = findViewById(R.id.notes_calculator);
        keyboardView.setOnKeyboardClick(new KeyboardView.OnKeyboardClick() {
            @Override
            public void onClick(String str) {
                String num = stringBuilder.toString();
                // A leading "." becomes "0." so the buffer always parses as a number.
                if (TextUtils.isEmpty(num) && str.equals(".")) {
                    if (workAmountFlag == 0) {
                        tv_work_num.setText("0.");
                    } else {
                        tv_work_hour.setText("0.");
                    }
                    stringBuilder.append("0.");
                    return;
                } else if (!TextUtils.isEmpty(num) && num.contains(".")) {
                    if (str.equals(".")) {
                        return;
                    } else {
                        String[] split = num.split("\\.");
                        if (split.length == 2 && split[1].length() == 2) {
                            Toast.makeText(mContext, "最多只能输入两位小数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                stringBuilder.append(str);
                String flagnum = stringBuilder.toString();
                // The key is appended first, and removed again if the value goes over the cap. For
                // example, in hours mode "2" followed by "5" gives 25 > 24, so the buffer goes
                // back to "2". "24." parses as 24.0 and is kept.
                int max_num = (workAmountFlag == 0) ? 100 : 24;
                if (Double.valueOf(flagnum) > Double.valueOf(max_num)) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    Toast.makeText(mContext, "最大值不能超过" + max_num, Toast.LENGTH_SHORT).show();
                } else if (workAmountFlag == 0) {
                    tv_work_num.setText(flagnum);
                } else {
                    tv_work_hour.setText(flagnum);
                }
            }

            @Override
            public void onDelete() {
                // Delete on an empty buffer does nothing.
                if (stringBuilder.length() == 0) {
                    return;
                }
                // The display is redrawn from the buffer, so deleting from "0." shows "0".
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                if (workAmountFlag == 0) {
                    tv_work_num.setText(stringBuilder.toString());
                } else {
                    tv_work_hour.setText(stringBuilder.toString());
                }
            }

            @Override
            public void onSure() {
                String num = stringBuilder.toString();
                if (TextUtils.isEmpty(num)) {
                    if (workAmountFlag == 0) {
                        Toast.makeText(mContext, "请输入工天", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "请输入小时", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Dismisses before calling back, so the listener runs with the dialog already
                // closed.
                dismiss();
                // Whole numbers go through Integer and decimals through Double, which drops
                // leading and trailing zeros: "007" becomes "7", "0.50" becomes "0.5", and "3."
                // becomes "3.0".
                if (!num.contains(".")) {
                    num = "" + Integer.valueOf(num);
                } else {
                    num = "" + Double.valueOf(num);
                }
                if (workAmountFlag == 0) {
                    workHourListener.getWorkNum(num, "day");
                } else {
                    workHourListener.getWorkNum(num, "hour");
                }
            }
        });
        // Only the hours mode (2) reports "hour" from a preset. Modes 0 and 3 both report "day".
        findViewById(R.id.tv_one).setOnClickListener(view -> {
            dismiss();
            if (workAmountFlag == 2) {
                workHourListener.getWorkNum("1", "hour");
            } else {
                workHourListener.getWorkNum("1", "day");
            }
        });
        findViewById(R.id.tv_half).setOnClickListener(view -> {
            dismiss();
            if (workAmountFlag == 2) {
                workHourListener.getWorkNum("0.5", "hour");
            } else {
                workHourListener.getWorkNum("0.5", "day");
            }
        });
        findViewById(R.id.tv_two).setOnClickListener(view -> {
            dismiss();
            if (workAmountFlag == 2) {
                workHourListener.getWorkNum("2", "hour");
            } else {
                workHourListener.getWorkNum("2", "day");
            }
        });
        tv_no_overtime.setOnClickListener(view -> {
            dismiss();
            // "No overtime" reports zero with the "day" unit.
            workHourListener.getWorkNum("0", "day");
        });
    }

    /**
     * work_num is decimal text; unit_type is "day" or "hour".
     */
    public interface WorkHourListener {
        void getWorkNum(String work_num, String unit_type);
    }
}
