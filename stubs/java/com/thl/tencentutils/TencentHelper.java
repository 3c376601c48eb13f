/*
 * Stand-in for the private QQ sign-in library (com.thl.tencentutils), a wrapper of the Tencent SDK:
 * no QQ app or service here, so a sign-in answers at once with the one local QQ user, whose open id,
 * nickname and avatar are settings (system properties shugg.qq.openid, shugg.qq.nickname,
 * shugg.qq.avatar), read at each sign-in.
 */
package com.thl.tencentutils;

import android.app.Activity;

public class TencentHelper {
    public static void toTencentlogin(Activity activity, TencentListener listener) {
        QQUserInfo user = new QQUserInfo(System.getProperty("shugg.qq.nickname", "本机QQ用户"),
                System.getProperty("shugg.qq.avatar", ""));
        listener.onLoginSuccess(user, System.getProperty("shugg.qq.openid", "local-qq-openid"));
    }
}
