/*
 * Keeps nine time-unit text fields in step: when the user types in one, its text is converted to
 * seconds by ConvertTimeUtil and every other field is rewritten from that seconds value. initView
 * must run before initEvent, because the watchers attached there hold the field references it
 * looks up. Each field gets its own MyTextWatcher tagged with a unit key; afterTextChanged passes
 * that key to convertTos, which picks the matching to-seconds converter and hands the result to
 * setEditNum. Only the focused field triggers a conversion, so the setText calls on the other
 * fields do not start another round.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.util.ConvertTimeUtil;

/**
 * 时间单位转换
 */
public class ConvertTimeActivity extends BaseActivity {


    /**
     * Unit keys that say which field was edited; they are compared with equals in convertTos and
     * setEditNum, so each must be distinct.
     */
    private final String TIME_S = "time_s";
    private final String TIME_MIN = "time_min";
    private final String TIME_H = "time_h";
    private final String TIME_D = "time_d";
    private final String TIME_WEEK = "time_week";
    private final String TIME_YR = "time_yr";
    private final String TIME_MS = "time_ms";
    private final String TIME_US = "time_us";
    private final String TIME_NS = "time_ns";


    /**
     * The nine unit fields, from seconds to nanoseconds; all are null until initView runs.
     */
    private EditText mAcaEtS;
    private EditText mAcaEtMin;
    private EditText mAcaEtH;
    private EditText mAcaEtD;
    private EditText mAcaEtWeek;
    private EditText mAcaEtYr;
    private EditText mAcaEtMs;
    private EditText mAcaEtUs;
    private EditText mAcaEtNs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_time;
    }

    @Override
    protected void initView() {
        mAcaEtS = (EditText) findViewById(R.id.aca_et_s);
        mAcaEtMin = (EditText) findViewById(R.id.aca_et_min);
        mAcaEtH = (EditText) findViewById(R.id.aca_et_h);
        mAcaEtD = (EditText) findViewById(R.id.aca_et_d);
        mAcaEtWeek = (EditText) findViewById(R.id.aca_et_week);
        mAcaEtYr = (EditText) findViewById(R.id.aca_et_yr);
        mAcaEtMs = (EditText) findViewById(R.id.aca_et_ms);
        mAcaEtUs = (EditText) findViewById(R.id.aca_et_us);
        mAcaEtNs = (EditText) findViewById(R.id.aca_et_ns);
    }

    @Override
    protected void initEvent() {
        // The back control just closes the screen; there is no conversion state to save.
        findViewById(R.id.time_back).setOnClickListener(v -> finish());

        //输入事件
        mAcaEtS.addTextChangedListener(new MyTextWatcher(TIME_S, mAcaEtS));
        // Each watcher is bound to its own field, so its tag tells convertTos which field the user
        // edited.
        mAcaEtMin.addTextChangedListener(new MyTextWatcher(TIME_MIN, mAcaEtMin));
        mAcaEtH.addTextChangedListener(new MyTextWatcher(TIME_H, mAcaEtH));
        mAcaEtD.addTextChangedListener(new MyTextWatcher(TIME_D, mAcaEtD));
        mAcaEtWeek.addTextChangedListener(new MyTextWatcher(TIME_WEEK, mAcaEtWeek));
        mAcaEtYr.addTextChangedListener(new MyTextWatcher(TIME_YR, mAcaEtYr));
        mAcaEtMs.addTextChangedListener(new MyTextWatcher(TIME_MS, mAcaEtMs));
        mAcaEtUs.addTextChangedListener(new MyTextWatcher(TIME_US, mAcaEtUs));
        mAcaEtNs.addTextChangedListener(new MyTextWatcher(TIME_NS, mAcaEtNs));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /**
     * Starts from the seconds field's own text, which is the result when the flag is TIME_S
     * because no branch matches it. For any other flag the edited field's text is converted to
     * seconds, e.g. typing 2 in minutes passes whatever minTos returns for "2".
     */
    private void convertTos(String flag) {
        String time_s = mAcaEtS.getText().toString();
        if (flag.equals(TIME_MIN)) {
            time_s = ConvertTimeUtil.minTos(mAcaEtMin.getText().toString());
        } else if (flag.equals(TIME_H)) {
            time_s = ConvertTimeUtil.hTos(mAcaEtH.getText().toString());
        } else if (flag.equals(TIME_D)) {
            time_s = ConvertTimeUtil.dTos(mAcaEtD.getText().toString());
        } else if (flag.equals(TIME_WEEK)) {
            time_s = ConvertTimeUtil.weekTos(mAcaEtWeek.getText().toString());
        } else if (flag.equals(TIME_YR)) {
            time_s = ConvertTimeUtil.yrTos(mAcaEtYr.getText().toString());
        } else if (flag.equals(TIME_MS)) {
            time_s = ConvertTimeUtil.msTos(mAcaEtMs.getText().toString());
        } else if (flag.equals(TIME_US)) {
            time_s = ConvertTimeUtil.usTos(mAcaEtUs.getText().toString());
        } else if (flag.equals(TIME_NS)) {
            time_s = ConvertTimeUtil.nsTos(mAcaEtNs.getText().toString());
        }

        // Whatever branch ran, this one seconds string now drives every other field.
        setEditNum(time_s, flag);

    }


    /***
     @param time_s 时间（秒）
     <p>
     * 最终都转成 s
     */
    private void setEditNum(String time_s, String flag) {
        // The edited field is skipped so its text and cursor stay as typed; rewriting it would
        // fire its own watcher while it still has focus and start another conversion.
        if (!flag.equals(TIME_S)) {
            mAcaEtS.setText(time_s);
        }

        // Each remaining field is derived straight from seconds by an sToX converter, so no field
        // depends on another field's converted value.
        if (!flag.equals(TIME_MIN)) {
            mAcaEtMin.setText(ConvertTimeUtil.sToMin(time_s));
        }
        if (!flag.equals(TIME_H)) {
            mAcaEtH.setText(ConvertTimeUtil.sToH(time_s));
        }
        if (!flag.equals(TIME_D)) {
            mAcaEtD.setText(ConvertTimeUtil.sToD(time_s));
        }
        if (!flag.equals(TIME_WEEK)) {
            mAcaEtWeek.setText(ConvertTimeUtil.sToWeek(time_s));
        }
        if (!flag.equals(TIME_YR)) {
            mAcaEtYr.setText(ConvertTimeUtil.sToyr(time_s));
        }
        if (!flag.equals(TIME_MS)) {
            mAcaEtMs.setText(ConvertTimeUtil.sToms(time_s));
        }
        if (!flag.equals(TIME_US)) {
            mAcaEtUs.setText(ConvertTimeUtil.sTous(time_s));
        }
        if (!flag.equals(TIME_NS)) {
            mAcaEtNs.setText(ConvertTimeUtil.sTons(time_s));
        }

    }

    /**
     * Pairs one field with its unit key; only afterTextChanged does any work.
     */
    private class MyTextWatcher implements TextWatcher {
        String tag;
        EditText mEditText;

        public MyTextWatcher(String _tag, EditText mEdit) {
            this.tag = _tag;
            this.mEditText = mEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The focus test separates user typing from setEditNum's setText calls on unfocused
            // fields, whose watchers stop here. Empty text is skipped, so clearing a field leaves
            // the others unchanged. Any exception from the converters, for example on text that is
            // not a number, is only printed, and fields not yet rewritten keep their old values.
            if (mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText().toString()))
                try {
                    convertTos(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
