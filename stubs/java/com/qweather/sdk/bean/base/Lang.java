/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the language of the answers. */
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS
}
