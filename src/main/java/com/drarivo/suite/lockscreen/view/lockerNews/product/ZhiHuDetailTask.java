/*
 * Turns a ZhiHu story JSON object into a detail page in the background and applies it on the UI
 * thread. buildHtml fills an asset HTML template with the story's first css entry and cleaned
 * body, and pulls out the question title. applyResult stores the title and html only if the story
 * is still the card ZhiHuProduct last requested. It opens the detail only if the spinner was
 * running. Empty html becomes the text "failure", which onCardClick treats as a cue to request the
 * story again.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garvinex.suite.utils.io.StreamUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ZhiHuDetailTask extends AsyncTask<JSONObject, Long, String[]> {
    final ZhiHuDetailCallback owner;

    ZhiHuDetailTask(ZhiHuDetailCallback newsZhiHuProduct) {
        super();
        this.owner = newsZhiHuProduct;
    }

    @Override
    protected String[] doInBackground(JSONObject... jsonObjects) {
        return buildHtml(jsonObjects);
    }

    @Override
    protected void onPostExecute(String[] result) {
        applyResult(result);
    }

    // Returns {story id, question title, rendered html}
    protected String[] buildHtml(JSONObject... jsonObjects) {
        String title = "";
        String storyId = "";
        String html = "";

        try {
            // Any throw in this block, such as an empty body, a missing css array or an unreadable
            // template, is caught below. It yields an empty title and html, while storyId keeps
            // whatever was read.
            JSONObject story = jsonObjects[0];
            storyId = story.optString("id");
            String body = story.optString("body");
            if (TextUtils.isEmpty(body)) {
                throw new Exception();
            }

            // Strips the class attributes from the headline and image placeholder divs, leaving
            // plain divs.
            String content = body.replace("<div class=\"headline\">", "<div>").replace("<div class=\"img-place-holder\">", "<div>");
            JSONArray css = story.optJSONArray("css");
            AssetManager assets = this.owner.product.getContext().getAssets();
            // The template's format specifiers receive the first css entry, then the content, in
            // that order.
            html = String.format(StreamUtils.readString(assets.open("lockerNews/zhi_hu_template.html"), "utf-8"),
                    css.getString(0), content);
            try {
                if (content.contains("<h2 class=\"question-title\">")) {
                    // Example: for "<h2 class=\"question-title\">Why?</h2>", titleStart is 0 and
                    // the 27-character tag is skipped, giving substring(27, 31) = "Why?". A
                    // missing </h2> throws in the inner handler, so the html is kept with an empty
                    // title.
                    String fromTitle = content.substring(content.indexOf("<h2 class=\"question-title\">"));
                    int titleStart = fromTitle.indexOf("<h2 class=\"question-title\">");
                    title = fromTitle.substring("<h2 class=\"question-title\">".length() + titleStart, fromTitle.indexOf("</h2>"));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            title = "";
            html = "";
        }

        return new String[]{storyId, title, html};
    }

    protected void applyResult(String[] result) {
        String storyId = result[0];
        String html = result[2];
        // Maps both a failed build and an empty body to "failure".
        if (TextUtils.isEmpty(html)) {
            html = "failure";
        }

        // A result for any story other than the last requested cardId is not stored.
        if (storyId.equals(this.owner.product.cardId)) {
            this.owner.titleView.setText(result[1]);
            this.owner.model.setHtmlBody(html);
        }

        // stopSpinner hides the spinner in every case, but returns true only if it was running, so
        // the detail opens only when a tap is waiting for it. Because empty html became "failure",
        // only a built page opens.
        if (this.owner.product.stopSpinner(this.owner.imageView)
                && !TextUtils.isEmpty(html) && !html.equals("failure")) {
            this.owner.product.onCardClick(this.owner.container, (ProductCallbacks.ActionCallback) null);
        }

    }
}
