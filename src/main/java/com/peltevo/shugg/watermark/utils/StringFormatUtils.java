/*
 * Provides date, time and money formatting helpers, plus a one-shot fetch of the current time from
 * a server's HTTP Date header. getNetWorkTime reads that header on a background thread, formats it
 * with the caller's formatters and getWeek, and posts the three strings to a Handler. On any
 * exception it falls back to the device clock. The public static formatters are shared across
 * callers and can be passed straight into getNetWorkTime or getTimeFromMS.
 */
package com.peltevo.shugg.watermark.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.peltevo.shugg.app.Constant;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringFormatUtils {
    /**
     * In these patterns, yyyy is the four-digit year, MM and dd are the zero-padded month and day,
     * and HH is the 24-hour clock; each formatter uses the default locale and time zone.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat dateFormat_ymd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormat_ym = new SimpleDateFormat("yyyy-MM");
    public static SimpleDateFormat dateFormat_md = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat timeFormat_hms = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat dateTime = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static SimpleDateFormat dateFormat_team = new SimpleDateFormat("MM月dd日 HH:mm");

    // 取服务器响应头中的时间，失败时用本机时间，结果通过 handler 发回
    public static void getNetWorkTime(final SimpleDateFormat dateFormat2,final SimpleDateFormat timeFormat2,final Handler handler){
        // The network call runs on its own thread, and results reach the caller only through
        // handler, on the thread of that handler's Looper.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String webUrl = Constant.TIME_URL;
                    URL url = new URL(webUrl);
                    URLConnection uc = url.openConnection();
                    // The read and connect steps each time out after 5000 ms, and a timeout throws
                    // into the catch branch, which uses device time.
                    uc.setReadTimeout(5000);
                    uc.setConnectTimeout(5000);
                    uc.connect();
                    // getDate returns the response's Date header as milliseconds since the epoch.
                    long timeD = uc.getDate();
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Date d = new Date(timeD);
                    String time = timeFormat2.format(d);
                    String date = dateFormat2.format(d);
                    String week = getWeek(d);
                    Message message2=new Message();
                    Bundle bundle2 = new Bundle();
                    // Both branches send the same three keys, time, date and week, so the receiver
                    // cannot tell server time from device time.
                    bundle2.putString("time",time);
                    bundle2.putString("date",date);
                    bundle2.putString("week",week);
                    message2.setData(bundle2);
                    handler.sendMessage(message2);
                } catch (Exception e){
                    e.printStackTrace();
                    Date d = new Date(System.currentTimeMillis());
                    String time = timeFormat2.format(d);
                    String date = dateFormat2.format(d);
                    String week = getWeek(d);
                    Message message2=new Message();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("time",time);
                    bundle2.putString("date",date);
                    bundle2.putString("week",week);
                    message2.setData(bundle2);
                    handler.sendMessage(message2);
                }
            }
        });
        thread.start();
    }

    /**
     * 根据日期获取星期
     */
    public static String getWeek(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; for example, a Wednesday gives 4
        // and returns "星期三".
        int weekIndex = c.get(Calendar.DAY_OF_WEEK);
        switch (weekIndex){
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "";
        }
    }


    /**
     * ms is milliseconds since the epoch, and the result is rendered in the formatter's own time
     * zone; for example, passing timeFormat gives an HH:mm string.
     */
    public static String getTimeFromMS(long ms, SimpleDateFormat dateformat) {
        Date date = new Date(ms);
        return dateformat.format(date);
    }

    //金额格式化，保留两位小数
    public static String formatMoney(float f) {
        // The 0.00 pattern always shows two decimals with no grouping: 3.5f gives "3.50" and 0f
        // gives "0.00". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }
}
