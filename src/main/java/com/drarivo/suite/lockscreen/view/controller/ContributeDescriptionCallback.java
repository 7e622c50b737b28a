/*
 * Handles the server reply to a contributed description. A success is logged to analytics and
 * reported through onSaveSuccess unless the request was cancelled. A failure shows a toast. Either
 * way the loading dialog is dismissed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ContributeDescriptionCallback extends CancelableCallback<JSONObject> {

    final DescriptionModifyViewController owner;

    ContributeDescriptionCallback(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        // The analytics event fires even for a cancelled request, since it comes before the
        // isCanceled check.
        MobclickAgent.onEvent(owner.getContext(), "ContributeDescriptionSuccessful");
        if (!isCanceled()) {
            owner.onSaveSuccess();
        }
        owner.loadingDialog.dismiss();
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        ToastUtils.showToast(R.string.contribute_fail);
        owner.loadingDialog.dismiss();
    }
}
