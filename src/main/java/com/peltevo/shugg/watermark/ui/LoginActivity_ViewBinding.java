/*
 * Looks up each LoginActivity view in a root view, stores it in the activity's fields and attaches
 * click listeners that forward to onViewClicked. unbind reverses both steps. Every lookup is
 * required and fails when an id is missing, so binding must happen after the layout is set. The
 * clickable views are also kept in private fields so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  private View viewLoginQq;

  private View viewLoginWx;

  private View viewLlChoice;

  private View viewUserPrivacy;

  private View viewSecretPrivacy;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method reported when the id is absent. castView
    // then checks the type, here RelativeLayout.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mTvOneKeyLogin' and method 'onViewClicked'");
    target.mTvOneKeyLogin = Utils.castView(view, R.id.iv_login_qq, "field 'mTvOneKeyLogin'", RelativeLayout.class);
    viewLoginQq = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one's frame
    // has passed, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mIvLoginWx' and method 'onViewClicked'");
    target.mIvLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'mIvLoginWx'", RelativeLayout.class);
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choice, "field 'mLlChoice' and method 'onViewClicked'");
    target.mLlChoice = Utils.castView(view, R.id.ll_choice, "field 'mLlChoice'", LinearLayout.class);
    viewLlChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_choice only gets a field and no listener. Only the ll_choice row toggles the checkbox.
    target.mIvChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'mIvChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "field 'mTvUserPrivacy' and method 'onViewClicked'");
    target.mTvUserPrivacy = Utils.castView(view, R.id.tv_user_privacy, "field 'mTvUserPrivacy'", TextView.class);
    viewUserPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret_privacy, "field 'mTvSecretPrivacy' and method 'onViewClicked'");
    target.mTvSecretPrivacy = Utils.castView(view, R.id.tv_secret_privacy, "field 'mTvSecretPrivacy'", TextView.class);
    viewSecretPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOneKeyLogin = null;
    target.mIvLoginWx = null;
    target.mLlChoice = null;
    target.mIvChoice = null;
    target.mTvUserPrivacy = null;
    target.mTvSecretPrivacy = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewLlChoice.setOnClickListener(null);
    viewLlChoice = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;
    viewSecretPrivacy.setOnClickListener(null);
    viewSecretPrivacy = null;
  }
}
