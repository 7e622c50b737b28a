/*
 * Base activity for the screens here. onCreate runs the initViews, initData and initListeners
 * hooks in that order and then checks whether the app may draw over other apps. On Android M and
 * above, a missing permission sends the user to the system overlay settings page, and
 * onActivityResult warns again if it is still not granted. Also provides a lazily created
 * main-thread Handler.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.drarivo.suite.lockscreen.R;

public abstract class BaseActivity extends FragmentActivity {

    private Context context;

    /**
     * Created on first getHandler call, not in onCreate.
     */
    private Handler handler = null;

    /**
     * Request code used to open the overlay settings page; onActivityResult matches on it.
     */
    public static int OVERLAY_REQUEST_CODE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three hooks run after the framework onCreate, so subclasses can use the window and
        // views in initViews.
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
        initData();
        initListeners();
        checkOverlayPermission();
    }

    public Context getActivity() {
        return context;
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    /**
     * Double-checked creation under the activity's own lock; the Handler is bound to the main
     * looper whatever thread calls this.
     */
    public Handler getHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    /**
     * Only Android M and above have a per-app overlay permission; older versions skip this. If it
     * is missing, a toast is shown and the result comes back to onActivityResult under
     * OVERLAY_REQUEST_CODE.
     */
    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, getString(R.string.permission_setting), Toast.LENGTH_SHORT).show();
                // The package: URI takes the user straight to this app's entry in the overlay
                // settings.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the overlay request is checked; other request codes fall through with no extra
            // handling.
            if (requestCode == OVERLAY_REQUEST_CODE) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.permission_not_setting), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
