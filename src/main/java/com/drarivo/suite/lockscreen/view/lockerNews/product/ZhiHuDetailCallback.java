package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.model.lockernews.ZhiHuModel;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for one ZhiHu detail request, tied to one card's model and views. A failure
 * stores "failure" as the model's HTML body and stops the image spinner. A success passes the JSON
 * to ZhiHuDetailTask, which receives this callback and with it those views and the model.
 */
class ZhiHuDetailCallback
  implements Callback<JSONObject>
{
  final ZhiHuProduct product;
  final TextView titleView;
  final ZhiHuModel model;
  final ImageView imageView;
  final View container;

  ZhiHuDetailCallback(ZhiHuProduct product, TextView titleView, ZhiHuModel model, ImageView imageView, View container)
  {
    this.product = product;
    this.titleView = titleView;
    this.model = model;
    this.imageView = imageView;
    this.container = container;
  }

  public void failure(RetrofitError error)
  {
    // The model gets this literal body before the spinner is stopped.
    this.model.setHtmlBody("failure");
    this.product.stopSpinner(this.imageView);
  }

  public void success(JSONObject json, Response response)
  {
    new ZhiHuDetailTask(this).execute(new JSONObject[] { json });
  }
}
