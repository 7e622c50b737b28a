/* Stand-in for the Xinmei365 font SDK (not served): thumbnail answer, called on the main thread. */
package com.xinmei365.fontsdk.callback;

import android.graphics.Typeface;

public interface ThumbnailCallBack {
    void onSuccessed(String path, Typeface typeface);

    void onFailed(String path, String message);
}
