package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

/**
 * Groups two callback interfaces, one for a plain action and one that receives a built View.
 */
public abstract interface ProductCallbacks
{
  public abstract interface ActionCallback
  {
    public abstract void onAction();
  }

  public abstract interface ViewCallback
  {
    public abstract void onView(View view);
  }
}
