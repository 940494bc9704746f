// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The user's IM notification settings.
package com.netease.nim.ui.config.preference;

import android.util.Base64;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserPreferences {
    public static boolean getNotificationToggle() {
        return Preferences.preferences().getBoolean("notification_toggle", true);
    }

    public static boolean getMsgIgnore() {
        return Preferences.preferences().getBoolean("msg_ignore", false);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String saved = Preferences.preferences().getString("status_config", null);
        if (saved == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            return (StatusBarNotificationConfig) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(config);
        } catch (Exception e) {
            return;
        }
        Preferences.preferences().edit().putString("status_config", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
