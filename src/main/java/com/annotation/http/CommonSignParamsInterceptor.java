/*
 * Rewrites outgoing requests so that they carry a signed set of common fields. intercept takes the
 * request's command out of a form or JSON body and passes it to getCommonParams. getCommonParams
 * builds the sender, command, the string encrypted by DesCipher, timestamp, serial id, terminal
 * type and, when a user is logged in, the session id. intercept then merges those fields into a
 * rebuilt POST body. A request with no body becomes a POST with an empty form and no added fields.
 * A body that cannot be read as JSON is sent unchanged.
 */
package com.annotation.http;

import androidx.annotation.NonNull;

import com.talromex.global.Global;
import com.talromex.http.DesCipher;
import com.talromex.util.DateUtil;
import com.talromex.util.StringUtils;
import com.wellanex.mvpuse.http.BaseParamsInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *公共参数加签
 */
public class CommonSignParamsInterceptor extends BaseParamsInterceptor {
    private static final boolean sCommonParams = true;
    /**
     * Built once and reused as the body of every request that has no body.
     */
    private static final FormBody EMPTY_BODY = new FormBody.Builder().build();

    @Override
    public Map<String, String> getFormBodyParamMap() {
        // The flag is a compile-time true, so each call returns a new, empty map.
        return sCommonParams ? new HashMap<>() : null;
    }

    /**
     * 请求参数加密
     */
    private HashMap<String, String> getCommonParams(String command) {
        // This local map shadows the static flag of the same name. Capacity 9 gives a 16-slot
        // table with a threshold of 12, so the at most 7 entries below never cause a resize.
        HashMap<String, String> sCommonParams = new HashMap<>(9);
        String seriaId = DateUtil.generateId();
        String timestamp = DateUtil.nowTimestamp();
        // 签名数据：发送方 + 密码 + 命令 + 时间戳 + 流水号
        String data = "PAMP_APP" + "APP_PWD_PLACEHOLDER" + command + timestamp + seriaId;
        String encryptData = null;
        try {
            // If encryption throws, the trace is printed and verifyData is stored as null instead
            // of aborting the request.
            encryptData = DesCipher.encrypt(data, "YOUR_ENCODE_KEY_24_CHARS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sCommonParams.put("sender", "PAMP_APP");
        sCommonParams.put("command", command);
        sCommonParams.put("verifyData", encryptData);
        sCommonParams.put("timestamp", timestamp);
        sCommonParams.put("serialId", seriaId);
        sCommonParams.put("terminalType", "Android");

        // sessionId is added only when the user is logged in, the user object exists and the id is
        // non-empty; otherwise the map holds six entries.
        if (Global.getGlobal().isLogin() && Global.getGlobal().getLoginUser() != null) {
            String sessionId = Global.getGlobal().getLoginUser().getSessionId();
            if (!StringUtils.isEmpty(sessionId)) {
                sCommonParams.put("sessionId", sessionId);
            }
        }
        return sCommonParams;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder updateRequestBuilder = request.newBuilder();
        RequestBody oldRequestBody = request.body();
        // A request with no body, such as a GET, is sent on as a POST with an empty form and gets
        // none of the common fields.
        if (oldRequestBody == null) {
            updateRequestBuilder.post(EMPTY_BODY);
        } else if (oldRequestBody instanceof FormBody) {
            FormBody oldRequestFormBody = (FormBody) oldRequestBody;

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            // Stays null if the form has no command field; if there are several, the last one's
            // value wins.
            String key = null;
            //添加原请求的表单参数
            for (int i = 0; i < oldRequestFormBody.size(); i++) {
                // The original command entry is left out because getCommonParams adds it again,
                // which would otherwise send the field twice.
                if (oldRequestFormBody.name(i).equals("command")) {
                    key = oldRequestFormBody.value(i);
                } else {
                    formBodyBuilder.add(oldRequestFormBody.name(i), oldRequestFormBody.value(i));
                }
            }
            HashMap<String, String> params = getCommonParams(key);
            // Common fields are appended after the original ones, in HashMap iteration order,
            // which has no fixed sequence.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
            updateRequestBuilder.post(formBodyBuilder.build());

        } else { //RequestBody为JsonObject
            // Any body that is not a form lands here, not only JSON; it is copied into a buffer so
            // its text can be parsed.
            Buffer oldRequestBuffer = new Buffer();
            oldRequestBody.writeTo(oldRequestBuffer);
            Charset utf8 = Charset.forName("UTF-8");
            MediaType type = oldRequestBody.contentType();
            // Without a content type, the builder still holds the original body, so the request
            // goes out unchanged; the same happens when JSON parsing fails below.
            if (type != null) {
                // charset(utf8) falls back to UTF-8 when the content type names no charset.
                Charset charset = type.charset(utf8);
                if (charset != null) {
                    String oldString = oldRequestBuffer.readString(charset);
                    try {
                        //添加原json对象
                        JSONObject newJsonObject = new JSONObject(oldString);
                        // get throws JSONException when command is absent, and the catch below
                        // then lets the original body go out.
                        HashMap<String, String> params = getCommonParams((String) newJsonObject.get("command"));
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // put overwrites any key the body already has, so values the caller
                            // supplied under these names are replaced.
                            newJsonObject.put(entry.getKey(), entry.getValue());
                        }
                        //构造新的RequestBody
                        RequestBody newRequestBody = RequestBody.create(oldRequestBody.contentType(), newJsonObject.toString());
                        updateRequestBuilder.post(newRequestBody);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return chain.proceed(updateRequestBuilder.build());
    }

}
