/*
 * Creates a new memo or edits an existing one. If the launching intent carries a memoBean extra
 * with non-empty content, the editor is filled and the title changes to the edit wording;
 * otherwise the editor starts blank. Saving takes the editor text and a fresh timestamp. It either
 * saves a new MemoBean or updates the passed bean by its id, then shows a toast and closes.
 */
package com.peltevo.shugg.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.bean.MemoBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 添加备忘录
 */

public class AddMemoActivity extends BaseActivity {

    private TextView rebar_save;
    private ImageView rebar_back;
    private EditText edittext;
    private MemoBean memoBean;
    private TextView top_title;
    /**
     * Set to the current time only when the intent carries no extras at all.
     */
    private String chooseTime = "";

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            memoBean = (MemoBean) getIntent().getExtras().getSerializable("memoBean");
        }
        rebar_save = findViewById(R.id.rebar_save);
        edittext = findViewById(R.id.edit_text);
        top_title = findViewById(R.id.top_title);
        rebar_back = findViewById(R.id.rebar_back);
        rebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A passed bean with empty content is not treated as an edit here. saveMemo will then
        // insert a new memo for it instead of updating.
        if (getIntent().getExtras() != null) {
            memoBean = (MemoBean) getIntent().getExtras().getSerializable("memoBean");
            if (memoBean != null) {
                String content = memoBean.getContent();
                if (ObjectUtils.isNotEmpty(content)) {
                    edittext.setText(content);
                    top_title.setText("编辑备忘录");
                }
            }
        } else {
            chooseTime = getCurFormatDate();
        }
    }

    @Override
    protected void initEvent() {
        rebar_save.setOnClickListener(view -> saveMemo());

    }

    private void saveMemo(){
        if (memoBean != null) {
            memoBean.setCreateDate(chooseTime);
        }
        // Insert or update is decided by the bean's content, not by whether a bean was passed. A
        // passed bean with empty content takes the insert branch and is replaced by a new
        // MemoBean.
        if (memoBean == null || ObjectUtils.isEmpty(memoBean.getContent())) {
            String time = getCurFormatDate();
            // The constructor receives one timestamp, and the create date is then set again from a
            // fresh call before save.
            memoBean = new MemoBean(time);
            memoBean.setContent(edittext.getText().toString());
            memoBean.setCreateDate(getCurFormatDate());
            memoBean.save();
            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            memoBean.setContent(edittext.getText().toString());
            memoBean.setCreateDate(getCurFormatDate());
            // Writes the new text and timestamp to the stored record that matches this bean's id.
            memoBean.update(memoBean.getId());
            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_memo;
    }

    /**
     * Returns the current local time as yyyy-MM-dd HH:mm:ss. A new SimpleDateFormat is made per
     * call, so no formatter instance is shared between callers. null is returned only if
     * formatting throws.
     */
    public static String getCurFormatDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
