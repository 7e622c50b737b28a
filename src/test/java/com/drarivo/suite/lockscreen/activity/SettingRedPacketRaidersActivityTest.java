/*
 * Walks from the step screen to the tips screen and tests the long press there. The last step
 * row's click is captured as an Intent. A launcher entry for the WeChat package is registered with
 * the shadow package manager, so a launch intent for it resolves. The tips activity is built from
 * the captured Intent, and its wxApi field is replaced with a dynamic proxy before the long press.
 * The long press must put the account-name string on the clipboard and start an activity in that
 * package.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The setup steps' last row opens the tips page; a long press on its image copies the account name and opens WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SettingRedPacketRaidersActivityTest {

    @Test
    public void longPressCopiesAccountName() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        SettingRedPacketStepActivity steps = Robolectric.buildActivity(SettingRedPacketStepActivity.class).setup().get();
        LinearLayout rows = (LinearLayout) steps.findViewById(R.id.view_content);
        // The final step row is the last child, at getChildCount() - 1.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent tips = shadowOf(steps).getNextStartedActivity();
        assertEquals(SettingRedPacketRaidersActivity.class.getName(), tips.getComponent().getClassName());

        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        // addResolveInfoForIntent maps the MAIN/LAUNCHER intent for com.tencent.mm to LauncherUI,
        // so a package-manager lookup of that launcher finds an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, weChat);

        // Built from the captured Intent, so the activity starts with whatever extras the step
        // screen sent.
        SettingRedPacketRaidersActivity activity = Robolectric.buildActivity(SettingRedPacketRaidersActivity.class, tips).setup().get();
        // Each proxy method returns true when declared boolean, 0 when declared int, and null
        // otherwise, so the activity never reaches the real SDK.
        activity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null);
        activity.findViewById(R.id.raiders_title3).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.settings_red_nice_app),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The launch is read from the application's shadow rather than the activity's.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
