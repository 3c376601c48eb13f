package com.peltevo.shugg.weather.utils;

import com.qweather.sdk.bean.base.IndicesType;

/**
 * The weather part's shared state: the current city (the located one; Beijing until a location is
 * found) and its coordinates, and the life indices that the weather pages ask for.
 */
public class HeContentUtil {
    public static String NOW_CITY_ID = "101010100";
    public static String NOW_CITY_NAME = "北京";
    public static double NOW_LON;
    public static double NOW_LAT;

    public static final IndicesType[] INDICES_TYPE = {IndicesType.DRSG, IndicesType.FLU, IndicesType.UV,
            IndicesType.PTFC, IndicesType.SPT, IndicesType.TRAV};
}
