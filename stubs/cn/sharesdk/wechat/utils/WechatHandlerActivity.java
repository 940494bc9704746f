// Stand-in for ShareSDK's WechatHandlerActivity (published only on Mob's own repository): the base of the
// app's WeChat callback activity. The ShareSDK stand-in gets no callbacks from WeChat, so it adds nothing
// to Activity; the app's subclass handles WeChat's answers itself.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
