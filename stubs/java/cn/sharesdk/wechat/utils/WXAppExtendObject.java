/*
 * Stand-in for the WeChat app-extend media object (cn.sharesdk.wechat.utils), which no package
 * registry serves.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
