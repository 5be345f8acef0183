/*
 * Stand-in for the Umeng push SDK's registration callback (com.umeng.message), which no package
 * registry serves: the push service is not rebuilt.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
