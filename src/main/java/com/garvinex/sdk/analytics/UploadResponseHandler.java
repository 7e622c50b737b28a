/*
 * Handles the response to one upload: the body is parsed with LogFormatter.parseResult, and only a
 * parsed Boolean true starts a LogCleaner thread. Failures do nothing here.
 */
package com.garvinex.sdk.analytics;

import org.apache.http.Header;

import com.garvinex.sdk.analytics.json.LogFormatter;
import com.garvinex.sdk.analytics.network.ParsingResponseHandler;
import com.garvinex.suite.utils.log.LogUtil;

/**
 * 上传状态为成功时，清除本次上传数据。
 *
 */
class UploadResponseHandler extends ParsingResponseHandler {
    /**
     * The poster that sent the request; it holds the record list that was serialized for this
     * upload.
     */
    final UploadResultPoster parent;

    UploadResponseHandler(UploadResultPoster poster) {
        parent = poster;
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        LogUtil.debug("", "RESULT=" + content);
        return LogFormatter.parseResult(content);
    }


    /**
     * 服务器返回成功结果后，在新线程中清理本次上传的日志。
     *
     * @param i        http状态码
     * @param headers  http头部
     * @param responseBody   http返回的字符串
     * @param response 经过解析的响应结果
     */
    @Override
    public void onSuccess(int i, Header[] headers, String responseBody, Object response) {
        // A false result or one that is not a Boolean leaves everything as it was.
        if (response != null && response instanceof Boolean && ((Boolean) response)) {
            LogCleaner lcr = new LogCleaner(this);
            lcr.start();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, Object o) {

    }


}
