/*
 * Shows the weather home screen: a pager with one CityWeatherFragment_2 page per city, plus a
 * header with the current page's background, city name and a location marker. initUIData asks for
 * location permission, locates the device and looks up the city for its coordinates. It stores
 * that city in HeContentUtil's static fields and saves it if it is new. Each success or failure
 * branch ends in initFragment, which loads the saved cities into cityList and selects the first
 * page. Paging then calls onCurrentPageChange, which keeps currentPos and the header in step.
 * cityList, currentPos and the HeContentUtil values are the state these steps share.
 */
package com.peltevo.shugg.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.peltevo.shugg.weather.constant.SearchCityEvent;
import com.peltevo.shugg.weather.goodweather.api.WeatherApiServiceHelper;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.CityBeanList;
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

public class HomeWeatherFragment extends MBaseFragment {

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
     * Built in initWidgets and used by initFragment and getCurrentFragment. Its page count is
     * cityList.size(), so cityList must be changed before notifyDataSetChanged is called.
     */
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    /**
     * Backs both the pager and the header. initFragment clears and refills it in place rather than
     * reassigning it, so the adapter's getCount keeps reading the same list.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private CityBeanList cityBeanList;
    /**
     * Index of the page on screen; onCitySkinUpdateNotify uses it to pick the entry to update.
     */
    private int currentPos;
    Unbinder unbinder;

