/* Stand-in for the WeChat SDK (not served): shared image. */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public void setImagePath(String path) {
    }
}
