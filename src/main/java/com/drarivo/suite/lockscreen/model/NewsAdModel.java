package com.drarivo.suite.lockscreen.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A news ad shown as a notification: its topic line and the page it opens.
 */
public class NewsAdModel {

    private String topic;
    private String url;

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<NewsAdModel> parse(JSONArray array) {
        List<NewsAdModel> result = new ArrayList<NewsAdModel>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            NewsAdModel model = new NewsAdModel();
            model.topic = item.optString("topic");
            model.url = item.optString("url");
            result.add(model);
        }
        return result;
    }

    public String getTopic() {
        return topic;
    }

    public String getUrl() {
        return url;
    }

}
