/*
 * NotificationAdapter attaches this to the header of every non-WhatsApp row; its onClick is empty,
 * so header taps do nothing.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

class DefaultHeaderClickListener implements View.OnClickListener {

  final NotificationAdapter adapter;

  DefaultHeaderClickListener(NotificationAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
  }
}
