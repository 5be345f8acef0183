/*
 * Stand-in for the Umeng push SDK's PushAgent (com.umeng.message), which no package registry
 * serves: the push service is not rebuilt. enable() registers this device with an id made on the
 * device, kept in its preferences, and hands it to the callback.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private final SharedPreferences preferences;

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("push_agent", Context.MODE_PRIVATE);
    }

    /**
     * Every agent of an app reads and writes the same preferences.
     */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
    }

    public void enable(IUmengRegisterCallback callback) {
        if (getRegistrationId() == null) {
            preferences.edit().putString("registration_id", UUID.randomUUID().toString()).commit();
        }
        // Called at once on this thread, while the real agent calls back only after registering
        // with Umeng's servers.
        callback.onRegistered(getRegistrationId());
    }

    /**
     * Null until enable() has registered the device.
     */
    public String getRegistrationId() {
        return preferences.getString("registration_id", null);
    }
}
