/*
 * Static string keys and labels, plus Android mipmap resource ids, used by the watermark feature.
 * Watermark templates fall into three categories, and their names are numbered category_item. Each
 * item has a label, a drawable for the watermark itself and a list_pic icon for lists. None of the
 * fields are final, so they are not compile-time constants and every read fetches the current
 * value.
 */
package com.peltevo.shugg.watermark.constants;

import com.peltevo.shugg.R;

public class MyConstants {

    /**
     * 天气API
     */
    public static String WeatherKey = "YOUR_WEATHER_API_KEY";


    /**
     * WATER_BEAN 编辑的水印实体类
     * WATER_String 带选择项的水印变化类型
     */
    public static String WATER_BEAN = "0x01";
    public static String WATER_String = "WATER_String";


    /**
     * 项目名称key
     */
    public static String TEAM_Name = "TEAM_Name";
    /**
     * 项目编号key
     */
    public static String TEAM_CODE = "0x01";
    /**
     * 项目id
     */
    public static String TEAM_ID = "0x02";

    public static String LOGIN_INFO = "LOGIN_INFO";


    /**
     * isUseFrontCamera 是否使用前置摄像头
     */
    public static String isUseFrontCamera = "isUseFrontCamera";

    /**
     * 是否升级
     */
    public static String ISUPDATE = "is_update";
    public static String ISMANAGER = "isManager";

    public static String sp_default_size = "sp_default_size";

    /**
     * watermarkType 水印类型
     */
    public static String watermarkType = "watermarkType";

    /**
     * 施工打卡---表示水印的分类
     */
    public static String WaterMarkName_1_1 = "施工前";
    /**
     * These are the three construction check-in stages: before, during and after. Each index
     * matches the _drawable and _list_pic fields with the same suffix.
     */
    public static String WaterMarkName_1_2 = "施工中";
    public static String WaterMarkName_1_3 = "施工后";
    public static int WaterMark_1_1_drawable = R.mipmap.image_gongdidaka_one;
    public static int WaterMark_1_2_drawable = R.mipmap.image_gongdidaka_two;
    public static int WaterMark_1_3_drawable = R.mipmap.image_gongdidaka_three;
    public static int WaterMark_1_1_list_pic = R.mipmap.gcmb_ic_sgq;
    public static int WaterMark_1_2_list_pic = R.mipmap.gcmb_ic_sgz;
    public static int WaterMark_1_3_list_pic = R.mipmap.gcmb_ic_sgh;

    /**
     * 工作考勤---表示水印的分类
     */
    public static String WaterMarkName_2_1 = "上班打卡";
    public static String WaterMarkName_2_2 = "站岗执勤";
    public static String WaterMarkName_2_3 = "物业巡逻";
    /**
     * Item 6 is declared next to items 1 to 3 rather than in numeric order, while its drawable and
     * list icon follow item 5 below.
     */
    public static String WaterMarkName_2_6 = "下班打卡";

    /**
     * Items 4 and 5 of the attendance group are the date-time and longitude-latitude watermarks.
     */
    public static String WaterMarkName_2_4 = "日期时间";
    public static String WaterMarkName_2_5 = "经纬水印";
    /**
     * Attendance drawables and icons use the WaterMarkName_ prefix, unlike the WaterMark_ prefix
     * of the other two groups, so lookups must use these exact names.
     */
    public static int WaterMarkName_2_1_drawable = R.mipmap.image_gongzuokaoqin_one;
    public static int WaterMarkName_2_2_drawable = R.mipmap.image_gongzuokaoqin_two;
    public static int WaterMarkName_2_3_drawable = R.mipmap.image_gongzuokaoqin_three;

    public static int WaterMarkName_2_4_drawable = R.mipmap.syfl_ic_rqsj;
    public static int WaterMarkName_2_5_drawable = R.mipmap.image_gongzuokaoqin_five;
    public static int WaterMarkName_2_6_drawable = R.mipmap.syyl_img_sucai5;

    public static int WaterMarkName_2_1_list_pic = R.mipmap.gcmb_ic_sbkq;
    public static int WaterMarkName_2_2_list_pic = R.mipmap.gcmb_ic_zgzq;
    public static int WaterMarkName_2_3_list_pic = R.mipmap.gcmb_ic_wyxl;
    public static int WaterMarkName_2_4_list_pic = R.mipmap.gcmb_ic_rqsj;
    public static int WaterMarkName_2_5_list_pic = R.mipmap.gcmb_ic_jwsy;
    public static int WaterMarkName_2_6_list_pic = R.mipmap.gcmb_ic_xbkq;

    /**
     * 其他---表示水印的分类
     */
    public static String WaterMarkName_3_1 = "班组会议";
    public static String WaterMarkName_3_2 = "时间";
    public static String WaterMarkName_3_3 = "日历";
    public static int WaterMark_3_1_drawable = R.mipmap.watermark_safety;
    public static int WaterMark_3_2_drawable = R.mipmap.syfl_ic_time;
    public static int WaterMark_3_3_drawable = R.mipmap.syfl_ic_rl;

    public static int WaterMark_3_1_list_pic = R.mipmap.gcmb_ic_bzhy;
    public static int WaterMark_3_2_list_pic = R.mipmap.gcmb_ic_time;
    public static int WaterMark_3_3_list_pic = R.mipmap.gcmb_ic_rl;


}
