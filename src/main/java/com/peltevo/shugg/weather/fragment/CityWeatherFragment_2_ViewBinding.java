/*
 * Wires the views of a CityWeatherFragment_2 layout to that fragment's fields and releases them
 * again. The constructor finds each required view in the source view by id, casts it to the
 * field's type and stores it on the target. The lock view also gets a debouncing click listener
 * that calls OnCityWeatherLockClick. unbind must follow construction exactly once: it nulls every
 * field and detaches that listener, and a second call throws.
 */
package com.peltevo.shugg.weather.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.view.LineChartViewDouble;

public class CityWeatherFragment_2_ViewBinding implements Unbinder {
  private CityWeatherFragment_2 target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor; the other views
   * carry no listener and need no such handle.
   */
  private View viewCityWeatherLock;

  public CityWeatherFragment_2_ViewBinding(final CityWeatherFragment_2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout that drops or retypes one of these views fails at binding time rather than
    // leaving a null field.
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.date_day = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'date_day'", TextView.class);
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
    // The lock view is both a field and a click target, so it is found first as a plain View, then
    // cast, and that same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.city_weather_lock, "field 'city_weather_lock' and method 'OnCityWeatherLockClick'");
    target.city_weather_lock = Utils.castView(view, R.id.city_weather_lock, "field 'city_weather_lock'", TextView.class);
    viewCityWeatherLock = view;
    // The debouncing listener filters repeated clicks, so a quick double tap does not call the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityWeatherLockClick();
      }
    });
    target.recyLifeStyle = Utils.findRequiredViewAsType(source, R.id.recy_life_style, "field 'recyLifeStyle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a repeated unbind fail fast on
    // the null check instead of touching cleared state.
    CityWeatherFragment_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemperature = null;
    target.tvWeather = null;
    target.date_day = null;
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

    // Removing the listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding does not keep the fragment reachable.
    viewCityWeatherLock.setOnClickListener(null);
    viewCityWeatherLock = null;
  }
}
