/*
 * Groups small callback interfaces shared by the wallpaper views; ResultCallback reports a
 * ResultStatus of either ALREADY or SUCCESS.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

public class WallpaperCallbacks {

	public interface ResultCallback {

		public enum ResultStatus {
			ALREADY, SUCCESS
		}

		public void onResult(ResultStatus status);
	}

	public interface VoidCallback{
		void onComplete();
	}

	public interface CallbackDispatcher{
		void dispatch(Object data, VoidCallback callback);
	}

    public interface NameProvider {
        public String provideName();
    }
}
