/*
 * Push registration callback for MainActivity; on success it uploads the token, read from the push
 * agent rather than from the result argument.
 */
package com.mellevia.ninesell.controller;

import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {

    private final MainActivity activity;

    PushRegisterCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRegistered(final String result) {
        activity.uploadPushToken();
    }

}
