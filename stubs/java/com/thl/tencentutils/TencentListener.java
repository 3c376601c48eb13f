/*
 * Stand-in for the private QQ sign-in library (com.thl.tencentutils): the answer of a sign-in.
 */
package com.thl.tencentutils;

public interface TencentListener {
    void onLoginSuccess(QQUserInfo userInfo, String openId);

    void onFailed(Exception e);
}
