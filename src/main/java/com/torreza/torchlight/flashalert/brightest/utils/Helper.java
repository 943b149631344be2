/*
 * Static helpers shared across the app: tagged debug logging, one app-wide guard against repeated
 * taps, and a check for a usable network transport. The tap guard keeps its state in a static
 * field, so every caller shares one window. The tests' AppHost resets that field by name through
 * reflection.
 */
package com.torreza.torchlight.flashalert.brightest.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.util.Log;

public class Helper {
    private static final String TAG = "FlashAlert";

    /**
     * One window shared by every button: a tap within this many ms of the last accepted tap
     * counts as a repeat.
     */
    private static final long DOUBLE_CLICK_WINDOW_MS = 500;
    /**
     * Time of the last accepted tap on the elapsedRealtime clock; -1 means no tap has been
     * accepted yet. AppHost looks this field up by name, so renaming it breaks the tests.
     */
    private static long lastClickTime = -1;

    /**
     * Writes the message to the platform log. A null message is logged as "null".
     */
    public static void myLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * True when this tap comes within the shared window after the last accepted tap, so the caller
     * ignores it. A repeat does not move the window; only accepted taps do.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // Example: a tap accepted at 1000 and a next tap at 1300 give 300 < 500, so the second is
        // a repeat. A tap at 1500 gives 500, which is accepted and stored. A negative gap can
        // occur when the field outlives a restarted clock; it is accepted too.
        if (lastClickTime >= 0 && elapsed >= 0 && elapsed < DOUBLE_CLICK_WINDOW_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True when the active network runs over Wi-Fi, cellular, Ethernet or a VPN. A null context
     * or no active network gives false.
     */
    public static boolean isConnectedInternet(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // Any other transport, such as Bluetooth, gives false.
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
    }
}
