/*
 * Keeps nine area-unit input fields in step: when the user edits one field, its text is turned
 * into the value of the m field through ConvertAreaUtil, and every other field is then rewritten
 * from that m value. Each field has its own MyTextWatcher carrying a tag constant. The watcher
 * acts only while its field has focus, so the setText calls made by setEditNum fire the other
 * watchers without setting off a chain of conversions. initView has to run before initEvent,
 * because the watchers are attached to the fields looked up there.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.util.ConvertAreaUtil;

public class ConvertAreaActivity extends com.peltevo.shugg.app.BaseActivity {
    /**
     * Tags that tell convertTom and setEditNum which field the user is editing. They are compared
     * with equals, so each value must differ from the others.
     */
    private final String AREA_M = "area_m";
    private final String AREA_KM = "area_km";
    private final String AREA_HA = "area_ha";
    private final String AREA_ARE = "area_are";
    private final String AREA_DM = "area_dm";
    private final String AREA_CM = "area_cm";
    private final String AREA_MM = "area_mm";
    private final String AREA_IN = "area_in";
    private final String AREA_KM2 = "area_km2";

    /**
     * One input per unit, looked up in initView and paired in initEvent with the tag that has the
     * same suffix.
     */
    private EditText mAcaEtM;
    private EditText mAcaEtKm;
    private EditText mAcaEtHa;
    private EditText mAcaEtAre;
    private EditText mAcaEtDm;
    private EditText mAcaEtCm;
    private EditText mAcaEtMm;
    private EditText mAcaEtIn;
    private EditText mAcaEtKm2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_area;
    }

    @Override
    protected void initView() {
        mAcaEtM = findViewById(R.id.aca_et_m);
        mAcaEtKm = findViewById(R.id.aca_et_km);
        mAcaEtHa = findViewById(R.id.aca_et_ha);
        mAcaEtAre = findViewById(R.id.aca_et_are);
        mAcaEtDm = findViewById(R.id.aca_et_dm);
        mAcaEtCm = findViewById(R.id.aca_et_cm);
        mAcaEtMm = findViewById(R.id.aca_et_mm);
        mAcaEtIn = findViewById(R.id.aca_et_in);
        mAcaEtKm2 = findViewById(R.id.aca_et_km_2);


        findViewById(R.id.area_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Each watcher must get the tag that matches its field. A mismatched pair would make
        // convertTom read one field while setEditNum skips a different one, so the field being
        // typed in would be overwritten.
        mAcaEtM.addTextChangedListener(new MyTextWatcher(AREA_M, mAcaEtM));
        mAcaEtKm.addTextChangedListener(new MyTextWatcher(AREA_KM, mAcaEtKm));
        mAcaEtHa.addTextChangedListener(new MyTextWatcher(AREA_HA, mAcaEtHa));
        mAcaEtAre.addTextChangedListener(new MyTextWatcher(AREA_ARE, mAcaEtAre));
        mAcaEtDm.addTextChangedListener(new MyTextWatcher(AREA_DM, mAcaEtDm));
        mAcaEtCm.addTextChangedListener(new MyTextWatcher(AREA_CM, mAcaEtCm));
        mAcaEtMm.addTextChangedListener(new MyTextWatcher(AREA_MM, mAcaEtMm));
        mAcaEtIn.addTextChangedListener(new MyTextWatcher(AREA_IN, mAcaEtIn));
        mAcaEtKm2.addTextChangedListener(new MyTextWatcher(AREA_KM2, mAcaEtKm2));
    }

    /**
     * 以米为基准转换为其他单位
     */
    private void convertTom(String tag) {
        // When the m field itself is being edited, its own text is the base. Empty text becomes
        // "0", so clearing the m field sets every other field to the conversion of 0.
        String num = mAcaEtM.getText().toString();
        if (num.equals("")) {
            num = "0";
        }
        // For every other tag, the base is recomputed from the edited field, with empty text again
        // read as "0". For example, clearing the ha field while it has focus sets num to
        // haTom("0"), and every other field then shows the conversion of that. A tag with no
        // branch leaves num as the m field's text.
        if (tag.equals(AREA_KM)) {
            String s1 = mAcaEtKm.getText().toString().isEmpty() ? "0"
                    : mAcaEtKm.getText().toString();
            num = ConvertAreaUtil.kmTom(s1);
        } else if (tag.equals(AREA_HA)) {
            String s2 = mAcaEtHa.getText().toString().isEmpty() ? "0"
                    : mAcaEtHa.getText().toString();
            num = ConvertAreaUtil.haTom(s2);
        } else if (tag.equals(AREA_ARE)) {
            String s3 = mAcaEtAre.getText().toString().isEmpty() ? "0"
                    : mAcaEtAre.getText().toString();
            num = ConvertAreaUtil.areTom(s3);
        } else if (tag.equals(AREA_DM)) {
            String s4 = mAcaEtDm.getText().toString().isEmpty() ? "0"
                    : mAcaEtDm.getText().toString();
            num = ConvertAreaUtil.dmTom(s4);
        } else if (tag.equals(AREA_CM)) {
            String s5 = mAcaEtCm.getText().toString().isEmpty() ? "0"
                    : mAcaEtCm.getText().toString();
            num = ConvertAreaUtil.cmTom(s5);
        } else if (tag.equals(AREA_MM)) {
            String s6 = mAcaEtMm.getText().toString().isEmpty() ? "0"
                    : mAcaEtMm.getText().toString();
            num = ConvertAreaUtil.mmTom(s6);
        } else if (tag.equals(AREA_IN)) {
            String s7 = mAcaEtIn.getText().toString().isEmpty() ? "0"
                    : mAcaEtIn.getText().toString();
            num = ConvertAreaUtil.inTom(s7);
        } else if (tag.equals(AREA_KM2)) {
            String s8 = mAcaEtKm2.getText().toString().isEmpty() ? "0"
                    : mAcaEtKm2.getText().toString();
            num = ConvertAreaUtil.km2Tom(s8);
        }
        // The edited field is skipped here, so the text the user is typing is never replaced while
        // it is being entered.
        setEditNum(num, tag);
    }

    /**
     * Writes m into the m field and its conversion into each other field, leaving out only the
     * field named by tag. Each setText fires that field's watcher, which does nothing because the
     * field has no focus.
     */
    private void setEditNum(String m, String tag) {
        if (!tag.equals(AREA_M)) {
            mAcaEtM.setText(m);
        }
        if (!tag.equals(AREA_KM)) {
            mAcaEtKm.setText(ConvertAreaUtil.mTokm(m));
        }
        if (!tag.equals(AREA_HA)) {
            mAcaEtHa.setText(ConvertAreaUtil.mToha(m));
        }
        if (!tag.equals(AREA_ARE)) {
            mAcaEtAre.setText(ConvertAreaUtil.mToare(m));
        }
        if (!tag.equals(AREA_DM)) {
            mAcaEtDm.setText(ConvertAreaUtil.mTodm(m));
        }
        if (!tag.equals(AREA_CM)) {
            mAcaEtCm.setText(ConvertAreaUtil.mTocm(m));
        }
        if (!tag.equals(AREA_MM)) {
            mAcaEtMm.setText(ConvertAreaUtil.mTomm(m));
        }
        if (!tag.equals(AREA_IN)) {
            mAcaEtIn.setText(ConvertAreaUtil.mToin(m));
        }
        if (!tag.equals(AREA_KM2)) {
            mAcaEtKm2.setText(ConvertAreaUtil.mTokm2(m));
        }
    }

    /**
     * Per-field watcher: tag selects the conversion branch in convertTom, and mEditText is the
     * field whose focus decides whether a change counts.
     */
    private class MyTextWatcher implements TextWatcher {
        String tag;
        EditText mEditText;

        public MyTextWatcher(String tag, EditText mEditText) {
            this.tag = tag;
            this.mEditText = mEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both branches call convertTom, so any change to the focused field, including
            // clearing it, recomputes the rest. Changes to unfocused fields come from setEditNum
            // and are ignored. An exception is only printed. Fields that setEditNum rewrote before
            // the throw keep their new text, and the fields after it keep their old text.
            if (mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText().toString())) {
                try {
                    convertTom(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mEditText.hasFocus() && TextUtils.isEmpty(mEditText.getText().toString())) {
                try {
                    convertTom(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private class MyKeyListener implements View.OnKeyListener {
        EditText mEditText;

        public MyKeyListener(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_DEL) {
                if (mEditText.getText().toString().equals("") && mEditText.getId() != R.id.aca_et_m) {
                    mEditText.setText("0");
                }
            }
            return false;
        }
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}
