/*
 * Keeps seven currency fields in step around the yuan field. When the focused field's text
 * changes, its watcher converts that text into a yuan value, and every other field is rewritten
 * from that value. initEvent must run after initView, because it attaches a watcher to each field
 * that initView looked up. Each watcher carries a tag; convertToyuan uses it to pick the source
 * conversion, and setEditNum uses it to skip the field being typed in.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.util.ConvertHuilvUtil;

/**
 * 汇率换算
 */
public class ConvertHuilvActivity extends BaseActivity {
    private EditText mAcaEtYuan;
    private EditText mAcaEtMeiyuan;
    private EditText mAcaEtOuyuan;
    private EditText mAcaEtRiyuan;
    private EditText mAcaEtHanyuan;
    private EditText mAcaEtGangbi;
    private EditText mAcaEtYingbang;

    /**
     * Tags handed to the watchers and compared with equals in convertToyuan and setEditNum. Each
     * field needs its own distinct tag, or the wrong field would be skipped or converted.
     */
    private final String HUILV_YUAN = "huilv_yuan";
    private final String HUILV_MEIYUAN = "huilv_meiyuan";
    private final String HUILV_OUYUAN = "huilv_ouyuan";
    private final String HUILV_RIYUAN = "huilv_riyuan";
    private final String HUILV_HANYUAN = "huilv_hanyuan";
    private final String HUILV_GANGBI = "huilv_gangbi";
    private final String HUILV_YINGBANG = "huilv_yingbang";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_huilv;
    }

    @Override
    protected void initView() {
        mAcaEtYuan = findViewById(R.id.aca_et_yuan);
        mAcaEtMeiyuan = findViewById(R.id.aca_et_meiyuan);
        mAcaEtOuyuan = findViewById(R.id.aca_et_ouyuan);
        mAcaEtRiyuan = findViewById(R.id.aca_et_riyuan);
        mAcaEtHanyuan = findViewById(R.id.aca_et_hanyuan);
        mAcaEtGangbi = findViewById(R.id.aca_et_gangbi);
        mAcaEtYingbang = findViewById(R.id.aca_et_yingbang);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The back control closes the screen without converting or keeping anything.
        findViewById(R.id.huilv_back).setOnClickListener(view -> {
            finish();
        });

        // 人民币
        mAcaEtYuan.addTextChangedListener(new MyTextWatcher(HUILV_YUAN, mAcaEtYuan));
        // 美元
        mAcaEtMeiyuan.addTextChangedListener(new MyTextWatcher(HUILV_MEIYUAN, mAcaEtMeiyuan));
        // 欧元
        mAcaEtOuyuan.addTextChangedListener(new MyTextWatcher(HUILV_OUYUAN, mAcaEtOuyuan));
        // 日元
        mAcaEtRiyuan.addTextChangedListener(new MyTextWatcher(HUILV_RIYUAN, mAcaEtRiyuan));
        // 韩元
        mAcaEtHanyuan.addTextChangedListener(new MyTextWatcher(HUILV_HANYUAN, mAcaEtHanyuan));
        // 港币
        mAcaEtGangbi.addTextChangedListener(new MyTextWatcher(HUILV_GANGBI, mAcaEtGangbi));
        // 英镑
        mAcaEtYingbang.addTextChangedListener(new MyTextWatcher(HUILV_YINGBANG, mAcaEtYingbang));
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /**
     * One watcher per field, holding the field it watches and the tag that identifies that field
     * to the conversion methods.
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
            // Only the focused field starts a conversion. The setText calls on the other fields
            // fire their watchers too, but they stop here instead of looping. An emptied field
            // converts nothing, so clearing it leaves the other fields showing their last values.
            if (mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText().toString())) {
                try {
                    convertToyuan(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts from the yuan field's own text. When the tag is HUILV_YUAN no branch matches, so that
     * text is the result: typing "100" in the yuan field passes "100" straight to setEditNum.
     */
    private void convertToyuan(String tag) {
        String yuan = mAcaEtYuan.getText().toString();
        if (tag.equals(HUILV_MEIYUAN)) {
            yuan = ConvertHuilvUtil.meiyuan2yuan(mAcaEtMeiyuan.getText().toString());
        } else if (tag.equals(HUILV_OUYUAN)) {
            yuan = ConvertHuilvUtil.ouyuan2yuan(mAcaEtOuyuan.getText().toString());
        } else if (tag.equals(HUILV_RIYUAN)) {
            yuan = ConvertHuilvUtil.riyuan2yuan(mAcaEtRiyuan.getText().toString());
        } else if (tag.equals(HUILV_HANYUAN)) {
            yuan = ConvertHuilvUtil.hanyuan2yuan(mAcaEtHanyuan.getText().toString());
        } else if (tag.equals(HUILV_GANGBI)) {
            yuan = ConvertHuilvUtil.gangbi2yuan(mAcaEtGangbi.getText().toString());
        } else if (tag.equals(HUILV_YINGBANG)) {
            yuan = ConvertHuilvUtil.yingbang2yuan(mAcaEtYingbang.getText().toString());
        }

        setEditNum(yuan, tag);
    }

    /**
     * Writes the yuan value, then each currency derived from it, skipping the field whose tag
     * matches so the user's text and cursor stay as typed. The writes run in order, so a throw
     * partway leaves the later fields unchanged.
     */
    private void setEditNum(String yuan, String tag) {
        if (!tag.equals(HUILV_YUAN)) {
            mAcaEtYuan.setText(yuan);
        }
        if (!tag.equals(HUILV_MEIYUAN)) {
            mAcaEtMeiyuan.setText(ConvertHuilvUtil.yuan2meiyuan(yuan));
        }
        if (!tag.equals(HUILV_OUYUAN)) {
            mAcaEtOuyuan.setText(ConvertHuilvUtil.yuan2ouyuan(yuan));
        }
        if (!tag.equals(HUILV_RIYUAN)) {
            mAcaEtRiyuan.setText(ConvertHuilvUtil.yuan2riyuan(yuan));
        }
        if (!tag.equals(HUILV_HANYUAN)) {
            mAcaEtHanyuan.setText(ConvertHuilvUtil.yuan2hanyuan(yuan));
        }
        if (!tag.equals(HUILV_GANGBI)) {
            mAcaEtGangbi.setText(ConvertHuilvUtil.yuan2gangbi(yuan));
        }
        if (!tag.equals(HUILV_YINGBANG)) {
            mAcaEtYingbang.setText(ConvertHuilvUtil.yuan2yingbang(yuan));
        }
    }

}
