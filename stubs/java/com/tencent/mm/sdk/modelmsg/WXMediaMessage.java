/* Stand-in for the WeChat SDK (not served): shared message. */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;

    public void setThumbImage(Bitmap thumb) {
    }

    public interface IMediaObject {
    }
}
