package com.peltevo.shugg.bean.request;

/**
 * What a sign-in hands to the server: the sign-in service's code, the account (its open id), the
 * avatar and nickname it gave, and this device's id.
 */
public class Req_login {
    private String code;
    private String avatar;
    private String nickname;
    private String account;
    private String device_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
