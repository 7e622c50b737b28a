/*
 * Logs an analytics event for a tap on the native ad view and forwards the tap to the adapter's ad
 * loader. It then asks the adapter's listener to dismiss, but only when the loader reports the ad
 * as actionable. With no loader, only the event is logged.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GdAdClickListener implements View.OnClickListener {

  final LockerWallpaperAdapter adapter;

  GdAdClickListener(LockerWallpaperAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(adapter.context, "LockerWallpaperClickGDAd");
    if (adapter.mWallPaperAdLoader != null) {
      adapter.mWallPaperAdLoader.onAdClicked(view);
      if (adapter.mWallPaperAdLoader.isActionable() && adapter.listener != null) {
        adapter.listener.onDismiss();
      }
    }
  }
}
