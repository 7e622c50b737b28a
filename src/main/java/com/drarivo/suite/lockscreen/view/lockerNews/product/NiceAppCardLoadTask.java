/*
 * Loads the next recommended-app model off the main thread. Then, on the main thread, it inflates
 * a card for that model, fills in the image and text, hands the view to the caller's callback and
 * wires up click handling. The model is stored as the view's tag, which is how the click handlers
 * later find it. If the model says the cache needs refreshing, the card triggers a network request
 * after it has been shown.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.lockernews.NiceAppModel;

class NiceAppCardLoadTask extends AsyncTask<Void, Void, NiceAppModel> {

    final NiceAppProductCard product;
    final ProductCallbacks.ViewCallback listener;

    NiceAppCardLoadTask(NiceAppProductCard product, ProductCallbacks.ViewCallback listener) {
        this.product = product;
        this.listener = listener;
    }

    @Override
    protected NiceAppModel doInBackground(Void... params) {
        return loadModel(params);
    }

    @Override
    protected void onPostExecute(NiceAppModel model) {
        showCard(model);
    }

    /**
     * Reads and advances the cached position held in settings, so each execution yields either the
     * next list item or a promotion card.
     */
    protected NiceAppModel loadModel(Void... params) {
        return product.loadNextNiceApp();
    }

    protected void showCard(NiceAppModel model) {
        // 属于网络加载，产生不了具体卡片，此时，直接返回
        if (model != null) {
            LayoutInflater mInflater = product.getInflater();
            // Inflated without a parent, so the layout params set below decide the card's width.
            View convertView = mInflater.inflate(R.layout.locker_news_nice_app, null);

            // 图片
            ImageView niceCoverImg = (ImageView) convertView
                    .findViewById(R.id.locker_news_nice_app_cover);
            product.imageLoader.displayImage(model.getCoverImage(), niceCoverImg, product.displayOptions);

            // 三行文字中的前两行
            if (model.isNeedSpread()) {
                // Only promotion cards get the parent title line; ordinary cards leave the title
                // view as inflated.
                TextView deerTitleText = (TextView) convertView.findViewById(R.id.locker_news_nice_app_title);
                deerTitleText.setText(model.getParentTitle());
                MobclickAgent.onEvent(product.getContext(), "LockerNewsDeerDisplay");
            }

            TextView niceSubtitle = (TextView) convertView
                    .findViewById(R.id.locker_news_nice_app_subtitle);
            niceSubtitle.setText(model.getTitle());

            // 第三行文字
            TextView niceContent = (TextView) convertView
                    .findViewById(R.id.locker_news_nice_app_content);
            niceContent.setText(model.getDigest());

            // The click listener and the detail panel read the model back from this tag.
            convertView.setTag(model);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(product.cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

            if (listener != null) {
                listener.onView(convertView);
            }

            // 为卡片添加动作
            convertView.setOnClickListener(new NiceAppCardClickListener(this, model));
            
            // 当表示需要请求（本地默认数据），或者需要在缓存用尽的情况下，发起请求更新操作
            if (model.isNeedRequest()) {
                product.requestNiceApps(model.isUpdate(), model.getStartTime());
            }
        }
    }
}
