package com.peltevo.shugg.retrofitcd;

/**
 * The envelope of the common resource service's answers: code 200 is success, msg says why not,
 * data is the payload; apiUrl names the call.
 */
public class MBaseModel<T> implements IBaseModel<T> {
    private int code;
    private String msg;
    private String apiUrl;
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public T getData() {
        return data;
    }
}
