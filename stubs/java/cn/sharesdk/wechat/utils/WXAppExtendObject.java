/*
 * Stand-in for the share SDK's WXAppExtendObject: the media object of an app message, with the
 * app's own info text.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
