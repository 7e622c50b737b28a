/*
 * Opens the control panel on a shown lock screen, then changes airplane mode, Bluetooth or Wi-Fi.
 * Each test checks that the matching status string appears in a visible window. The airplane and
 * Bluetooth tests broadcast the change; the Wi-Fi test calls NetworkReceiver directly.
 */
package com.drarivo.suite.lockscreen.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** System setting and network changes reach the open control panel of the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsReceiverTest {

    /** The lock screen with its control panel opened, as a swipe up opens it. */
    private static NiceLockApplication showControlPanel() {
        NiceLockApplication app = LockProcess.showLockScreen();
        // The handler is read by reflection from the current lock view; the message posted to it
        // opens the panel.
        Handler panelMessages = ReflectionHelpers.getField(app.getLockStateManager().getCurrentView(), "messageHandler");
        panelMessages.sendEmptyMessage(2);
        // Two seconds of looper time let the panel finish opening before a test changes any
        // setting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app;
    }

    @Test
    public void airplaneModeBroadcastRefreshesPanel() {
        NiceLockApplication app = showControlPanel();
        // The broadcast that follows carries no state, so the setting is written first for the
        // panel to read.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockProcess.windowsShow(app, app.getString(R.string.control_panel_airplane_opened)));
    }

    @Test
    public void bluetoothBroadcastRefreshesPanel() {
        NiceLockApplication app = showControlPanel();
        // The adapter's state is set on its shadow before the broadcast, which carries no state
        // extra.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockProcess.windowsShow(app, app.getString(R.string.control_panel_bluetooth_opened)));
    }

    @Test
    public void wifiChangeThroughNetworkReceiverRefreshesPanel() {
        NiceLockApplication app = showControlPanel();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Whichever way Wi-Fi starts, it is flipped, so the check below expects the opened or
        // closed string for the new state.
        wifi.setWifiEnabled(!wifi.isWifiEnabled());
        // Calling onReceive directly needs no registered receiver and runs on the test thread.
        new NetworkReceiver().onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockProcess.windowsShow(app,
                app.getString(wifi.isWifiEnabled() ? R.string.control_panel_wifi_opened : R.string.control_panel_wifi_closed)));
    }
}
