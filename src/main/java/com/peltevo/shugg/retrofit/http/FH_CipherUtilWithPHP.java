/*
 * Wraps byte payloads in an AES-CBC envelope with an HMAC-SHA256 tag, and unwraps them again.
 * encrypt draws a fresh 16-byte IV and encrypts with the instance key. Message then Base64-encodes
 * the IV and the ciphertext, tags their concatenated Base64 text with the same key, and emits a
 * URL-safe Base64 JSON object holding iv, value and mac. decrypt reverses these steps: it parses
 * that JSON, checks the tag with validMac, and decrypts only if the tag matches. The caught
 * failures are printed or logged and come back as null instead of being thrown.
 */
package com.peltevo.shugg.retrofit.http;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class FH_CipherUtilWithPHP {
    /**
     * The no-arg constructor reads this value when an instance is built, so changing it affects
     * only instances created afterwards. The shugg.cipher.key system property takes precedence
     * over the built-in fallback.
     */
    public static String base64Key = System.getProperty("shugg.cipher.key", "hAQHo8GP9NgkzmP+oQMBiR/T5tgyMslSADHP7o0Va3k=");
    private byte[] mKey;

    private static final String TAG = "FH_CipherUtilWithPHP";

    private static final String AES_MODE = "AES/CBC/PKCS5PADDING";

    public FH_CipherUtilWithPHP() {
        // The key is decoded with NO_WRAP Base64, and malformed Base64 throws
        // IllegalArgumentException out of the constructor. AES accepts only 16, 24 or 32 key
        // bytes; any other length fails later, inside aesCipher.
        mKey = decode(base64Key);
    }

    /**
     * The array is kept as given and serves as both the AES key and the HMAC key.
     */
    public FH_CipherUtilWithPHP(byte[] key) {
        this.mKey = key;
    }

    public String encrypt(byte[] raw) {
        byte[] iv = getRandomIV();
        byte[] encrypted = aesCipher(Cipher.ENCRYPT_MODE, raw, mKey, iv);
        Message message = new Message(iv, encrypted);
        return message.getRequestData();
    }

    /**
     * data must be URL-safe Base64 of a JSON object with string fields iv, value and mac. A
     * missing field or bad Base64 is caught below, and the method then returns null.
     */
    public byte[] decrypt(String data) {
        try {
            String messageString = new String(Base64.decode(data, Base64.URL_SAFE));
            JSONObject jsonObject = new JSONObject(messageString);
            Message message = new Message(jsonObject.getString("iv"),
                    jsonObject.getString("value"),
                    jsonObject.getString("mac"));
            // The tag is checked before any decryption, so a payload that fails the check never
            // reaches the cipher.
            if (message.validMac()) {
                byte[] akesKey = mKey;
                return aesCipher(Cipher.DECRYPT_MODE,
                        decode(message.value),
                        akesKey,
                        decode(message.iv));
            } else {
                Log.d(TAG, "decrypt: validMac false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * One routine serves both directions, with mode choosing encrypt or decrypt. A key length that
     * AES rejects, an IV that is not 16 bytes, or bad padding on decrypt is caught, and the method
     * then returns null.
     */
    private byte[] aesCipher(int mode, byte[] encrypted, byte[] key, byte[] iv) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(AES_MODE);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, cipher.getAlgorithm());
            cipher.init(mode, secretKeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(encrypted);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Also used by validMac as a throwaway HMAC key, not only as a cipher IV.
     */
    private byte[] getRandomIV() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    private byte[] getMAC(final byte[] raw, byte[] key) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key, sha256_HMAC.getAlgorithm());
            sha256_HMAC.init(secret_key);
            return sha256_HMAC.doFinal(raw);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String encode(byte[] rawBytes) {
        return Base64.encodeToString(rawBytes, Base64.NO_WRAP);
    }

    private byte[] decode(String encodedString) {
        return Base64.decode(encodedString, Base64.NO_WRAP);
    }

    /**
     * Each byte is masked to 0..255 and padded to two digits, so 0x0A becomes "0a" rather than
     * "a". The output is therefore twice the input length and in lowercase. A null input, as from
     * a failed getMAC, gives "".
     */
    private String toLowerCaseHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            int value = aByte & 0xff;
            if (value < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString();
    }

    /**
     * The class is an inner, non-static class so that it can use the outer instance's key and
     * encoding helpers. It therefore has to be created through an FH_CipherUtilWithPHP instance.
     */
    public class Message {
        String iv;
        String value;
        String mac;

        public Message(byte[] iv, byte[] value) {
            this.iv = encode(iv);
            this.value = encode(value);
            // The tag covers the Base64 text of iv followed by value, not the raw bytes, so the
            // receiver has to concatenate the same two strings in the same order.
            byte[] mac = (this.iv + this.value).getBytes();
            this.mac = toLowerCaseHexString(getMAC(mac, mKey));
        }

        /**
         * Stores the received strings unchanged; validMac recomputes the tag from them.
         */
        public Message(String iv, String value, String mac) {
            this.iv = iv;
            this.value = value;
            this.mac = mac;
        }

        public String getRequestData() {
            JSONObject message = new JSONObject();
            try {
                message.put("iv", this.iv);
                message.put("value", this.value);
                message.put("mac", this.mac);
                return Base64.encodeToString(message
                        .toString()
                        .getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public boolean validMac() {
            // both MACs are re-keyed with a random key before comparing
            byte[] bytes = getRandomIV();
            // The expected tag is rebuilt as lowercase hex over iv plus value, matching what the
            // two-argument constructor produces. A received mac written in uppercase hex therefore
            // does not match. Both sides become 32-byte digests before MessageDigest.isEqual
            // compares them.
            byte[] calculated = getMAC(toLowerCaseHexString(getMAC((this.iv + this.value).getBytes(), mKey)).getBytes(), bytes);
            byte[] expected = getMAC(this.mac.getBytes(), bytes);
            return MessageDigest.isEqual(calculated, expected);
        }
    }


}
