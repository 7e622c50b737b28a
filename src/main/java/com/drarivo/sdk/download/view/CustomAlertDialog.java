/*
 * Plain Dialog subclass for the download SDK, with a click listener interface that passes the
 * dialog itself to each handler.
 */
package com.drarivo.sdk.download.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 下载SDK的提示对话框
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * 对话框按钮的点击回调，参数为对话框本身
     */
    public interface OnMyAlertClickListener {
        void onClick(CustomAlertDialog dialog);
    }
}
