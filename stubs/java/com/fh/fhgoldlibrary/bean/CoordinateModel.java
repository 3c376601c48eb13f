/*
 * Stand-in for the private gold library (com.fh.fhgoldlibrary): the address of a coordinate, as its
 * reverse-geocoding answers it (province, city, district, and the places of interest around it).
 */
package com.fh.fhgoldlibrary.bean;

import java.util.List;

public class CoordinateModel {
    private final RegeocodeBean regeocode;

    public CoordinateModel(RegeocodeBean regeocode) {
        this.regeocode = regeocode;
    }

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public static class RegeocodeBean {
        private final AddressComponentBean addressComponent;
        private final List<AoisBean> aois;

        public RegeocodeBean(AddressComponentBean addressComponent, List<AoisBean> aois) {
            this.addressComponent = addressComponent;
            this.aois = aois;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public List<AoisBean> getAois() {
            return aois;
        }

        public static class AddressComponentBean {
            private final String province;
            private final String city;
            private final String district;

            public AddressComponentBean(String province, String city, String district) {
                this.province = province;
                this.city = city;
                this.district = district;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }
        }

        public static class AoisBean {
            private final String name;

            public AoisBean(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
