/*
 * Holds a user id, token, package name, version and channel for a request, with chainable setters
 * and hand-built JSON text from toString. The fields have no access modifier, so other classes in
 * this package can read and write them directly and bypass the setters.
 */
package com.peltevo.shugg.bean.request;

import java.io.Serializable;

public class Req_token  implements Serializable {

    String user_id;
    String token;
    String package_name;
    String version;
    String channel;

    public String getUser_id() {
        return user_id;
    }

    public Req_token setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Req_token setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPackage_name() {
        return package_name;
    }

    public Req_token setPackage_name(String package_name) {
        this.package_name = package_name;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public Req_token setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public Req_token setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public String toString() {
        // Every field is quoted and concatenated without escaping, so a null token becomes
        // "token":"null", and a quote character inside any value ends up unescaped in the output.
        return "{" +
                "\"user_id\":\"" + user_id + '\"' +
                ",\"token\":\"" + token + '\"' +
                ",\"package_name\":\"" + package_name + '\"' +
                ",\"version\":\"" + version + '\"' +
                ",\"channel\":\"" + channel + '\"' +
                '}';
    }
}
