/*
 * Checks the unit converter screens and the temperature screen by typing into one field and
 * reading the others. Each test builds a fresh screen. type focuses a field and sets its text, and
 * text reads any field back. The numbers asserted show the factors each converter uses and how
 * results are formatted. They also show what happens on a lone minus sign, an emptied field and a
 * thirty-digit input. The relative-name test reuses text.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unit converters of tab 3 and the temperature converter: type in one field, read the others. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        // Focus is taken before the text changes, as it is when a user types into the field.
        field.requestFocus();
        field.setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lengthFillsEveryUnit() {
        Activity a = Robolectric.setupActivity(ConvertLengthActivity.class);
        type(a, R.id.acl_et_m, "1");
        // 1 m gives 1000 mm, 0.001 km, 1 / 0.0254 ≈ 39.37 in, 30 cun and 300 fen.
        assertEquals("1000", text(a, R.id.acl_et_mm));
        assertEquals("0.001", text(a, R.id.acl_et_km));
        assertEquals("39.3700787401575", text(a, R.id.acl_et_in));
        assertEquals("30", text(a, R.id.acl_et_cun));
        assertEquals("300", text(a, R.id.acl_et_fen));
        type(a, R.id.acl_et_cun, "1");
        assertEquals("10", text(a, R.id.acl_et_fen));
        type(a, R.id.acl_et_guangnian, "1");
        // One light year is 9460730472580.8 km, and the acl_et_km_2 field gets that figure divided
        // by 1.609344.
        assertEquals("9460730472580.8", text(a, R.id.acl_et_km));
        assertEquals("5878625373183.61", text(a, R.id.acl_et_km_2));
    }

    @Test
    public void lengthEdgeCases() {
        Activity a = Robolectric.setupActivity(ConvertLengthActivity.class);
        type(a, R.id.acl_et_km, "2");
        // A lone minus does not parse, so the fields keep the values from 2 km. An emptied field
        // instead sets the others to 0.
        type(a, R.id.acl_et_km, "-");
        assertEquals("2000000", text(a, R.id.acl_et_mm));
        type(a, R.id.acl_et_km, "");
        assertEquals("0", text(a, R.id.acl_et_mm));
        assertEquals("0", text(a, R.id.acl_et_guangnian));
        type(a, R.id.acl_et_m, "123456789012345678901234567890");
        // A thirty-digit input is shown in plain digits with no exponent and its significant
        // digits cut: 16 in the mm field and 15 in the km field.
        assertEquals("123456789012345700000000000000000", text(a, R.id.acl_et_mm));
        assertEquals("123456789012346000000000000", text(a, R.id.acl_et_km));
    }

    @Test
    public void areaConvertsEachFieldByItsOwnUnit() {
        Activity a = Robolectric.setupActivity(ConvertAreaActivity.class);
        type(a, R.id.aca_et_ha, "1");
        assertEquals("10000", text(a, R.id.aca_et_m));
        assertEquals("0.01", text(a, R.id.aca_et_km));
        assertEquals("100", text(a, R.id.aca_et_are));
        type(a, R.id.aca_et_in, "1550");
        // 1550 × 0.00064516 = 0.999998, so the inch field uses the square of 0.0254 m.
        assertEquals("0.999998", text(a, R.id.aca_et_m));
        type(a, R.id.aca_et_km_2, "1");
        // 1 in the aca_et_km_2 field equals 1609.344² m², which the km field shows as
        // 2.589988110336.
        assertEquals("2.589988110336", text(a, R.id.aca_et_km));
    }

    @Test
    public void volumeFillsLitreDecilitreCentilitre() {
        Activity a = Robolectric.setupActivity(ConvertBulkActivity.class);
        type(a, R.id.acb_et_l, "2.5");
        // 2.5 L is 0.0025 m³. The 1 typed into the acb_et_km_ft field below gives 0.3048³ m³ =
        // 28.316846592 L.
        assertEquals("0.0025", text(a, R.id.acb_et_m));
        assertEquals("25", text(a, R.id.acb_et_dl));
        assertEquals("250", text(a, R.id.acb_et_cl));
        assertEquals("2500", text(a, R.id.acb_et_ml));
        type(a, R.id.acb_et_km_ft, "1");
        assertEquals("28.316846592", text(a, R.id.acb_et_l));
    }

    @Test
    public void weightFillsMetricAndChineseUnits() {
        Activity a = Robolectric.setupActivity(ConvertWeightActivity.class);
        type(a, R.id.acw_et_jin, "1");
        // 1 jin is 500 g, 10 liang and 100 in the acw_et_km_qian field. The 2 lb below gives 2 ×
        // 0.45359237 kg.
        assertEquals("500", text(a, R.id.acw_et_g));
        assertEquals("10", text(a, R.id.acw_et_liang));
        assertEquals("100", text(a, R.id.acw_et_km_qian));
        type(a, R.id.acw_et_lb, "2");
        assertEquals("0.90718474", text(a, R.id.acw_et_kg));
    }

    @Test
    public void currencyUsesTheFixedTable() {
        Activity a = Robolectric.setupActivity(ConvertHuilvActivity.class);
        type(a, R.id.aca_et_meiyuan, "100");
        // The same fixed rate works both ways: 100 × 7.1884 = 718.84, and 1000 / 7.1884 ≈ 139.113.
        assertEquals("718.84", text(a, R.id.aca_et_yuan));
        assertEquals("78.6778", text(a, R.id.aca_et_yingbang));
        type(a, R.id.aca_et_yuan, "1000");
        assertEquals("139.113", text(a, R.id.aca_et_meiyuan));
        assertEquals("21141.649", text(a, R.id.aca_et_riyuan));
    }

    @Test
    public void timeUnitsAndAnEmptiedFieldKeepsTheOthers() {
        Activity a = Robolectric.setupActivity(ConvertTimeActivity.class);
        type(a, R.id.aca_et_d, "1");
        assertEquals("86400", text(a, R.id.aca_et_s));
        assertEquals("24", text(a, R.id.aca_et_h));
        // A year counts as 365 days, so 2 gives 730. Emptying the year field then leaves the day
        // field as it was, unlike the length screen, which writes 0.
        type(a, R.id.aca_et_yr, "2");
        assertEquals("730", text(a, R.id.aca_et_d));
        type(a, R.id.aca_et_yr, "");
        assertEquals("730", text(a, R.id.aca_et_d));
    }

    @Test
    public void temperatureScales() {
        Activity a = Robolectric.setupActivity(ConvertTemperatureactivity.class);
        type(a, R.id.temp_huashidu, "212");
        // 212 °F gives 100 °C, 100 + 273.15 = 373.15 K, 212 + 459.67 = 671.67 in the temp_lanshidu
        // field and 100 × 0.8 = 80 in the temp_lieshidu field.
        assertEquals("100", text(a, R.id.temp_sheshidu));
        assertEquals("373.15", text(a, R.id.temp_kaihuaer));
        assertEquals("671.67", text(a, R.id.temp_lanshidu));
        assertEquals("80", text(a, R.id.temp_lieshidu));
        type(a, R.id.temp_kaihuaer, "0");
        // 0 K gives −273.15 °C and −459.67 °F.
        assertEquals("-273.15", text(a, R.id.temp_sheshidu));
        assertEquals("-459.67", text(a, R.id.temp_huashidu));
    }
}
