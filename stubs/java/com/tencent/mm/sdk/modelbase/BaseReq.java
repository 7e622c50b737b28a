/* Stand-in for the WeChat SDK (not served): base request. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
