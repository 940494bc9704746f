/*
 * Broadcast receiver that, for one specific action, clears the IM message database and then the
 * full-text search cache through the NIM SDK services.
 */
package com.netease.nim.demo.thchange.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;

public class ClearCacheBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; the message store is cleared before the search cache.
        if (intent.getAction().equals("com.cyrovo.health.im.clear")) {
            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
            NIMClient.getService(LuceneService.class).clearCache();
        }
    }
}
