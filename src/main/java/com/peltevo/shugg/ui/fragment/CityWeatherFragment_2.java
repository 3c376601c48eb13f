/*
 * Shows one city's weather page: current conditions, current air quality, an hourly list, a daily
 * list with a two-line temperature chart sized to match it, and a grid of life indices, all
 * fetched for the city id given to newInstance. initWidgets reads the arguments and attaches each
 * RecyclerView to its adapter, and the hourly and daily adapters are backed by the fragment's own
 * hourList and dayList. initUIData then issues every query, and each listener callback refills
 * those lists in place or sets text views, but only while isDestroy() is false. An overlay is
 * shown when at least 24 hours have passed since the time stored under "weather_seven_lock", and
 * hidden otherwise or once the reward video helper reports a skip. A skin page opened with request
 * code 1 returns a SkinEntity that is saved for the city and posted on EventBus under the tag
 * "skin_update".
 */
package com.peltevo.shugg.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.component.AppComponent;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.weather.adapter.DailyAdapter;
import com.peltevo.shugg.weather.adapter.HourlyAdapter;
import com.peltevo.shugg.weather.adapter.SimpleLifeStyleAdapter;
import com.peltevo.shugg.weather.fragment.WeatherSkinFragment;
import com.peltevo.shugg.weather.goodweather.api.WeatherApiServiceHelper;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.SkinEntity;
import com.peltevo.shugg.weather.utils.DataUtils;
import com.peltevo.shugg.weather.utils.HeContentUtil;
import com.peltevo.shugg.weather.utils.PageUtils;
import com.peltevo.shugg.weather.utils.RecyclerViewUtil;
import com.peltevo.shugg.weather.view.LineChartViewDouble;
import com.qweather.sdk.bean.IndicesBean;
import com.qweather.sdk.bean.air.AirDailyBean;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;

public class CityWeatherFragment_2 extends MBaseFragment {

    /**
     * Packs both values into the fragment's arguments; initWidgets requires both keys to be
     * present and non-null, so an instance built without these arguments throws there.
     */
    public static CityWeatherFragment_2 newInstance(String cityId, String cityName) {
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        CityWeatherFragment_2 cityWeatherFragment = new CityWeatherFragment_2();
        cityWeatherFragment.setArguments(bundle);
        return cityWeatherFragment;
    }

