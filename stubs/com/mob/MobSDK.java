// Stand-in for Mob's MobSDK (ShareSDK's base, published only on Mob's own repository). The share platforms
// of the ShareSDK stand-in need no app key, so init has nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
