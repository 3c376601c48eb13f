/*
 * Carries the signed-in user's id, token, nickname and avatar as read from the server, plus a
 * login type. The login type is the only field with a setter.
 */
package com.peltevo.shugg.bean;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it after sign-in.
 */
public class UserModel implements Serializable {
    private String user_id;
    private String token;
    private String nickname;
    private String avatar;
    private String login_type;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }
}
