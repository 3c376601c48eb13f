/*
 * Connects ControlCityActivity3's toolbar, list, two add-city views and ad container to views
 * found by id, and routes clicks on both add-city views to onViewClicked. The two clickable views
 * are kept in fields so that unbind can detach their listeners after clearing the activity's
 * fields. Unbind can run only once.
 */
package com.peltevo.shugg.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hardlove.library.view.CToolBar;
import com.peltevo.shugg.R;

public class ControlCityActivity3_ViewBinding implements Unbinder {
  private ControlCityActivity3 target;

  private View ivAddCityView;

  private View tvAddCityView;

  public ControlCityActivity3_ViewBinding(ControlCityActivity3 target) {
    // With only an activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ControlCityActivity3_ViewBinding(final ControlCityActivity3 target, View source) {
    this.target = target;

    View view;
    target.cToolBar = Utils.findRequiredViewAsType(source, R.id.cToolBar, "field 'cToolBar'", CToolBar.class);
    target.recycleControl = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleControl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_city, "field 'ivaddcity' and method 'onViewClicked'");
    target.ivaddcity = Utils.castView(view, R.id.iv_add_city, "field 'ivaddcity'", ImageView.class);
    ivAddCityView = view;
    // This is a debouncing listener, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_city, "field 'tvaddcity' and method 'onViewClicked'");
    target.tvaddcity = Utils.castView(view, R.id.tv_add_city, "field 'tvaddcity'", LinearLayout.class);
    tvAddCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only to fill the activity's field; it has no click handler.
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ControlCityActivity3 target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cToolBar = null;
    target.recycleControl = null;
    target.ivaddcity = null;
    target.tvaddcity = null;
    target.llAdv = null;

    // Removing the listeners stops the views from holding on to the activity after unbind.
    ivAddCityView.setOnClickListener(null);
    ivAddCityView = null;
    tvAddCityView.setOnClickListener(null);
    tvAddCityView = null;
  }
}
