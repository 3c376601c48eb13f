/*
 * Response contract checked by ApiHelper.checkApiResult: code, message, success flag, URL, data.
 */
package com.peltevo.shugg.retrofitcd;

public interface IBaseModel<T> {
    int getCode();
    String getMsg();
    boolean isSuccess();
    String getApiUrl();
    T getData();

    //将数据包装为 Optional
    default Optional<T> transform() {
        return new Optional<>(getData());
    }
}
