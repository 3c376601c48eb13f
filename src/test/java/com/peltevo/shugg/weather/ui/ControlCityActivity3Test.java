/*
 * Robolectric tests of the saved-city list screen and the city search screen, each starting from
 * the support class's fresh start and closing every opened activity afterwards. The first test
 * seeds the store with one city, opens the list, reaches search through the add button, types a
 * name and taps the single match. It then checks the shown rows and the stored names, and deletes
 * the added row. The second test searches for a name with no match and checks the toast, the
 * hidden result list and that nothing was stored.
 */
package com.peltevo.shugg.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.WeatherTestSupport;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.utils.DataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlCityActivity3Test extends WeatherTestSupport {

    @Before
    public void setUp() {
        freshStart();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * RecyclerView only creates its row views during layout, so the list is measured and laid out
     * at a fixed 480 by 800 pixels before its children are read; only rows that fit in that height
     * are counted.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Each row of the city list as "city temperature". */
    private static List<String> rows(ControlCityActivity3 screen) {
        // The list is laid out afresh on each call, so an await on this picks up rows that were
        // filled in later.
        RecyclerView list = laidOut(screen.findViewById(R.id.recyclerView));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_item_city)).getText() + " " + ((TextView) row.findViewById(R.id.tv_item_wendu)).getText());
        }
        return rows;
    }

    private static List<String> saved() {
        List<String> names = new ArrayList<>();
        for (CityBean city : DataUtils.getCityBeanList().getCityBeans()) {
            names.add(city.getCityName());
        }
        return names;
    }

    @Test
    public void addsACityFoundBySearchAndDeletesIt() {
        CityBean nanjing = new CityBean();
        nanjing.setCityId("101190101");
        nanjing.setCityName("南京");
        DataUtils.insertCity(nanjing, true);
        ControlCityActivity3 cities = open(ControlCityActivity3.class, new Intent(app, ControlCityActivity3.class));
        // The temperature is filled in after the screen opens, so the row is polled rather than
        // read once.
        await(() -> rows(cities).equals(List.of("南京 12℃")));

        cities.findViewById(R.id.iv_add_city).performClick();
        SearchCityActivity search = openStarted(cities, SearchCityActivity.class);
        ((EditText) search.findViewById(R.id.edit_query)).setText("杭");
        RecyclerView found = search.findViewById(R.id.rv);
        await(() -> found.getAdapter().getItemCount() == 1);
        laidOut(found).getChildAt(0).findViewById(R.id.tv_city_name).performClick();
        assertTrue(search.isFinishing());

        await(() -> rows(cities).equals(List.of("南京 12℃", "杭州 15℃")));
        assertEquals(List.of("南京", "杭州"), saved());

        // Index 1 is the 杭州 row, following the order checked above.
        laidOut(cities.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.iv_item_delete).performClick();
        idle();
        assertEquals(List.of("南京 12℃"), rows(cities));
        assertEquals(List.of("南京"), saved());
    }

    @Test
    public void unknownCityNameFindsNothing() {
        SearchCityActivity search = open(SearchCityActivity.class, new Intent(app, SearchCityActivity.class));
        ((EditText) search.findViewById(R.id.edit_query)).setText("东京");
        assertEquals("没有找到城市：东京", lastToast());
        assertEquals(View.GONE, search.findViewById(R.id.rv).getVisibility());
        assertNull(DataUtils.getCityBeanList());
    }
}
