package com.peltevo.shugg.retrofit.http.bean;

import java.io.Serializable;

/**
 * The envelope of every answer of the app's server: code 200 is success, msg says why not, data is
 * the payload.
 */
public class BaseEntity<T> implements Serializable {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
