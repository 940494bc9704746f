// Stand-in for the NetEase audio/video call SDK. Calls are a device's part: incoming calls are only
// listened for (none ever arrive here) and control commands go nowhere.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private Observer<AVChatData> incomingCallObserver;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCallObserver = register ? observer : null;
    }

    public void sendControlCommand(long chatId, byte command, RequestCallback<Void> callback) {
    }
}
