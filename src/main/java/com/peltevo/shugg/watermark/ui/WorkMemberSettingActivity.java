/*
 * Shows one member's name with a short label and lets the user rename or delete that member. Each
 * action goes through a dialog and then calls the server with the member id from the received
 * MemberModel. On success the screen closes and posts a RefreshEvent flagged for members, so
 * subscribed screens can reload.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltevo.shugg.R;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.MemberModel;
import com.peltevo.shugg.watermark.dialog.CommonDialog;
import com.peltevo.shugg.watermark.dialog.EditWorkMemberDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.ClickUtil;
import com.peltevo.shugg.watermark.view.SwitchButton;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑工友
 */
public class WorkMemberSettingActivity extends BaseTitleActivity {


    @BindView(R.id.tv_nickname_block)
    TextView mTvNickNameBlock;
    @BindView(R.id.ews_switch)
    SwitchButton mSwitch;
    @BindView(R.id.tv_nickname)
    TextView mTvNickName;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;



    /**
     * Received from the intent. When it is null, the screen shows no name and delete does nothing.
     */
    private MemberModel bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_member_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        bean = (MemberModel) extras.getSerializable("bean");
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        initTitle("工友设置");
    }

    @Override
    protected void initData() {
        super.initData();
        if (bean != null) {
            // The short label is the last two characters of the nickname. For example, "ABCDE"
            // gives "DE", while a name of one or two characters is shown whole.
            if (bean.getNickname().length() > 2) {
                String nickNameBloc = bean.getNickname().substring(bean.getNickname().length() - 2, bean.getNickname().length());
                mTvNickNameBlock.setText(nickNameBloc);
            } else {
                mTvNickNameBlock.setText(bean.getNickname());
            }

            mTvNickName.setText(bean.getNickname());

        }
    }


    @OnClick({R.id.tv_delete, R.id.ll_edit})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                //删除
                if (bean==null){
                    return;
                }
                // Returns early when ClickUtil.isFastClick(2000) is true, so no confirmation
                // dialog opens in that case.
                if (ClickUtil.isFastClick(2000)){
                    return;
                }
                String title="确定删除工友【"+bean.getNickname()+"】？";
                // The dialog's title includes the nickname. Deletion runs from the dialog's doLeft
                // callback.
                CommonDialog commonDialog = new CommonDialog(mContext, title, "删除后将不能继续对该人员进行考勤、记工管理，确定删除吗？", "取消", "确定", new CommonDialog.CommonListener() {
                    @Override
                    public void doLeft() {
                        memberDelete();
                    }
                });
                commonDialog.show();
                break;
            case R.id.ll_edit:
                //编辑
                EditWorkMemberDialog memberDialog = new EditWorkMemberDialog(mContext, bean, new EditWorkMemberDialog.AddWorkMemberListener() {
                    @Override
                    public void doSure(String nickName, String nickNameBolck) {
                        memberEdit(nickName, nickNameBolck);
                    }
                });
                memberDialog.show();
                break;
        }
    }

    /**
     * 编辑工友
     *
     * @param nickName
     * @param nickNameBolck
     */
    private void memberEdit(String nickName, String nickNameBolck) {
        // Sends the member id with both new values. A success shows a toast, closes the screen and
        // posts the refresh event.
        RetrofitMethod.memberEdit(bean.getMember_id(), nickName, nickNameBolck, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                if (objectBaseEntity.isSuccess()) {
                    Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
                    // finish only schedules the screen to close, so the event post below still
                    // runs.
                    finish();
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setRefrshWorkMember(true);
                    EventBus.getDefault().post(refreshEvent);
                } else {
                    Toast.makeText(mContext, objectBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * 删除工友
     */
    private void memberDelete() {
        // Follows the same success path as memberEdit, with a different toast.
        RetrofitMethod.memberDelete( bean.getMember_id(), new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                if (objectBaseEntity.isSuccess()) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setRefrshWorkMember(true);
                    EventBus.getDefault().post(refreshEvent);
                } else {
                    Toast.makeText(mContext, objectBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
