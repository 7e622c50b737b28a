/*
 * Installs one process-wide uncaught exception handler: getInstance lazily creates the single
 * instance, init saves the previous default handler and puts this one in its place, and each
 * uncaught throwable has its stack trace printed and starts a CrashReportThread.
 */
package com.drarivo.suite.lockscreen;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		if (instance == null) {
            instance = new CrashHandler();
        }
		return instance;
	}

	public void init(Context ctx) {
        this.context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true for every non-null throwable, so the saved handler runs
		// only when ex is null.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        }
	}

	private boolean handleException(Throwable e) {
		if (e == null) {
			return false;
		}
		e.printStackTrace();
		new CrashReportThread(this).start();
		return true;
	}

}
