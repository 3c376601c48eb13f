/*
 * Describes one config entry for a request, using setters that return this so they can be chained.
 * toString builds JSON text by hand.
 */
package com.peltevo.shugg.bean.request;

public class Req_config {
    private Integer config_id;

    public Integer getConfig_id() {
        return config_id;
    }

    public Req_config setConfig_id(Integer config_id) {
        this.config_id = config_id;
        return this;
    }

    public String getShow_name() {
        return show_name;
    }

    public Req_config setShow_name(String show_name) {
        this.show_name = show_name;
        return this;
    }

    public String getSize() {
        return size;
    }

    public Req_config setSize(String size) {
        this.size = size;
        return this;
    }

    private String show_name;
    private String size;

    @Override
    public String toString() {
        // Values are inserted without escaping. config_id is unquoted, so null becomes null, while
        // a null show_name becomes the quoted text "null".
        return "{" +
                "\"config_id\":" + config_id +
                ",\"show_name\":\"" + show_name + '\"' +
                ",\"size\":\"" + size + '\"' +
                '}';
    }
}
