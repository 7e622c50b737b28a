package com.drarivo.suite.lockscreen.view.controller;

import retrofit.Callback;

// Retrofit callbacks can't be aborted, so a dismissed request just ignores its result.
abstract class CancelableCallback<T> implements Callback<T> {

	boolean canceled;

	void cancel() {
		canceled = true;
	}

	boolean isCanceled() {
		return canceled;
	}
}
