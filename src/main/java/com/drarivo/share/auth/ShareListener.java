package com.drarivo.share.auth;

/**
 * 分享监听回调
 */
public abstract class ShareListener {
    /**
     * 分享成功
     */
    public abstract void onSuccess(ShareHelper.Platform platform);

    /**
     * 分享失败或取消
     */
    public abstract void onFailure(ShareHelper.Platform platform);

    /**
     * 分享sdk不可用的回调
     */
    public void onUnavailable() {

    }
}
