/*
 * Supplies RxJava transformers for API calls. io_main runs the request on the IO scheduler and
 * delivers results on the Android main thread. checkApiResult retries failed requests and turns
 * each IBaseModel into either its data or an MHttpException.
 */
package com.peltevo.shugg.retrofitcd;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Api请求辅助类：线程切换以及结果检查
 */

public class ApiHelper {

    //一次请求 尝试次数  1 为重新尝试1次，0为不重新尝试
    private static int MAX_RETRY_COUNT = 1;
    //每一次重试 延时时间
    private static int DEFAULT_RETRY_COUNT_TIMES = 8;

    //设置网络请求响应和订阅线程
    public static <T> ObservableTransformer<T, T> io_main() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    为了进行统一的失败处理 结合io_main(),checkApiResult()用法如下
    .compose(ApiHelper.checkApiResult())
    .compose(ApiHelper.io_main())
    */
    public static <T> ObservableTransformer<IBaseModel<T>, T> checkApiResult() {
        // retryWhen sits above flatMap, so only errors from the request itself are retried; the
        // MHttpException raised below goes straight to the subscriber.
        return (observable) -> observable
                .retryWhen(new RetryWithDelay(MAX_RETRY_COUNT, DEFAULT_RETRY_COUNT_TIMES))
                .flatMap((baseResult) -> {
                    if (baseResult.isSuccess()) {
                        T data = baseResult.getData();
                        // A success with null data still fails, with code -1000, because RxJava 2
                        // cannot emit null through just().
                        if (data == null) {
                            return Observable.error(new MHttpException(-1000, "item is null", baseResult.getApiUrl()));
                        }
                        return Observable.just(baseResult.getData());
                    } else {
                        return Observable.error(new MHttpException(baseResult.getCode(), baseResult.getMsg(), baseResult.getApiUrl()));
                    }
                });
    }
}
