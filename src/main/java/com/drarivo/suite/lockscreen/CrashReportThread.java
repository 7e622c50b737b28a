package com.drarivo.suite.lockscreen;

import android.os.Looper;
import android.os.Process;

import com.drarivo.suite.lockscreen.utils.ToastUtils;

/**
 * Started by CrashHandler for an uncaught exception: tells the user on a looper thread of its own,
 * then ends the process so the sticky services start it again.
 */
class CrashReportThread extends Thread {
	final CrashHandler handler;

	CrashReportThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		ToastUtils.showToast(R.string.error_data_str);
		new android.os.Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Process.killProcess(Process.myPid());
			}
		}, 2000L);
		Looper.loop();
	}
}
