/* Stand-in for the QWeather SDK (com.qweather.sdk, not served): the cities a lookup found. */
package com.qweather.sdk.bean.geo;

import java.util.List;

/**
 * Unlike the SDK's LocationBean, this one has no longitude, country or time zone.
 */
public class GeoBean {
    private List<LocationBean> locationBean;

    public List<LocationBean> getLocationBean() {
        return locationBean;
    }

    public static class LocationBean {
        private String id;
        private String name;
        private String adm1;
        private String adm2;
        private String lat;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAdm1() {
            return adm1;
        }

        public String getAdm2() {
            return adm2;
        }

        public String getLat() {
            return lat;
        }
    }
}
