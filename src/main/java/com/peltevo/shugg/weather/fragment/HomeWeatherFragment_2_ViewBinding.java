/*
 * Connects HomeWeatherFragment_2's layout to its fields and click handlers. The constructor finds
 * each required view by id and assigns it to the fragment. Three views (add city, typhoon route
 * and change skin) get debouncing click listeners that call the matching fragment methods. unbind
 * is allowed once: it clears the fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.peltevo.shugg.weather.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class HomeWeatherFragment_2_ViewBinding implements Unbinder {
  private HomeWeatherFragment_2 target;

  /**
   * Held so unbind can remove the listener; the add-city view is also a field on the fragment.
   */
  private View viewTvAddCity;

  /**
   * The typhoon-route and skin views are click targets only, with no field on the fragment, so
   * these handles are the only references kept to them.
   */
  private View viewItemTaifengRoute;

  private View viewIvChangeSkin;

  public HomeWeatherFragment_2_ViewBinding(final HomeWeatherFragment_2 target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBg'", ImageView.class);
    // A missing id or a wrong type throws with a message naming both the field and the method, so
    // a layout without this view fails when the binding is created.
    view = Utils.findRequiredView(source, R.id.tv_add_city, "field 'tvAddCity' and method 'onAddCityClicked'");
    target.tvAddCity = Utils.castView(view, R.id.tv_add_city, "field 'tvAddCity'", ImageView.class);
    viewTvAddCity = view;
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
  public void unbind() {
    HomeWeatherFragment_2 target = this.target;
    // target is cleared before anything else, so a repeated call fails on this check.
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

    // Detaching each listener drops the fragment reference held by its anonymous class.
    viewTvAddCity.setOnClickListener(null);
    viewTvAddCity = null;
    viewItemTaifengRoute.setOnClickListener(null);
    viewItemTaifengRoute = null;
    viewIvChangeSkin.setOnClickListener(null);
    viewIvChangeSkin = null;
  }
}
