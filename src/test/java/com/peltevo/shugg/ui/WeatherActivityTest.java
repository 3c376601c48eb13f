/*
 * Relies on WeatherTestSupport: freshStart and closeAll bracket each test, and its other helpers
 * open screens, set the location, wait and read toasts. openLocated grants location, opens the
 * weather screen, and waits until the city title shows the expected name. Each city has its own
 * page fragment inside the first fragment's child manager. page finds it by its "cityId" argument.
 * pageText and lifeIndex return "" while the page is missing, so await can keep polling.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.WeatherTestSupport;
import com.peltevo.shugg.weather.adapter.SimpleLifeStyleAdapter;
import com.peltevo.shugg.weather.base.MGroupActivity;
import com.peltevo.shugg.weather.fragment.WeatherSkinFragment;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.CityBeanList;
import com.peltevo.shugg.weather.utils.DataUtils;
import com.qweather.sdk.bean.IndicesBean;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest extends WeatherTestSupport {

    @Before
    public void setUp() {
        freshStart();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private WeatherActivity openLocated(double lat, double lon, String city) {
        shadowOf(app).grantPermissions(LOCATION);
        WeatherActivity weather = open(WeatherActivity.class, new Intent(app, WeatherActivity.class));
        // The title is compared with the expected city inside the condition passed to locateAt.
        locateAt(lat, lon, () -> city.equals(text(weather, R.id.tv_city)));
        return weather;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The weather page of one city on the weather screen (its pager holds one per city). */
    private static View page(WeatherActivity weather, String cityId) {
        // Takes the activity's first fragment as the one whose children are the city pages.
        Fragment home = weather.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A page without a view yet is skipped, so callers get null until it is created.
            if (cityId.equals(f.requireArguments().getString("cityId")) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String pageText(WeatherActivity weather, String cityId, int id) {
        View page = page(weather, cityId);
        return page == null ? "" : ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String lifeIndex(WeatherActivity weather, String cityId, String name) {
        View page = page(weather, cityId);
        if (page != null) {
            // Reads the category from the adapter's data, not from drawn rows, so the list needs
            // no layout.
            for (IndicesBean.DailyBean index : ((SimpleLifeStyleAdapter) ((RecyclerView) page.findViewById(R.id.recy_life_style)).getAdapter()).getData()) {
                if (name.equals(index.getName())) {
                    return index.getCategory();
                }
            }
        }
        return "";
    }

    @Test
    public void eachLocationShowsItsOwnCityAndWeather() {
        WeatherActivity weather = openLocated(32.06, 118.79, "南京");
        // await retries until the page has the range, because the weather arrives after the title.
        await(() -> "11℃/19℃".equals(pageText(weather, "101190101", R.id.tv_temperature_range)));
        assertEquals("晴", pageText(weather, "101190101", R.id.tv_weather));
        assertEquals("良", pageText(weather, "101190101", R.id.tv_air_category));
        await(() -> "12".equals(pageText(weather, "101190101", R.id.tv_temperature)));
        closeAll();
        // Advances the main looper's clock by three hours before the second visit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));

        WeatherActivity later = openLocated(39.91, 116.40, "北京");
        await(() -> "5℃/16℃".equals(pageText(later, "101010100", R.id.tv_temperature_range)));
        assertEquals("雷阵雨", pageText(later, "101010100", R.id.tv_weather));
        // The newly located city is saved first, and the earlier one after it.
        List<CityBean> saved = DataUtils.getCityBeanList().getCityBeans();
        assertEquals("北京", saved.get(0).getCityName());
        assertEquals("南京", saved.get(1).getCityName());
        // each page shows the life indices of its own city, not those of the located one
        await(() -> "较舒适".equals(lifeIndex(later, "101190101", "穿衣指数")));
        assertEquals("热", lifeIndex(later, "101010100", "穿衣指数"));
    }

    @Test
    public void chosenSkinComesBackAndShows() {
        WeatherActivity weather = openLocated(32.06, 118.79, "南京");
        ImageView background = weather.findViewById(R.id.iv_background);
        // No background drawable until a skin is chosen.
        assertEquals(null, background.getDrawable());

        weather.findViewById(R.id.iv_change_skin).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(weather).peekNextStartedActivityForResult();
        // The intent names the fragment class that MGroupActivity will host.
        assertEquals(WeatherSkinFragment.class, asked.intent.getSerializableExtra(MGroupActivity.FRAGMENT_CLASS));
        MGroupActivity skins = openStarted(weather, MGroupActivity.class);
        RecyclerView list = skins.findViewById(R.id.recyclerView);
        // Laid out by hand so findViewHolderForAdapterPosition has rows. Position 1 is the second
        // skin.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(skins.isFinishing());
        // Delivers the skin screen's result code and intent to the weather screen, as a finished
        // startActivityForResult would.
        shadowOf(weather).receiveResult(asked.intent, shadowOf(skins).getResultCode(), shadowOf(skins).getResultIntent());

        assertEquals("skin_green.png", DataUtils.findLocalCityBean("101190101").getSkinName());
        await(() -> background.getDrawable() != null);
    }

    @Test
    public void typhoonRouteOpensTheTyphoonWebPage() {
        WeatherActivity weather = openLocated(32.06, 118.79, "南京");
        weather.findViewById(R.id.item_taifeng_route).performClick();
        Intent page = shadowOf(weather).getNextStartedActivity();
        assertEquals(Fhad_WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The web page receives its address in the Fhad_WebPageActivity.URL extra.
        assertEquals("http://typhoon.nmc.cn/web.html", page.getStringExtra(Fhad_WebPageActivity.URL));
    }

    @Test
    public void refusedLocationShowsTheDefaultCity() {
        WeatherActivity weather = open(WeatherActivity.class, new Intent(app, WeatherActivity.class));
        // The permission prompt runs in a separate activity, and both requested permissions are
        // denied.
        UtilsTransActivity ask = openStarted(weather, UtilsTransActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();

        // After the denial, a toast is shown and the screen falls back to the default city's page.
        assertEquals("定位权限未授予，无法定位当前城市", lastToast());
        await(() -> "5℃/16℃".equals(pageText(weather, "101010100", R.id.tv_temperature_range)));
        assertEquals("北京", text(weather, R.id.tv_city));
    }

    @Test
    public void placeTheServiceDoesNotKnowShowsTheSavedCities() {
        CityBean hangzhou = new CityBean();
        hangzhou.setCityId("101210101");
        hangzhou.setCityName("杭州");
        // Saves a city before the screen opens, so it is in the saved list when located.
        DataUtils.insertCity(hangzhou, false);

        // These coordinates are not known to the weather service. The screen shows the saved city,
        // and the saved list still holds one entry.
        WeatherActivity weather = openLocated(48.85, 2.35, "杭州");
        await(() -> "15℃/20℃".equals(pageText(weather, "101210101", R.id.tv_temperature_range)));
        CityBeanList saved = DataUtils.getCityBeanList();
        assertEquals(1, saved.getCityBeans().size());
        assertNotNull(page(weather, "101210101"));
    }
}
