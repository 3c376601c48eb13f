/*
 * Wires a WorkMemberSettingActivity to its layout. The constructor looks up five required views by
 * id and stores them in the activity's fields. It also routes clicks on the edit row and the
 * delete text to onClickViewed. unbind reverses this once, clearing the fields and listeners
 * before passing control to the base binding.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;
import com.peltevo.shugg.watermark.view.SwitchButton;

public class WorkMemberSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WorkMemberSettingActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View llEditView;

  private View tvDeleteView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public WorkMemberSettingActivity_ViewBinding(WorkMemberSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkMemberSettingActivity_ViewBinding(final WorkMemberSettingActivity target,
      View source) {
    // The base binding runs first, so base-class views are bound before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'onClickViewed'");
    target.mLlEdit = Utils.castView(view, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    llEditView = view;
    // ButterKnife's debouncing listener ignores repeat clicks delivered within the same
    // main-thread frame, so one rapid double tap calls onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.mTvNickNameBlock = Utils.findRequiredViewAsType(source, R.id.tv_nickname_block, "field 'mTvNickNameBlock'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.ews_switch, "field 'mSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickViewed'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkMemberSettingActivity target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEdit = null;
    target.mTvNickNameBlock = null;
    target.mTvNickName = null;
    target.mSwitch = null;
    target.mTvDelete = null;

    llEditView.setOnClickListener(null);
    llEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    super.unbind();
  }
}
