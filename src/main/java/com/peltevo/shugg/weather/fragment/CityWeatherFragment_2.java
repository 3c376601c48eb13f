/*
 * Shows one city's weather: current conditions, air quality, the hourly and daily forecast lists,
 * lifestyle indices and a day/night temperature chart kept as wide as the daily list. newInstance
 * stores the city id and name, and initWidgets reads them back and creates the adapters.
 * initUIData then starts independent asynchronous queries through WeatherApiServiceHelper, whose
 * success callbacks check isDestroy before touching views and can finish in any order. hourList
 * and dayList are the same list objects the adapters display, so callbacks refill them in place. A
 * lock overlay stays hidden for 24 hours after the reward video is skipped, with the time stored
 * under "weather_seven_lock", and a skin picked through request code 1 is saved and posted on
 * EventBus.
 */
package com.peltevo.shugg.weather.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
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
import com.peltevo.shugg.weather.base.MBaseFragment;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.simple.eventbus.EventBus;

public class CityWeatherFragment_2 extends MBaseFragment {

    @BindView(R.id.tv_temperature_range)
    TextView tvTemperatureRange;

    @BindView(R.id.tv_weather)
    TextView tvWeather;

    @BindView(R.id.tv_air_category)
    TextView tvAirCategory;

    @BindView(R.id.tv_wind_dir)
    TextView tvWindDir;

    @BindView(R.id.tv_wind_level)
    TextView tvWindLevel;

    @BindView(R.id.rv_24_hour)
    RecyclerView rv24Hour;

    @BindView(R.id.rv_15_day)
    RecyclerView rv15Day;

    @BindView(R.id.tv_24_hour)
    TextView tv24Hour;

    @BindView(R.id.tv_temperature)
    TextView tvTemperature;

    @BindView(R.id.lineChartViewDouble)
    LineChartViewDouble lineChartViewDouble;

    @BindView(R.id.recy_life_style)
    RecyclerView recyLifeStyle;
    @BindView(R.id.date_day)
    TextView date_day;

    @BindView(R.id.city_weather_rel)
    RelativeLayout city_weather_rel;

    @BindView(R.id.city_weather_lock)
    TextView city_weather_lock;

    @BindView(R.id.ll_adv)
    RelativeLayout llAdv;
    /**
     * Holds the ButterKnife binding made in initView; onDestroyView releases it, and ButterKnife
     * then clears the bound view fields, which is why the layout listener checks
     * lineChartViewDouble for null.
     */
    Unbinder unbinder;
    private String cityID;
    private String cityName;

    /**
     * Both adapters are built over hourList and dayList, so clearing and refilling those lists and
     * calling notifyDataSetChanged is enough to update the display.
     */
    DailyAdapter mAdapterDaily;
    HourlyAdapter mAdapterHourly;
    private boolean isFirst = true;
    /**
     * Counts global layout passes of rv15Day; the check runs before the increment, so the listener
     * removes itself on the 202nd pass, when the counter reads 201.
     */
    private int measureSize;

