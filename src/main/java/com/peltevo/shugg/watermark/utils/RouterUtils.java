/*
 * Static lookup tables for the watermark feature, keyed by watermark name constants from
 * MyConstants. A category label selects a list of WaterMarkBean items, each pairing an image id
 * with a name. A chosen name then either loads its thumbnail into an ImageView or builds the
 * matching Watermark_Base view over a WaterMarkWorkBean_all the caller provides. A separate helper
 * forwards a type string to the OpenGL camera screen. Each lookup is a chain of independent equals
 * checks rather than a map, so adding a watermark means adding a branch to every method that
 * should know it, using the same name constant in each.
 */
package com.peltevo.shugg.watermark.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltevo.shugg.watermark.CameraByOpenGlActivity;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.bean.WaterMarkBean;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.eidt.calendar.Watermark_calendar;
import com.peltevo.shugg.watermark.eidt.kaoqin.Watermark_kaoqin;
import com.peltevo.shugg.watermark.eidt.latlong.Watermark_LatLong;
import com.peltevo.shugg.watermark.eidt.project.Watermark_Safety_education;
import com.peltevo.shugg.watermark.eidt.project.Watermark_Work;
import com.peltevo.shugg.watermark.eidt.project.Watermark_Work_after;
import com.peltevo.shugg.watermark.eidt.project.Watermark_Work_doing;
import com.peltevo.shugg.watermark.eidt.time.Watermark_time;
import com.peltevo.shugg.watermark.eidt.work.Watermark_a_work;
import com.peltevo.shugg.watermark.eidt.work.Watermark_b_work;
import com.peltevo.shugg.watermark.eidt.wuye.Watermark_Wuye;
import com.peltevo.shugg.watermark.eidt.zhiqin.Watermark_Zhiqin;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every method is static and is called without an instance.
 */
public class RouterUtils {

