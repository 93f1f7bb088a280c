/*
 * Registers one receiver for four battery and power broadcasts and turns each of them into a call
 * on the listener passed to register. Every charge-change broadcast calls onStateChanged, and some
 * also call onStateOkay. The isFull flag, kept across broadcasts, limits onStateOkay to one call
 * each time full is reached. register must run before unregister, and both use the context given
 * to the constructor.
 */
package com.syrodor.chargingtoneapp.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

/**
 * Turns the system's battery and power broadcasts into BatteryStateListener calls.
 * onStateOkay means "full while charging" and fires once each time that is reached; it is armed
 * again when the level drops below full or the charger is pulled.
 */
public class BatteryListener {
    private static final String TAG = "BatteryListener";
    private final Context mContext;
    /**
     * Set by register; while it is null, onReceive ignores every broadcast.
     */
    private BatteryStateListener mListener;
    private BatteryBroadcastReceiver mReceiver;
    /**
     * True once a full state has been seen or reported; a non-full change broadcast or an unplug
     * sets it back to false.
     */
    private boolean isFull;

    public BatteryListener(Context context) {
        mContext = context;
    }

    public void register(BatteryStateListener listener) {
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mReceiver = new BatteryBroadcastReceiver();
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Must follow register, and only once for each register; with no receiver registered, Android
     * rejects the call.
     */
    public void unregister() {
        mContext.unregisterReceiver(mReceiver);
    }

    private class BatteryBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mListener == null || intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case Intent.ACTION_BATTERY_CHANGED:
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    // EXTRA_PLUGGED is 0 when running on battery, so the default of 0 treats a
                    // missing extra as unplugged.
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // Full counts only while plugged in, and either the status reports full or the
                    // level has reached the scale. Example: level 100, scale 100, plugged 2 and
                    // status charging gives true; the same values with plugged 0 give false. The
                    // scale > 0 check rules out the -1 default.
                    boolean full = plugged != 0
                            && (status == BatteryManager.BATTERY_STATUS_FULL || (scale > 0 && level >= scale));
                    Log.d(TAG, "status=" + status + " plugged=" + plugged + " level=" + level + "/" + scale);
                    mListener.onStateChanged();
                    // The sticky broadcast delivered on register only tells the present state: a
                    // phone already full when the app starts has not just become full.
                    if (full && !isFull && !isInitialStickyBroadcast()) {
                        isFull = true;
                        mListener.onStateOkay();
                    } else {
                        isFull = full;
                    }
                    break;
                case Intent.ACTION_BATTERY_LOW:
                    mListener.onStateLow();
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    mListener.onStatePowerConnected();
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    // Unplugging re-arms onStateOkay even if no later change broadcast reports a
                    // non-full state.
                    isFull = false;
                    mListener.onStatePowerDisconnected();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every method is called on the main thread, because the receiver is registered without a
     * handler.
     */
    public interface BatteryStateListener {
        void onStateLow();

        void onStateOkay();

        void onStatePowerConnected();

        void onStatePowerDisconnected();

        void onStateChanged();
    }
}