    /**
     * Packs the city id and name into the fragment arguments; initWidgets requires both, so a null
     * value here surfaces there as a NullPointerException.
     */
    public static CityWeatherFragment_2 newInstance(String cityID, String cityName) {
        Bundle args = new Bundle();
        args.putString("cityId", cityID);
        args.putString("cityName", cityName);
        CityWeatherFragment_2 fragment = new CityWeatherFragment_2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener(View view) {
        //让折线图宽度与15日列表宽度保持一致
        rv15Day.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (lineChartViewDouble == null) return;
                ViewGroup.LayoutParams layoutParams = lineChartViewDouble.getLayoutParams();
                layoutParams.width = rv15Day.getWidth();
                lineChartViewDouble.setLayoutParams(layoutParams);
                if (measureSize > 200) {
                    rv15Day.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                measureSize++;
            }
        });
    }


    @Override
    protected void initWidgets(View view) {
        // requireArguments throws IllegalStateException when no arguments were set, and
        // requireNonNull throws when a key is missing, so the fragment must be created through
        // newInstance.
        cityID = Objects.requireNonNull(requireArguments().getString("cityId"));
        cityName = Objects.requireNonNull(requireArguments().getString("cityName"));
        // cityID must be set before initUIData runs, because every query below sends it as the
        // location.
        mAdapterHourly = new HourlyAdapter(R.layout.item_weather_hourly_list, hourList);
        RecyclerViewUtil.initRecyclerView(rv24Hour, RecyclerView.HORIZONTAL, false, mAdapterHourly);

        mAdapterDaily = new DailyAdapter(R.layout.item_weather_daily_forecast, dayList);
        RecyclerViewUtil.initRecyclerView(rv15Day, RecyclerView.HORIZONTAL, false, mAdapterDaily);
        // Turns off nested scrolling so the horizontal daily list does not pass scroll gestures to
        // an enclosing scrolling parent.
        rv15Day.setNestedScrollingEnabled(false);

        simpleLifeStyleAdapter = new SimpleLifeStyleAdapter();
        RecyclerViewUtil.initRecyclerView(recyLifeStyle, simpleLifeStyleAdapter, 3);
    }

    /**
     * Starts six queries that update separate views, except that queryAir5D and query7DayWeather
     * both feed mAdapterDaily. checkWeatherState runs synchronously and sets the overlay at once
     * from the stored time.
     */
    @Override
    protected void initUIData(Bundle savedInstanceState) {
        queryWeatherNow();
        queryAirNow();
        query24HourlyWeather();
        query7DayWeather();
        queryAir5D();
        queryLifeStyle();
        checkWeatherState();
    }

    /**
     * Replaces the lifestyle adapter's data only when the response code equals Code.OK; errors are
     * ignored, so the list keeps whatever it showed before, initially nothing.
     */
    private void queryLifeStyle() {
        WeatherApiServiceHelper.getInstance().get1DIndices(Utils.getApp(), cityID, new QWeather.OnResultIndicesListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) return;

            }


            @Override
            public void onSuccess(IndicesBean indicesBean) {
                if (isDestroy()) return;
                if (Code.OK.getCode().equalsIgnoreCase(indicesBean.getCode())) {
                    List<IndicesBean.DailyBean> dailyList = indicesBean.getDailyList();
                    simpleLifeStyleAdapter.setNewData(dailyList);
                }
            }


        });
    }

    /**
     * Shared with the hourly and daily adapters from initWidgets; reassigning either field instead
     * of clearing it would disconnect it from its adapter.
     */
    List<WeatherHourlyBean.HourlyBean> hourList = new ArrayList<>();
    List<WeatherDailyBean.DailyBean> dayList = new ArrayList<>();

    /**
     * 实时天气
     */
    private void queryWeatherNow() {
        // On an OK response with a non-null now block, fills the date line, temperature, weather
        // text, wind direction and wind scale.
        WeatherApiServiceHelper.getInstance().getWeatherNow(activity, cityID, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(WeatherNowBean weatherNowBean) {
                if (isDestroy()) return;
                if (weatherNowBean != null && weatherNowBean.getNow() != null && Code.OK.getCode().equalsIgnoreCase(weatherNowBean.getCode())) {
                    WeatherNowBean.NowBaseBean now = weatherNowBean.getNow();

                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日 E", Locale.getDefault());
                    String obsTime = now.getObsTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmX", Locale.CHINA);

                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);

                    try {
                        Date dateS = sdf.parse(obsTime);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateS);
                        String week = "";
                        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the
                        // switch maps each value to its Chinese short weekday name.
                        int dayOfWeekNumber = calendar.get(Calendar.DAY_OF_WEEK);
                        switch (dayOfWeekNumber) {
                            case 1:
                                week = "周日";
                                break;
                            case 2:
                                week = "周一";
                                break;
                            case 3:
                                week = "周二";
                                break;
                            case 4:
                                week = "周三";
                                break;
                            case 5:
                                week = "周四";
                                break;
                            case 6:
                                week = "周五";
                                break;
                            case 7:
                                week = "周六";
                                break;
                        }
                        String date = sdf1.format(dateS).replace("E", week);
                        date_day.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvTemperature.setText(now.getTemp());
                    tvWeather.setText(now.getText());
                    tvWindDir.setText(now.getWindDir());
                    // Appends the Chinese unit for wind force to the scale string, so a scale of
                    // "3" is shown as "3级".
                    tvWindLevel.setText(now.getWindScale() + "级");
                }
            }
        });
    }

    /**
     * Passes the daily air-quality list to mAdapterDaily; this runs separately from dayList, so
     * the adapter may get air data before or after the forecast rows arrive.
     */
    private void queryAir5D() {
        WeatherApiServiceHelper.getInstance().getAir5D(Utils.getApp(), cityID, new QWeather.OnResultAirDailyListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) return;

            }


            @Override
            public void onSuccess(AirDailyBean airDailyBean) {
                if (isDestroy()) return;
                if (Code.OK.getCode().equalsIgnoreCase(airDailyBean.getCode())) {
                    List<AirDailyBean.DailyBean> airDailyList = airDailyBean.getAirDaily();
                    mAdapterDaily.setAirData(airDailyList);
                }
            }


        });
    }

    /**
     * Requests the daily forecast through getWeather7Day. On an OK code it refills dayList,
     * animates the list, redraws the chart and sets the range text from the first entry.
     */
    private void query7DayWeather() {
        WeatherApiServiceHelper.getInstance().getWeather7Day(mContext, cityID, new QWeather.OnResultWeatherDailyListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) return;
                LogUtils.eTag(TAG, "获取15日天气失败。" + "error:" + throwable.getMessage());
            }

            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                if (isDestroy()) return;
                if (weatherDailyBean == null) return;
                LogUtils.dTag(TAG, "获取15日天气成功");
                if (Code.OK.getCode().equalsIgnoreCase(weatherDailyBean.getCode())) {
                    List<WeatherDailyBean.DailyBean> dailyBeans = weatherDailyBean.getDaily();
                    dayList.clear();
                    dayList.addAll(dailyBeans);
                    mAdapterDaily.notifyDataSetChanged();
                    runLayoutAnimationRight(rv15Day);

                    // The pair's first array holds each day's maximum and feeds the day line; the
                    // second holds the minimums and feeds the night line.
                    Pair<int[], int[]> pair = get15DTemperature(dailyBeans);
                    lineChartViewDouble.setTempDay(pair.first);
                    lineChartViewDouble.setTempNight(pair.second);
                    lineChartViewDouble.invalidate();

                    // The first entry gives the range text as minimum then maximum: tempMin "3"
                    // and tempMax "12" become "3℃/12℃". The get(1) below expects the response to
                    // have at least two entries.
                    WeatherDailyBean.DailyBean dailyBean = weatherDailyBean.getDaily().get(0);
                    if (dailyBean != null) {
                        tvTemperatureRange.setText(dailyBean.getTempMin() + "℃/" + dailyBean.getTempMax() + "℃");
                        LogUtils.dTag(TAG, "今日天气：" + GsonUtils.toJson(dailyBean));
                    }
                    WeatherDailyBean.DailyBean dailyBean2 = weatherDailyBean.getDaily().get(1);
                    if (dailyBean2 != null) {
                        LogUtils.dTag(TAG, "明日天气：" + GsonUtils.toJson(dailyBean2));
                    }
                }
            }
        });
    }

    /**
     * Same handling as query7DayWeather, but the request goes through getWeather15Day.
     */
    private void query15DayWeather() {
        WeatherApiServiceHelper.getInstance().getWeather15Day(mContext, cityID, new QWeather.OnResultWeatherDailyListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) return;
                LogUtils.eTag(TAG, "获取15日天气失败。" + "error:" + throwable.getMessage());
            }

            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                if (isDestroy()) return;
                if (weatherDailyBean == null) return;
                LogUtils.dTag(TAG, "获取15日天气成功");
                if (Code.OK.getCode().equalsIgnoreCase(weatherDailyBean.getCode())) {
                    List<WeatherDailyBean.DailyBean> dailyBeans = weatherDailyBean.getDaily();
                    dayList.clear();
                    dayList.addAll(dailyBeans);
                    mAdapterDaily.notifyDataSetChanged();
                    runLayoutAnimationRight(rv15Day);

                    Pair<int[], int[]> pair = get15DTemperature(dailyBeans);
                    lineChartViewDouble.setTempDay(pair.first);
                    lineChartViewDouble.setTempNight(pair.second);
                    lineChartViewDouble.invalidate();

                    WeatherDailyBean.DailyBean dailyBean = weatherDailyBean.getDaily().get(0);
                    if (dailyBean != null) {
                        tvTemperatureRange.setText(dailyBean.getTempMin() + "℃/" + dailyBean.getTempMax() + "℃");
                        LogUtils.dTag(TAG, "今日天气：" + GsonUtils.toJson(dailyBean));
                    }
                    WeatherDailyBean.DailyBean dailyBean2 = weatherDailyBean.getDaily().get(1);
                    if (dailyBean2 != null) {
                        LogUtils.dTag(TAG, "明日天气：" + GsonUtils.toJson(dailyBean2));
                    }
                }
            }
        });
    }

    /**
     * Builds two arrays in list order with one maximum and one minimum per day: maxima "12","15"
     * and minima "3","6" give ([12,15], [3,6]). An empty list gives two empty arrays. A
     * non-integer temperature string throws NumberFormatException, which nothing here catches.
     */
    private Pair<int[], int[]> get15DTemperature(List<WeatherDailyBean.DailyBean> dailyBeans) {
        int[] temperatureMax = new int[dailyBeans.size()];
        int[] temperatureMin = new int[dailyBeans.size()];
        for (int i = 0; i < dailyBeans.size(); i++) {
            WeatherDailyBean.DailyBean weatherInfo = dailyBeans.get(i);
            temperatureMax[i] = Integer.parseInt(weatherInfo.getTempMax());
            temperatureMin[i] = Integer.parseInt(weatherInfo.getTempMin());
        }
        return new Pair<>(temperatureMax, temperatureMin);
    }

    /**
     * On an OK code, refills hourList, notifies the hourly adapter and runs the slide-in animation
     * on rv24Hour; errors are only logged.
     */
    private void query24HourlyWeather() {
        WeatherApiServiceHelper.getInstance().getWeather24Hourly(mContext, cityID, new QWeather.OnResultWeatherHourlyListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) return;
                LogUtils.eTag(TAG, "获取24小时天气失败。" + "error:" + throwable.getMessage());
            }

            @Override
            public void onSuccess(WeatherHourlyBean weatherHourlyBean) {
                if (isDestroy()) return;
                if (weatherHourlyBean == null) return;
                LogUtils.dTag(TAG, "获取24小时天气成功");
                if (Code.OK.getCode().equalsIgnoreCase(weatherHourlyBean.getCode())) {
                    List<WeatherHourlyBean.HourlyBean> hourlyBeans = weatherHourlyBean.getHourly();
                    hourList.clear();
                    hourList.addAll(hourlyBeans);
                    mAdapterHourly.notifyDataSetChanged();
                    runLayoutAnimationRight(rv24Hour);

                    try {
                        int[] temperature = new int[hourlyBeans.size()];
                        for (int i = 0; i < hourlyBeans.size(); i++) {
                            WeatherHourlyBean.HourlyBean weatherInfo = hourlyBeans.get(i);
                            temperature[i] = Integer.parseInt(weatherInfo.getTemp());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Hands the response straight to freshCurrentAirNow, which returns early when the response or
     * its now block is null.
     */
    private void queryAirNow() {
        WeatherApiServiceHelper.getInstance().getAirNow(mContext, cityID, new QWeather.OnResultAirNowListener() {
            @Override
            public void onError(Throwable throwable) {
                if (isDestroy()) return;

            }


            @Override
            public void onSuccess(AirNowBean airNowBean) {
                if (isDestroy()) return;
                freshCurrentAirNow(airNowBean);
            }


        });
    }
    /**
     * Created in initWidgets; queryLifeStyle's callback uses it, so it must exist before that
     * callback arrives.
     */
    private SimpleLifeStyleAdapter simpleLifeStyleAdapter;

    private void freshCurrentAirNow(AirNowBean airNowBean) {
        if (airNowBean == null || airNowBean.getNow() == null) return;

        AirNowBean.NowBean now = airNowBean.getNow();
        // MessageFormat turns the category into its string form for the air-quality label.
        tvAirCategory.setText(MessageFormat.format("{0}", now.getCategory()));

        LogUtils.d("当天空气质量：" + GsonUtils.toJson(airNowBean.getNow()));
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen here, before initWidgets and initListener use the annotated view
        // fields.
        View view = inflater.inflate(R.layout.fragment_city_weather_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Opens the skin picker with the current city's record under "data" and request code 1, which
     * onActivityResult checks before applying the result.
     */
    public void onChangeThemeClick() {
        CityBean curCityBean = DataUtils.findLocalCityBean(cityID);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", curCityBean);
        PageUtils.openGroupActivityForResult(this, WeatherSkinFragment.class, bundle, 1);
    }

    @Override

    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Reads the time of the last unlock, where the default 0 means none. If at least 24 hours have
     * passed, it shows a reward video, and only onSkip saves the current time and hides the
     * overlay; otherwise it hides the overlay at once.
     */
    @OnClick(R.id.city_weather_lock)
    public void OnCityWeatherLockClick() {
        // The cast expects SPUtils to return a Long for this key, matching the long stored in
        // onSkip.
        Long getMillis = (Long) SPUtils.get(MyApplication.getContext(), "weather_seven_lock", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        long time = currentTimeMillis - getMillis;
        // 24*60*60*1000 is 86,400,000 ms and fits in an int; with a stored time of 0 the
        // difference is the whole current epoch time, so the ad branch is taken.
        if (time >= (24 * 60 * 60 * 1000)) {
            TTAdRewardVideoHelper.TTAdVideoListener adListener = new TTAdRewardVideoHelper.TTAdVideoListener() {
                @Override
                public void onSkip() {
                    SPUtils.put(MyApplication.getContext(), "weather_seven_lock", System.currentTimeMillis());
                    city_weather_rel.setVisibility(View.GONE);
                }

                @Override
                public void onPlayComplete() {

                }
            };
            TTAdRewardVideoHelper ttAdRewardVideoHelper = new TTAdRewardVideoHelper(getActivity());
            ttAdRewardVideoHelper.showWaterModel(adListener);
        } else {
            city_weather_rel.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same key and 24-hour threshold as the lock click: the overlay is visible once
     * 86,400,000 ms have passed since the last saved unlock and hidden before then.
     */
    public void checkWeatherState() {
        Long getMillis = (Long) SPUtils.get(MyApplication.getContext(), "weather_seven_lock", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        long time = currentTimeMillis - getMillis;
        if (time >= (24 * 60 * 60 * 1000)) {
            city_weather_rel.setVisibility(View.VISIBLE);
        } else {
            city_weather_rel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a successful result for request code 1 with an intent, which is the skin
        // picker started in onChangeThemeClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            // The extra must be present; a missing "data" extra throws here before any skin is
            // saved.
            SkinEntity skin = (SkinEntity) Objects.requireNonNull(data.getSerializableExtra("data"));
            DataUtils.updateCitySkin(skin.getName(), cityID);

            // Reloads the city after updateCitySkin so that the bean posted with tag "skin_update"
            // carries the new skin.
            CityBean cityBean = DataUtils.findLocalCityBean(cityID);
            if (cityBean != null) {
                EventBus.getDefault().post(Objects.requireNonNull(cityBean), "skin_update");
            }
        }
    }

    /**
     * Loads the slide-right layout animation, attaches it, notifies the adapter and schedules the
     * animation so it plays on the next layout pass. The RecyclerView must already have an
     * adapter, or getAdapter() returns null.
     */
    public static void runLayoutAnimationRight(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_right);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

}
