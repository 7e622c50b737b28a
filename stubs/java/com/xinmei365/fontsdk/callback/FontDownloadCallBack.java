/* Stand-in for the Xinmei365 font SDK (not served): download progress, called on the main thread. */
package com.xinmei365.fontsdk.callback;

public interface FontDownloadCallBack {
    void onStart(String fontKey);

    void onUpgrade(String fontKey, long current, long total);

    void onSuccessed(String fontKey, String fontPath);

    void onFailed(String fontKey, int errorCode, String message);

    void waited(String fontKey);

    void paused(String fontKey);

    void canceled(String fontKey);
}
