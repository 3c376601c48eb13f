/*
 * Links nine volume-unit fields so that typing in any one updates the rest. convertTom turns the
 * edited field's text into the m base value through ConvertBulkUtil, and setEditNum writes that
 * base and its conversions into every field except the one being typed in. A MyTextWatcher tagged
 * with a BULK_ constant sits on each field and reacts only while that field holds focus, which
 * keeps setEditNum's own setText calls from starting new conversions. The fields looked up in
 * initView are used by the listeners attached in initEvent, so initView has to run first.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.util.ConvertBulkUtil;

public class ConvertBulkActivity extends com.peltevo.shugg.app.BaseActivity {
    /**
     * Field tags compared with equals in convertTom and setEditNum; every value has to be unique
     * or two fields would share a branch.
     */
    private final String BULK_M = "bulk_m";
    private final String BULK_DM = "bulk_dm";
    private final String BULK_CM = "bulk_cm";
    private final String BULK_MM = "bulk_mm";
    private final String BULK_L = "bulk_l";
    private final String BULK_DL = "bulk_dl";
    private final String BULK_CL = "bulk_cl";
    private final String BULK_ML = "bulk_ml";
    private final String BULK_FT = "bulk_ft";

    private EditText mAcbEtM;
    private EditText mAcbEtDm;
    private EditText mAcbEtCm;
    private EditText mAcbEtMm;
    private EditText mAcbEtL;
    private EditText mAcbEtDl;
    private EditText mAcbEtCl;
    private EditText mAcbEtMl;
    /**
     * Paired with the BULK_FT tag and converted with ftTom and mToft.
     */
    private EditText mAcbEtKmFt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_bulk;
    }

    @Override
    protected void initView() {
        mAcbEtM = findViewById(R.id.acb_et_m);
        mAcbEtDm = findViewById(R.id.acb_et_dm);
        mAcbEtCm = findViewById(R.id.acb_et_cm);
        mAcbEtMm = findViewById(R.id.acb_et_mm);
        mAcbEtL = findViewById(R.id.acb_et_l);
        mAcbEtDl = findViewById(R.id.acb_et_dl);
        mAcbEtCl = findViewById(R.id.acb_et_cl);
        mAcbEtMl = findViewById(R.id.acb_et_ml);
        mAcbEtKmFt = findViewById(R.id.acb_et_km_ft);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.bulk_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The tag given to each watcher must name the field it watches. Otherwise setEditNum would
        // skip the wrong field and overwrite the one under the cursor.
        mAcbEtM.addTextChangedListener(new MyTextWatcher(BULK_M, mAcbEtM));
        mAcbEtDm.addTextChangedListener(new MyTextWatcher(BULK_DM, mAcbEtDm));
        mAcbEtCm.addTextChangedListener(new MyTextWatcher(BULK_CM, mAcbEtCm));
        mAcbEtMm.addTextChangedListener(new MyTextWatcher(BULK_MM, mAcbEtMm));
        mAcbEtL.addTextChangedListener(new MyTextWatcher(BULK_L, mAcbEtL));
        mAcbEtDl.addTextChangedListener(new MyTextWatcher(BULK_DL, mAcbEtDl));
        mAcbEtCl.addTextChangedListener(new MyTextWatcher(BULK_CL, mAcbEtCl));
        mAcbEtMl.addTextChangedListener(new MyTextWatcher(BULK_ML, mAcbEtMl));
        mAcbEtKmFt.addTextChangedListener(new MyTextWatcher(BULK_FT, mAcbEtKmFt));
    }

    /**
     * 以立方米为基准转换为其它单位
     */
    private void convertTom(String tag) {
        // The m field's text is the default base and is used as-is when BULK_M is the tag. Empty
        // text is read as "0", so clearing the m field zeroes the other fields.
        String m = mAcbEtM.getText().toString().isEmpty() ? "0"
                : mAcbEtM.getText().toString();


        // Any other tag replaces the base with the edited field converted to m. For example,
        // typing in the L field runs lTom on its text, with empty read as "0", and setEditNum then
        // fills every field but L from the result.
        if (tag.equals(BULK_DM)) {
            String s1 = mAcbEtDm.getText().toString().isEmpty() ? "0"
                    : mAcbEtDm.getText().toString();
            m = ConvertBulkUtil.dmTom(s1);
        } else if (tag.equals(BULK_CM)) {
            String s2 = mAcbEtCm.getText().toString().isEmpty() ? "0"
                    : mAcbEtCm.getText().toString();
            m = ConvertBulkUtil.cmTom(s2);
        } else if (tag.equals(BULK_MM)) {
            String s3 = mAcbEtMm.getText().toString().isEmpty() ? "0"
                    : mAcbEtMm.getText().toString();
            m = ConvertBulkUtil.mmTom(s3);
        } else if (tag.equals(BULK_L)) {
            String s4 = mAcbEtL.getText().toString().isEmpty() ? "0"
                    : mAcbEtL.getText().toString();
            m = ConvertBulkUtil.lTom(s4);
        } else if (tag.equals(BULK_DL)) {
            String s5 = mAcbEtDl.getText().toString().isEmpty() ? "0"
                    : mAcbEtDl.getText().toString();
            m = ConvertBulkUtil.dlTom(s5);
        } else if (tag.equals(BULK_CL)) {
            String s6 = mAcbEtCl.getText().toString().isEmpty() ? "0"
                    : mAcbEtCl.getText().toString();
            m = ConvertBulkUtil.clTom(s6);
        } else if (tag.equals(BULK_ML)) {
            String s7 = mAcbEtMl.getText().toString().isEmpty() ? "0"
                    : mAcbEtMl.getText().toString();
            m = ConvertBulkUtil.mlTom(s7);
        } else if (tag.equals(BULK_FT)) {
            String s8 = mAcbEtKmFt.getText().toString().isEmpty() ? "0"
                    : mAcbEtKmFt.getText().toString();
            m = ConvertBulkUtil.ftTom(s8);
        }
        // Passing the tag lets setEditNum leave the field being typed in untouched.
        setEditNum(m, tag);
    }

    /**
     * Writes the base into the m field and a conversion from it into each of the other fields,
     * skipping only the field named by tag. The resulting setText calls fire watchers on unfocused
     * fields, which ignore them.
     */
    private void setEditNum(String m, String tag) {
        if (!tag.equals(BULK_M)) {
            mAcbEtM.setText(m);
        }
        if (!tag.equals(BULK_DM)) {
            mAcbEtDm.setText(ConvertBulkUtil.mTodm(m));
        }
        if (!tag.equals(BULK_CM)) {
            mAcbEtCm.setText(ConvertBulkUtil.mTocm(m));
        }
        if (!tag.equals(BULK_MM)) {
            mAcbEtMm.setText(ConvertBulkUtil.mTomm(m));
        }
        if (!tag.equals(BULK_L)) {
            // The L field is filled with mTodm, the same conversion the dm field uses. After an
            // edit anywhere except L or dm, the two fields therefore show the same number.
            mAcbEtL.setText(ConvertBulkUtil.mTodm(m));
        }
        if (!tag.equals(BULK_DL)) {
            mAcbEtDl.setText(ConvertBulkUtil.mTodl(m));
        }
        if (!tag.equals(BULK_CL)) {
            mAcbEtCl.setText(ConvertBulkUtil.mTocl(m));
        }
        if (!tag.equals(BULK_ML)) {
            mAcbEtMl.setText(ConvertBulkUtil.mToml(m));
        }
        if (!tag.equals(BULK_FT)) {
            mAcbEtKmFt.setText(ConvertBulkUtil.mToft(m));
        }
    }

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
            // Either branch runs convertTom, so the focused field drives an update whether it
            // holds text or was just cleared. Updates on fields without focus come from setEditNum
            // and are skipped. An exception is printed, and any fields rewritten before it keep
            // their new values.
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
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mEditText.getText().toString().equals("") && mEditText.getId() != R.id.acb_et_m) {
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
