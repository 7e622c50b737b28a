/*
 * Handles a tap on the WeChat ad card. When an ad model is present, it logs a click event and
 * passes the model to AdClickHandler. Otherwise it copies an account name to the clipboard, shows
 * a toast, and opens WeChat if it is installed. In both cases the product's NewsContainer, when
 * set, then receives handleIntent with a null intent.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.sdk.download.utils.ToastUtil;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.ad.AdClickHandler;

class WxAdClickListener implements View.OnClickListener {
    final WxAdInflateRunnable owner;

    WxAdClickListener(WxAdInflateRunnable inflateRunnable) {
        this.owner = inflateRunnable;
    }

    @Override
    public void onClick(View view) {
        // This is the model picked most recently, by the WxAdInflateRunnable that built this card
        // or by the WxAdProduct constructor, and it is null when no ad was available.
        if (owner.product.adModel != null) {
            MobclickAgent.onEvent(owner.product.getContext(), "click_wallpaper_wx_ad");
            AdClickHandler.handleClick(owner.product.getContext(), owner.product.adModel);
        } else {
            // No ad available: copy the account name and open WeChat
            IWXAPI wxApi = WXAPIFactory.createWXAPI(owner.product.getContext(), "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            StreamUtils.copyToClipboard("sample-account", owner.product.getContext());
            ToastUtil.showToast(owner.product.getContext(), owner.product.getContext().getString(R.string.clip_weixin_succ));
            // Without WeChat installed, the user still gets the clipboard copy and the toast, but
            // no app opens.
            if (wxApi.isWXAppInstalled()) {
                wxApi.openWXApp();
            }
        }
        if (this.owner.product.listener != null) {
            this.owner.product.listener.handleIntent((Intent) null);
        }
    }
}
