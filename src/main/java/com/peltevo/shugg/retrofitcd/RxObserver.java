/*
 * An abstract RxJava Observer for API calls. It can show a progress dialog during the request,
 * hands each item to onSuccess, and maps every error to a code and message for onError(int,
 * String). Network exceptions get codes 1 to 5, MHttpException keeps its API code, Retrofit
 * HttpException uses the HTTP status with a text from the error body or a fixed one, and other
 * errors get -1. onComplete runs after the first onNext and after every error, so the dialog is
 * dismissed either way.
 */
package com.peltevo.shugg.retrofitcd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.peltevo.shugg.custom.MProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class RxObserver<T> implements Observer<T> {
    private static final String TAG = "RxObserver";
    private MProgressDialog progressDialog;
    private boolean isShowDialog;
    /**
     * Never changed here, so the dialog can always be cancelled by back press or an outside touch,
     * and cancelling disposes the request.
     */
    private boolean isClose = true;
    private String messageTip;
    private Disposable disposable;
    /**
     * Lets onComplete act once, although onNext, onError and the stream itself may each call it.
     */
    private boolean isComplete;
    /**
     * A dialog is shown only when this Context is an Activity.
     */
    private Context activity;


    public RxObserver(Context activity) {
        this.activity = activity;
    }

    public RxObserver(Context activity, boolean isShowDialog) {
        this.activity = activity;
        this.isShowDialog = isShowDialog;
    }

    public RxObserver(Context activity, boolean isShowDialog, String messageTip) {
        this.activity = activity;
        this.isShowDialog = isShowDialog;
        this.messageTip = messageTip;
    }

    public RxObserver(Context activity, boolean isShowDialog, boolean showLoading) {
        this.activity = activity;
        this.isShowDialog = isShowDialog;
        // With showLoading false the dialog is shown with an empty message.
        this.messageTip = showLoading ? "正在加载中..." : "";
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        Log.d(TAG, "onSubscribe: 订阅线程：" + Thread.currentThread());
        // The null check keeps a second subscription of the same observer from opening a second
        // dialog.
        if (activity != null && activity instanceof Activity && progressDialog == null && isShowDialog) {
            progressDialog = new MProgressDialog(activity);
            progressDialog.setCancelable(isClose);
            progressDialog.setCanceledOnTouchOutside(isClose);
            progressDialog.setMessage(messageTip);
            progressDialog.show();
            // Disposing stops the request, so neither onSuccess nor onError follows. onComplete is
            // not called, so isComplete stays false, but the dialog has already closed itself.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            });
        }
    }

    @Override
    public final void onNext(T response) {
        Log.i(TAG, "onNext: ~~");
        // Completing right after onSuccess fits single-item streams; any later item still reaches
        // onSuccess, but onComplete then returns early.
        onSuccess(response);
        onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        Log.i(TAG, "onError: ～～～");
        // Order matters: ConnectException is a subclass of SocketException, so it must be tested
        // first to get code 2 instead of 3.
        if (e instanceof SocketTimeoutException) {
            // 请求超时
            onError(1, "请求超时");
        } else if (e instanceof ConnectException) {
            // 网络连接超时
            onError(2, "网络连接超时");
        } else if (e instanceof SocketException) {
            // 网络异常，请稍后重试
            onError(3, "网络异常，请稍后重试");
        } else if (e instanceof UnknownHostException) {
            // 请检查网络
            onError(4, "请检查网络");
        } else if (e instanceof SSLHandshakeException) {
            // 安全证书异常
            onError(5, "安全证书异常");
        } else if (e instanceof MHttpException) {
            // For example, a success result with null data from checkApiResult arrives here as
            // code -1000 with message item is null.
            MHttpException httpException = (MHttpException) e;
            String errorMessage = httpException.getErrorMsg();
            String apiUrl = httpException.getApiUrl();
            int httpCode = httpException.getCode();
            onError(httpCode, errorMessage);
            Log.e(TAG, "onError~~~ code:" + httpCode + "  errorMessage:" + errorMessage + "  apiUrl:" + apiUrl);
        }else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int httpCode = httpException.code();
            String errorMessage = null;
            // Each case only fills errorMessage. A parse failure inside, such as a non-JSON error
            // body, is caught below, and the exception's message is used instead.
            try {
                switch (httpCode) {
                    case 409:// 客户端版本过低
                        errorMessage = "客户端版本过低";
                        break;
                    case 402://返回错误 给用户
                        // message takes precedence; msg is read only when message is absent or
                        // empty.
                        ResponseBody errorBody = httpException.response().errorBody();
                        if (errorBody != null) {
                            JSONObject r = new JSONObject(errorBody.string());
                            if (r.has("message"))
                                errorMessage = r.getString("message");
                            if (TextUtils.isEmpty(errorMessage) && r.has("msg"))
                                errorMessage = r.getString("msg");
                        }

                        break;
                    case 500:
                        try {
                            // Expects the text under data.message; any failure falls back to the
                            // generic service-unavailable text.
                            ResponseBody errorBody2 = httpException.response().errorBody();
                            if (errorBody2 != null) {
                                JSONObject errorsJson = new JSONObject(errorBody2.string());
                                JSONObject data = errorsJson.getJSONObject("data");
                                errorMessage = data.getString("message");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            errorMessage = "服务暂时无法使用。请稍后再尝试！";
                        }
                        break;
                    case 422:// 40x  提示用户错误信息
                        try {
                            ResponseBody errorBody2 = httpException.response().errorBody();
                            if (errorBody2 != null) {
                                // Uses the first error of the first key found under errors, so
                                // {errors:{name:["required"]}} yields required.
                                JSONObject errorsJson = new JSONObject(errorBody2.string());
                                JSONObject errorJson = errorsJson.getJSONObject("errors");
                                String key = errorJson.keys().next();
                                JSONArray jsonArray = errorJson.getJSONArray(key);
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    errorMessage = jsonArray.get(0).toString();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            errorMessage = ex.getMessage();
                        }
                        break;
                    case 406:// 40x
                        errorMessage = "无效的签名,请稍后重试";
                        break;
                    case 404:// 40x 404、503、504 统一返回：暂时无法提供服务
                    case 503://50x
                    case 504://50x
                        errorMessage = "服务暂时无法使用。请稍后再尝试！";
                        break;
                    case 405://40x 不支持的请求方法
                        errorMessage = "请求行中指定的 HTTP 方法不能被用于请求相应的资源";
                        break;
                    case 403:// 40x
                        errorMessage = "没有权限";
                        break;
                    case 400:// 40x
                        ResponseBody errorBody1 = httpException.response().errorBody();
                        if (errorBody1 != null) {
                            JSONObject r1 = new JSONObject(errorBody1.string());
                            if (r1.has("message"))
                                errorMessage = r1.getString("message");
                        }
                        break;
                    // errorMessage stays null here, so it becomes 未知错误 702 below.
                    case 702:// 不设置错误信息，按未知错误处理
                        break;
                    default:
                        // Statuses without a case use the exception's own message.
                        errorMessage = e.getMessage();
                }
            } catch (Exception ex) {
                Log.i("okHttpError", ex.getMessage());
                errorMessage = ex.getMessage();
            }
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "未知错误 " + httpCode;
            }
            onError(httpCode, errorMessage);
        } else {
            // 未处理的异常
            Log.e(TAG, "未处理的异常", e);
            // The message may be null; onError(int, String) then turns it into 未知错误 -1.
            onError(-1, e.getMessage());
        }
        // Runs after every branch above, so the dialog is dismissed after the error has been
        // handled.
        onComplete();
    }

    /**
     * The default only logs and fills in an empty message, and the two mail checks have empty
     * branches. Reacting to errors therefore means overriding this method. It runs before
     * onComplete dismisses the dialog.
     */
    public void onError(int code, String message) {
        Log.e(TAG, "onError~~~ code:" + code + "  errorMessage:" + message);
        if (TextUtils.isEmpty(message)) {
            message = "未知错误 " + code;
        }
        if (message.contains("550 Mailbox not found or access denied")) {
            //邮箱不存在
        } else if (message.contains("SMTPAddressFailedException")) {
            //两种情况：邮箱正常 收发邮件频率超过sendcloud 默认规定的频率  或者邮箱不存在
        }
    }

    /**
     * Runs on the thread the stream delivers on, which is the main thread when ApiHelper.io_main
     * is composed.
     */
    public abstract void onSuccess(T response);

    @Override
    public void onComplete() {
        if (isComplete) return;
        isComplete = true;
        // progressDialog is set only when onSubscribe actually showed a dialog.
        if (isShowDialog && progressDialog != null)
            progressDialog.dismiss();
        Log.i(TAG, "onComplete: ～～～");
    }

}
