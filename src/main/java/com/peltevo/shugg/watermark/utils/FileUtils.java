/*
 * Resolves storage paths on external or internal storage, creating app folders when they are
 * missing, and inspects files by name and content. checkFileMd5 compares a file's MD5 digest with
 * an expected hex string. The suffix helpers take the text after the last dot, and
 * getFileCompressFormat maps that suffix to PNG or JPEG.
 */
package com.peltevo.shugg.watermark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {
    /**
     * 获取相机路径
     */
    public static String getCameraPath() {
        return Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    }

    /**
     * 获取系统相册路径
     */
    public static String getDCIMPath() {
        // mkdir creates only the last folder, so the storage root must exist; its result is
        // ignored and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/DCIM";
        File photofile = new File(path);
        if (!photofile.exists()) {
            photofile.mkdir();
        }
        return photofile.getPath();

    }

    /**
     * 获取SD卡根目录路径，没有SD卡时返回系统根目录
     */

    public static String getSDPath(Context context) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        // Falls back to the system root directory when external storage isn't mounted.
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        } else {
            sdDir = Environment.getRootDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    public static String getDirPath() {
        String path = Environment.getExternalStorageDirectory() + "/fanghe";
        File photofile = new File(path);
        if (!photofile.exists()) {
            photofile.mkdir();
        }
        return photofile.getPath();

    }

    public static String getOutputMediaFile(){


        // mkdirs also creates missing parents; null is returned only when the folder is absent and
        // cannot be made.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "fangHe");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs())
                return null;
        }
        return mediaStorageDir.getPath();



    }


    public static boolean checkFileMd5(String filePath, String md5){
        // A null or empty expected hash counts as a match and skips reading the file.
        if (TextUtils.isEmpty(md5)){
            return true;
        }

        int len;
        //1k
        byte[] buffer = new byte[1024];
        FileInputStream in;
        MessageDigest digest= null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            // Reads in 1024-byte chunks and feeds only the len bytes actually read; any open or
            // read error makes the method return false.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Lowercase hex padded to 32 characters, so a digest whose first byte is 0x0a keeps its
        // leading zero.
        String localMd5 = String.format("%032x", new BigInteger(1, digest.digest()));
        // The comparison is case-sensitive, so the expected hash must be lowercase hex to match.
        return TextUtils.equals(md5,localMd5);
    }
    //获取对应文件的压缩方式
    public static Bitmap.CompressFormat getFileCompressFormat(String filePath){
        // The match is exact: a.png gives PNG, while a.PNG or a.webp give JPEG. With no dot,
        // lastIndexOf is -1 and the whole path becomes the suffix.
        String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
        Bitmap.CompressFormat compressFormat;
        if ("png".equals(suffix)){
            compressFormat = Bitmap.CompressFormat.PNG;
        }else{
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        return compressFormat;
    }
    public static String  getFileSuffix(String filePath){
        // For /x/y.tar.gz this returns gz.
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }
    public static String getDiskCachePath(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or not removable; otherwise the
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
}
