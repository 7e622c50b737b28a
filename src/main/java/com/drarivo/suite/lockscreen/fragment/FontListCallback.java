/*
 * Callback for the font list request of FontListFragment. On success it runs the list through
 * FontCenter.getFonts twice and filters it with removeUndownloadable. It then swaps the result
 * into fonts and tells the adapter to refresh; a null result changes nothing. On error the empty
 * view shows the load-failure text that LoadRetryClickListener checks.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.xinmei365.fontsdk.FontCenter;
import com.xinmei365.fontsdk.callback.IHttpCallBack;
import com.drarivo.suite.lockscreen.R;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

class FontListCallback implements IHttpCallBack {
    final FontListFragment fragment;
    FontListCallback(final FontListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object o) {
        List req = (List) o;
        List result = FontCenter.getInstance().getFonts(req);
        if (result != null) {
            List showingAll = FontCenter.getInstance().getFonts(result);
            List showing = fragment.removeUndownloadable(showingAll);
            fragment.fonts.clear();
            fragment.fonts.addAll(showing);
            fragment.fontAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErr(String s) {
        fragment.emptyView.setText(R.string.load_failure);
        LogUtil.error("request font error:" + s);
    }
}
