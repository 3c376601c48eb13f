/*
 * Static helpers for a weather screen. They keep a saved city list under the "cityBean" key
 * through SPUtils, and they turn air-quality categories, life-index names, UV levels and
 * solar-term names into colors, texts and drawable ids. Each city method reloads the whole
 * CityBeanList from storage and writes the whole list back, so that stored list is the only state
 * the methods share. The remaining helpers build the skin list from bundled assets and compare
 * historical with forecast temperatures.
 */
package com.peltevo.shugg.weather.utils;

import android.content.res.AssetManager;
import android.graphics.Color;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.CityBeanList;
import com.peltevo.shugg.weather.goodweather.bean.SkinEntity;
import com.qweather.sdk.bean.IndicesBean;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.history.HistoryWeatherBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DataUtils {

    /**
     * Copies the id, name, both admin levels and latitude into a new CityBean; every other
     * CityBean field keeps its default value.
     */
    public static CityBean convert2CityBean(GeoBean.LocationBean locationBean){
        CityBean cityBean = new CityBean();
        cityBean.setCityId(locationBean.getId());
        cityBean.setCityName(locationBean.getName());
        cityBean.setAdm1(locationBean.getAdm1());
        cityBean.setAdm2(locationBean.getAdm2());
        cityBean.setLatitude(locationBean.getLat());
        return cityBean;
    }

    /**
     * Matches on cityId alone, so a stored entry with the same id counts as existing even if its
     * other fields differ. Returns false when nothing is saved or the saved list is null.
     */
    public static boolean isCityExist(CityBean cityBean){
        CityBeanList list = SPUtils.getBean(Utils.getApp(),"cityBean",CityBeanList.class);
        if(list != null){
            List<CityBean> cityBeans = list.getCityBeans();
            if(cityBeans == null){
                return false;
            }
            for (int i = 0; i < cityBeans.size(); i++) {
                if(ObjectUtils.equals(cityBeans.get(i).getCityId(),cityBean.getCityId())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 把城市插入到队列中，预设保存当前城市
     * @param bean 要插入的城市
     * @param b，true表示保存为当前城市，显示在第一个,false表示加入到尾部
     */
    public static void insertCity(CityBean bean,boolean b){
        CityBeanList cityBeanList = SPUtils.getBean(Utils.getApp(),"cityBean",CityBeanList.class);
        if(cityBeanList == null){
            cityBeanList = new CityBeanList();
        }
        List<CityBean> list = cityBeanList.getCityBeans();
        // This duplicate check uses list.contains, which relies on CityBean.equals rather than the
        // id comparison that isCityExist uses, so whether a same-id city is rejected here depends
        // on that equals.
        if(list.contains(bean)){
            LogUtils.dTag("城市已存在，无需加入");
            return;
        }
        // Putting the city at index 0 shifts the others back: with [A, B] stored, inserting C with
        // b true gives [C, A, B], and with b false gives [A, B, C].
        if(b){
            list.add(0,bean);
        }else{
            list.add(bean);
        }
        cityBeanList.setCityBeans(list);
        // Writes the whole list back, replacing what was stored under the key.
        SPUtils.saveBean(Utils.getApp(),"cityBean",cityBeanList);
    }


    /**
     * Does nothing when no stored city has this id.
     */
    public static void updateCitySkin(String skinName,String cityId){
        CityBean cityBean = findLocalCityBean(cityId);
        if(cityBean == null){
            return;
        }
        cityBean.setSkinName(skinName);
        // updateCity reloads the list and swaps in this object by id, so the new skin name is
        // stored only through this call.
        updateCity(cityBean);

    }

    public static void updateCity(CityBean bean){
        CityBeanList cityBeanList = getCityBeanList();
        if(cityBeanList == null ){
            return;
        }
        List<CityBean> list = cityBeanList.getCityBeans();
        if(list == null){
            return;
        }
        // Replaces only the first entry whose id matches; if none matches, the list is saved back
        // unchanged.
        for (int i = 0; i < list.size(); i++) {
            if(Objects.equals(list.get(i).getCityId(),bean.getCityId())){
                list.set(i,bean);
                break;
            }
        }
        SPUtils.saveBean(Utils.getApp(),"cityBean",cityBeanList);
    }



    /**
     * Other methods here check the result for null, since nothing may have been saved yet.
     */
    public static CityBeanList getCityBeanList(){
        return SPUtils.getBean(Utils.getApp(),"cityBean",CityBeanList.class);
    }



    /**
     * Returns the first entry with an equal id, or null when there is no list or no match; a null
     * cityId matches an entry whose id is also null.
     */
    public static CityBean findLocalCityBean(String cityId){
        CityBeanList cityBeanList = SPUtils.getBean(Utils.getApp(),"cityBean",CityBeanList.class);
        if(cityBeanList == null || cityBeanList.getCityBeans() == null){
            return null;
        }
        List<CityBean> list = cityBeanList.getCityBeans();
        for (int i = 0; i < list.size(); i++) {
            if(Objects.equals(list.get(i).getCityId(),cityId)){
                return list.get(i);
            }
        }
        return null;
    }



    public static int getAirCategoryColor(String category){
        // Fully transparent (alpha 00), returned for null or any category not listed below.
        int color = Color.parseColor("#00000000");
        if(category == null){
            return color;
        }
        switch (category) {
            case "优":
                color = Color.parseColor("#FF9DF0BC");
                break;
            case "良":
                color = Color.parseColor("#FFF3E390");
                break;
            case "轻度污染":
                color = Color.parseColor("#FFFCCD7F");
                break;
            case "中度污染":
                color = Color.parseColor("#FFF6B6AB");
                break;
            case "重度污染":
                color = Color.parseColor("#FFC3A0D5");
                break;
            case "严重污染":
                color = Color.parseColor("#FFBC7271");
                break;
        }
        return color;
    }

    public static String getAirFriendlyTips(String category){
        // "良" and unknown categories keep the default tip
        String tips = "空气质量较好，健康人群无需刻意防护，异常敏感人群减少外出。";
        if(category == null){
            return tips;
        }
        // Matching is exact, so a category with extra spaces or different wording falls back to
        // the default tip.
        switch (category) {
            case "优":
                tips = "空气清新，打开窗呼吸下新鲜空气。";
                break;
            case "轻度污染":
                tips = "儿童、老年人及心脏病、呼吸疾病患者避免长时间、高强度户外运动";
                break;
            case "中度污染":
                tips = "儿童、老年人及心脏病、呼吸疾病患者避免高强度户外运动。";
                break;
            case "重度污染":
                tips = "儿童、老年人及心脏病、呼吸疾病患者应停留在室内，健康人群减少户外运动。";
                break;
            case "严重污染":
                tips = "儿童、老年人和病人应停留在室内，避免体力消耗，健康人群避免户外活动。";
                break;
        }
        return tips;
    }


    public static List<SkinEntity> getWeatherSkinList(){
        List<SkinEntity> skinEntities = new ArrayList<>();
        AssetManager assets = Utils.getApp().getAssets();
        // Starts as an empty array so that the log line below has a value even when listing the
        // assets throws.
        String[] s = new String[0];
        try {
            s = assets.list("skin/small");
            if(s == null){
                return skinEntities;
            }
            int index = 0;
            // Order follows what assets.list returns. For example, with five files the first two
            // stay free and the last three are marked VIP.
            for (String bg:s){
                SkinEntity entity = new SkinEntity();
                entity.setName(bg);
                // only the first two skins are free
                if(index >= 2){
                    entity.setVip(true);
                }
                skinEntities.add(entity);
                index ++;
            }
        } catch (IOException e) {
            // On failure the method still returns the entries added before the exception, which
            // may be none.
            e.printStackTrace();
        }
        LogUtils.d("======skin list:" + GsonUtils.toJson(s));
        return skinEntities;
    }


    public static String getIndicesKnowledge(IndicesBean.DailyBean entity){
        // A string switch throws NullPointerException when the name is null. Names without a case,
        // such as "运动指数", get an empty string.
        switch (entity.getName()){
            case "穿衣指数":
                return "穿衣指数是根据自然环境对人体感觉温度影响最主要的天空状况、气温、湿度及风等气象条件，对人们适宜穿着的服装进行分级，以提醒人们根据天气变化适当着装。一般来说，温度较低、风速较大，则穿衣指数级别较高。";
            case "太阳镜指数":
                return "当太阳在天空中的位置最高时（一般是在中午 前后，即从上午十时至下午三时的时间段里），到达地球表面的太阳 光线中的紫外线辐射对人体皮肤的可能损伤程度。紫外线指数变化范 围用0－15的数字来表示，通常，夜间的紫外线指数为0，热带、 高原地区、晴天时的紫外线指数为15。当紫外线指数愈高时，表示 紫外线辐射对人体皮肤的红斑损伤程度愈加剧，同样地，紫外线指数 愈高，在愈短的时间里对皮肤的伤害也愈大。";
            case "洗车指数":
                return "洗车指数是考虑过去12小时和未来24小时内有无雨雪天气，路面是否有积雪和泥水，是否容易使亮车溅上泥水，是否有沙尘天气等条件，给广大爱车族提供是否适宜洗车的建议。";
            case "感冒指数":
                return "象部门就气象条件对人们发生感冒的影响程度，根据当日温度、湿度、风速、天气现象、温度日较差等气象因素提出来的，以便市民们，特别是儿童、老人等易发人群可以在关注天气预报的同时，用感冒指数来确定感冒发生的几率和衣服的增减及活动的安排等。感冒指数分为四级，级数越高，感冒发生率就越高，气象因素对感冒的发生就越有利。";
            case "紫外线指数":
                return "紫外线指数是对紫外线强度由弱到强进行分级。由于过量的紫外线照射可使人体产生红斑、色素沉着、免疫系统受到抑制，患皮肤黑瘤、皮肤癌及白内障等，因此参照紫外线指数的预报能够帮助人们在日常生活中避免在紫外线辐射最强烈的那一段时间里晒太阳或外出披长袖衬衣、涂抹防晒油等，防止强烈的紫外线过度照射危害人体健康。";
            case "交通指数":
                return "交通指数是根据雨、雪、雾、沙尘、阴晴等天气现象对交通状况的影响进行分类，其中主要以能见度为标准，并包括对路面状况的描述，以提醒广大司机朋友在此种天气状况下出行时，能见度是否良好，刹车距离是否应延长，是否容易发生交通事故等，减少由于不利天气状况而造成的人员及财产损失。交通指数分为5级，级数越高，天气现象对交通的影响越大。";
            default:
                return "";

        }
    }

    public static int getLifeStyleIcon(IndicesBean.DailyBean entity){
        // The traffic index reuses the car-wash image, and any unlisted name falls back to the
        // clothing image.
        switch (entity.getName()){
            case "穿衣指数":
                return R.mipmap.image_chuanyi;
            case "太阳镜指数":
                return R.mipmap.image_tianqi;
            case "洗车指数":
                return R.mipmap.image_xiche;
            case "感冒指数":
                return R.mipmap.image_ganmao;
            case "紫外线指数":
                return R.mipmap.image_zhiwaixian;
            case "交通指数":
                return R.mipmap.image_xiche;
            default:
                return R.mipmap.image_chuanyi;

        }
    }

    /**
     * 生活指数图标
     */
    public static int getIndicesIcon(IndicesBean.DailyBean entity){
        // The set of names differs from getLifeStyleIcon: sport and travel have icons here, while
        // sunglasses and car-wash fall to the clothing default.
        switch (entity.getName()){
            case "穿衣指数":
                return R.mipmap.icon_zhishu_chuanyi;
            case "感冒指数":
                return R.mipmap.icon_zhishu_ganmao;
            case "紫外线指数":
                return R.mipmap.icon_zhishu_ziwaixian;
            case "交通指数":
                return R.mipmap.icon_zhishu_xiche;
            case "运动指数":
                return R.mipmap.icon_zhishu_yundong;
            case "旅游指数":
                return R.mipmap.icon_zhishu_chuxing;
            default:
                return R.mipmap.icon_zhishu_chuanyi;

        }
    }

    /**
     * 获取紫外线关系
     */
    public static String getUvIndexDes(String uvIndex){
        // Only the exact strings "1" to "5" match, so "0", "6" or "05" all give the no-UV text,
        // and a null argument throws.
        switch (uvIndex){
            case "1":
                return "最弱";
            case "2":
                return "弱";
            case "3":
                return "中等";
            case "4":
                return "强";
            case "5":
                return "很强";
            default:
                return "无紫外线";
        }
    }

    /**
     * 获取节气图像
     */
    public static int getJieQiImg(String jieqi){
        // Several terms share an image: 小寒 with 小满, and 立春 with 立夏. 白露 and any unlisted name use
        // the default case, and a null name throws.
        switch (jieqi){
            case "小寒":
            case "小满":
                return R.mipmap.img_xiaohan;
            case "大寒":
                return R.mipmap.img_dahan;
            case "立春":
            case "立夏":
                return R.mipmap.img_lichun;
            case "雨水":
                return R.mipmap.img_yushui;
            case "惊蛰":
                return R.mipmap.img_jignzhe;
            case "春分":
                return R.mipmap.img_chunfen;
            case "清明":
                return R.mipmap.img_qingming;
            case  "谷雨":
                return R.mipmap.img_guyu;
            case "芒种":
                return R.mipmap.img_magnzhong;
            case "夏至":
                return R.mipmap.img_xiazhi;
            case "小暑":
                return R.mipmap.img_xiaoshu;
            case "大暑":
                return R.mipmap.img_dashu;
            case "立秋":
                return R.mipmap.img_liqiu;
            case "处暑":
                return R.mipmap.img_chushu;
            case "秋分":
                return R.mipmap.img_qiufen;
            case "寒露":
                return R.mipmap.img_hanlu;
            case "霜降":
                return R.mipmap.img_shuangjiang;
            case "立冬":
                return R.mipmap.img_lidong;
            case "小雪":
                return R.mipmap.img_xiaoxue;
            case "大雪":
                return R.mipmap.img_daxue;
            case "冬至":
                return R.mipmap.img_dognzhi;
            case "白露":
            default:
                return R.mipmap.img_bailu;
        }
    }

    /**
     * 对比历史气温与预报气温
     * @param history 历史天气
     * @param forecast 预报天气
     */
    public static String getTemperatureTendency(HistoryWeatherBean.DailyBean history, WeatherDailyBean.DailyBean forecast){
        // Integer division truncates toward zero. For example, a minimum of 3 and a maximum of 8
        // give 11 / 2 = 5, and -3 with 0 gives -1. parseInt throws NumberFormatException on values
        // such as "12.5" or an empty string.
        int avgHistory = (Integer.parseInt(history.getTempMin()) + Integer.parseInt(history.getTempMax())) / 2;
        int avgTomorrow = (Integer.parseInt(forecast.getTempMin()) + Integer.parseInt(forecast.getTempMax())) / 2;
        // The threshold is strictly greater than 10. For example, averages of 20 and 9 (difference
        // 11) give the fluctuating text, while 20 and 10 (difference 10) give the stable text.
        if(Math.abs(avgHistory - avgTomorrow) > 10){
            return "今日气温波动大";
        }else{
            return "今日气温变化平稳";
        }
    }

}
