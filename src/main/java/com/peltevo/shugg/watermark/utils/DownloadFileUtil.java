/*
 * Downloads a URL to a file on external storage and reports the outcome through a listener.
 * downloadFile first asks for storage read and write permission; on grant it hands off to
 * downloadFile1. That method checks that storage is mounted, creates the folder, picks a file name
 * if none is given, and enqueues an OkHttp request on a new client. The response body is streamed
 * into the target file and onSuccess receives its absolute path. HTTP errors and exceptions end in
 * onFailed, and a refused permission ends in onCancel.
 */
package com.peltevo.shugg.watermark.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.app.MyApplication;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class DownloadFileUtil {
    private static final String TAG = "DownloadManagerUtil";
    /**
     * onSuccess and onFailed are called from OkHttp's callback thread, not the main thread;
     * onCancel is called only when the permission request is refused or fails.
     */
    public interface DownloadFileListener{
        void onSuccess(String filePath);
        void onFailed();
        void onCancel();
    }

    public static void downloadFile(final Activity activity,final String urlPath, final String sdPath,final String name,final DownloadFileListener downloadFileListener){
        // The activity is cast to FragmentActivity for RxPermissions, so it must be one; the
        // combined request emits true only when both permissions are granted.
        new RxPermissions((FragmentActivity)activity)
                .request( permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            downloadFile1(urlPath,sdPath,name,downloadFileListener);
                        } else {
                            // 用户拒绝了请求。
                            Toast.makeText(activity, "未授权存储权限，下载功能无法实现", Toast.LENGTH_SHORT).show();
                            downloadFileListener.onCancel();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "未授权存储权限，下载功能无法实现", Toast.LENGTH_SHORT).show();
                        downloadFileListener.onCancel();
                    }
                });
    }
    /**
     * Can be called directly when permissions are already held. If storage isn't mounted it shows
     * a toast and returns without calling the listener at all.
     */
    public static void downloadFile1(final String urlPath, final String sdPath, String name, final DownloadFileListener downloadFileListener){
        String sdStatus = Environment.getExternalStorageState();
        //检测是否有外存存储设备
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(MyApplication.getContext(), "请插入SD卡！", Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(sdPath);
        if (!file.exists()) {//判断是否存在，不存在则创建
            file.mkdirs();
        }
        // An empty name falls back to the URL's last segment: a URL ending in /a/b.mp4 yields
        // "/b.mp4", so the target becomes sdPath + "/b.mp4". The name must not be null.
        if(name.equals("")){
            name =getFileNameByUrl(urlPath);
        }
        Log.e("downloadFile", "===fileName:" + sdPath + name);
        final File target = new File(sdPath + name);
        // Start time is kept only for the total-time log after a successful write.
        final long startTime = System.currentTimeMillis();
        Log.i(TAG, "startTime=" + startTime);

        Request.Builder builder = new Request.Builder()
                .url(urlPath);
        Request request = builder.build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i(TAG, "download failed");
                downloadFileListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try{
                    // A non-2xx response ends in onFailed before the target file is opened, so no
                    // file is created or truncated.
                    if (!response.isSuccessful()) {
                        Log.i(TAG, "download failed, code=" + response.code());
                        downloadFileListener.onFailed();
                        return;
                    }
                    // Opening the sink replaces any existing contents of the target, then the
                    // whole body is written in one pass.
                    sink = Okio.buffer(Okio.sink(target));
                    sink.writeAll(response.body().source());
                    sink.close();
                    Log.i(TAG, "download success：："+ sdPath);
                    Log.i(TAG, "totalTime=" + (System.currentTimeMillis() - startTime));
                    downloadFileListener.onSuccess(target.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "download failed");
                    downloadFileListener.onFailed();
                } finally {
                    // The finally block releases the response body on every path, including the
                    // early return for a failed status.
                    response.body().close();
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh client with default settings on every call.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }
    /**
     * 通过 url 获取文件名字或后缀
     */
    private final static String getFileNameByUrl(String url) {
        // Keeps everything from the last slash, slash included; a URL with no slash makes
        // lastIndexOf return -1 and substring throw.
        return url.substring(url.lastIndexOf("/"), url.length());
    }
}
