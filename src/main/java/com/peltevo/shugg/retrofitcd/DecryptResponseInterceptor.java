/*
 * An OkHttp interceptor that, when Constant.API_ENCRYPTION is on, swaps the data field of each
 * response for its AES-decrypted value before Retrofit converts the body. It reads the whole body
 * as text and parses it. It puts the decrypted data back as a JSON object, array or plain string,
 * then rebuilds the response with a new body of the same media type.
 */
package com.peltevo.shugg.retrofitcd;

import android.util.Log;

import com.peltevo.shugg.chengdu.AESEncrypUtil;
import com.peltevo.shugg.app.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DecryptResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request.headers();
        Response response = chain.proceed(request);

        if (Constant.API_ENCRYPTION) {
            ResponseBody body = response.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    // string() consumes the body, which can be read only once, so a new body is
                    // attached below even when decryption fails.
                    String rawResponse = body.string();
                    try {
                        JSONObject responseJson = new JSONObject(rawResponse);
                        // 检查 "data" 字段是否存在且非空
                        String dataField = responseJson.optString("data");

                        // optString gives an empty string when data is missing, so such responses
                        // keep their content and are only re-serialized.
                        if (!dataField.isEmpty()) {
                            String decryptedRaw = AESEncrypUtil.Decrypt(dataField, "YOUR_AES_KEY");

                            // 判断 decryptedRaw 是 JSONObject、JSONArray 还是字符串
                            Object jsonValue = new JSONTokener(decryptedRaw).nextValue();

                            // Storing the parsed value rather than its text keeps data as nested
                            // JSON that the converter can map onto model classes.
                            if (jsonValue instanceof JSONObject) {
                                JSONObject decryptedJson = new JSONObject(decryptedRaw);
                                responseJson.put("data", decryptedJson);
                            } else if (jsonValue instanceof JSONArray) {
                                JSONArray decryptedArray = new JSONArray(decryptedRaw);
                                responseJson.put("data", decryptedArray);
                            } else {
                                // 字符串就直接作为字符串处理
                                responseJson.put("data", decryptedRaw);
                            }
                        }

                        rawResponse = responseJson.toString();
                    } catch (Exception e) {
                        // rawResponse still holds the text read above, so the caller receives the
                        // original body.
                        Log.e("DecryptResponse", "解密失败，直接返回原始数据");
                    }

                    ResponseBody newBody = ResponseBody.create(rawResponse, mediaType);
                    response = response.newBuilder()
                            .body(newBody)
                            .build();
                }
            }
        }

        return response;
    }
}
