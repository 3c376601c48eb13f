/*
 * Connects HomeWeatherFragment to its layout. The constructor finds each required view by id in
 * the inflated root and stores it in the fragment's matching field. It also sets click listeners
 * on three views that call the fragment's handler methods. unbind reverses this, nulling the
 * fields and removing the listeners so the view tree no longer refers to the fragment. The
 * fragment keeps the Unbinder from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.peltevo.shugg.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class HomeWeatherFragment_ViewBinding implements Unbinder {
  private HomeWeatherFragment target;

  /**
   * Clicked views are kept only so that unbind can detach their listeners.
   */
  private View viewTvAddCity;

  private View viewItemTaifengRoute;

  private View viewIvChangeSkin;

  @UiThread
  public HomeWeatherFragment_ViewBinding(final HomeWeatherFragment target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBg'", ImageView.class);
    // tv_add_city is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_city, "field 'tvAddCity' and method 'onAddCityClicked'");
    target.tvAddCity = Utils.castView(view, R.id.tv_add_city, "field 'tvAddCity'", ImageView.class);
    viewTvAddCity = view;
    // Debounced listeners drop repeat clicks that arrive in quick succession before forwarding to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCityClicked();
      }
    });
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Views that only trigger a method are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.item_taifeng_route, "method 'OnTaiFengRouteClicked'");
    viewItemTaifengRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTaiFengRouteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_skin, "method 'onChangeSkinClick'");
    viewIvChangeSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSkinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWeatherFragment target = this.target;
    // Because target is nulled here, a second unbind fails with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvAddCity = null;
    target.guideline = null;
    target.ivLocation = null;
    target.tvCity = null;
    target.llCity = null;
    target.indicator = null;
    target.viewPager = null;

    viewTvAddCity.setOnClickListener(null);
    viewTvAddCity = null;
    viewItemTaifengRoute.setOnClickListener(null);
    viewItemTaifengRoute = null;
    viewIvChangeSkin.setOnClickListener(null);
    viewIvChangeSkin = null;
  }
}
