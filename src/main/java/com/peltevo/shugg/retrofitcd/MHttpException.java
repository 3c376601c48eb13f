/*
 * An unchecked error carrying an API result code, the server message and the request URL.
 * RxObserver unpacks code and message into onError(int, String), and getMessage joins only code
 * and message.
 */
package com.peltevo.shugg.retrofitcd;

public class MHttpException extends RuntimeException{
    private int code;
    private String errorMsg;
    private String apiUrl;


    public MHttpException(int code, String errorMsg) {
        this(code,errorMsg,null);
    }

    public MHttpException(int code, String errorMsg, String apiUrl) {
        this.code = code;
        this.errorMsg = errorMsg;
        this.apiUrl = apiUrl;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public String getMessage() {
        return "code:" + code + " errorMsg:" + errorMsg;
    }
}
