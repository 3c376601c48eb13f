/*
 * Keeps nine weight-unit fields in step, with grams as the common unit. Typing in a field fires
 * its MyTextWatcher, which calls convertTog with that field's unit key. convertTog converts the
 * typed text to grams through ConvertWeightUtil, and setEditNum rewrites every other field from
 * that gram value. initView must run before initEvent, because the watchers and the title bar's
 * click listener use the views it looks up.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.util.ConvertWeightUtil;

import tino.library.customeview.CustomTitleBar;

/**
 * 重量
 */
public class ConvertWeightActivity extends BaseActivity {

    /**
     * Keys that say which field was edited; WEIGHT_G has no branch in convertTog, so an entry in
     * grams is passed on as typed.
     */
    private final String WEIGHT_G = "weight_g";
    private final String WEIGHT_KG = "weight_kg";
    private final String WEIGHT_T = "weight_t";
    private final String WEIGHT_MG = "weight_mg";
    private final String WEIGHT_UG = "weight_ug";
    private final String WEIGHT_LB = "weight_lb";
    private final String WEIGHT_JIN = "weight_jin";
    private final String WEIGHT_LIANG = "weight_liang";
    private final String WEIGHT_QIAN = "weight_qian";

    /**
     * Title bar whose left icon is wired in initEvent; the EditTexts below are the nine unit
     * fields, in the same order as the keys.
     */
    private CustomTitleBar mAsCtbTitle;
    private EditText mAcwEtG;
    private EditText mAcwEtKg;
    private EditText mAcwEtT;
    private EditText mAcwEtMg;
    private EditText mAcwEtug;
    private EditText mAcwEtLb;
    private EditText mAcwEtJin;
    private EditText mAcwEtLiang;
    private EditText mAcwEtKmQian;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_weight;
    }

    @Override
    protected void initView() {
        mAsCtbTitle = (CustomTitleBar) findViewById(R.id.as_ctb_title);
        mAcwEtG = (EditText) findViewById(R.id.acw_et_g);
        mAcwEtKg = (EditText) findViewById(R.id.acw_et_kg);
        mAcwEtT = (EditText) findViewById(R.id.acw_et_t);
        mAcwEtMg = (EditText) findViewById(R.id.acw_et_mg);
        mAcwEtug = (EditText) findViewById(R.id.acw_et_ug);
        mAcwEtLb = (EditText) findViewById(R.id.acw_et_lb);
        mAcwEtJin = (EditText) findViewById(R.id.acw_et_jin);
        mAcwEtLiang = (EditText) findViewById(R.id.acw_et_liang);
        mAcwEtKmQian = (EditText) findViewById(R.id.acw_et_km_qian);
    }

    @Override
    protected void initEvent() {

        mAsCtbTitle.setLeftIconOnClickListener(v -> finish());

        //输入事件
        mAcwEtG.addTextChangedListener(new MyTextWatcher(WEIGHT_G, mAcwEtG));
        mAcwEtKg.addTextChangedListener(new MyTextWatcher(WEIGHT_KG, mAcwEtKg));
        mAcwEtT.addTextChangedListener(new MyTextWatcher(WEIGHT_T, mAcwEtT));
        mAcwEtMg.addTextChangedListener(new MyTextWatcher(WEIGHT_MG, mAcwEtMg));
        mAcwEtug.addTextChangedListener(new MyTextWatcher(WEIGHT_UG, mAcwEtug));
        mAcwEtLb.addTextChangedListener(new MyTextWatcher(WEIGHT_LB, mAcwEtLb));
        mAcwEtJin.addTextChangedListener(new MyTextWatcher(WEIGHT_JIN, mAcwEtJin));
        mAcwEtLiang.addTextChangedListener(new MyTextWatcher(WEIGHT_LIANG, mAcwEtLiang));
        // The qian key is paired with the field named mAcwEtKmQian, which initView binds to
        // acw_et_km_qian.
        mAcwEtKmQian.addTextChangedListener(new MyTextWatcher(WEIGHT_QIAN, mAcwEtKmQian));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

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

            // Only the field that holds focus converts. When setEditNum calls setText on the
            // other, unfocused fields, their watchers fire but stop here, so no update loop forms.
            // Empty input is ignored, and the other fields keep their last values.
            if (mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText().toString()))
                try {
                    convertTog(tag);
                } catch (Exception e) {
                    // A converter failure, such as on text that is not a number, is only printed;
                    // fields not yet rewritten keep their old values.
                    e.printStackTrace();
                }
        }
    }

    /**
     * Reads the gram field first, so an edit to the grams field passes its own text on unchanged.
     * For any other unit, the matching xTog converter replaces it; e.g. with flag WEIGHT_KG and
     * "1" typed, the string kgTog returns for "1" becomes the gram value for all fields.
     */
    private void convertTog(String flag) {
        String r_g = mAcwEtG.getText().toString();
        if (flag.equals(WEIGHT_KG)) {
            r_g = ConvertWeightUtil.kgTog(mAcwEtKg.getText().toString());
        } else if (flag.equals(WEIGHT_T)) {
            r_g = ConvertWeightUtil.tTog(mAcwEtT.getText().toString());
        } else if (flag.equals(WEIGHT_MG)) {
            r_g = ConvertWeightUtil.mgTog(mAcwEtMg.getText().toString());
        } else if (flag.equals(WEIGHT_UG)) {
            r_g = ConvertWeightUtil.ugTog(mAcwEtug.getText().toString());
        } else if (flag.equals(WEIGHT_LB)) {
            r_g = ConvertWeightUtil.lbTog(mAcwEtLb.getText().toString());
        } else if (flag.equals(WEIGHT_JIN)) {
            r_g = ConvertWeightUtil.jinTog(mAcwEtJin.getText().toString());
        } else if (flag.equals(WEIGHT_LIANG)) {
            r_g = ConvertWeightUtil.liangTog(mAcwEtLiang.getText().toString());
        } else if (flag.equals(WEIGHT_QIAN)) {
            r_g = ConvertWeightUtil.qianTog(mAcwEtKmQian.getText().toString());
        }
        // The gram string is now the single source for the other eight fields.
        setEditNum(r_g, flag);
    }


    /***
     @param r_g 重量（g）
     <p>
     * 最终都转成 g
     */
    private void setEditNum(String r_g, String flag) {

        // The field being typed in is never rewritten. This keeps the user's text and cursor, and
        // avoids firing its focused watcher again.
        if (!flag.equals(WEIGHT_G)) {
            mAcwEtG.setText(r_g);
        }

        // Each remaining field is computed directly from grams by a gToX converter, so no field
        // depends on another field's converted value.
        if (!flag.equals(WEIGHT_KG)) {
            mAcwEtKg.setText(ConvertWeightUtil.gTokg(r_g));
        }
        if (!flag.equals(WEIGHT_T)) {
            mAcwEtT.setText(ConvertWeightUtil.gTot(r_g));
        }
        if (!flag.equals(WEIGHT_MG)) {
            mAcwEtMg.setText(ConvertWeightUtil.gTomg(r_g));
        }
        if (!flag.equals(WEIGHT_UG)) {
            mAcwEtug.setText(ConvertWeightUtil.gToug(r_g));
        }
        if (!flag.equals(WEIGHT_LB)) {
            mAcwEtLb.setText(ConvertWeightUtil.gTolb(r_g));
        }
        if (!flag.equals(WEIGHT_JIN)) {
            mAcwEtJin.setText(ConvertWeightUtil.gTojin(r_g));
        }
        if (!flag.equals(WEIGHT_LIANG)) {
            mAcwEtLiang.setText(ConvertWeightUtil.gToliang(r_g));
        }
        if (!flag.equals(WEIGHT_QIAN)) {
            mAcwEtKmQian.setText(ConvertWeightUtil.gToqian(r_g));
        }

    }
}
