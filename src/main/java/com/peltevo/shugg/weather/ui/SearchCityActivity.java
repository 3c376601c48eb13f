/*
 * Every way of choosing a city leads to addCity: typed-query results in the list, hot-city tags
 * from a string array, history tags stored through SPUtils, and the located-city label. Typed
 * queries and hot cities go through the QWeather geo lookup via WeatherApiServiceHelper. The
 * callbacks skip their work once the screen is finishing, and for typed search also when the text
 * has changed since the request. addCity posts the city, saves it through DataUtils if it is new,
 * moves it to the front of a history capped at HISTORY_SIZE, then closes the screen.
 */
package com.peltevo.shugg.weather.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.weather.adapter.SearchCityAdapter;
import com.peltevo.shugg.weather.base.BaseActivity;
import com.peltevo.shugg.weather.constant.SearchCityEvent;
import com.peltevo.shugg.weather.goodweather.api.WeatherApiServiceHelper;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.CityBeanList;
import com.peltevo.shugg.weather.utils.DataUtils;
import com.peltevo.shugg.weather.utils.HeContentUtil;
import com.peltevo.shugg.weather.view.flowlayout.TagFlowLayout;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.view.QWeather;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds a city and adds it to the saved cities: by name (QWeather city lookup as the name is typed),
 * from the hot cities, the cities added before (history) or the located city. The chosen city goes
 * to the city list (a CityBean on greenrobot's EventBus), is saved if new (then a SearchCityEvent
 * tells the weather home), and the screen closes.
 */
public class SearchCityActivity extends BaseActivity {
    /**
     * SPUtils key under which the history is kept as a CityBeanList.
     */
    private static final String HISTORY_KEY = "search_city_history";
    /**
     * At most this many history entries are saved; older ones are dropped when a new city is
     * added.
     */
    private static final int HISTORY_SIZE = 10;

    AutoCompleteTextView editQuery;
    ImageView ivClearSearch;
    Toolbar toolbar;
    RecyclerView rv;
    ImageView clearAllRecords;
    TagFlowLayout flSearchRecords;
    ImageView ivArrow;
    LinearLayout llHistoryContent;
    TagFlowLayout flCommonRecords;
    TextView tvDingweiCity;
    TextView tvDingweiCityResult;

    /**
     * The adapter is built on this same list, so showResults refills it in place and notifies the
     * adapter rather than replacing it.
     */
    private final List<GeoBean.LocationBean> results = new ArrayList<>();
    private SearchCityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(v -> finish());
        adapter = new SearchCityAdapter(R.layout.item_search_city, results);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // position indexes results, the list the adapter shows, so the click maps to the displayed
        // location.
        adapter.setOnItemChildClickListener((a, view, position) -> addCity(DataUtils.convert2CityBean(results.get(position))));
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change of text sends a new lookup with the trimmed text.
                search(s.toString().trim());
            }
        });
        // The located city's name and id are read from HeContentUtil's static fields; the id is
        // read only when the label is tapped.
        tvDingweiCityResult.setText(HeContentUtil.NOW_CITY_NAME);
        tvDingweiCityResult.setOnClickListener(v -> {
            CityBean located = new CityBean();
            located.setCityId(HeContentUtil.NOW_CITY_ID);
            located.setCityName(HeContentUtil.NOW_CITY_NAME);
            addCity(located);
        });
        for (String name : getResources().getStringArray(R.array.weather_hot_cities)) {
            // Each hot city is looked up by name only when tapped, asking for a single match.
            addTag(flCommonRecords, name).setOnClickListener(v -> lookUpAndAdd(name));
        }
        // History is drawn once here and redrawn only after clearing, because adding a city closes
        // the screen.
        showHistory();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear_search) {
            editQuery.setText("");
        } else if (id == R.id.clear_all_records) {
            // Removing the key makes history() return an empty list, so the redraw hides the
            // history block.
            SPUtils.remove(this, HISTORY_KEY);
            showHistory();
        } else if (id == R.id.iv_arrow) {
            // Only the tag row is toggled; the header with the arrow stays visible.
            flSearchRecords.setVisibility(flSearchRecords.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows the cities whose names match, or the hot cities and history again when the query is empty. */
    private void search(String query) {
        // An empty query sends no request; it clears the results, which also hides the list.
        if (query.isEmpty()) {
            showResults(new ArrayList<>());
            return;
        }
        // Asks for at most 10 matches.
        WeatherApiServiceHelper.getInstance().getGeoGityLookup(this, query, 10, new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable e) {
                // Replies for older text are dropped: after typing "bei" and then "beij", a late
                // reply for "bei" no longer matches the field and is ignored.
                if (!isFinishing() && query.equals(editQuery.getText().toString().trim())) {
                    showResults(new ArrayList<>());
                    ToastUtils.showShort("没有找到城市：" + query);
                }
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                if (!isFinishing() && query.equals(editQuery.getText().toString().trim())) {
                    showResults(geoBean.getLocationBean());
                }
            }
        });
    }

    private void showResults(List<GeoBean.LocationBean> found) {
        results.clear();
        results.addAll(found);
        adapter.notifyDataSetChanged();
        // The list is shown only while it has results.
        rv.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void lookUpAndAdd(String name) {
        WeatherApiServiceHelper.getInstance().getGeoGityLookup(this, name, 1, new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable e) {
                // The toast names the tapped hot city that the lookup could not resolve.
                ToastUtils.showShort("没有找到城市：" + name);
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                if (!isFinishing()) {
                    // Adds the first location of the single match requested.
                    addCity(DataUtils.convert2CityBean(geoBean.getLocationBean().get(0)));
                }
            }
        });
    }

    private void addCity(CityBean city) {
        // The city is posted whether or not it is new; a SearchCityEvent is posted only when it
        // was actually inserted.
        EventBus.getDefault().post(city);
        if (!DataUtils.isCityExist(city)) {
            DataUtils.insertCity(city, false);
            EventBus.getDefault().post(new SearchCityEvent(city.getCityId(), city.getCityName()));
        }
        List<CityBean> history = history();
        // Walking backwards keeps removals from shifting entries not yet visited, and removes
        // every earlier entry with the same id.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getCityId().equals(city.getCityId())) {
                history.remove(i);
            }
        }
        // Newest first, so the history tags show the most recent city first.
        history.add(0, city);
        CityBeanList saved = new CityBeanList();
        // With 10 saved cities plus a new one, 11 entries are cut to the first 10, dropping the
        // oldest; the sublist is copied into its own ArrayList before saving.
        saved.setCityBeans(new ArrayList<>(history.subList(0, Math.min(HISTORY_SIZE, history.size()))));
        SPUtils.saveBean(this, HISTORY_KEY, saved);
        // The screen closes only after the history is saved.
        finish();
    }

    private List<CityBean> history() {
        CityBeanList saved = SPUtils.getBean(this, HISTORY_KEY, CityBeanList.class);
        return saved == null ? new ArrayList<>() : saved.getCityBeans();
    }

    private void showHistory() {
        // Cleared first so that redrawing after a clear does not stack tags.
        flSearchRecords.removeAllViews();
        List<CityBean> history = history();
        for (CityBean city : history) {
            // Each tag keeps its own CityBean; tapping it re-adds that city and moves it to the
            // front.
            addTag(flSearchRecords, city.getCityName()).setOnClickListener(v -> addCity(city));
        }
        llHistoryContent.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TextView addTag(TagFlowLayout layout, String text) {
        // Inflating against the layout without attaching gives the tag the layout's params;
        // addView attaches it.
        TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_tag, layout, false);
        tag.setText(text);
        layout.addView(tag);
        return tag;
    }
}
