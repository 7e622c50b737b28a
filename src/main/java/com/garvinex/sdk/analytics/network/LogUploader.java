/*
 * Builds the body of one log upload and hands it to RequestHelper.send, which adds the common
 * query string and the connectivity check. The body holds the JSON under nice_log_upload plus
 * timestamp, user_id and signature from AnalysisParser.parse(message), and an SDK header is set on
 * the client.
 */
package com.garvinex.sdk.analytics.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.garvinex.sdk.analytics.auth.AnalysisParams;
import com.garvinex.sdk.analytics.auth.AnalysisParser;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 负责上传日志的网络请求封装类，将即将上传的日志与签名参数一起封装。
 *
 */
public class LogUploader extends RequestHelper {
    /**
     * 上传本地的日志：携带待上传日志的JsonString以及时间戳、用户标识和签名参数发起请求。
     *
     * @param context    Context
     * @param message    用于生成签名参数的字符串
     * @param jsonString 待上传日志
     * @param client     用于网络请求
     * @param handler    网络请求处理
     */
    public static void upload(final Context context, String message, String jsonString, final AsyncHttpClient client, final ParsingResponseHandler handler) {
        Map<String, String> map = new HashMap<>();
        AnalysisParams analysisParams2 = AnalysisParser.parse(message);
        map.put("nice_log_upload", jsonString);
        map.put("timestamp", "" + analysisParams2.getTimestamp());
        map.put("user_id", "" + analysisParams2.getUserId());
        map.put("signature", analysisParams2.getSignature());
        client.addHeader("ZM-analytics-sdk", "Android 1.0");
        // This debug line includes the full JSON payload.
        LogUtil.debug("reqMap=" + map.toString());
        String url = "https://analytics.example/api/log/upload/";
        send(context, url, client, new RequestParams(map), handler);
    }
}
