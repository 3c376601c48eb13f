/*
 * Checks two guards on calls to the app's own server, made through AppServer against the local
 * Servers. A request sealed with a different FH_CipherUtilWithPHP key is refused with HTTP 400,
 * and baseInfo answers 401 for a token the server does not know or one that has expired.
 */
package com.peltevo.shugg.retrofit.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.servers.Servers;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class EncryptedCallsTest {

    @Test
    public void aRequestSealedWithAnotherKeyIsRefused() {
        Servers.startAll();
        String key = FH_CipherUtilWithPHP.base64Key;
        // The key is a public static field, so the change affects every later call; the finally
        // block puts the old key back.
        FH_CipherUtilWithPHP.base64Key = "AAAAAAAAAAAAAAAAAAAAAA==";
        try {
            Throwable refused = AppServer.error(RetrofitMethod::contact);
            assertEquals(400, ((HttpException) refused).code());
        } finally {
            FH_CipherUtilWithPHP.base64Key = key;
        }
    }

    @Test
    public void anUnknownOrExpiredTokenIsNotSignedIn() {
        AppServer.signIn("openid-token", "令牌");
        BaseEntity<UserModel> valid = AppServer.answer(RetrofitMethod::baseInfo);
        assertTrue(valid.isSuccess());
        assertEquals("令牌", valid.getData().getNickname());

        // baseInfo sends whatever token is stored, so overwriting it is enough to make the call as
        // an unknown user.
        SPUtils.put(MyApplication.getContext(), "token", "no-such-token");
        BaseEntity<UserModel> unknown = AppServer.answer(RetrofitMethod::baseInfo);
        assertEquals(401, unknown.getCode());
        assertEquals("请先登录", unknown.getMsg());

        // With the lifetime property at 0, the token this sign-in gets is already expired when
        // baseInfo runs; the property is cleared at once so later sign-ins are unaffected.
        System.setProperty("shugg.general.token.seconds", "0");
        try {
            AppServer.signIn("openid-token", "令牌");
        } finally {
            System.clearProperty("shugg.general.token.seconds");
        }
        BaseEntity<UserModel> expired = AppServer.answer(RetrofitMethod::baseInfo);
        assertEquals(401, expired.getCode());
        assertEquals("登录已过期，请重新登录", expired.getMsg());
    }
}
