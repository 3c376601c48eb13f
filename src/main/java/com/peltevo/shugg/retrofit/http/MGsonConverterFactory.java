/*
 * Turns Retrofit response bodies into objects of the asked-for type, optionally decrypting the
 * body text before Gson parses it, while request bodies come from a stock GsonConverterFactory
 * built on the same Gson instance. The decrypt choice is fixed once through create(boolean) and
 * holds for every call of the Retrofit that uses this factory.
 */
package com.peltevo.shugg.retrofit.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter whose answers may come encrypted: with decrypt set, the response body is first
 * opened with FH_CipherUtilWithPHP (the cipher the requests of RetrofitFactory are sealed with),
 * then parsed. Request bodies are Gson's.
 */
public class MGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    private final boolean decrypt;
    /**
     * Sharing the one Gson keeps requests and responses on the same serialisation settings.
     */
    private final GsonConverterFactory requests = GsonConverterFactory.create(gson);

    private MGsonConverterFactory(boolean decrypt) {
        this.decrypt = decrypt;
    }

    public static MGsonConverterFactory create(boolean decrypt) {
        return new MGsonConverterFactory(decrypt);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // One converter serves every response type: annotations are ignored, and only decrypt and
        // the target Type decide the result.
        return (Converter<ResponseBody, Object>) body -> {
            // Try-with-resources closes the body whether decryption or parsing succeeds or throws.
            try (ResponseBody b = body) {
                String text = b.string();
                if (decrypt) {
                    byte[] plain = new FH_CipherUtilWithPHP().decrypt(text);
                    // A null result is turned into an IOException, so the failure goes to the
                    // caller's error path instead of Gson parsing a null string.
                    if (plain == null) {
                        throw new IOException("the server's answer could not be decrypted");
                    }
                    text = new String(plain, StandardCharsets.UTF_8);
                }
                // With decrypt off, the raw body text is parsed as it came.
                return gson.fromJson(text, type);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requests.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
