/*
 * Receives the result WeChat returns after a share. onCreate creates and registers the API object,
 * then hands it the launching intent with this activity as the handler, so onResp runs with the
 * result. Only a success code is acted on, and every result closes the activity.
 */
package com.drarivo.suite.lockscreen.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SuccessMessageEvent;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // On success an analytics event is logged, a toast is shown, and a SuccessMessageEvent
        // carrying the response's transaction is posted on the bus. Any other error code is
        // ignored.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                MobclickAgent.onEvent(getApplicationContext(), "share_via_weixin_succ");
                ToastUtils.showToast(R.string.errcode_success);
                // post eventbus
                BusProvider.getBus().post(new SuccessMessageEvent(true, resp.transaction));
                break;
            default:
                break;
        }
        finish();
    }
}
