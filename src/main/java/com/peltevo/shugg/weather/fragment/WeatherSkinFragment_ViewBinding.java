/*
 * Binds a WeatherSkinFragment's toolbar and list fields to the views with matching ids inside the
 * given root view, and unbind sets both fields back to null. A missing view or a view of the wrong
 * type fails when binding, not later.
 */
package com.peltevo.shugg.weather.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hardlove.library.view.CToolBar;
import com.peltevo.shugg.R;

public class WeatherSkinFragment_ViewBinding implements Unbinder {
  private WeatherSkinFragment target;

  public WeatherSkinFragment_ViewBinding(WeatherSkinFragment target, View source) {
    this.target = target;

    target.cToolBar = Utils.findRequiredViewAsType(source, R.id.cToolBar, "field 'cToolBar'", CToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeatherSkinFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cToolBar = null;
    target.recyclerView = null;
  }
}
