/*
 * Finds each annotated view in source by id and assigns it to the matching FilterActivity field.
 * The five clickable text views are wired to onViewClicked through debounced listeners. unbind
 * reverses this by clearing the fields and detaching those listeners.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

public class FilterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FilterActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View tvAllView;
  private View tvHaveView;
  private View tvNoView;
  private View tvResetView;
  private View tvSureView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    View view;
    // A single lookup serves both the field and the click method, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView_workertype = Utils.findRequiredViewAsType(source, R.id.recyclerview_workertype, "field 'mRecyclerView_workertype'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_have, "field 'mTvHave' and method 'onViewClicked'");
    target.mTvHave = Utils.castView(view, R.id.tv_have, "field 'mTvHave'", TextView.class);
    tvHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'mTvNo' and method 'onViewClicked'");
    target.mTvNo = Utils.castView(view, R.id.tv_no, "field 'mTvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlItem = null;
    target.mTvType = null;
    target.mTvAll = null;
    target.mRecyclerView = null;
    target.mRecyclerView_workertype = null;
    target.mTvHave = null;
    target.mTvNo = null;
    target.mTvReset = null;
    target.mTvSure = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvHaveView.setOnClickListener(null);
    tvHaveView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
