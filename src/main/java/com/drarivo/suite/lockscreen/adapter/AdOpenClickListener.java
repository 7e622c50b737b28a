/*
 * Handles a tap on a wallpaper ad entry and always logs an open-ad analytics event first. The
 * selected state of the action text view then picks the path. When selected, it logs an install
 * event and passes the entry to the adapter's startDownload. Otherwise it logs a web event and
 * builds a WebViewActivity intent carrying the entry's title and link, which the adapter's
 * listener launches.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.LockerWallpaperList;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.ui.webview.WebViewActivity;

class AdOpenClickListener implements View.OnClickListener {

  final LockerWallpaperAdapter adapter;
  final TextView actionView;
  final LockerWallpaperList wallpaperList;

  AdOpenClickListener(LockerWallpaperAdapter adapter, TextView actionView, LockerWallpaperList wallpaperList) {
    this.adapter = adapter;
    this.actionView = actionView;
    this.wallpaperList = wallpaperList;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(adapter.context, "LockerWallpaperClickOpenAd");
    // The selected flag alone picks the action; the text shown on the view plays no part in the
    // choice.
    if (actionView.isSelected()) {
      MobclickAgent.onEvent(adapter.context, "LockerWallpaperClickInstallApps");
      adapter.startDownload(wallpaperList);
    } else {
      MobclickAgent.onEvent(adapter.context, "LockerWallpaperClickOpenWeb");
      // With no listener the web path only logs the event, because launching is left to the
      // listener's onLaunchIntent and never started here.
      if (adapter.listener != null) {
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("Title", wallpaperList.getTitle());
        intent.putExtra("URL", wallpaperList.getLinkUrl());
        // Runs after the fixed flags and extras are set, so the helper sees the finished intent.
        IntentFlagUtils.addFlags(adapter.context, intent);
        adapter.listener.onLaunchIntent(intent);
      }
    }
  }
}
