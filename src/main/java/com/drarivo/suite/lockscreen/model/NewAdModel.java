/*
 * Ad entry parsed from JSON. It extends RecommendedAppModel with an ad type and the id of a WeChat
 * public account. The single-object parse fills the inherited fields and the two added ones from
 * fixed keys, and the array parse applies it to each element in order.
 */
package com.drarivo.suite.lockscreen.model;

import com.garvinex.common.recommendation.RecommendedAppModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewAdModel extends RecommendedAppModel {

    public enum AdType {
        wechat, app, web;
    }

    AdType adType; //广告类型(app,web,wechat)

    String wxId;   //微信公众号的id

    /**
     * optString and optInt return defaults for missing keys. However, type goes to AdType.valueOf,
     * which throws IllegalArgumentException unless the value is exactly wechat, app or web.
     */
    public static final NewAdModel parse(JSONObject jsonObject) {
        NewAdModel adModel = new NewAdModel();
        adModel.setPackageName(jsonObject.optString("package_name"));
        adModel.setTitle(jsonObject.optString("title"));
        adModel.setIconUrl(jsonObject.optString("icon_url"));
        adModel.setAppId(jsonObject.optInt("id"));
        adModel.setDownloadUrl(jsonObject.optString("download_url"));
        adModel.setCoverUrl(jsonObject.optString("cover_url"));
        adModel.setLinkUrl(jsonObject.optString("link_url"));
        adModel.setDownloadPriority(jsonObject.optString("download_priority"));
        adModel.setDetail(jsonObject.optString("desc"));
        adModel.setAdType(AdType.valueOf(jsonObject.optString("type")));
        adModel.setWxId(jsonObject.optString("wx_id"));

        return adModel;

    }

    /**
     * Each element is cast to JSONObject, so a non-object element throws ClassCastException; an
     * exception from any element aborts the whole list.
     */
    public static List<NewAdModel> parse(JSONArray jsonArray) {
        List<NewAdModel> result = new ArrayList<NewAdModel>();

        for (int i = 0; i < jsonArray.length(); i++) {
            NewAdModel newAdModel = parse((JSONObject) jsonArray.opt(i));
            result.add(newAdModel);
        }
        return result;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }
}
