/*
 * Hosts the home weather screen: a ViewPager with one CityWeatherFragment_2 page per saved city,
 * plus a header showing the selected city's name, background skin and a location marker. Startup
 * runs initUIData, which asks for location permission, locates the device, resolves the
 * coordinates to a city through the weather lookup and records it in HeContentUtil's static fields
 * before calling initFragment. Each failure path along the way jumps straight to initFragment.
 * initFragment reloads cityList from preferences and notifies the adapter, and page selection then
 * drives refreshUI. The adapter is created in initWidgets, so initFragment must not run before it.
 */
package com.peltevo.shugg.weather.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.carlos.permissionhelper.PermissionHelper;
import com.fh.amap.map.utils.FhAmapLocationManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.weather.base.MBaseFragment;
import com.peltevo.shugg.weather.constant.SearchCityEvent;
import com.peltevo.shugg.weather.goodweather.api.WeatherApiServiceHelper;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.CityBeanList;
import com.peltevo.shugg.weather.ui.ControlCityActivity3;
import com.peltevo.shugg.weather.utils.DataUtils;
import com.peltevo.shugg.weather.utils.HeContentUtil;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.view.QWeather;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeWeatherFragment_2 extends MBaseFragment {
    /**
     * Backing data for the pager adapter. initFragment clears and refills it in place, so the
     * adapter, which reads it on every call, sees the new contents.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    @BindView(R.id.iv_background)
    ImageView ivBg;
    @BindView(R.id.tv_add_city)
    ImageView tvAddCity;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index into cityList of the selected page, updated on each page selection and used by the
     * skin-update handler to find the city on screen.
     */
    private int currentPos;

    Unbinder unbinder;
    /**
     * Last list read from preferences; initFragment treats null as "no saved cities".
     */
    private CityBeanList cityBeanList;

    public static HomeWeatherFragment_2 newInstance() {
        return new HomeWeatherFragment_2();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_weather, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initListener(View view) {
        // Only onPageSelected is handled, so the header changes when a page becomes selected and
        // not while it is being dragged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onCurrentPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Assumes position is valid in cityList. With a single city the indicator is made INVISIBLE,
     * which keeps its layout space; with two or more cities it is shown.
     */
    private void onCurrentPageChange(int position) {
        currentPos = position;
        refreshUI(cityList.get(position));
        if (cityList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshUI(CityBean bean) {
        GlideArms.with(ivBg).load(bean.getBigSkinUri()).into(ivBg);
        tvCity.setText(bean.getCityName());
        // GONE removes the location icon from layout entirely, so it takes no space for cities
        // other than the located one.
        ivLocation.setVisibility(ObjectUtils.equals(HeContentUtil.NOW_CITY_ID, bean.getCityId()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in initView, so the null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_add_city)
    public void onAddCityClicked() {
        startActivity(new Intent(mContext, ControlCityActivity3.class));
    }

    @OnClick(R.id.iv_change_skin)
    public void onChangeSkinClick() {
        // The adapter may report no current fragment, so the skin change is forwarded only when a
        // page fragment exists.
        CityWeatherFragment_2 fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onChangeThemeClick();
        }
    }
    @OnClick(R.id.item_taifeng_route)
    public void OnTaiFengRouteClicked() {
        Fhad_WebPageActivity.openActivity(activity,"http://typhoon.nmc.cn/web.html","台风路径");
    }

    /**
     * Receives skin changes posted on the main thread with the tag skin_update. Only the city on
     * the current page is updated, and only when the ids match; a change for any other city is
     * ignored here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "skin_update")
    public void onCitySkinUpdateNotify(CityBean bean) {
        CityBean item = cityList.get(currentPos);
        if (Objects.equals(item.getCityId(), bean.getCityId())) {
            item.setSkinName(bean.getSkinName());
            GlideArms.with(ivBg).load(bean.getBigSkinUri()).into(ivBg);
        }
    }

    private CityWeatherFragment_2 getCurrentFragment() {
        // The cast holds because getFragmentForPage only ever creates CityWeatherFragment_2
        // instances.
        return (CityWeatherFragment_2) adapter.getCurrentFragment();
    }

    private void setCurrentPageSelected(int pos) {
        // Positions at or past the end of cityList are ignored.
        if (pos < cityList.size()) {
            viewPager.setCurrentItem(pos);
        }
    }

    @Override
    protected void initWidgets(View view) {
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The adapter is assigned to the field in the same step that installs it, so
        // getCurrentFragment and initFragment can reach it. Its page count and pages are read from
        // cityList each time they are requested.
        indicatorViewPager.setAdapter(adapter = new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return cityList.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // A recycled tab view is reused when given; every tab uses the same rectangle
                // layout with no per-position content.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.indicator_rectangle, container, false);
                }
                return convertView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Each new page fragment receives only the city's id and name.
                CityBean cityBean = cityList.get(position);
                return CityWeatherFragment_2.newInstance(cityBean.getCityId(), cityBean.getCityName());
            }
        });
    }

    @Override
    protected void initUIData(Bundle savedInstanceState) {
        // Every outcome of the permission request ends in initFragment: denial, a location failure
        // and a failed fix all fall back to the saved list, and success reaches it after the city
        // lookup.
        PermissionHelper.builder()
                .addPermission(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), "定位权限说明<br>用于获取当位置已提供当前城市天气信息")
                .goSettingUI(false)
                .callback(new PermissionHelper.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        FhAmapLocationManager.getInstance(MyApplication.getContext()).queryCurrentLocation(new FhAmapLocationManager.OnResultCallBack() {
                            @Override
                            public void onSucceed(AMapLocation aMapLocation) {
                                // Error code 0 counts as success. A non-null result with any other
                                // code falls back to the saved list like a failure, but without a
                                // toast.
                                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {//定位成功
                                    HeContentUtil.NOW_LON = aMapLocation.getLongitude();
                                    HeContentUtil.NOW_LAT = aMapLocation.getLatitude();
                                    String district = aMapLocation.getDistrict();//获取区县
                                    // The district name only gates the lookup and appears in log
                                    // messages; the lookup itself uses the coordinates stored just
                                    // above.
                                    initCityWeatherData(district);//获取当前位置信息
                                } else {
                                    initFragment();
                                }
                            }
                            @Override
                            public void onFailed(int errorCode, String errorInfo) {
                                // Code 12 gets a fixed message, and any other code shows the text
                                // supplied by the location library.
                                if (errorCode == 12) {
                                    ToastUtils.showShort("请在设置中打开定位服务开关");
                                } else {
                                    ToastUtils.showShort(errorInfo);
                                }
                                LogUtils.eTag(TAG, "定位失败。" + "errorCode:" + errorCode + " errorMsg:" + errorInfo);
                                initFragment();
                            }
                        });
                    }
                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("定位权限未授予，无法定位当前城市");
                        initFragment();
                    }
                })
                .request();
    }

    /**
     * A null name skips the network lookup entirely. Otherwise the query is longitude, then
     * latitude, joined by a comma: 116.4 and 39.9 give "116.4,39.9".
     */
    private void initCityWeatherData(final String locationCity) {
        if (locationCity == null) {
            initFragment();
            return;
        }

        WeatherApiServiceHelper.getInstance().getGeoGityLookup(mContext, HeContentUtil.NOW_LON + "," + HeContentUtil.NOW_LAT, 1, new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                // Callbacks can arrive after the fragment is gone; isDestroy stops them from
                // touching views or data in that case.
                if (isDestroy()){ return; }

                LogUtils.eTag(TAG, "查询城市：" + locationCity + " 信息失败. error:" + throwable.getLocalizedMessage());
                initFragment();
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                if (isDestroy()){ return; }

                LogUtils.eTag(TAG, "查询城市：" + locationCity + " 信息成功. ");
                // Only the first lookup result is used, so the code expects at least one entry in
                // the list.
                final CityBean cityBean = DataUtils.convert2CityBean(geoBean.getLocationBean().get(0));

                // These statics are read elsewhere: refreshUI compares against NOW_CITY_ID, and
                // initFragment uses both when nothing is saved. They must therefore be set before
                // either of those runs.
                HeContentUtil.NOW_CITY_ID = cityBean.getCityId();
                HeContentUtil.NOW_CITY_NAME = cityBean.getCityName();

                refreshUI(cityBean);

                // Other subscribers receive the located city's id under the tag
                // location_city_change. The city is then stored if it is not already known, before
                // initFragment reloads the list.
                EventBus.getDefault().post(cityBean.getCityId(), "location_city_change");
                if (!DataUtils.isCityExist(cityBean)) {
                    DataUtils.insertCity(cityBean, true);
                }
                initFragment();
            }
        });
    }

    /**
     * 加载已保存的城市列表，没有时使用当前定位城市
     */
    private void initFragment() {
        // Rebuilds cityList from preferences on every call. With nothing saved, a single entry is
        // made from the city id and name held in HeContentUtil, and that entry is also stored.
        cityBeanList = SPUtils.getBean(mContext, "cityBean", CityBeanList.class);
        cityList.clear();
        if (cityBeanList == null) {
            CityBean cityBean = new CityBean();
            cityBean.setCityId(HeContentUtil.NOW_CITY_ID);
            cityBean.setCityName(HeContentUtil.NOW_CITY_NAME);
            cityList.add(cityBean);
            if (!DataUtils.isCityExist(cityBean)) {
                DataUtils.insertCity(cityBean, true);
            }
        } else {
            cityList.addAll(cityBeanList.getCityBeans());
        }
        // The adapter is notified before page 0 is selected so the pager knows the new count.
        // onCurrentPageChange is called directly because setCurrentItem(0) does not fire
        // onPageSelected when page 0 is already selected, which would leave the header stale.
        adapter.notifyDataSetChanged();
        if (cityList.size() > 0) {
            setCurrentPageSelected(0);
            onCurrentPageChange(0);
        }
    }

    /**
     * A city-search event reruns the location lookup. The lookup uses the stored coordinates; the
     * city name only decides whether it runs at all.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(SearchCityEvent event) {
        initCityWeatherData(HeContentUtil.NOW_CITY_NAME);
    }
}
