/*
 * Connects the activity's views and clicks. The constructor looks up each required view by id
 * under the given root, casts it into the activity's field, and sends clicks on the back,
 * select-all and batch buttons to onClickViewed through debouncing listeners. unbind undoes this
 * by nulling the fields and listeners, and it may run only once.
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

public class WorkMemberListActivity_setprice_ViewBinding implements Unbinder {
  private WorkMemberListActivity_setprice target;

  private View ivBackView;
  private View tvAllSelectView;
  private View tvSettingPriceView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public WorkMemberListActivity_setprice_ViewBinding(WorkMemberListActivity_setprice target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkMemberListActivity_setprice_ViewBinding(final WorkMemberListActivity_setprice target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is raised when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not reach onClickViewed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'mTvAllSelect' and method 'onClickViewed'");
    target.mTvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'mTvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_price, "field 'mTvSettingPrice' and method 'onClickViewed'");
    target.mTvSettingPrice = Utils.castView(view, R.id.tv_setting_price, "field 'mTvSettingPrice'", TextView.class);
    tvSettingPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkMemberListActivity_setprice target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvAllSelect = null;
    target.mTvSettingPrice = null;
    target.mRecyclerview = null;
    target.mLlEmpty = null;

    // Removing the listeners drops their references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvSettingPriceView.setOnClickListener(null);
    tvSettingPriceView = null;
  }
}
