/*
 * Handles the upload token response, the step before the image upload. The "t" value of a non-null
 * response is passed to startUpload. A null body, a transport failure, or an exception thrown
 * while starting the upload shows the contribute failure toast and calls onUploadFailed.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadTokenCallback  implements Callback<JSONObject> {
	final WallpaperContributeProgressViewController owner;

	UploadTokenCallback(WallpaperContributeProgressViewController owner) {
		this.owner = owner;
	}


	@Override
	public void failure(RetrofitError error) {
		ToastUtils.showToast(R.string.fail_contribute);
		owner.onUploadFailed();
	}

	@Override
	public void success(JSONObject result, Response response) {
		if (result != null) {
			try{
				String token = result.optString("t");
				owner.startUpload(token);
				return;
			}catch(Throwable t){

			}

		}

		ToastUtils.showToast(R.string.fail_contribute);
		owner.onUploadFailed();
	}
}
