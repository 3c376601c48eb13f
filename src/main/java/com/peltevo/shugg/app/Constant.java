package com.peltevo.shugg.app;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.PriceConfig;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.WorkerType;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Range;
import com.qweather.sdk.bean.base.Unit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App-wide constants. Every server address is a setting (a system property) that points at this
 * machine unless it is set otherwise: shugg.host (default localhost) and one port each.
 */
public class Constant {
    private static final String HOST = System.getProperty("shugg.host", "localhost");

    /** The app's own server (sign-in, account, work records). */
    public static String GENERALHOST = "http://" + HOST + ":" + System.getProperty("shugg.port.general", "18081") + "/";
    /** The business server of RetrofitFactory_Yin. */
    public static String GENERALHOST_BUSS = "http://" + HOST + ":" + System.getProperty("shugg.port.buss", "18082") + "/";
    /** The photo counting server. */
    public static String BASE_URL = "http://" + HOST + ":" + System.getProperty("shugg.port.count", "18083") + "/";
    /** The web server whose answer's Date header is the watermarks' network time (StringFormatUtils). */
    public static String TIME_URL = "http://" + HOST + ":" + System.getProperty("shugg.port.time", "18087") + "/";
    /** Whether retrofitcd encrypts request contents and decrypts response data. */
    public static boolean API_ENCRYPTION = false;

    /** Roles stored in SP "owner" and sent to the server as "owner". */
    public static final String OWNER_WORKER = "worker";
    public static final String OWNER_LEADER = "leader";

    public static final String LOGIN_TYPE_QQ = "qq";

    /** The add and remove cells of the member grid, told apart by their nickname. */
    public static final ProjectMemberModel Work_Member_Add = new ProjectMemberModel("添加");
    public static final ProjectMemberModel Work_Member_Delete = new ProjectMemberModel("删除");

    /** Weather lookups: cities of China, in simplified Chinese, metric units. */
    public static final Range DEFAULT_RANGE = Range.CN;
    public static final Lang DEFAULT_LANG = Lang.ZH_HANS;
    public static final Unit DEFAULT_UNIT = Unit.METRIC;

    /** The kinds of work record: code, label and picture, in the order of the record screen's tabs. */
    private static final String[][] WORK_TYPES = {{"dian", "点工"}, {"bao", "包工"}, {"duan", "分段"}, {"liang", "量工"}};
    private static final int[] WORK_TYPE_PICS = {R.mipmap.worktype_dian, R.mipmap.worktype_bao,
            R.mipmap.worktype_duan, R.mipmap.worktype_liang};

    /** The common units of a quantity record (量工). */
    public static List<String> getUnit() {
        return new ArrayList<>(Arrays.asList("平方米", "立方米", "米", "吨", "个", "件", "根", "块"));
    }

    /** The kinds of work, each unselected. */
    public static List<WorkerType> getWorkTypeList() {
        List<WorkerType> types = new ArrayList<>();
        for (String[] type : WORK_TYPES) {
            types.add(new WorkerType(type[1], type[0]));
        }
        return types;
    }

    /** The label of a kind of work ("dian" gives 点工); an unknown code is shown as it is. */
    public static String getWorkTypeValue(String workerType) {
        for (String[] type : WORK_TYPES) {
            if (type[0].equals(workerType)) {
                return type[1];
            }
        }
        return workerType;
    }

    /** The picture of a kind of work; an unknown code gets the first one. */
    public static int getWorkTypePic(String workerType) {
        for (int i = 0; i < WORK_TYPES.length; i++) {
            if (WORK_TYPES[i][0].equals(workerType)) {
                return WORK_TYPE_PICS[i];
            }
        }
        return WORK_TYPE_PICS[0];
    }

    /** Puts the drawable left of the text. */
    public static void showDrawableLeft(TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * A wage price as the record screens show it, in the words of WorkPriceDialog: "1个工8小时300元"
     * and, on the next line, "加班4小时1个工" (overtime counted in work days) or "加班1小时50元"
     * (overtime paid by the hour); "未设置" without one.
     */
    public static String workPriceShow(PriceConfig config) {
        if (config == null) {
            return "未设置";
        }
        String overtime = "day".equals(config.getOvertime_type())
                ? "加班" + config.getOvertime_value() + "小时1个工" : "加班1小时" + config.getOvertime_value() + "元";
        return "1个工" + config.getHour() + "小时" + config.getPrice() + "元\n" + overtime;
    }

    /**
     * The wage of a day or contract record. A work day (个工) of the config has `hour` hours and
     * earns `price`; work in hours earns its share of a day. Overtime in days earns `price` a day;
     * overtime in hours earns `overtime_value` an hour when the overtime type is "hour", and a day's
     * price for every `overtime_value` hours when it is "day". Units are "day" or "hour"; a missing
     * or zero divisor counts nothing. The wage is rounded to the cent, without trailing zeros.
     */
    public static String getPrice(String worktimeUnit, String worktimeNum, String overtimeUnit, String overtimeNum, PriceConfig config) {
        BigDecimal price = number(config.getPrice());
        BigDecimal wage = days(worktimeUnit, number(worktimeNum), number(config.getHour())).multiply(price);
        BigDecimal overtime = number(overtimeNum);
        if ("hour".equals(overtimeUnit) && "hour".equals(config.getOvertime_type())) {
            wage = wage.add(overtime.multiply(number(config.getOvertime_value())));
        } else {
            wage = wage.add(days(overtimeUnit, overtime, number(config.getOvertime_value())).multiply(price));
        }
        return wage.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Work days of an amount: as it is in "day", divided by the hours of a day in "hour". */
    private static BigDecimal days(String unit, BigDecimal amount, BigDecimal hoursOfDay) {
        if (!"hour".equals(unit)) {
            return amount;
        }
        return hoursOfDay.signum() == 0 ? BigDecimal.ZERO : amount.divide(hoursOfDay, 10, RoundingMode.HALF_UP);
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException notANumber) {
            return BigDecimal.ZERO;
        }
    }
}
