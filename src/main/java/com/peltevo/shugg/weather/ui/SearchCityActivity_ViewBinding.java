/*
 * Binds the views of a city search screen to fields of the target activity, and sends clicks from
 * the clear-search, clear-all-records and arrow icons to its single onViewClicked handler. The
 * constructor finds each view by resource id under a source view, failing if one is missing or has
 * the wrong type. It also keeps the three clickable views so that unbind can detach their
 * listeners. unbind is meant to run once after construction: it nulls every bound field and
 * listener, and a second call throws.
 */
package com.peltevo.shugg.weather.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.view.flowlayout.TagFlowLayout;

public class SearchCityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private SearchCityActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View ivClearSearchView;
  private View clearAllRecordsView;
  private View ivArrowView;

  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", AutoCompleteTextView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which has to tell the clicks apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_all_records, "field 'clearAllRecords' and method 'onViewClicked'");
    target.clearAllRecords = Utils.castView(view, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    clearAllRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearchRecords = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'flSearchRecords'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'llHistoryContent'", LinearLayout.class);
    target.flCommonRecords = Utils.findRequiredViewAsType(source, R.id.fl_common_records, "field 'flCommonRecords'", TagFlowLayout.class);
    target.tvDingweiCity = Utils.findRequiredViewAsType(source, R.id.tv_dingwei_city, "field 'tvDingweiCity'", TextView.class);
    target.tvDingweiCityResult = Utils.findRequiredViewAsType(source, R.id.tv_dingwei_city_result, "field 'tvDingweiCityResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCityActivity target = this.target;
    // Stops a second unbind from running against already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the guard above.
    this.target = null;

    target.editQuery = null;
    target.ivClearSearch = null;
    target.toolbar = null;
    target.rv = null;
    target.clearAllRecords = null;
    target.flSearchRecords = null;
    target.ivArrow = null;
    target.llHistoryContent = null;
    target.flCommonRecords = null;
    target.tvDingweiCity = null;
    target.tvDingweiCityResult = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    clearAllRecordsView.setOnClickListener(null);
    clearAllRecordsView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
  }
}
