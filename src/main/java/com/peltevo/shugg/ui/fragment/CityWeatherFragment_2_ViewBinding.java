/*
 * Connects CityWeatherFragment_2's bound view fields and its lock click handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor, reached through ButterKnife.bind in
 * the fragment's initView, looks up each view by id and stores it on the target, and unbind clears
 * those fields and the one click listener it set.
 */
package com.peltevo.shugg.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.view.LineChartViewDouble;

public class CityWeatherFragment_2_ViewBinding implements Unbinder {
  private CityWeatherFragment_2 target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View lockView;

  @UiThread
  public CityWeatherFragment_2_ViewBinding(final CityWeatherFragment_2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain every one of these ids with a matching class.
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperatureRange = Utils.findRequiredViewAsType(source, R.id.tv_temperature_range, "field 'tvTemperatureRange'", TextView.class);
    target.tvAirCategory = Utils.findRequiredViewAsType(source, R.id.tv_air_category, "field 'tvAirCategory'", TextView.class);
    target.tvWindDir = Utils.findRequiredViewAsType(source, R.id.tv_wind_dir, "field 'tvWindDir'", TextView.class);
    target.tvWindLevel = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'tvWindLevel'", TextView.class);
    target.tv24Hour = Utils.findRequiredViewAsType(source, R.id.tv_24_hour, "field 'tv24Hour'", TextView.class);
    target.rv24Hour = Utils.findRequiredViewAsType(source, R.id.rv_24_hour, "field 'rv24Hour'", RecyclerView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", RelativeLayout.class);
    target.rv15Day = Utils.findRequiredViewAsType(source, R.id.rv_15_day, "field 'rv15Day'", RecyclerView.class);
    target.lineChartViewDouble = Utils.findRequiredViewAsType(source, R.id.lineChartViewDouble, "field 'lineChartViewDouble'", LineChartViewDouble.class);
    target.city_weather_rel = Utils.findRequiredViewAsType(source, R.id.city_weather_rel, "field 'city_weather_rel'", RelativeLayout.class);
    // This id is needed both as a field and for the click method, so the view is found once, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.city_weather_lock, "field 'city_weather_lock' and method 'OnCityWeatherLockClick'");
    target.city_weather_lock = Utils.castView(view, R.id.city_weather_lock, "field 'city_weather_lock'", TextView.class);
    lockView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // calls OnCityWeatherLockClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnCityWeatherLockClick();
      }
    });
    target.recyLifeStyle = Utils.findRequiredViewAsType(source, R.id.recy_life_style, "field 'recyLifeStyle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityWeatherFragment_2 target = this.target;
    // Bindings can be cleared only once; a second call throws IllegalStateException, and the
    // fragment calls this from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later code in the fragment sees null, which
    // its layout listener checks for.
    target.tvTemperature = null;
    target.tvWeather = null;
    target.tvTemperatureRange = null;
    target.tvAirCategory = null;
    target.tvWindDir = null;
    target.tvWindLevel = null;
    target.tv24Hour = null;
    target.rv24Hour = null;
    target.llAdv = null;
    target.rv15Day = null;
    target.lineChartViewDouble = null;
    target.city_weather_rel = null;
    target.city_weather_lock = null;
    target.recyLifeStyle = null;

    lockView.setOnClickListener(null);
    lockView = null;
  }
}
