// Stand-in for the NetEase IM UIKit (a source module, never published as a library).
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

public class TeamNotificationHelper {
    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        return attachment instanceof UpdateTeamAttachment ? "[群资料已更新]" : "[群通知]";
    }
}
