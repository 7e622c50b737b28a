package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;

import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;

class DownloadExistCallback extends ZMDownloadFileExistCallback {
    final AdProduct adProduct;

    DownloadExistCallback(AdProduct adProduct) {
        this.adProduct = adProduct;
    }

    @Override
    public boolean isNeedDownloadedCallback() {
        return true;
    }

    @Override
    public void onDownloadedCallback(Context context, String filePath) {
        adProduct.getHandler().post(new InstallRunnable(this, filePath));
    }
}
