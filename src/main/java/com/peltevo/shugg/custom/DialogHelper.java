/*
 * Builds the app's modal dialogs: a permission rationale prompt whose buttons answer
 * PermissionUtils' ShouldRequest callback, a prompt that sends the user to the app's system
 * settings page, and a birth-date picker built with the pickerview library's TimePickerBuilder.
 * The picker uses a custom layout whose click handlers cannot reach the picker while it is being
 * built. So the built picker is stored as a view tag and looked up lazily on the first click.
 * Every method is static and keeps no state between calls.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.peltevo.shugg.R;

import java.util.Calendar;

public class DialogHelper {

    /**
     * With cancelling disabled, back and outside taps do nothing, so the user leaves through a
     * button that answers the callback: false to stop, true to ask for the permission again.
     */
    public static void showRationaleDialog(Context context, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(context)
                .setTitle("注意")
                .setMessage("您已限制授权我们申请的权限，请选择“允许”，否则该功能将无法正常使用！")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                    }
                })
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                    }
                })
                .show();
    }

    public static void showOpenAppSettingDialog(Context context) {
        // Delegates with the same title and message text the rationale dialog uses.
        showOpenAppSettingDialog(context, "注意", "您已限制授权我们申请的权限，请选择“允许”，否则该功能将无法正常使用！");
    }

    /**
     * Not cancelable. The negative button only closes the dialog, while the positive one opens
     * this app's system details page through PermissionUtils so the permission can be granted by
     * hand.
     */
    public static void showOpenAppSettingDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {})
                .setPositiveButton("去设置", (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                .show();
    }

    /**
     * 出生日期选择器，打开后默认切换到公历
     */
    public static void showLunarDialog(Activity activity, boolean[] type, OnTimeSelectListener listener) {
        // A null or empty array falls back to showing year, month and day and hiding hour, minute
        // and second. The six flags follow the order of the labels set below.
        if (type == null || type.length == 0) {
            type = new boolean[]{true, true, true, false, false, false};
        }
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(activity, listener);
        // The picker opens on the current moment. The range runs from 1 January 1901 to 31
        // December 2100, and both ends keep the current time of day because only the date fields
        // are set.
        Calendar startDate = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(1901, Calendar.JANUARY, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2100, Calendar.DECEMBER, 31);
        // isCyclic lets each wheel wrap around, and setOutSideCancelable(false) stops a tap
        // outside from closing the picker, leaving the layout's own cancel button as the way out.
        TimePickerView pvTime = pickerBuilder.setDate(startDate).
                setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(5)
                .setDividerColor(Color.TRANSPARENT)
                .setRangDate(startCal, endCal)
                .setType(type).isDialog(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleSize(20)
                .setCancelColor(ColorUtils.getColor(R.color.black))
                .setSubmitColor(ColorUtils.getColor(R.color.colorAccent))
                .isCyclic(true)
                .setTitleText("选择出生年月")
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setOutSideCancelable(false)
                .isCenterLabel(false).setLayoutRes(R.layout.pickerview_custom_lunar2, new CustomListener() {
                    // Cache for the picker. customLayout runs inside build(), before the picker
                    // exists, so the picker can only be fetched from the view tag later, when a
                    // button is clicked.
                    TimePickerView pickerView = null;

                    private TimePickerView findTimePickerView(View v) {
                        if (pickerView == null) {
                            pickerView = (TimePickerView) v.findViewById(R.id.content_container).getTag();
                        }
                        return pickerView;
                    }

                    @Override
                    public void customLayout(final View v) {
                        // These buttons act for the picker. Cancel dismisses it, while confirm
                        // first calls returnData() so the OnTimeSelectListener receives the chosen
                        // date, then dismisses.
                        TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        ivCancel.setOnClickListener(view -> findTimePickerView(v).dismiss());

                        TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);

                        tvSubmit.setOnClickListener(view -> {
                            findTimePickerView(v).returnData();
                            findTimePickerView(v).dismiss();
                        });

                        (v.findViewById(R.id.tv_gongli)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                findTimePickerView(v).setLunarCalendar(false);
                                v.findViewById(R.id.tv_gongli).setSelected(true);
                            }
                        });
                    }
                }).build();
        // Makes the picker reachable from the custom layout's click handlers, so it has to be set
        // before the dialog is shown and clicked.
        pvTime.getDialogContainerLayout().setTag(pvTime);
        pvTime.show();
        // The simulated tap after show() makes the picker open in solar mode with that view
        // selected, as the Javadoc above states.
        pvTime.findViewById(R.id.tv_gongli).performClick();
    }

}
