package com.peltevo.shugg.app;

import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Range;
import com.qweather.sdk.bean.base.Unit;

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
}
