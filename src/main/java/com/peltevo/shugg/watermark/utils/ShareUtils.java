package com.peltevo.shugg.watermark.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sending a picture to a QQ friend, to WeChat moments or to a WeChat friend: the share screen of
 * that app gets the picture (through the app's file provider); without the app the person is told
 * so.
 */
public class ShareUtils {
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WECHAT = "com.tencent.mm";

    public static void sharePictureToQQFriend(Context context, File file) {
        share(context, file, new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity"), "QQ");
    }

    public static void sharePictureToTimeLine(Context context, File file) {
        share(context, file, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"), "微信");
    }

    public static void sharePictureToWechatFriend(Context context, File file) {
        share(context, file, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"), "微信");
    }

    private static void share(Context context, File file, ComponentName screen, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(screen);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.getPackageManager().getPackageInfo(screen.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException notInstalled) {
            Toast.makeText(context, "您还没有安装" + appName, Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(intent);
    }
}
