/*
 * The data of the app's own server (GeneralServer), kept in memory while it runs: users (one per
 * sign-in service account, or per device for a guest), their tokens and the feedback sent. The parts that add endpoints
 * keep their data here too.
 */
package com.peltevo.shugg.servers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GeneralStore {
    /** How long a token stays valid (setting shugg.general.token.seconds, read when it is issued). */
    private static final long DEFAULT_TOKEN_SECONDS = 30L * 24 * 3600;

    public static final class User {
        public final String id;
        final String loginType;
        final String account;
        String nickname;
        String avatar;

        User(String id, String loginType, String account) {
            this.id = id;
            this.loginType = loginType;
            this.account = account;
        }
    }

    /** A feedback (/api/suggestion): its user (null before sign-in), its text and the contact given. */
    public static final class Feedback {
        public final User user;
        public final String message;
        public final String contact;

        Feedback(User user, String message, String contact) {
            this.user = user;
            this.message = message;
            this.contact = contact;
        }
    }

    private static final class Token {
        final String userId;
        final long expires;

        Token(String userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    /** The work records: workers, projects, records (WorkApi). */
    final WorkStore work = new WorkStore();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private int lastUserId;

    /** The user of this sign-in service account, made on its first sign-in; its profile is updated. */
    synchronized User signUp(String loginType, String account, String nickname, String avatar) {
        User user = null;
        for (User u : users.values()) {
            if (u.loginType.equals(loginType) && u.account.equals(account)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User(String.valueOf(++lastUserId), loginType, account);
            users.put(user.id, user);
        }
        user.nickname = nickname;
        user.avatar = avatar;
        return user;
    }

    /** A new token of the user. */
    synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long seconds = Long.getLong("shugg.general.token.seconds", DEFAULT_TOKEN_SECONDS);
        tokens.put(token, new Token(user.id, System.currentTimeMillis() + seconds * 1000));
        return token;
    }

    /** The user whose unexpired token this is, else refused as not signed in. */
    synchronized User signedIn(String userId, String token) throws GeneralServer.Refused {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || !t.userId.equals(userId) || !users.containsKey(userId)) {
            throw new GeneralServer.Refused(GeneralServer.NOT_SIGNED_IN, "请先登录");
        }
        if (t.expires <= System.currentTimeMillis()) {
            tokens.remove(token);
            throw new GeneralServer.Refused(GeneralServer.NOT_SIGNED_IN, "登录已过期，请重新登录");
        }
        return users.get(userId);
    }

    synchronized void revoke(String token) {
        tokens.remove(token);
    }

    /** Forgets the user and every token of it. */
    synchronized void delete(User user) {
        users.remove(user.id);
        tokens.values().removeIf(t -> t.userId.equals(user.id));
    }

    synchronized void keep(Feedback sent) {
        feedback.add(sent);
    }

    /** The feedback sent so far, oldest first. */
    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }
}
