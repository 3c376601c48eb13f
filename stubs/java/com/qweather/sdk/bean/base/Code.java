/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the status codes of an answer. */
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200"), NO_DATA("204"), INVALID_PARAMETER("400"), NOT_FOUND("404");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
