/*
 * Stand-in for ShareSDK's WeChat entry activity (cn.sharesdk.wechat.utils), which no package
 * registry serves; WeChat itself is not rebuilt. It takes WeChat's part: the starting intent's
 * "command" extra says whether WeChat asks for a message ("get") or asks the app to show one
 * ("show"), and an "extInfo" extra makes the message an app-extend one. It hands the message on,
 * then closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage msg = new WXMediaMessage();
        String extInfo = getIntent().getStringExtra("extInfo");
        if (extInfo != null) {
            WXAppExtendObject appExtend = new WXAppExtendObject();
            appExtend.extInfo = extInfo;
            msg.mediaObject = appExtend;
        }
        if ("get".equals(getIntent().getStringExtra("command"))) {
            onGetMessageFromWXReq(msg);
        } else if ("show".equals(getIntent().getStringExtra("command"))) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
