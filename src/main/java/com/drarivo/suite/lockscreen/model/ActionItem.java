/*
 * Plain holder pairing a click listener with title and subtitle text.
 */
package com.drarivo.suite.lockscreen.model;

import android.view.View;

public class ActionItem {

    public View.OnClickListener clickListener;
    public String title;
    public String subTitle;
}
