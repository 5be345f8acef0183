/*
 * Handler owned by MainActivity. A message whose what is 1 carries an APK URL in obj, and
 * NineSellManager builds and shows an update dialog for it; other codes are ignored.
 */
package com.mellevia.ninesell.controller;

import android.os.Handler;
import android.os.Message;

import com.mellevia.ninesell.manager.NineSellManager;

final class MainHandler extends Handler {

    private final MainActivity activity;

    MainHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: {
                final String apkUrl = msg.obj.toString();
                NineSellManager.getInstance().buildUpdateDialog(apkUrl, this, activity).show();
                msg.what = -1;
            }
        }
    }
}
