/*
 * Binds CameraFinishActivity's three annotated views, routes taps on the back and use buttons to
 * onViewClicked, and clears all of it again in unbind. The one-argument constructor looks the
 * views up in the window's decor view. Both click views are kept so their listeners can be removed
 * later.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class CameraFinishActivity_ViewBinding implements Unbinder {
  private CameraFinishActivity target;

  private View tvBackView;
  private View tvUseView;

  public CameraFinishActivity_ViewBinding(CameraFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraFinishActivity_ViewBinding(final CameraFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.tv_back, "field 'mIvBack'", TextView.class);
    tvBackView = view;
    // The butterknife debouncing listener calls doClick, which forwards the tapped view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'mIvUse' and method 'onViewClicked'");
    target.mIvUse = Utils.castView(view, R.id.tv_use, "field 'mIvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraFinishActivity target = this.target;
    // A second unbind throws here instead of reaching the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvUse = null;
    target.mIvPhoto = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
  }
}
