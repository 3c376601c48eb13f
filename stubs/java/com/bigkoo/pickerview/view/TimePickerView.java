/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a date/time picker dialog
 * with one number wheel per column that setType switches on (year, month, day, hour, minute,
 * second), kept within the range and the month's days. A custom layout (setLayoutRes) takes the
 * header's place; its "timepicker" group, if it has one, holds the wheels. returnData() hands the
 * picked date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final FrameLayout container;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View clickView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        container = new FrameLayout(options.context);
        container.setId(R.id.content_container);
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content);
        // Unlike Android-PickerView, where a custom layout must itself hold the wheel views it
        // looks up, this stub builds its own NumberPicker row. It only drops that row into the
        // timepicker group, or below the custom layout when that group is missing.
        ViewGroup wheelParent = null;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            wheelParent = custom.findViewById(R.id.timepicker);
        } else {
            content.addView(header());
        }
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setId(WHEEL_IDS[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            row.addView(label);
        }
        (wheelParent != null ? wheelParent : content).addView(row);
        Calendar start = options.startDate != null ? options.startDate : yearStart(1900);
        Calendar end = options.endDate != null ? options.endDate : yearStart(2100);
        range(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        range(1, 1, 12);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
        setDate(options.date != null ? options.date : Calendar.getInstance());
        dialog.setContentView(container);
        if (options.customListener != null) {
            options.customListener.customLayout(container);
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private View header() {
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(options.context);
        cancel.setId(R.id.btnCancel);
        cancel.setText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        cancel.setPadding(24, 24, 24, 24);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setTextSize(options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(options.context);
        submit.setId(R.id.btnSubmit);
        submit.setText(options.submitText);
        submit.setTextColor(options.submitColor);
        submit.setPadding(24, 24, 24, 24);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private void range(int i, int min, int max) {
        if (wheels[i] != null) {
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
        }
    }

    /** Keeps the day wheel within the picked month. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0] != null ? wheels[0].getValue() : 2000, wheels[1] != null ? wheels[1].getValue() - 1 : 0, 1);
        range(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            if (i == 1) {
                fitDays();
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        Calendar c = Calendar.getInstance();
        // Fields whose wheel is off stay at Calendar's cleared values (1970, January, 1, midnight)
        // in this stub, while Android-PickerView reads them from its hidden wheels, which keep the
        // set date.
        c.clear();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        if (options.listener != null) {
            Date date = c.getTime();
            options.listener.onTimeSelect(date, clickView);
        }
    }

    /** The app only asks for solar dates (false), which is what the wheels pick. */
    public void setLunarCalendar(boolean lunar) {
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public View findViewById(int id) {
        return container.findViewById(id);
    }
}
