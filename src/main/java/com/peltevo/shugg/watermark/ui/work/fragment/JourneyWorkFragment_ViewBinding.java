/*
 * Wires JourneyWorkFragment to its layout after the base bindings. It looks up the price field and
 * the confirm view, and sends confirm taps to onViewClicked through a DebouncingOnClickListener.
 * unbind undoes this.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class JourneyWorkFragment_ViewBinding extends BaseWorkFragment_ViewBinding {
  private JourneyWorkFragment target;

  private View tvSureView;

  public JourneyWorkFragment_ViewBinding(final JourneyWorkFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEtDuanPrice = Utils.findRequiredViewAsType(source, R.id.et_duan_price, "field 'mEtDuanPrice'", EditText.class);
    View view;
    // findRequiredView fails, naming the field and method in its message, if the layout lacks
    // tv_sure.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    // The view is kept so that unbind can detach the listener later.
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
    JourneyWorkFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDuanPrice = null;
    target.mTvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // The subclass fields are cleared before the base bindings.
    super.unbind();
  }
}