    public static HomeWeatherFragment newInstance() {
        return new HomeWeatherFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
    @Override
    protected void initListener(View view) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                HomeWeatherFragment.this.onCurrentPageChange(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });

    }
    /**
     * 当前展示城市改变
     * @param currentPos 索引位置
     */
    private void onCurrentPageChange(int currentPos) {
        // currentPos must be a valid index into cityList, since the entry is read straight away.
        this.currentPos = currentPos;
        refreshUI(cityList.get(currentPos));
        // With one city the indicator is INVISIBLE but keeps its space; with two or more cities it
        // shows.
        if (cityList.size() > 1){
            indicator.setVisibility(View.VISIBLE);
        }else{
            indicator.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 刷新界面
     * @param cityBean 城市数据
     */
    private void refreshUI(CityBean cityBean) {
        GlideArms.with(ivBg).load(cityBean.getBigSkinUri()).into(ivBg);
        tvCity.setText(cityBean.getCityName());
        // The location marker appears only on the page whose city id equals
        // HeContentUtil.NOW_CITY_ID, the city last found by locating; on other pages GONE also
        // removes its space.
        ivLocation.setVisibility(ObjectUtils.equals(HeContentUtil.NOW_CITY_ID, cityBean.getCityId()) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.item_taifeng_route)
    public void OnTaiFengRouteClicked() {
        Fhad_WebPageActivity.openActivity(activity, "http://typhoon.nmc.cn/web.html", "台风路径");
    }

    /**
     * 选中当前城市
     */
    private void setCurrentPageSelected(int selected) {
        // Indexes past the end are ignored; with two cities, selected 2 does nothing.
        if (selected < cityList.size()) {
            viewPager.setCurrentItem(selected);
        }
    }

    @Override
    protected void initWidgets(View view) {

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Each page fragment gets only its city's id and name. Every tab uses the same
        // indicator_rectangle view, which is reused when the indicator passes one in.
        adapter = new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return cityList.size();
            }
            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.indicator_rectangle, container, false);
                }
                return convertView;
            }
            @Override
            public Fragment getFragmentForPage(int position) {
                CityBean bean = cityList.get(position);
                return CityWeatherFragment_2.newInstance(bean.getCityId(), bean.getCityName());
            }
        };
        indicatorViewPager.setAdapter(adapter);
    }


    @Override
    protected void initUIData(Bundle savedInstanceState) {
        // Each outcome ends in showing the saved cities through initFragment: a location fix
        // (after initCityWeatherData), a failed fix, or a denied permission.
        PermissionHelper.builder()
                .addPermission(
                        Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        "定位权限说明<br>用于获取当位置已提供当前城市天气信息")
                .goSettingUI(false)
                .callback(new PermissionHelper.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        FhAmapLocationManager.getInstance(MyApplication.getContext()).queryCurrentLocation(new FhAmapLocationManager.OnResultCallBack() {
                            @Override
                            public void onSucceed(AMapLocation AMapLocation) {
                                // Falls back to the saved cities when no location is
                                // available.
                                if (AMapLocation == null || AMapLocation.getErrorCode() != 0) {
                                    initFragment();
                                    return;
                                }
                                // The coordinates go into static fields because
                                // initCityWeatherData builds its query from them.
                                HeContentUtil.NOW_LON = AMapLocation.getLongitude();
                                HeContentUtil.NOW_LAT = AMapLocation.getLatitude();
                                // The district name is used only for a null check and in log
                                // messages; the lookup itself uses NOW_LON and NOW_LAT.
                                String city = AMapLocation.getDistrict();
                                initCityWeatherData(city);
                            }

                            @Override
                            public void onFailed(int errorcode, String errorInfo) {
                                // Code 12 gets a prompt to switch on location service; other codes
                                // show the SDK's own message. The saved cities are then loaded
                                // through initFragment.
                                if (errorcode == 12){
                                    ToastUtils.showShort("请在设置中打开定位服务开关");
                                }else{
                                    ToastUtils.showShort(errorInfo);
                                }
                                LogUtils.eTag(TAG,"定位失败。errorCode:"+errorcode +" errorMsg:"+errorInfo);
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

    private void initCityWeatherData(@Nullable String city) {
        // A null city skips the lookup and shows the saved cities instead.
        if (city == null) {initFragment();return;}
        // Longitude comes first; NOW_LON 116.4 and NOW_LAT 39.9 give "116.4,39.9".
        final String lon = "" + HeContentUtil.NOW_LON + "," + HeContentUtil.NOW_LAT;
        WeatherApiServiceHelper.getInstance().getGeoGityLookup(mContext, lon, 1, new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable e) {
                // The fragment may already be gone when the reply arrives; both callbacks then
                // stop, so no view or adapter is touched.
                if (isDestroy()){return;}
                LogUtils.eTag(TAG, "查询城市："+city + " 信息失败. error:" + e.getLocalizedMessage());
                initFragment();
            }
            @Override
            public void onSuccess(GeoBean geoBean) {
                if (isDestroy()){return;}
                LogUtils.eTag(TAG, "查询城市："+city + " 信息成功. ");
                // The first match becomes the located city. It is published as the static
                // current-city id and name, in the header, and as a "location_city_change" event
                // that carries its id.
                CityBean cityBean = DataUtils.convert2CityBean(geoBean.getLocationBean().get(0));
                HeContentUtil.NOW_CITY_ID = cityBean.getCityId();
                HeContentUtil.NOW_CITY_NAME = cityBean.getCityName();
                refreshUI(cityBean);
                EventBus.getDefault().post(cityBean.getCityId(), "location_city_change");
                // The city is saved only when it is not already stored, so locating again does not
                // add a duplicate.
                if (!DataUtils.isCityExist(cityBean)){
                    DataUtils.insertCity(cityBean, true);
                }
                initFragment();
            }
        });
    }

    private void initFragment() {
        // Saved cities are read from preferences under "cityBean". If nothing is saved, a single
        // entry is built from the current-city statics and saved if it is missing, so this branch
        // always yields one page.
        cityBeanList = SPUtils.getBean(mContext, "cityBean", CityBeanList.class);
        cityList.clear();
        if (cityBeanList == null) {
            CityBean cityBean = new CityBean();
            cityBean.setCityId(HeContentUtil.NOW_CITY_ID);
            cityBean.setCityName(HeContentUtil.NOW_CITY_NAME);
            cityList.add(cityBean);
            if (!DataUtils.isCityExist(cityBean)){
                DataUtils.insertCity(cityBean, true);
            }
        }else{
            cityList.addAll(cityBeanList.getCityBeans());
        }
        // Called after cityList is refilled so the pager rebuilds its pages for the new count.
        adapter.notifyDataSetChanged();
        if (cityList.size() > 0){
            setCurrentPageSelected(0);
            // setCurrentItem(0) raises no selection event when page 0 is already current, so the
            // header is refreshed directly here.
            onCurrentPageChange(0);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_weather, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.iv_change_skin)
    public void onChangeSkinClick() {
        CityWeatherFragment_2 fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onChangeThemeClick();
        }
    }

    /**
     * Receives "skin_update" events on the main thread. Only an update for the city now on screen
     * changes the background, and the new skin name is copied into that cityList entry.
     */
    @Subscriber(tag = "skin_update",mode = ThreadMode.MAIN)
    public void onCitySkinUpdateNotify(CityBean cityBean) {
        CityBean bean = cityList.get(currentPos);
        if (Objects.equals(bean.getCityId(), cityBean.getCityId())){
            bean.setSkinName(cityBean.getSkinName());
            GlideArms.with(ivBg).load(cityBean.getBigSkinUri()).into(ivBg);
        }
    }

    private CityWeatherFragment_2 getCurrentFragment() {
        // Can return null when the adapter has no current page yet; onChangeSkinClick checks for
        // that.
        return (CityWeatherFragment_2) adapter.getCurrentFragment();
    }

    /**
     * A SearchCityEvent reruns the lookup from the stored NOW_LON and NOW_LAT; NOW_CITY_NAME is
     * passed only for the null check and the logs.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(SearchCityEvent searchCityEvent) {
        initCityWeatherData(HeContentUtil.NOW_CITY_NAME);
    }

    @OnClick(R.id.tv_add_city)
    public void onAddCityClicked() {
    }
}
