// Stand-in for ShareSDK's WechatClientNotExistException (published only on Mob's own repository): the error
// a WeChat share reports when no WeChat client is installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
