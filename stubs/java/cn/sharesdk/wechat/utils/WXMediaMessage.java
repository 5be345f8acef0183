/*
 * Stand-in for the WeChat message that ShareSDK hands on (cn.sharesdk.wechat.utils), which no
 * package registry serves.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