    /**
     * Loads the thumbnail for a watermark name into the view. A name with no branch here leaves
     * the view showing whatever it showed before. watermarkName must not be
     * null, because equals is called on it.
     */
    public static void doSetImageView(Context context , ImageView imageView , String watermarkName){
        // The checks are not chained with else, so every comparison runs; as long as the name
        // constants differ, at most one branch loads an image.
        if(watermarkName.equals(MyConstants.WaterMarkName_1_1))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMark_1_1_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_1_2))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMark_1_2_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_1_3))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMark_1_3_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_2_1))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMarkName_2_1_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_2_6))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMarkName_2_6_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_2_2))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMarkName_2_2_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_2_3))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMarkName_2_3_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_2_5))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMarkName_2_5_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_2_4))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMarkName_2_4_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_3_1))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMark_3_1_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_3_3))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMark_3_3_drawable)).into(imageView);
        if(watermarkName.equals(MyConstants.WaterMarkName_3_2))
            Glide.with(context).load(Integer.valueOf(MyConstants.WaterMark_3_2_drawable)).into(imageView);
    }

    /**
     * Builds the on-screen watermark view for a name. It first stamps that name into the caller's
     * bean through setType, then passes the same bean into the view's constructor. It returns null
     * when no branch matches, and in that case the bean is left unchanged, so callers must check
     * for null. name must be non-null.
     */
    public static Watermark_Base getWaterViewByType(Context context, String name, WaterMarkWorkBean_all bean){
        // Stays null unless a branch below matches; if several matched, the last assignment would
        // win.
        Watermark_Base watermarkBase = null;
        if(name.equals(MyConstants.WaterMarkName_1_1)){
            // setType runs before the constructor, so the type is already set when the bean
            // reaches the view.
            bean.setType(MyConstants.WaterMarkName_1_1);
            watermarkBase = new Watermark_Work(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_1_2)){
            bean.setType(MyConstants.WaterMarkName_1_2);
            watermarkBase = new Watermark_Work_doing(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_1_3)){
            bean.setType(MyConstants.WaterMarkName_1_3);
            watermarkBase = new Watermark_Work_after(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_2_1)){
            bean.setType(MyConstants.WaterMarkName_2_1);
            watermarkBase = new Watermark_a_work(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_2_6)){
            bean.setType(MyConstants.WaterMarkName_2_6);
            watermarkBase = new Watermark_b_work(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_2_2)){
            bean.setType(MyConstants.WaterMarkName_2_2);
            watermarkBase = new Watermark_Zhiqin(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_2_3)){
            bean.setType(MyConstants.WaterMarkName_2_3);
            watermarkBase = new Watermark_Wuye(context,bean);
        }
        if(name.equals(MyConstants.WaterMarkName_2_5)){
            bean.setType(MyConstants.WaterMarkName_2_5);
            watermarkBase = new Watermark_LatLong(context, bean);
        }
        if(name.equals(MyConstants.WaterMarkName_2_4)){
            bean.setType(MyConstants.WaterMarkName_2_4);
            watermarkBase = new Watermark_kaoqin(context, bean);
        }
        if(name.equals(MyConstants.WaterMarkName_3_1)){
            bean.setType(MyConstants.WaterMarkName_3_1);
            watermarkBase = new Watermark_Safety_education(context, bean);
        }
        if(name.equals(MyConstants.WaterMarkName_3_3)){
            bean.setType(MyConstants.WaterMarkName_3_3);
            watermarkBase = new Watermark_calendar(context, bean);
        }
        if(name.equals(MyConstants.WaterMarkName_3_2)){
            bean.setType(MyConstants.WaterMarkName_3_2);
            watermarkBase = new Watermark_time(context, bean);
        }
        // Example: a name equal to MyConstants.WaterMarkName_3_2 sets the bean's type to that
        // constant and returns a Watermark_time; an unknown name returns null.
        return watermarkBase;
    }

    /**
     * Builds the picker list for one category label, pairing each watermark's _drawable image id
     * with its name in display order. Null or empty input returns null. A non-empty label that
     * matches none of the three literals returns an empty list, so callers must handle both
     * outcomes.
     */
    public static List<WaterMarkBean> doAddWater(String str){
        if(TextUtils.isEmpty(str))return null;
        List<WaterMarkBean> dataList = new ArrayList<>();
        // Labels are compared as exact literals; the same three appear in doAddWater_Home, which
        // also accepts "全部".
        if(str.equals("工程打卡")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_1_drawable,MyConstants.WaterMarkName_1_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_2_drawable,MyConstants.WaterMarkName_1_2));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_3_drawable,MyConstants.WaterMarkName_1_3));
        }
        // This category holds six entries in the order 2_1, 2_6, 2_2, 2_3, 2_5, 2_4, the same
        // order used in doAddWater_Home.
        if(str.equals("上班考勤")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_1_drawable,MyConstants.WaterMarkName_2_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_6_drawable,MyConstants.WaterMarkName_2_6));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_2_drawable,MyConstants.WaterMarkName_2_2));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_3_drawable,MyConstants.WaterMarkName_2_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_5_drawable,MyConstants.WaterMarkName_2_5));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_4_drawable,MyConstants.WaterMarkName_2_4));
        }
        // Example: "其他水印" yields three beans, for 3_1, 3_3 and 3_2 in that order.
        if(str.equals("其他水印")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_1_drawable,MyConstants.WaterMarkName_3_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_3_drawable,MyConstants.WaterMarkName_3_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_2_drawable,MyConstants.WaterMarkName_3_2));
        }
        return dataList;
    }

    public static void doSKipCameraByOpenGLActivity(Activity activity ,String watermark_type){
        // The screen title is always the fixed literal "考勤相机"; only watermark_type varies between
        // calls.
        CameraByOpenGlActivity.actionStart(activity,"考勤相机",watermark_type);
    }

    /**
     * Uses the same category lookup as doAddWater, but each bean carries the _list_pic image
     * instead of the _drawable one. The extra label "全部" returns all twelve watermarks, with the
     * three groups concatenated in their per-category order. Null or empty input returns null, and
     * an unmatched label returns an empty list.
     */
    public static List<WaterMarkBean> doAddWater_Home(String str){
        if(TextUtils.isEmpty(str))return null;
        List<WaterMarkBean> dataList = new ArrayList<>();
        if(str.equals("工程打卡")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_1_list_pic,MyConstants.WaterMarkName_1_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_2_list_pic,MyConstants.WaterMarkName_1_2));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_3_list_pic,MyConstants.WaterMarkName_1_3));
        }
        if(str.equals("上班考勤")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_1_list_pic,MyConstants.WaterMarkName_2_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_6_list_pic,MyConstants.WaterMarkName_2_6));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_2_list_pic,MyConstants.WaterMarkName_2_2));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_3_list_pic,MyConstants.WaterMarkName_2_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_5_list_pic,MyConstants.WaterMarkName_2_5));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_4_list_pic,MyConstants.WaterMarkName_2_4));
        }
        if(str.equals("其他水印")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_1_list_pic,MyConstants.WaterMarkName_3_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_3_list_pic,MyConstants.WaterMarkName_3_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_2_list_pic,MyConstants.WaterMarkName_3_2));
        }
        // This branch repeats the entries above rather than reusing them, so any change to a
        // category must be mirrored here.
        if(str.equals("全部")){
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_1_list_pic,MyConstants.WaterMarkName_1_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_2_list_pic,MyConstants.WaterMarkName_1_2));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_1_3_list_pic,MyConstants.WaterMarkName_1_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_1_list_pic,MyConstants.WaterMarkName_2_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_6_list_pic,MyConstants.WaterMarkName_2_6));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_2_list_pic,MyConstants.WaterMarkName_2_2));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_3_list_pic,MyConstants.WaterMarkName_2_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_5_list_pic,MyConstants.WaterMarkName_2_5));
            dataList.add(new WaterMarkBean(MyConstants.WaterMarkName_2_4_list_pic,MyConstants.WaterMarkName_2_4));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_1_list_pic,MyConstants.WaterMarkName_3_1));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_3_list_pic,MyConstants.WaterMarkName_3_3));
            dataList.add(new WaterMarkBean(MyConstants.WaterMark_3_2_list_pic,MyConstants.WaterMarkName_3_2));
        }
        return dataList;
    }
}
