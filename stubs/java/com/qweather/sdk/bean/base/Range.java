/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): where a city lookup searches. */
package com.qweather.sdk.bean.base;

public enum Range {
    CN
}
