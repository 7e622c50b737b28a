/* Stand-in for the Xinmei365 font SDK (not served): font list answer, called on the main thread. */
package com.xinmei365.fontsdk.callback;

public interface IHttpCallBack {
    void onSuccess(Object result);

    void onErr(String message);
}
