/*
 * The sign-in and account endpoints of the app's own server (GeneralServer), for API_Recorder's
 * login (QQ sign-in), loginSkip (a guest per device), baseInfo, loginOut, cancel (delete the
 * account), shareConfig, contact and suggestion (a feedback, kept in GeneralStore).
 */
package com.peltevo.shugg.servers;

import com.peltevo.shugg.app.Constant;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register() {
        GeneralServer.route("/api/project/login", false, call -> signIn(call.need("login_type"), call.need("account"),
                call.params.get("nickname"), call.params.get("avatar")));
        GeneralServer.route("/api/login", false, call -> signIn("skip", call.need("device_id"), "游客", ""));
        GeneralServer.route("/api/project/baseInfo", true, call -> user(call.user, call.params.get("token")));
        GeneralServer.route("/api/logout", true, call -> {
            GeneralServer.STORE.revoke(call.params.get("token"));
            return null;
        });
        GeneralServer.route("/api/cancel", true, call -> {
            GeneralServer.STORE.delete(call.user);
            return null;
        });
        GeneralServer.route("/api/shareConfig", false, call -> {
            Map<String, String> share = new LinkedHashMap<>();
            share.put("title", "测量工具箱");
            share.put("content", "量尺、指南针、水平仪、计数、换算，一个工具箱都有");
            share.put("url", Constant.GENERALHOST);
            return share;
        });
        // a feedback: its text and contact are the multipart form's parts; from a guest too
        GeneralServer.route("/api/suggestion", false, call -> {
            byte[] message = CountServer.part(call.contentType, call.body, "message", false);
            if (message == null || message.length == 0) {
                throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "意见内容不能为空");
            }
            byte[] contact = CountServer.part(call.contentType, call.body, "contact", false);
            GeneralStore.User user;
            try {
                user = GeneralServer.STORE.signedIn(call.params.get("user_id"), call.params.get("token"));
            } catch (GeneralServer.Refused guest) {
                user = null;
            }
            GeneralServer.STORE.keep(new GeneralStore.Feedback(user, new String(message, StandardCharsets.UTF_8),
                    contact == null ? "" : new String(contact, StandardCharsets.UTF_8)));
            return null;
        });
        // the customer service QQ number: setting shugg.general.contact.qq
        GeneralServer.route("/api/contact", false, call -> {
            Map<String, String> contact = new LinkedHashMap<>();
            contact.put("qq", System.getProperty("shugg.general.contact.qq", "123456789"));
            return contact;
        });
    }

    private static Map<String, String> signIn(String loginType, String account, String nickname, String avatar) {
        GeneralStore.User user = GeneralServer.STORE.signUp(loginType, account, nickname, avatar);
        return user(user, GeneralServer.STORE.issueToken(user));
    }

    /** The user as bean.UserModel reads it. */
    private static Map<String, String> user(GeneralStore.User user, String token) {
        Map<String, String> model = new LinkedHashMap<>();
        model.put("user_id", user.id);
        model.put("token", token);
        model.put("nickname", user.nickname);
        model.put("avatar", user.avatar);
        model.put("login_type", user.loginType);
        return model;
    }
}
