/*
 * NotificationAdapter attaches this to single-message WhatsApp headers; its onClick is empty, so
 * those taps do nothing.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

class SingleHeaderClickListener implements View.OnClickListener {

  final NotificationAdapter adapter;

  SingleHeaderClickListener(NotificationAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
  }
}
