/*
 * Dialog button listener that opens the WeChat app through the wxApi of its owner's activity,
 * whichever button was pressed, since which is ignored.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.DialogInterface;

class WeChatOpenClickListener implements DialogInterface.OnClickListener {


    final AboutZuimeiWeixinClickListener owner;

    WeChatOpenClickListener(AboutZuimeiWeixinClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.wxApi.openWXApp();
    }

}
