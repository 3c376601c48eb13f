/*
 * Shows the user's followed cities in a single-column list, loaded from preferences under the key
 * "cityBean", and requests each city's current weather to fill in its temperature and icon. A city
 * chosen elsewhere arrives as an EventBus CityBean event. It is rejected if its id is already
 * listed; otherwise its weather is fetched and it is appended. Deleting a row removes it from the
 * adapter, rewrites the saved list and posts a SearchCityEvent so other subscribers can refresh.
 * Adding is capped at five cities, and the activity stays registered with EventBus from initData
 * until onDestroy.
 */
package com.peltevo.shugg.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hardlove.library.view.CToolBar;
import com.peltevo.shugg.R;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.weather.adapter.ControlCityGridAdapter3;
import com.peltevo.shugg.weather.base.BaseActivity;
import com.peltevo.shugg.weather.constant.SearchCityEvent;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.CityBeanList;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlCityActivity3 extends BaseActivity {
    @BindView(R.id.cToolBar)
    CToolBar cToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recycleControl;
    @BindView(R.id.iv_add_city)
    ImageView ivaddcity;
    @BindView(R.id.tv_add_city)
    LinearLayout tvaddcity;

    @BindView(R.id.ll_adv)
    RelativeLayout llAdv;

    /**
     * Backing list handed to the adapter; addCity reads its size for the five-city cap.
     */
    private List<CityBean> datas = new ArrayList<>();

    private ControlCityGridAdapter3 followCityAdapter3;
    private boolean isEdit = false;
    /**
     * Request language and unit used by every weather call in this activity.
     */
    private final Lang lang = Lang.ZH_HANS;
    private final Unit unit = Unit.METRIC;

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_city3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar
                .with(this).
                transparentStatusBar().
                fullScreen(false).
                statusBarDarkFont(true).
                init();
        // This registration pairs with unregister in onDestroy; without it onEvent never receives
        // selected cities.
        EventBus.getDefault().register(this);
        // This is null when nothing has been saved yet, which leaves the list empty; getCityBeans
        // also yields an empty list if the saved object has no cities.
        CityBeanList cityBeanList = SPUtils.getBean(this, "cityBean", CityBeanList.class);
        datas.clear();
        if (cityBeanList != null) {
            datas.addAll(cityBeanList.getCityBeans());
        }
        // A span count of 1 makes the grid a plain vertical list, one city per row.
        final GridLayoutManager layoutManagerVertical = new GridLayoutManager(this, 1);
        layoutManagerVertical.setOrientation(GridLayoutManager.VERTICAL);
        followCityAdapter3 = new ControlCityGridAdapter3(this, datas);
        recycleControl.setAdapter(followCityAdapter3);
        recycleControl.setLayoutManager(layoutManagerVertical);
        recycleControl.setItemAnimator(new DefaultItemAnimator());
        followCityAdapter3.setOnCustomItemClickListener(new ControlCityGridAdapter3.OnCustomItemClickListener() {
            @Override
            public void onItemDelete(int position) {
                deletePosition(position);
            }
        });
        // Weather is only requested when at least one city was restored.
        if (ObjectUtils.isNotEmpty(datas)) {
            fetchWeather(datas);
        }
        cToolBar.setOnCToolBarClickListener(new CToolBar.OnCToolBarClickListener() {
            @Override
            public void onRightIV1Click() {
                addCity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sends one request per city and passes its index so the reply handler can look up the city
     * that was asked for; for three cities, positions 0, 1 and 2 each get their own request.
     */
    private void fetchWeather(List<CityBean> cityBeans) {
        for (int i = 0; i < cityBeans.size(); i++) {
            getWeatherNow(this, cityBeans.get(i).getCityId(), lang, unit, i);
        }
    }

    /**
     * The city at position is captured per request so each reply updates the city it was sent for;
     * replies may arrive in any order.
     */
    public void getWeatherNow(Context context, String location, Lang lang, Unit unit, final int position) {
        final CityBean requestedCity = followCityAdapter3.getItem(position);
        QWeather.getWeatherNow(context, location, lang, unit, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("查询天气失败：", throwable.toString());
            }

            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                // Replies can outlive the screen, so they are ignored once it is finishing or
                // destroyed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // If the city was deleted while the request was pending, the reply is dropped
                // instead of being written to a city no longer shown.
                if (!followCityAdapter3.getData().contains(requestedCity)) {
                    return;
                }
                CityBean cityBean = requestedCity;
                cityBean.setWendu(weatherBean.getNow().getTemp());
                cityBean.setIconCode(Integer.parseInt(weatherBean.getNow().getIcon()));
                // Redraws the whole list, since only the city object changed, not its position.
                followCityAdapter3.notifyDataSetChanged();
                Log.d("查询天气成功：", GsonUtils.toJson(weatherBean.toString()));
            }
        });
    }


    @OnClick({R.id.iv_add_city, R.id.tv_add_city})
    public void onViewClicked(View view) {
        addCity();
    }

    /**
     * Collects the checked cities first and removes them afterwards, so positions read from the
     * checked array still match the list during the loop. It then saves the remaining cities and
     * notifies subscribers.
     */
    private void deleteSelectCity() {
        SparseBooleanArray sba = followCityAdapter3.getCheckedItemPositions();
        List<CityBean> deleteCitys = new ArrayList<>();
        for (int i = 0; i < sba.size(); i++) {
            if (sba.get(sba.keyAt(i))) {
                CityBean cityBean = datas.get(sba.keyAt(i));
                deleteCitys.add(cityBean);
            }
        }
        datas.removeAll(deleteCitys);
        followCityAdapter3.clearChoices();
        followCityAdapter3.notifyDataSetChanged();
        CityBeanList cityBeanList = new CityBeanList();
        cityBeanList.setCityBeans(datas);
        SPUtils.saveBean(ControlCityActivity3.this, "cityBean", cityBeanList);
        EventBus.getDefault().post(new SearchCityEvent(null, null));
    }


    /**
     * Removes one row, clears any checked state and saves the adapter's remaining data, so the
     * stored list matches what is displayed.
     */
    private void deletePosition(int position) {
        followCityAdapter3.remove(position);
        followCityAdapter3.clearChoices();
        CityBeanList cityBeanList = new CityBeanList();
        cityBeanList.setCityBeans(followCityAdapter3.getData());
        SPUtils.saveBean(ControlCityActivity3.this, "cityBean", cityBeanList);
        // Posted with both values null after each save so subscribers elsewhere can react to the
        // changed list.
        EventBus.getDefault().post(new SearchCityEvent(null, null));
    }

    private void addCity() {
        // At most five cities: with five listed, 5 > 4 shows the toast and the search screen is
        // not opened; with four listed, it opens.
        if (datas != null && datas.size() > 4) {
            ToastUtils.showShort("当前仅支持5个城市天气预报");
            return;
        }
        startActivity(new Intent(ControlCityActivity3.this, SearchCityActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CityBean cityBean) {
        //判断是否已经添加了
        CityBean isExitCityBean = followCityAdapter3.findCity(cityBean.getCityId());
        if (isExitCityBean != null) {
            ToastUtils.showShort("该城市已添加");
            return;
        }
        Log.d("选择城市。。。。。。。。。", GsonUtils.toJson(cityBean));
        QWeather.getWeatherNow(context, cityBean.getCityId(), lang, unit, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable throwable) {
                // On failure the city is still added, just without temperature or icon, so the
                // choice is not lost.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Log.d("查询天气失败：", throwable.toString());
                followCityAdapter3.addData(cityBean);
            }

            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // Weather fields are filled before addData so the new row shows them when it is
                // first drawn.
                cityBean.setWendu(weatherBean.getNow().getTemp());
                cityBean.setWeather(weatherBean.getNow().getText());
                cityBean.setIconCode(Integer.parseInt(weatherBean.getNow().getIcon()));
                followCityAdapter3.addData(cityBean);
                Log.d("查询天气成功：", GsonUtils.toJson(weatherBean));
            }
        });
    }
}
