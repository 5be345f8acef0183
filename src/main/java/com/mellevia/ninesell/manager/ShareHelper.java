/*
 * Opens ShareSDK's one-key share dialog with the launcher icon, the app name and a fixed title.
 * share is static, so it works without the lazily created singleton that getInstance returns.
 */
package com.mellevia.ninesell.manager;

import android.app.Activity;

import com.mellevia.ninesell.R;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public final class ShareHelper {

    public static ShareHelper instance = null;

    private ShareHelper() {
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * 调用ShareSDK一键分享
     */
    public static void share(Activity activity) {
        // Initializes the SDK on every call, before the share object is configured.
        ShareSDK.initSDK(activity);
        //初始化类对象OnekeyShare
        OnekeyShare oks = OnekeyShare.getOnekeyShare();
        // Dialog mode plus a notification showing the launcher icon and app name.
        oks.setDialogMode();
        oks.setNotification(R.drawable.ic_launcher, activity.getString(R.string.app_name));
        //设置标题
        oks.setTitle("推荐你一个好东东～");
        //分享网络标记
        oks.setSite("ExampleSoft");
        //启动分享
        OnekeyShare.getOnekeyShare().show(activity);
    }

}