    /**
     * Filled in initWidgets and used as the key for every weather query and for the DataUtils city
     * lookups in the skin flow.
     */
    private String cityID;
    private String cityName;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temperature_range)
    TextView tvTemperatureRange;
    @BindView(R.id.tv_air_category)
    TextView tvAirCategory;
    @BindView(R.id.tv_wind_dir)
    TextView tvWindDir;
    @BindView(R.id.tv_wind_level)
    TextView tvWindLevel;
    @BindView(R.id.tv_24_hour)
    TextView tv24Hour;
    @BindView(R.id.rv_24_hour)
    RecyclerView rv24Hour;
    @BindView(R.id.ll_adv)
    RelativeLayout llAdv;
    @BindView(R.id.rv_15_day)
    RecyclerView rv15Day;
    @BindView(R.id.lineChartViewDouble)
    LineChartViewDouble lineChartViewDouble;
    /**
     * city_weather_lock is the tap target wired to OnCityWeatherLockClick, and city_weather_rel is
     * the overlay whose visibility that method and checkWeatherState switch.
     */
    @BindView(R.id.city_weather_lock)
    TextView city_weather_lock;
    @BindView(R.id.city_weather_rel)
    RelativeLayout city_weather_rel;


    HourlyAdapter mAdapterHourly;
    DailyAdapter mAdapterDaily;

    @BindView(R.id.recy_life_style)
    RecyclerView recyLifeStyle;

    /**
     * Unlike the other two adapters, this one shares no list with the fragment and gets its rows
     * only through setNewData in queryLifeStyle.
     */
    private SimpleLifeStyleAdapter simpleLifeStyleAdapter;

    /**
     * Set in initView and released in onDestroyView, which clears every bound view field back to
     * null.
     */
    Unbinder unbinder;

    @Override
    protected void initListener(View view) {
        // Copies the 15-day list's width onto the chart on each global layout pass, so chart point
        // i sits over daily item i, and keeps doing so until measureSize passes 200 instead of
        // removing itself after the first pass.
        rv15Day.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //让图表view的宽度与15日列表一致
                if (lineChartViewDouble == null) return;
                ViewGroup.LayoutParams layoutParams = lineChartViewDouble.getLayoutParams();
                layoutParams.width = rv15Day.getWidth();
                lineChartViewDouble.setLayoutParams(layoutParams);
                // The check runs before the increment, so on call n measureSize holds n-1 and the
                // listener removes itself on call 202, when measureSize is 201.
                if (measureSize > 200) {
                    rv15Day.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                measureSize++;
            }
        });
    }


    @Override
    protected void initWidgets(View v) {
        // requireArguments throws IllegalStateException when no arguments were set, and
        // requireNonNull throws when a key is missing, so the city id and name are known before
        // any query runs.
        cityID = Objects.requireNonNull(requireArguments().getString("cityId"));
        cityName=Objects.requireNonNull(requireArguments().getString("cityName"));
        // The adapters keep references to hourList and dayList, so the callbacks must clear and
        // refill these same instances; assigning a new list to either field would leave its
        // adapter showing the old rows.
        mAdapterHourly = new HourlyAdapter(R.layout.item_weather_hourly_list, hourList);
        RecyclerViewUtil.initRecyclerView(rv24Hour, LinearLayoutManager.HORIZONTAL, false, mAdapterHourly);
        mAdapterDaily = new DailyAdapter(R.layout.item_weather_daily_forecast, dayList);
        RecyclerViewUtil.initRecyclerView(rv15Day, LinearLayoutManager.HORIZONTAL, false, mAdapterDaily);
        rv15Day.setNestedScrollingEnabled(false);

        simpleLifeStyleAdapter=new SimpleLifeStyleAdapter();
        RecyclerViewUtil.initRecyclerView(recyLifeStyle,simpleLifeStyleAdapter,3);
    }

    @Override
    protected void initUIData(Bundle savedInstanceState) {
        // Each query reports through its own listener, and nothing here orders the callbacks;
        // queryAir5D and query7DayWeather both feed mAdapterDaily, so either may arrive first.
        // checkWeatherState runs synchronously, so the overlay's visibility is settled before any
        // result comes in.
        queryWeatherNow();
        queryAirNow();
        query24HourlyWeather();
        query7DayWeather();
        queryAir5D();
        queryLifeStyle();
        checkWeatherState();
    }

    /**
     * Errors are ignored. A response whose code matches Code.OK (compared ignoring case) replaces
     * the adapter's rows with the daily indices list, and any other code leaves the previous rows
     * in place.
     */
    private void queryLifeStyle() {
        WeatherApiServiceHelper.getInstance().get1DIndices(Utils.getApp(), cityID, new QWeather.OnResultIndicesListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) {
                    return;
                }
            }

            @Override
            public void onSuccess(IndicesBean indicesBean) {
                if (isDestroy()) {
                    return;
                }

                if (Code.OK.getCode().equalsIgnoreCase(indicesBean.getCode())) {
                    simpleLifeStyleAdapter.setNewData(indicesBean.getDailyList());
                }
            }
        });

    }

    private void queryWeatherNow() {
        // onError is empty, so a failed request leaves the four text views unchanged. Only a
        // non-null bean with a non-null now block and an OK code updates them.
        WeatherApiServiceHelper.getInstance().getWeatherNow(activity, cityID, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                if (isDestroy()) {
                    return;
                }


                //先判断返回的status是否正确，当status正确时获取数据

                if (weatherBean != null && weatherBean.getNow() != null && Code.OK.getCode().equalsIgnoreCase(weatherBean.getCode())) {
                    //此时返回数据
                    WeatherNowBean.NowBaseBean now = weatherBean.getNow();
                    // Values are shown as given, except that the wind scale gets a suffix: a
                    // windScale of "3" is displayed as "3级".
                    tvTemperature.setText(now.getTemp());
                    tvWeather.setText(now.getText());
                    tvWindDir.setText(now.getWindDir());
                    tvWindLevel.setText(now.getWindScale()+"级");

                }

            }

        });
    }

    private void queryAir5D() {
        // Gives the daily air list to mAdapterDaily through setAirData, separately from dayList,
        // which the daily-weather callback fills. A non-OK code or an error leaves the previous
        // air data in place.
        WeatherApiServiceHelper.getInstance().getAir5D(Utils.getApp(), cityID, new QWeather.OnResultAirDailyListener() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(AirDailyBean airDailyBean) {
                if (isDestroy()) {
                    return;
                }

                if (Code.OK.getCode().equalsIgnoreCase(airDailyBean.getCode())) {
                    //此时返回数据成功
                    mAdapterDaily.setAirData(airDailyBean.getAirDaily());
                }
            }
        });
    }


    /**
     * Shared with DailyAdapter since initWidgets and rewritten in place by the daily-weather
     * callbacks.
     */
    List<WeatherDailyBean.DailyBean> dayList = new ArrayList<>();

    private void query7DayWeather() {
        // On an OK response it replaces dayList, replays the slide animation, redraws the chart
        // from the same list, and fills today's temperature range. A failure is only logged, and a
        // null bean or a non-OK code changes nothing.
        WeatherApiServiceHelper.getInstance().getWeather7Day(mContext, cityID, new QWeather.OnResultWeatherDailyListener() {
            @Override
            public void onError(Throwable e) {
                if (isDestroy()) {
                    return;
                }

                LogUtils.eTag(TAG, "获取15日天气失败。error:" + e.getMessage());
            }

            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                if (isDestroy()) {
                    return;
                }

                if (weatherDailyBean != null) {
                    LogUtils.dTag(TAG, "获取15日天气成功");

                    if (Code.OK.getCode().equalsIgnoreCase(weatherDailyBean.getCode())) {
                        List<WeatherDailyBean.DailyBean> dayDatas = weatherDailyBean.getDaily();
                        dayList.clear();
                        dayList.addAll(dayDatas);
                        mAdapterDaily.notifyDataSetChanged();
                        //动画
                        runLayoutAnimationRight(rv15Day);
                        // Both arrays follow dayList's length and order, so chart point i
                        // corresponds to list item i.
                        Pair<int[], int[]> dayNightTemperature = get15DTemperature(dayDatas);
                        lineChartViewDouble.setTempDay(dayNightTemperature.first);
                        lineChartViewDouble.setTempNight(dayNightTemperature.second);
                        lineChartViewDouble.invalidate();
                        // Index 0 is taken as today. For example, a tempMin of "18" and a tempMax
                        // of "25" are shown as "18℃/25℃".
                        WeatherDailyBean.DailyBean today = weatherDailyBean.getDaily().get(0);
                        if (today != null) {
                            tvTemperatureRange.setText(today.getTempMin()+"℃/" + today.getTempMax() + "℃");
                            LogUtils.dTag(TAG, "今日天气：" + GsonUtils.toJson(today));

                        }
                        // Reads index 1, so the response must hold at least two days; otherwise
                        // get throws IndexOutOfBoundsException.
                        WeatherDailyBean.DailyBean tomorrow = weatherDailyBean.getDaily().get(1);
                        if (tomorrow != null) {
                            LogUtils.dTag(TAG, "明日天气：" + GsonUtils.toJson(tomorrow));

                        }


                    }
                }
            }
        });

    }

    private void query15DayWeather() {
        // Handles its result the same way as query7DayWeather but requests through
        // getWeather15Day. Both write dayList and the chart, so if both ran, whichever succeeded
        // last would decide what is shown.
        WeatherApiServiceHelper.getInstance().getWeather15Day(mContext, cityID, new QWeather.OnResultWeatherDailyListener() {
            @Override
            public void onError(Throwable e) {
                if (isDestroy()) {
                    return;
                }

                LogUtils.eTag(TAG, "获取15日天气失败。error:" + e.getMessage());
            }

            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                if (isDestroy()) {
                    return;
                }

                if (weatherDailyBean != null) {
                    LogUtils.dTag(TAG, "获取15日天气成功");

                    if (Code.OK.getCode().equalsIgnoreCase(weatherDailyBean.getCode())) {
                        List<WeatherDailyBean.DailyBean> dayDatas = weatherDailyBean.getDaily();
                        dayList.clear();
                        dayList.addAll(dayDatas);
                        mAdapterDaily.notifyDataSetChanged();
                        //动画
                        runLayoutAnimationRight(rv15Day);
                        Pair<int[], int[]> dayNightTemperature = get15DTemperature(dayDatas);
                        lineChartViewDouble.setTempDay(dayNightTemperature.first);
                        lineChartViewDouble.setTempNight(dayNightTemperature.second);
                        lineChartViewDouble.invalidate();
                        WeatherDailyBean.DailyBean today = weatherDailyBean.getDaily().get(0);
                        if (today != null) {
                            tvTemperatureRange.setText(today.getTempMin()+"℃/" + today.getTempMax() + "℃");
                            LogUtils.dTag(TAG, "今日天气：" + GsonUtils.toJson(today));

                        }
                        WeatherDailyBean.DailyBean tomorrow = weatherDailyBean.getDaily().get(1);
                        if (tomorrow != null) {
                            LogUtils.dTag(TAG, "明日天气：" + GsonUtils.toJson(tomorrow));

                        }


                    }
                }
            }
        });

    }

    /**
     * @param hourlyDataList 逐日天气数据
     * @return 每日最高温度 和最低温度
     */
    private Pair<int[], int[]> get15DTemperature(List<WeatherDailyBean.DailyBean> hourlyDataList) {
        // Builds two index-aligned arrays from the daily maximum and minimum temperatures. For
        // example, days with max "25"/"27" and min "18"/"19" return ([25, 27], [18, 19]).
        int[] dataTempDay = new int[hourlyDataList.size()];
        int[] dataTempNight = new int[hourlyDataList.size()];
        for (int i = 0; i < hourlyDataList.size(); i++) {
            WeatherDailyBean.DailyBean dailyBean = hourlyDataList.get(i);
            // Integer.parseInt accepts only whole-number strings; a value such as "25.5" throws
            // NumberFormatException, which is not caught here.
            dataTempDay[i] = Integer.parseInt(dailyBean.getTempMax());
            dataTempNight[i] = Integer.parseInt(dailyBean.getTempMin());

        }

        return new Pair<>(dataTempDay, dataTempNight);
    }


    /**
     * Backs HourlyAdapter under the same in-place rule as dayList.
     */
    List<WeatherHourlyBean.HourlyBean> hourList = new ArrayList<>();

    private void query24HourlyWeather() {
        WeatherApiServiceHelper.getInstance().getWeather24Hourly(mContext, cityID, new QWeather.OnResultWeatherHourlyListener() {
            @Override
            public void onError(Throwable e) {
                if (isDestroy()) {
                    return;
                }
                LogUtils.eTag(TAG, "获取24小时天气失败。error:" + e.getMessage());
            }

            @Override
            public void onSuccess(WeatherHourlyBean hourlyBean) {
                if (isDestroy()) {
                    return;
                }

                if (hourlyBean != null) {
                    LogUtils.dTag(TAG, "获取24小时天气成功");
                    // A non-OK code or a null bean leaves the hourly list as it was. On success,
                    // the list is refreshed and animated before any parsing, so a parse failure
                    // below cannot undo the refresh.
                    if (Code.OK.getCode().equalsIgnoreCase(hourlyBean.getCode())) {
                        List<WeatherHourlyBean.HourlyBean> hourlyDataList = hourlyBean.getHourly();
                        hourList.clear();
                        hourList.addAll(hourlyDataList);
                        mAdapterHourly.notifyDataSetChanged();
                        //动画
                        runLayoutAnimationRight(rv24Hour);
                        // Any temperature that fails to parse is caught and its stack trace
                        // printed. The array stays local to this block.
                        try {
                            int[] dataTempDay = new int[hourlyDataList.size()];
                            for (int i = 0; i < hourlyDataList.size(); i++) {
                                WeatherHourlyBean.HourlyBean hour = hourlyDataList.get(i);
                                dataTempDay[i] = Integer.parseInt(hour.getTemp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }


    /**
     * Errors are ignored after the destroy check. A result is passed to freshCurrentAirNow, which
     * handles a null bean or null now block itself.
     */
    private void queryAirNow() {
        WeatherApiServiceHelper.getInstance().getAirNow(mContext, cityID, new QWeather.OnResultAirNowListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) {
                    return;
                }

            }

            @Override
            public void onSuccess(AirNowBean airNowBean) {
                if (isDestroy()) {
                    return;
                }
                freshCurrentAirNow(airNowBean);
            }
        });
    }

    /**
     * Updates the air category text only when both the bean and its now block are non-null;
     * otherwise the view keeps its current text.
     */
    private void freshCurrentAirNow(AirNowBean curBean) {
        if (curBean != null && curBean.getNow() != null) {
            tvAirCategory.setText(MessageFormat.format("{0}", curBean.getNow().getCategory()));
            LogUtils.d("当天空气质量：" + GsonUtils.toJson(curBean.getNow()));
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @NonNull Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_weather_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if initView never ran. Unbinding nulls the bound view fields, which is
        // why the layout listener checks the chart field for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始值 0
     */
    private int measureSize = 0;
    private boolean isFirst = true;


    /**
     * Passes the locally stored city to the skin page as "data" and opens it with request code 1,
     * the code onActivityResult handles.
     */
    public void onChangeThemeClick() {
        CityBean city = DataUtils.findLocalCityBean(cityID);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", city);
        PageUtils.openGroupActivityForResult(this, WeatherSkinFragment.class, bundle, 1, new int[]{});
    }

    @OnClick(R.id.city_weather_lock)
    public void OnCityWeatherLockClick() {
        // The stored value must be a Long because of the cast. 24*60*60*1000 is 86,400,000 ms,
        // which fits in an int. With nothing stored the default is 0, so the difference equals the
        // current epoch time and the first tap always goes to the video.
        long d = (Long) SPUtils.get(MyApplication.getContext(), "weather_seven_lock", 0L);
        if (System.currentTimeMillis() - d >= 24 * 60 * 60 * 1000) {
            TTAdRewardVideoHelper.TTAdVideoListener ttAdVideoListener = new TTAdRewardVideoHelper.TTAdVideoListener() {
                @Override
                public void onPlayComplete() {

                }

                @Override
                public void onSkip() {
                    // Recording the current time here means that for the next 24 hours both this
                    // method and checkWeatherState hide the overlay without showing the video.
                    SPUtils.put(MyApplication.getContext(), "weather_seven_lock", System.currentTimeMillis());
                    city_weather_rel.setVisibility(View.GONE);
                }
            };
            TTAdRewardVideoHelper video = new TTAdRewardVideoHelper(getActivity());
            video.showWaterModel(ttAdVideoListener);
        } else {
            city_weather_rel.setVisibility(View.GONE);
        }
    }

    public void checkWeatherState() {
        // Same 24-hour test as the tap handler. For example, a time stored 23h59m ago gives
        // 86,340,000, which is below 86,400,000, so the overlay stays hidden.
        long d = (Long) SPUtils.get(MyApplication.getContext(), "weather_seven_lock", 0L);
        if (System.currentTimeMillis() - d >= 24 * 60 * 60 * 1000) {
            city_weather_rel.setVisibility(View.VISIBLE);
        } else {
            city_weather_rel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 1, the code onChangeThemeClick uses, is acted
        // on; everything else falls through.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The extra must be present and be a SkinEntity; a missing extra makes
                        // requireNonNull throw, and another type makes the cast throw.
                        SkinEntity skinEntity = (SkinEntity) Objects.requireNonNull(data.getSerializableExtra("data"));
                        //更新城市皮肤
                        DataUtils.updateCitySkin(skinEntity.getName(), cityID);
                        CityBean cityBean = DataUtils.findLocalCityBean(cityID);
                        if (cityBean != null) {
                            // Posted with the tag "skin_update", so it reaches only subscribers
                            // registered for that tag. It is skipped when no local city matches
                            // cityID.
                            EventBus.getDefault().post(Objects.requireNonNull(cityBean), "skin_update");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Installs the slide-right layout animation, notifies the adapter so every child is laid out
     * again, and schedules the animation for that next layout pass. The RecyclerView must already
     * have an adapter, or requireNonNull throws.
     */
    public static void runLayoutAnimationRight(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_right);
        recyclerView.setLayoutAnimation(layoutAnimationController);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

    }
}
