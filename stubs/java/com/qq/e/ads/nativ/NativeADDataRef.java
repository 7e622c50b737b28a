/* Stand-in for the GDT ad SDK (not served): the ad item type; no instance is ever delivered. */
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);

    boolean isAPP();

    int getAPPStatus();

    int getProgress();
}
