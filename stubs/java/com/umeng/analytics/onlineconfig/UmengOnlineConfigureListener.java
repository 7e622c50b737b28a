/* Stand-in for the Umeng analytics SDK (not served): online config listener, called with the fetched parameters. */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
