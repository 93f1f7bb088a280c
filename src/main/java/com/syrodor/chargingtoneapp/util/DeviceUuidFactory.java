/*
 * One shared factory, created on the first getInstance call, serves the id from its own preference
 * file. Both methods are synchronized, so concurrent first calls cannot create two factories or
 * two different ids.
 */
package com.syrodor.chargingtoneapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this install: made once, then kept in the app's preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static DeviceUuidFactory instance;
    private final Context context;

    private DeviceUuidFactory(Context context) {
        // The static instance outlives any activity, so only the application context is kept.
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory(context);
        }
        return instance;
    }

    public synchronized UUID getDeviceUuid() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        // Only on the first call; later calls parse the stored text back, and that text was
        // written by UUID.toString.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        return UUID.fromString(id);
    }
}
