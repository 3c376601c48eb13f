/*
 * Connects SummaryDetailActivity's annotated fields to views found by id under a root view, and
 * routes clicks on seven of them to onViewClicked. Each required lookup fails with an exception
 * naming the field when the id is absent or the view has another type. unbind can run once: it
 * nulls the activity's view fields and detaches the click listeners installed here.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class SummaryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private SummaryDetailActivity target;

  /**
   * Views that get click listeners are kept so unbind can detach them. The title, the lists and
   * the layouts get no listener and so have no field here.
   */
  private View mIvBackView;

  private View mTvSelectView;

  private View mTvStartDateView;

  private View mTvEndDateView;

  private View mTvMonthView;

  private View mTvAllView;

  private View mTvDownloadView;

  public SummaryDetailActivity_ViewBinding(SummaryDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public SummaryDetailActivity_ViewBinding(final SummaryDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the target field, remembered, and
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    mTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate' and method 'onViewClicked'");
    target.mTvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    mTvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    mTvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    mTvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView_project = Utils.findRequiredViewAsType(source, R.id.recyclerview_project, "field 'mRecyclerView_project'", RecyclerView.class);
    target.mRecyclerView_worker = Utils.findRequiredViewAsType(source, R.id.recyclerview_worker, "field 'mRecyclerView_worker'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlDownLoad = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownLoad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    mTvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SummaryDetailActivity target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer references the views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSelect = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvMonth = null;
    target.mTvAll = null;
    target.mRecyclerView_project = null;
    target.mRecyclerView_worker = null;
    target.mLlEmpty = null;
    target.mLlDownLoad = null;
    target.mTvDownload = null;

    // Removing each listener releases the anonymous listener objects, which reference the
    // activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvSelectView.setOnClickListener(null);
    mTvSelectView = null;
    mTvStartDateView.setOnClickListener(null);
    mTvStartDateView = null;
    mTvEndDateView.setOnClickListener(null);
    mTvEndDateView = null;
    mTvMonthView.setOnClickListener(null);
    mTvMonthView = null;
    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mTvDownloadView.setOnClickListener(null);
    mTvDownloadView = null;
  }
}
