/*
 * Encrypt turns UTF-8 text into Base64 without line breaks and Decrypt turns it back; both build a
 * new cipher on each call and turn any exception into a log line and null.
 */
package com.peltevo.shugg.chengdu;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-byte key, Base64 text in and out. A key of another length, or
 * text that does not decrypt, gives null.
 */
public class AESEncrypUtil {
    private static final String TAG = "AESEncrypUtil";

    public static String Encrypt(String content, String key) {
        try {
            // PKCS5 padding rounds up to whole 16-byte blocks, e.g. 5 bytes give 16 (24 Base64
            // characters) and exactly 16 bytes give 32 (44 characters).
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "Encrypt: " + e.getMessage());
            return null;
        }
    }

    public static String Decrypt(String content, String key) {
        try {
            // Null content or key also ends in null, since the exception is caught below.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Decrypt: " + e.getMessage());
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are the key, so its byte length counts, not its characters; e.g.
        // 16 Chinese characters give 48 bytes, which init rejects.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
