/*
 * About screen that builds a vertical list of tappable rows from ActionItem objects. initViews
 * caches the display metrics and creates and registers an IWXAPI instance. initData sets the
 * layout, finds the row container and calls addActionItems, which builds each item and hands it to
 * addActionItem to inflate and append a row. The website, email, Weixin and Weibo rows are always
 * added; the disclaimer, agreement and permission rows follow only when their boolean resources
 * are true. Click handling is delegated to listener objects that each hold this activity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.ActionItem;

public class AboutZuimeiActivity extends AbsActionBarActivity {
    /**
     * Set in initData; addActionItems must run after it, since every row is appended here.
     */
    private ViewGroup actionItemsContainer;
    /**
     * Converts the dp margins in addActionItem to pixels, so it must be set before any row is
     * added.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Package-private, so classes in this package, such as the click listeners, can reach it.
     */
    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        displayMetrics = getResources().getDisplayMetrics();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.about_zuimei_activity);
        setTitleRes(R.string.about_zuimei);

        actionItemsContainer = (ViewGroup) findViewById(R.id.view_action_items_container);

        addActionItems();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Inflates one action_item row, fills the title, shows the subtitle only when it has text,
     * attaches the item's listener and appends the row at full width.
     */
    private void addActionItem(final ActionItem actionItem) {
        View view = View.inflate(getActivity(), R.layout.action_item, null);
        ((TextView) view.findViewById(R.id.txt_title)).setText(actionItem.title);

        // TextUtils.isEmpty is true for both null and "", so the three items that set subTitle to
        // null get a single-line row with the subtitle view GONE.
        if (TextUtils.isEmpty(actionItem.subTitle)) {
            ((TextView) view.findViewById(R.id.txt_sub_title)).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txt_sub_title).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txt_sub_title)).setText(actionItem.subTitle);
        }

        view.setOnClickListener(actionItem.clickListener);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics);
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, displayMetrics);
        // Left and right share the 15 dp value; at density 2.0 that is 30 px, and the int cast
        // drops any fraction.
        params.leftMargin = params.rightMargin = margin;
        // Bottom spacing between rows is 10 dp, e.g. 20 px at density 2.0.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics);
        params.bottomMargin = margin;
        actionItemsContainer.addView(view, params);
    }

    /**
     * Rows appear in call order because addView appends to the end; the local is reused and only
     * ever holds the latest item.
     */
    private void addActionItems() {
        ActionItem actionItem = createWebsiteItem();
        addActionItem(actionItem);

        actionItem = createEmailItem();
        addActionItem(actionItem);

        actionItem = createWeixinItem();
        addActionItem(actionItem);

        actionItem = createWeiboItem();
        addActionItem(actionItem);

        // These boolean resources alone decide which of the last three rows appear, without
        // touching this code.
        if (getResources().getBoolean(R.bool.drarivo_disclaimer_enable)) {
            actionItem = createDisclaimerItem();
            addActionItem(actionItem);
        }

        if (getResources().getBoolean(R.bool.drarivo_agreement_enable)) {
            actionItem = createAgreementItem();
            addActionItem(actionItem);
        }

        if (getResources().getBoolean(R.bool.drarivo_permission_enable)) {
            actionItem = createPermissionItem();
            addActionItem(actionItem);
        }
    }

    /**
     * Each create method returns a fresh ActionItem whose listener holds this activity, so the
     * click handler can use it.
     */
    private ActionItem createWebsiteItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.zuimei_website_title);
        actionItem.subTitle = getString(R.string.zuimei_website_sub_title);
        actionItem.clickListener = new WebsiteClickListener(this);
        return actionItem;
    }

    private ActionItem createEmailItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.zuimei_email_title);
        actionItem.subTitle = getString(R.string.nice_lock_screen_email);
        actionItem.clickListener = new AboutZuimeiEmailClickListener(this);
        return actionItem;
    }

    private ActionItem createWeixinItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.weixin_title);
        actionItem.subTitle = getString(R.string.weixin_sub_title);
        actionItem.clickListener = new AboutZuimeiWeixinClickListener(this);
        return actionItem;
    }

    private ActionItem createWeiboItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.weibo_title);
        actionItem.subTitle = getString(R.string.weibo_sub_title);
        actionItem.clickListener = new AboutZuimeiWeiboClickListener(this);
        return actionItem;
    }

    /**
     * No subtitle, so addActionItem hides the subtitle view for this row; the same holds for the
     * agreement and permission items.
     */
    private ActionItem createDisclaimerItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.zuimei_disclaimer_title);
        actionItem.subTitle = null;
        actionItem.clickListener = new AboutZuimeiDisclaimerClickListener(this);
        return actionItem;
    }

    private ActionItem createAgreementItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.zuimei_agreement_title);
        actionItem.subTitle = null;
        actionItem.clickListener = new AboutZuimeiAgreementClickListener(this);
        return actionItem;
    }

    private ActionItem createPermissionItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.title = getString(R.string.zuimei_permission_title);
        actionItem.subTitle = null;
        actionItem.clickListener = new AboutZuimeiPermissionClickListener(this);
        return actionItem;
    }
}
