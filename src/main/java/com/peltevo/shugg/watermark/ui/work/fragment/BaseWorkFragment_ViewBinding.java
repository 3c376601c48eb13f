/*
 * Binds BaseWorkFragment's view fields to the views in its layout by id and clears them again. The
 * constructor fills all eleven fields from the source view. unbind nulls every field and can run
 * only once, because a second call throws.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class BaseWorkFragment_ViewBinding implements Unbinder {
  private BaseWorkFragment target;

  /**
   * findRequiredViewAsType looks up each id under source and checks its type; it fails at once if
   * a required view is missing.
   */
  public BaseWorkFragment_ViewBinding(BaseWorkFragment target, View source) {
    this.target = target;

    target.mLlOwnerLender = Utils.findRequiredViewAsType(source, R.id.ll_owner_leader, "field 'mLlOwnerLender'", LinearLayout.class);
    target.mLlEmptyMember = Utils.findRequiredViewAsType(source, R.id.ll_empty_member, "field 'mLlEmptyMember'", LinearLayout.class);
    target.mTvAddMember = Utils.findRequiredViewAsType(source, R.id.tv_add_member, "field 'mTvAddMember'", TextView.class);
    target.mLlWorkMember = Utils.findRequiredViewAsType(source, R.id.ll_work_member, "field 'mLlWorkMember'", LinearLayout.class);
    target.mTvAllMember = Utils.findRequiredViewAsType(source, R.id.tv_all_member, "field 'mTvAllMember'", TextView.class);
    target.mTvSettingPrice = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'mTvSettingPrice'", TextView.class);
    target.mRecyclerview_member = Utils.findRequiredViewAsType(source, R.id.recyclerview_member, "field 'mRecyclerview_member'", RecyclerView.class);
    target.mIvDeleteMember = Utils.findRequiredViewAsType(source, R.id.iv_delete_member, "field 'mIvDeleteMember'", ImageView.class);
    target.mIvAddMember = Utils.findRequiredViewAsType(source, R.id.iv_add_member, "field 'mIvAddMember'", ImageView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mRecyclerview_pic = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview_pic'", RecyclerView.class);
  }

  /**
   * Clearing target first makes any second call fail through the check above. The nulled fields
   * are what lets the fragment's late network callbacks detect that its view is gone.
   */
  @Override
  public void unbind() {
    BaseWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlOwnerLender = null;
    target.mLlEmptyMember = null;
    target.mTvAddMember = null;
    target.mLlWorkMember = null;
    target.mTvAllMember = null;
    target.mTvSettingPrice = null;
    target.mRecyclerview_member = null;
    target.mIvDeleteMember = null;
    target.mIvAddMember = null;
    target.mEtRemark = null;
    target.mRecyclerview_pic = null;
  }
}
