/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework), which no package registry serves.
 * Sharing goes through Android's own share chooser (OnekeyShare), so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
