package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.model.LockerWallpaperList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for an ad list: a failure or a null list shows the default ad through the view
 * callback; otherwise it records the ZUI_AD type and passes the built ad view to the callback.
 */
class ZuiAdListCallback
  implements Callback<LockerWallpaperList>
{
  final AdProduct product;
  final ProductCallbacks.ViewCallback callback;

  ZuiAdListCallback(AdProduct product, ProductCallbacks.ViewCallback callback)
  {
    this.product = product;
    this.callback = callback;
  }

  public void failure(RetrofitError error)
  {
    this.product.showDefaultAd(this.callback);
  }

  public void success(LockerWallpaperList list, Response response)
  {
    if (list == null)
    {
      this.product.showDefaultAd(this.callback);
      return;
    }
    // Set before building the view, so the type is already ZUI_AD when the view is created.
    this.product.adType = AdProduct.AdType.ZUI_AD.name();
    // bindZuiAdView is called only when a callback exists; with a null callback no view is built,
    // but adType is still set.
    if (this.callback != null)
      this.callback.onView(this.product.bindZuiAdView(list));
  }
}
