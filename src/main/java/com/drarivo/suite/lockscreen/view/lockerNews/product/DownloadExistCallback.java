/*
 * Receives download completion from the download manager on behalf of either an AdProduct or a
 * NiceAppProductCard, and posts the install step onto that owner's handler.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;

import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;

/**
 * 下载完成的回调，转到主线程处理安装
 *
 */
class DownloadExistCallback extends ZMDownloadFileExistCallback {
    /**
     * Exactly one of adProduct and product is non-null, depending on which constructor was used.
     */
    final AdProduct adProduct;

    final NiceAppProductCard product;

    DownloadExistCallback(AdProduct adProduct) {
        this.adProduct = adProduct;
        this.product = null;
    }

    DownloadExistCallback(NiceAppProductCard product) {
        this.adProduct = null;
        this.product = product;
    }

    @Override
    public boolean isNeedDownloadedCallback() {
        // 下载完毕，需要回调，让用户安装
        return true;
    }

    @Override
    public void onDownloadedCallback(Context context, final String filePath) {
        // This check must come first, because product is null whenever adProduct is set.
        if (adProduct != null) {
            adProduct.getHandler().post(new InstallRunnable(this, filePath));
            return;
        }
        // 通过Handler，将任务转向到主线程处理
        product.getHandler().post(new InstallApkRunnable(this, filePath));
    }
}
