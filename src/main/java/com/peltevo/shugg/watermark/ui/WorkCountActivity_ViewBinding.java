/*
 * Wires WorkCountActivity's views for ButterKnife: each required view is found by id in the source
 * view and cast to its field's type. The four range controls also get click listeners that forward
 * to onViewClicked. unbind sets every field to null, removes those listeners and refuses a second
 * call.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.R;

public class WorkCountActivity_ViewBinding implements Unbinder {
  private WorkCountActivity target;

  /**
   * Held only so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View viewTvStartDate;

  private View viewTvEndDate;

  private View viewTvMonth;

  private View viewTvAll;

  public WorkCountActivity_ViewBinding(WorkCountActivity target) {
    // The one-argument form searches the window's decor view, so it works once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkCountActivity_ViewBinding(final WorkCountActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout, and the quoted text names
    // the field in the message.
    target.mLlCut = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'mLlCut'", LinearLayout.class);
    target.mIvOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'mIvOwner'", ImageView.class);
    target.mTvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mTvOwner'", TextView.class);
    target.mTvOwnerHint = Utils.findRequiredViewAsType(source, R.id.tv_owner_hint, "field 'mTvOwnerHint'", TextView.class);
    // One lookup serves both the field and the click binding; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate' and method 'onViewClicked'");
    target.mTvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    viewTvStartDate = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and doClick passes the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkCountActivity target = this.target;
    // A null target marks a cleared binding, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCut = null;
    target.mIvOwner = null;
    target.mTvOwner = null;
    target.mTvOwnerHint = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvMonth = null;
    target.mTvAll = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewTvStartDate.setOnClickListener(null);
    viewTvStartDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
