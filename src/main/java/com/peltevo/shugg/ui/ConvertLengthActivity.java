/*
 * Keeps thirteen length fields in step, with the mm field as hub. When the focused field changes,
 * convertToMm turns its text into an mm string, and setEditNum writes that string and every unit
 * derived from it into the other fields. initView looks up the fields and wires the back control;
 * initEvent, which must run after it, attaches one tagged watcher per field. An emptied field is
 * read as "0", so clearing a field sets the others to the conversion of zero.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.util.ConvertLengthUtil;

/**
 * 长度换算
 */
public class ConvertLengthActivity extends com.peltevo.shugg.app.BaseActivity {

    private EditText mAclEtMm;
    private EditText mAclEtM;
    private EditText mAclEtKm;
    private EditText mAclEtDm;
    private EditText mAclEtCm;
    private EditText mAclEtIn;
    private EditText mAclEtFt;
    private EditText mAclEtKm2;
    private EditText mAclEtPm;
    private EditText mAclEtCun;
    private EditText mAclEtFen;
    private EditText mAclEtLi;
    private EditText mAclEtGuangnian;

    /**
     * Tags given to the watchers and matched with equals in convertToMm and setEditNum. Each
     * field's tag must differ from the others so that exactly one field is read and skipped.
     */
    private final String LENGTH_MM = "length_mm";
    private final String LENGTH_M = "length_m";
    private final String LENGTH_KM = "length_km";
    private final String LENGTH_DM = "length_dm";
    private final String LENGTH_CM = "length_cm";
    private final String LENGTH_IN = "length_in";
    private final String LENGTH_FT = "length_ft";
    private final String LENGTH_KM2 = "length_km2";
    private final String LENGTH_PM = "length_pm";
    private final String LENGTH_CUN = "length_cun";
    private final String LENGTH_FEN = "length_fen";
    private final String LENGTH_LI = "length_li";
    private final String LENGTH_GUANGNIAN = "length_guangnian";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_lenght;
    }

    @Override
    protected void initView() {
        mAclEtMm = findViewById(R.id.acl_et_mm);
        mAclEtM = findViewById(R.id.acl_et_m);
        mAclEtKm = findViewById(R.id.acl_et_km);
        mAclEtDm = findViewById(R.id.acl_et_dm);
        mAclEtCm = findViewById(R.id.acl_et_cm);
        mAclEtIn = findViewById(R.id.acl_et_in);
        mAclEtFt = findViewById(R.id.acl_et_ft);
        mAclEtKm2 = findViewById(R.id.acl_et_km_2);
        mAclEtPm = findViewById(R.id.acl_et_pm);
        mAclEtCun = findViewById(R.id.acl_et_cun);
        mAclEtFen = findViewById(R.id.acl_et_fen);
        mAclEtLi = findViewById(R.id.acl_et_li);
        mAclEtGuangnian = findViewById(R.id.acl_et_guangnian);

        // The back control closes the screen.
        findViewById(R.id.length_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mAclEtMm.addTextChangedListener(new MyTextWatcher(LENGTH_MM, mAclEtMm));
        mAclEtM.addTextChangedListener(new MyTextWatcher(LENGTH_M, mAclEtM));
        mAclEtKm.addTextChangedListener(new MyTextWatcher(LENGTH_KM, mAclEtKm));
        mAclEtDm.addTextChangedListener(new MyTextWatcher(LENGTH_DM, mAclEtDm));
        mAclEtCm.addTextChangedListener(new MyTextWatcher(LENGTH_CM, mAclEtCm));
        mAclEtIn.addTextChangedListener(new MyTextWatcher(LENGTH_IN, mAclEtIn));
        mAclEtFt.addTextChangedListener(new MyTextWatcher(LENGTH_FT, mAclEtFt));
        mAclEtKm2.addTextChangedListener(new MyTextWatcher(LENGTH_KM2, mAclEtKm2));
        mAclEtPm.addTextChangedListener(new MyTextWatcher(LENGTH_PM, mAclEtPm));
        mAclEtCun.addTextChangedListener(new MyTextWatcher(LENGTH_CUN, mAclEtCun));
        mAclEtFen.addTextChangedListener(new MyTextWatcher(LENGTH_FEN, mAclEtFen));
        mAclEtLi.addTextChangedListener(new MyTextWatcher(LENGTH_LI, mAclEtLi));
        mAclEtGuangnian.addTextChangedListener(new MyTextWatcher(LENGTH_GUANGNIAN, mAclEtGuangnian));
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /**
     * One watcher per field, pairing the watched field with its tag so the conversion methods know
     * which field changed.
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
            // Both branches run the same conversion, so any change in the focused field converts,
            // including one that empties it. The focus check is what stops the setText calls on
            // the other fields from re-entering conversion through their own watchers.
            if (mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText().toString())) {
                try {
                    convertToMm(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mEditText.hasFocus() && TextUtils.isEmpty(mEditText.getText().toString())) {
                try {
                    convertToMm(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Key handler that reacts to a delete press on a field whose text is already empty.
     */
    private class MyKeyListener implements View.OnKeyListener {

        EditText mEditText;

        public MyKeyListener(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Applies to every field except the mm field. Returning false lets the key event carry
            // on to normal handling.
            if (keyCode == KeyEvent.KEYCODE_DEL && mEditText.getText().toString().equals("")) {
                if (mEditText.getId() != R.id.acl_et_mm) {
                    // This setText fires the field's watcher, which spreads the conversion of "0"
                    // to the other fields if this field has focus.
                    mEditText.setText("0");
                }
            }
            return false;
        }
    }

    /**
     * Begins with the mm field's text, reading empty as "0". With LENGTH_MM as the tag no branch
     * matches, and that text is passed on unchanged. For any other tag, the edited field's text,
     * again with empty read as "0", is converted to mm. For example, emptying the m field sends
     * mTomm("0") on to setEditNum.
     */
    private void convertToMm(String tag) {
        String mm = mAclEtMm.getText().toString().isEmpty() ? "0" : mAclEtMm.getText().toString();
        if (tag.equals(LENGTH_M)) {
            mm = ConvertLengthUtil.mTomm(!mAclEtM.getText().toString().isEmpty() ? mAclEtM.getText().toString() : "0");
        } else if (tag.equals(LENGTH_KM)) {
            mm = ConvertLengthUtil.kmTomm(!mAclEtKm.getText().toString().isEmpty() ? mAclEtKm.getText().toString() : "0");
        } else if (tag.equals(LENGTH_DM)) {
            mm = ConvertLengthUtil.dmTomm(!mAclEtDm.getText().toString().isEmpty() ? mAclEtDm.getText().toString() : "0");
        } else if (tag.equals(LENGTH_CM)) {
            mm = ConvertLengthUtil.cmTomm(!mAclEtCm.getText().toString().isEmpty() ? mAclEtCm.getText().toString() : "0");
        } else if (tag.equals(LENGTH_IN)) {
            mm = ConvertLengthUtil.inTomm(!mAclEtIn.getText().toString().isEmpty() ? mAclEtIn.getText().toString() : "0");
        } else if (tag.equals(LENGTH_FT)) {
            mm = ConvertLengthUtil.ftTomm(!mAclEtFt.getText().toString().isEmpty() ? mAclEtFt.getText().toString() : "0");
        } else if (tag.equals(LENGTH_KM2)) {
            mm = ConvertLengthUtil.km2Tomm(!mAclEtKm2.getText().toString().isEmpty() ? mAclEtKm2.getText().toString() : "0");
        } else if (tag.equals(LENGTH_PM)) {
            mm = ConvertLengthUtil.pmTomm(!mAclEtPm.getText().toString().isEmpty() ? mAclEtPm.getText().toString() : "0");
        } else if (tag.equals(LENGTH_CUN)) {
            mm = ConvertLengthUtil.cunTomm(!mAclEtCun.getText().toString().isEmpty() ? mAclEtCun.getText().toString() : "0");
        } else if (tag.equals(LENGTH_FEN)) {
            mm = ConvertLengthUtil.fenTomm(!mAclEtFen.getText().toString().isEmpty() ? mAclEtFen.getText().toString() : "0");
        } else if (tag.equals(LENGTH_LI)) {
            mm = ConvertLengthUtil.liTomm(!mAclEtLi.getText().toString().isEmpty() ? mAclEtLi.getText().toString() : "0");
        } else if (tag.equals(LENGTH_GUANGNIAN)) {
            mm = ConvertLengthUtil.guangnianTomm(!mAclEtGuangnian.getText().toString().isEmpty() ? mAclEtGuangnian.getText().toString() : "0");
        }

        setEditNum(mm, tag);
    }

    /**
     * Writes the mm string into the mm field and each derived unit into its field, skipping the
     * field named by the tag so the user's text is not replaced while typing. A throw in one
     * conversion stops the writes after it.
     */
    private void setEditNum(String mm, String tag) {
        if (!tag.equals(LENGTH_MM)) {
            // When the mm field itself was emptied, this write is skipped. The mm field stays
            // blank while the others show the conversion of "0".
            mAclEtMm.setText(mm);
        }
        if (!tag.equals(LENGTH_M)) {
            mAclEtM.setText(ConvertLengthUtil.mmTom(mm));
        }
        if (!tag.equals(LENGTH_KM)) {
            mAclEtKm.setText(ConvertLengthUtil.mmTokm(mm));
        }
        if (!tag.equals(LENGTH_DM)) {
            mAclEtDm.setText(ConvertLengthUtil.mmTodm(mm));
        }
        if (!tag.equals(LENGTH_CM)) {
            mAclEtCm.setText(ConvertLengthUtil.mmTocm(mm));
        }
        if (!tag.equals(LENGTH_IN)) {
            mAclEtIn.setText(ConvertLengthUtil.mmToin(mm));
        }
        if (!tag.equals(LENGTH_FT)) {
            mAclEtFt.setText(ConvertLengthUtil.mmToft(mm));
        }
        if (!tag.equals(LENGTH_KM2)) {
            mAclEtKm2.setText(ConvertLengthUtil.mmTokm2(mm));
        }
        if (!tag.equals(LENGTH_PM)) {
            mAclEtPm.setText(ConvertLengthUtil.mmTopm(mm));
        }
        if (!tag.equals(LENGTH_CUN)) {
            mAclEtCun.setText(ConvertLengthUtil.mmTocun(mm));
        }
        if (!tag.equals(LENGTH_FEN)) {
            mAclEtFen.setText(ConvertLengthUtil.mmTofen(mm));
        }
        if (!tag.equals(LENGTH_LI)) {
            mAclEtLi.setText(ConvertLengthUtil.mmToli(mm));
        }
        if (!tag.equals(LENGTH_GUANGNIAN)) {
            mAclEtGuangnian.setText(ConvertLengthUtil.mmToguangnian(mm));
        }
    }

}
