/*
 * Wires an AmountWorkFragment to its inflated view. It binds the amount, price and total edit
 * fields plus the unit and confirm texts, and routes clicks on the latter two to onViewClicked.
 * unbind clears each field and listener once and then lets the base binding clean up.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class AmountWorkFragment_ViewBinding extends BaseWorkFragment_ViewBinding {
  private AmountWorkFragment target;

  /**
   * Held separately so unbind can remove the listener after the fragment's field has been cleared.
   */
  private View unitView;

  private View sureView;

  public AmountWorkFragment_ViewBinding(final AmountWorkFragment target, View source) {
    // Base views are bound first.
    super(target, source);

    this.target = target;

    View view;
    target.mEtAmout = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmout'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit' and method 'onViewClicked'");
    target.mTvUnit = Utils.castView(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mEtTotalMoney = Utils.findRequiredViewAsType(source, R.id.et_total_money, "field 'mEtTotalMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // Debounced like the unit view; onViewClicked then applies its own fast-click check for
    // confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AmountWorkFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAmout = null;
    target.mTvUnit = null;
    target.mEtPrice = null;
    target.mEtTotalMoney = null;
    target.mTvSure = null;

    unitView.setOnClickListener(null);
    unitView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // The base binding unbinds last, after this class's views.
    super.unbind();
  }
}
