/*
 * Finishes an image upload. A non-null response sets progress to 100 and schedules the completion
 * callback. A null body, or an exception from those two calls, shows the contribute failure toast,
 * while a transport failure shows the upload failure toast. Each failure path calls
 * onUploadFailed.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ImageUploadCallback  implements Callback<JSONObject> {
	final WallpaperContributeProgressViewController owner;

	ImageUploadCallback(WallpaperContributeProgressViewController owner) {
		this.owner = owner;
	}


	@Override
	public void failure(RetrofitError error) {
		ToastUtils.showToast(R.string.fail_upload_image);
		owner.onUploadFailed();
	}

	@Override
	public void success(JSONObject result, Response response) {
		if (result != null) {
			try{
				owner.updateProgress(100.0F, -1L, -1L);
				owner.notifyCallbackDelayed();
				return;
			}catch(Throwable t){

			}

		}

		ToastUtils.showToast(R.string.fail_contribute);
		owner.onUploadFailed();
	}
}
