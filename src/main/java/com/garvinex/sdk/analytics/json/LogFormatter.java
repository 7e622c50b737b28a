package com.garvinex.sdk.analytics.json;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LogFormatter {

    /**
     * The events as a JSON array of {"event","content","time"}; "" when there are none, so
     * nothing is uploaded.
     */
    public static String toJson(List<AnalysisModel> data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        try {
            for (AnalysisModel model : data) {
                JSONObject item = new JSONObject();
                item.put("event", model.getEvent());
                item.put("content", model.getContent());
                item.put("time", model.getTime());
                array.put(item);
            }
        } catch (JSONException e) {
            return "";
        }
        return array.toString();
    }

    /** The server's "result" flag as a Boolean; null when the answer is not a JSON object. */
    public static Object parseResult(String content) {
        try {
            return new JSONObject(content).optBoolean("result", false);
        } catch (Exception e) {
            return null;
        }
    }
}
