/*
 * Base for response handlers that turn the raw body into an Object; parseResponse is abstract
 * again here, so each subclass must supply it.
 */
package com.garvinex.sdk.analytics.network;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

/**
 * 带解析步骤的网络响应处理基类。
 *
 */
public abstract class ParsingResponseHandler extends BaseJsonHttpResponseHandler<Object> {
    protected boolean parsed = false;
    @Override
    protected abstract Object parseResponse(String s, boolean b);
}
