/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the units of the answers. */
package com.qweather.sdk.bean.base;

public enum Unit {
    METRIC
}
