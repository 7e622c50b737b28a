package com.drarivo.suite.lockscreen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** What the host shows and binds for these tests: the toast windows, and the lock process's binder. */
public final class HostState {

    /** Texts of the app's window toasts now on screen. */
    public static List<String> showingToasts() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<String> texts = new ArrayList<String>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            View message = window.findViewById(R.id.txt_message);
            if (message instanceof TextView) {
                texts.add(((TextView) message).getText().toString());
            }
        }
        return texts;
    }

    /** The text view of the window toast now showing this text, or null. */
    public static TextView toastText(String text) {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            View message = window.findViewById(R.id.txt_message);
            if (message instanceof TextView && ((TextView) message).getText().toString().equals(text)) {
                return (TextView) message;
            }
        }
        return null;
    }

    /** Fails unless a shown text with this word lies on the view, as the label of a tappable image. */
    public static void assertWordOn(View view, String word) {
        ArrayList<View> found = new ArrayList<View>();
        view.getRootView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        Rect target = new Rect();
        view.getGlobalVisibleRect(target);
        for (View text : found) {
            Rect bounds = new Rect();
            if (text.isShown() && text.getGlobalVisibleRect(bounds) && target.contains(bounds)) {
                return;
            }
        }
        org.junit.Assert.fail(word + " is not shown on " + view);
    }

    /** Binds a keyguard binder, as the lock process offers it, that records refresh and notify calls in calls. */
    public static void bindKeyguard(final List<String> calls) {
        KeyguardRuntime.Stub keyguard = new KeyguardRuntime.Stub() {
            public void lock() { }
            public void unlock() { }
            public void pause() { }
            public void resume() { }
            public int getState() { return 0; }
            public void notifyBundle(Bundle bundle) { }
            public void notifyByName(String body) { calls.add("notify " + body); }
            public void refreshKeyguard() { calls.add("refresh"); }
        };
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, KeyguardRuntimeService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), keyguard);
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
