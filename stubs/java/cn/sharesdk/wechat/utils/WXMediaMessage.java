/*
 * Stand-in for the share SDK's WXMediaMessage (WeChat can't be had here): a message from WeChat
 * with its media object.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
