// Stand-in for ShareSDK's ShareSDK (published only on Mob's own repository): gives the platform for a name
// and keeps every share sent through the stand-in, in order, for whoever wants to read them (tests).
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSDK {
    private static final List<Platform.ShareParams> SENT = Collections.synchronizedList(new ArrayList<Platform.ShareParams>());

    /** The platform of that name, or null for a platform the app does not use. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        return null;
    }

    static void send(String platformName, Platform.ShareParams params) {
        Platform.ShareParams copy = new Platform.ShareParams();
        copy.values.putAll(params.values);
        copy.values.put("platform", platformName);
        SENT.add(copy);
    }

    /** The shares sent so far, oldest first; "platform" is null for a share sent through OnekeyShare. */
    public static List<Platform.ShareParams> getSentShares() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
