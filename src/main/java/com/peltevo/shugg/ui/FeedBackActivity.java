/*
 * Collects feedback text, with a character counter against a 300-character limit, plus a contact
 * string, and submits both through RetrofitMethod.suggestion with an empty list. A TextWatcher
 * keeps the counter in sync, and the confirm button rejects empty content before it shows a
 * progress dialog. Both server callbacks hide that dialog before showing a toast. A separate link
 * opens ContactActivity.
 */
package com.peltevo.shugg.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.custom.ContactDialog;
import com.peltevo.shugg.custom.CustomDialogHelper;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.ToastUtil;

import java.util.ArrayList;

import tino.library.customeview.CustomTitleBar;

public class FeedBackActivity extends BaseActivity {
    /**
     * Launches the screen from any Activity without passing extras.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    private CustomTitleBar mAsCtbTitle;

    private LinearLayout mLlContentAdvice;
    private TextView mTvEmsBalance;
    private EditText mEtInputContent;
    private RecyclerView mRecyclerView;
    private EditText mEtInputContact;
    private TextView mBtConfirm;

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mAsCtbTitle = (CustomTitleBar) findViewById(R.id.as_ctb_title);
        mLlContentAdvice = (LinearLayout) findViewById(R.id.ll_content_advice);
        mEtInputContent = (EditText) findViewById(R.id.et_input_content);
        mTvEmsBalance = (TextView) findViewById(R.id.tv_ems_balance);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mEtInputContact = (EditText) findViewById(R.id.et_input_contact);
        mBtConfirm = (TextView) findViewById(R.id.bt_confirm);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        mAsCtbTitle.setLeftIconOnClickListener(v -> finish());
        mEtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Up to 300 characters the counter reads, for example, 120/300; beyond that only a
                // toast appears, the counter keeps its previous text and the input itself is not
                // shortened.
                if (s.toString().length() <= 300) {
                    mTvEmsBalance.setText(s.toString().length() + "/300");
                } else {
                    ToastUtil.showToastShort("字数超过上限");
                }
            }
        });

        mBtConfirm.setOnClickListener(v -> {
            // isEmpty rejects only zero length, so content made only of spaces is still sent.
            if (TextUtils.isEmpty(mEtInputContent.getText().toString())) {
                ToastUtil.showToastShort("意见内容不能为空");
            } else {
                // The progress dialog has to be hidden in both onNext and onError, otherwise it
                // stays on screen.
                CustomDialogHelper.showDialog(mContext, "正在提交", true);
                // The contact text is sent as entered, even when empty.
                RetrofitMethod.suggestion(mEtInputContent.getText().toString(), mEtInputContact.getText().toString(),
                        new ArrayList<>(), new BaseObserver<BaseEntity<Object>>() {
                    @Override
                    public void onNext(BaseEntity<Object> baseEntity) {
                        CustomDialogHelper.hideDialog();
                        // A response with isSuccess false shows the server's message instead of
                        // the success text; in both cases the input is kept and the screen stays
                        // open.
                        ToastUtil.showToastShort(baseEntity.isSuccess() ? "提交成功" : baseEntity.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomDialogHelper.hideDialog();
                        // Shows the throwable's message as the toast text.
                        ToastUtil.showToastShort(e.getMessage());
                    }
                });
            }
        });

        findViewById(R.id.feedback_contact).setOnClickListener(v -> readyGo(ContactActivity.class));
    }
}
