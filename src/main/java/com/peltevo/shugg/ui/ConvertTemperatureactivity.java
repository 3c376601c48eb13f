/*
 * Keeps five temperature fields in step, with the S field as hub. When the focused field changes,
 * convertTom turns its text into an S value, and setEditNum writes that value and each conversion
 * of it into the other fields. initEvent gives every field found in initView a tagged watcher, so
 * initView must run first. An emptied field is read as "0", so clearing one sets the rest to the
 * conversion of zero.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.util.ConvertTempUtil;

public class ConvertTemperatureactivity extends com.peltevo.shugg.app.BaseActivity {

    private EditText mTempS;
    private EditText mTempH;
    private EditText mTempK;
    private EditText mTempL;
    private EditText mTempL1;

    /**
     * Tags matched with equals in convertTom and setEditNum; each must be unique to its field.
     */
    private final String TEMP_S = "temp_s";
    private final String TEMP_H = "temp_h";
    private final String TEMP_K = "temp_k";
    private final String TEMP_L = "temp_l";
    private final String TEMP_L1 = "temp_l1";


    /**
     * 内容页面ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_temperatureactivity;
    }

    @Override
    protected void initView() {
        // The back control closes the screen.
        findViewById(R.id.temp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTempS = findViewById(R.id.temp_sheshidu);
        mTempH = findViewById(R.id.temp_huashidu);
        mTempK = findViewById(R.id.temp_kaihuaer);
        mTempL = findViewById(R.id.temp_lanshidu);
        mTempL1 = findViewById(R.id.temp_lieshidu);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mTempS.addTextChangedListener(new MyTextWatcher(TEMP_S, mTempS));
        mTempH.addTextChangedListener(new MyTextWatcher(TEMP_H, mTempH));
        mTempK.addTextChangedListener(new MyTextWatcher(TEMP_K, mTempK));
        mTempL.addTextChangedListener(new MyTextWatcher(TEMP_L, mTempL));
        mTempL1.addTextChangedListener(new MyTextWatcher(TEMP_L1, mTempL1));
    }


    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /**
     * One watcher per field, holding that field and its tag for the conversion methods.
     */
    private class MyTextWatcher implements TextWatcher {
        EditText mEditText;
        String tag;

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
            // Conversion runs for any change in the focused field, empty text included. Unfocused
            // fields being rewritten by setEditNum fail the focus check, which prevents a feedback
            // loop.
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

    /**
     * Handles a delete press on an already empty field by writing "0" into it, unless it is the S
     * field. It returns false so the key still reaches normal handling.
     */
    private class MyKeyListener implements View.OnKeyListener {

        EditText mEditText;

        public MyKeyListener(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && mEditText.getText().toString().equals("")) {
                if (mEditText.getId() != R.id.temp_sheshidu) {
                    mEditText.setText("0");
                }
            }
            return false;
        }
    }

    /**
     * Begins with the S field's text, reading empty as "0". If the tag is TEMP_S no branch matches
     * and that text goes on as is. For any other tag, the edited field's text, with empty read as
     * "0", is converted to an S value.
     */
    private void convertTom(String tag) {
        String mm = mTempS.getText().toString().isEmpty() ? "0" : mTempS.getText().toString();
        if (tag.equals(TEMP_H)) {
            mm = ConvertTempUtil.hTos(!mTempH.getText().toString().isEmpty() ? mTempH.getText().toString() : "0");
        } else if (tag.equals(TEMP_K)) {
            mm = ConvertTempUtil.kTos(!mTempK.getText().toString().isEmpty() ? mTempK.getText().toString() : "0");
        } else if (tag.equals(TEMP_L)) {
            mm = ConvertTempUtil.lTos(!mTempL.getText().toString().isEmpty() ? mTempL.getText().toString() : "0");
        } else if (tag.equals(TEMP_L1)) {
            mm = ConvertTempUtil.l1Tos(!mTempL1.getText().toString().isEmpty() ? mTempL1.getText().toString() : "0");
        }

        setEditNum(mm, tag);
    }

    /**
     * Writes the S value and each conversion of it into every field except the one named by the
     * tag. An exception in one conversion leaves the later fields unwritten.
     */
    private void setEditNum(String mm, String tag) {
        if (!tag.equals(TEMP_S)) {
            mTempS.setText(mm);
        }
        if (!tag.equals(TEMP_H)) {
            mTempH.setText(ConvertTempUtil.sToh(mm));
        }
        if (!tag.equals(TEMP_K)) {
            mTempK.setText(ConvertTempUtil.sTok(mm));
        }
        if (!tag.equals(TEMP_L)) {
            mTempL.setText(ConvertTempUtil.sTol(mm));
        }
        if (!tag.equals(TEMP_L1)) {
            mTempL1.setText(ConvertTempUtil.sTol1(mm));
        }
    }

}
