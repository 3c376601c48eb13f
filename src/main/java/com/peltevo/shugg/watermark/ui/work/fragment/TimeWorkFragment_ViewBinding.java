/*
 * Wires TimeWorkFragment to its layout after the base bindings. Eight views are assigned to
 * fields. Six of them get a DebouncingOnClickListener that forwards to onViewClicked, while
 * tv_total_price and tv_work_price are only assigned. Each clickable view is also kept in a field
 * of its own so unbind can detach its listener. unbind nulls the eight fields, detaches the six
 * listeners, then runs the base unbind.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class TimeWorkFragment_ViewBinding extends BaseWorkFragment_ViewBinding {
  private TimeWorkFragment target;

  private View tvWorkNumView;

  private View tvWorkHalfView;

  private View tvHoursOfficeView;

  private View tvHoursOverView;

  private View llWorkPriceView;

  private View tvSureView;

  public TimeWorkFragment_ViewBinding(final TimeWorkFragment target, View source) {
    // Base bindings come first, so inherited view fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_work_num, "field 'mTvWorkNum' and method 'onViewClicked'");
    // castView checks that the view found really is a TextView before the field is assigned.
    target.mTvWorkNum = Utils.castView(view, R.id.tv_work_num, "field 'mTvWorkNum'", TextView.class);
    tvWorkNumView = view;
    // The debouncing listener filters rapid repeat taps before onViewClicked and its own 5 * 1000
    // check on the confirm view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_half, "field 'mTvWorkHalf' and method 'onViewClicked'");
    target.mTvWorkHalf = Utils.castView(view, R.id.tv_work_half, "field 'mTvWorkHalf'", TextView.class);
    tvWorkHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hours_office, "field 'mTvHoursOffice' and method 'onViewClicked'");
    target.mTvHoursOffice = Utils.castView(view, R.id.tv_hours_office, "field 'mTvHoursOffice'", TextView.class);
    tvHoursOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hours_over, "field 'mTvHoursOver' and method 'onViewClicked'");
    target.mTvHoursOver = Utils.castView(view, R.id.tv_hours_over, "field 'mTvHoursOver'", TextView.class);
    tvHoursOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price row is bound as a LinearLayout because its visibility is toggled and the whole row
    // takes clicks.
    view = Utils.findRequiredView(source, R.id.ll_work_price, "field 'mLlWorkPrice' and method 'onViewClicked'");
    target.mLlWorkPrice = Utils.castView(view, R.id.ll_work_price, "field 'mLlWorkPrice'", LinearLayout.class);
    llWorkPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels get no listener, so no view reference is kept for unbind.
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_price, "field 'mTvWorkPrice'", TextView.class);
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
    TimeWorkFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWorkNum = null;
    target.mTvWorkHalf = null;
    target.mTvHoursOffice = null;
    target.mTvHoursOver = null;
    target.mLlWorkPrice = null;
    target.mTvTotalPrice = null;
    target.mTvWorkPrice = null;
    target.mTvSure = null;

    // Detaching each listener means the views no longer hold the anonymous listeners, which
    // capture target.
    tvWorkNumView.setOnClickListener(null);
    tvWorkNumView = null;
    tvWorkHalfView.setOnClickListener(null);
    tvWorkHalfView = null;
    tvHoursOfficeView.setOnClickListener(null);
    tvHoursOfficeView = null;
    tvHoursOverView.setOnClickListener(null);
    tvHoursOverView = null;
    llWorkPriceView.setOnClickListener(null);
    llWorkPriceView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
