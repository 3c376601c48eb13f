/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the kinds of life index, with their names. */
package com.qweather.sdk.bean.base;

public enum IndicesType {
    DRSG("穿衣指数"), FLU("感冒指数"), UV("紫外线指数"), PTFC("交通指数"), SPT("运动指数"), TRAV("旅游指数");

    private final String name;

    IndicesType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
