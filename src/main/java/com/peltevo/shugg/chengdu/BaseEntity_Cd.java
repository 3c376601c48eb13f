package com.peltevo.shugg.chengdu;

import java.io.Serializable;

/**
 * The envelope of the counting server's answers: code 200 is success, msg says why not, data is
 * the payload.
 */
public class BaseEntity_Cd<T> implements Serializable {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
