/*
 * Shows a contact screen with a built-in QQ number, which a server call replaces once it returns a
 * non-empty value. Tapping the service button opens a QQ chat for whichever number is current at
 * that moment, through an mqqwpa URL intent.
 */
package com.peltevo.shugg.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.bean.ContactModel;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;

import tino.library.customeview.CustomTitleBar;

/**
 * 联系客服
 */
public class ContactActivity extends BaseActivity {
    /** QQ客服界面 */
    private TextView acIvQq;
    private CustomTitleBar mCustomTitle;
    private TextView qqTxt;
    //企业QQ
    private String qq = "123456789";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        acIvQq = findViewById(R.id.btn_customer_service);
        mCustomTitle = findViewById(R.id.contact_ctb_title);
        qqTxt = findViewById(R.id.contact_qq);

        // Replaces the number and label only on a successful response with non-null data and a
        // non-empty qq; otherwise both stay unchanged.
        RetrofitMethod.contact(new BaseObserver<BaseEntity<ContactModel>>() {
            @Override
            public void onNext(BaseEntity<ContactModel> ContactModelBaseEntity) {
                Log.e("xxx", "onNext: "+String.valueOf(ContactModelBaseEntity.getData()));
                if(ContactModelBaseEntity.isSuccess()&&ContactModelBaseEntity.getData()!=null
                        &&ContactModelBaseEntity.getData().getQq()!=null
                        &&!ContactModelBaseEntity.getData().getQq().isEmpty()){
                    qq=ContactModelBaseEntity.getData().getQq();
                    qqTxt.setText("客服QQ："+qq);
                }
            }
        });


    }

    @Override
    protected void initData() {
        mCustomTitle.setLeftIconOnClickListener(view->finish());
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected void initEvent() {
        //跳转至QQ
        acIvQq.setOnClickListener(view -> {
            // If no installed app handles the mqqwpa scheme, startActivity throws, and the catch
            // shows a failure toast instead of crashing.
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(mContext, "QQ拉起失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
