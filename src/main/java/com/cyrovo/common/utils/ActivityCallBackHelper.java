/*
 * Chains a follow-up screen after an intermediate one returns. The caller packs the next intent
 * under ACI_CALLBACK and starts the current one for a result. The started screen copies that extra
 * into its result through onFinish. onActivityResult then launches the packed intent on RESULT_OK
 * and removes the extra from the result.
 */
package com.cyrovo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.Extas;

public class ActivityCallBackHelper {
    /**
     * The three overloads differ only in which host starts the activity. All use the same key and
     * request code, so any onActivityResult overload recognises the reply.
     */
    public static <T extends BaseFragment> void startActivityForResult(T fragment, Intent currentIntent, Intent nextIntent) {
        currentIntent.putExtra("ACI_CALLBACK", nextIntent);
        fragment.startActivityForResult(currentIntent, Extas.ACTIVITY_CALLBACK_INTENT);
    }

    public static <T extends BaseActivity> void startActivityForResult(T activity, Intent currentIntent, Intent nextIntent) {
        currentIntent.putExtra("ACI_CALLBACK", nextIntent);
        activity.startActivityForResult(currentIntent, Extas.ACTIVITY_CALLBACK_INTENT);
    }

    public static <T extends BaseDialog> void startActivityForResult(T activity, Intent currentIntent, Intent nextIntent) {
        currentIntent.putExtra("ACI_CALLBACK", nextIntent);
        activity.startActivityForResult(currentIntent, Extas.ACTIVITY_CALLBACK_INTENT);
    }

    public static <T extends BaseFragment> void onActivityResult(T fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode == Extas.ACTIVITY_CALLBACK_INTENT && resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("ACI_CALLBACK") != null) {
            fragment.startActivity((Intent) data.getParcelableExtra("ACI_CALLBACK"));
            data.removeExtra("ACI_CALLBACK");
        }
    }

    /**
     * Returns true only when it launched the packed intent. Any other request code, a non-OK
     * result, null data or a missing extra returns false.
     */
    public static boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        boolean canCallBack = false;
        if (requestCode == Extas.ACTIVITY_CALLBACK_INTENT && resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("ACI_CALLBACK") != null) {
            context.startActivity((Intent) data.getParcelableExtra("ACI_CALLBACK"));
            data.removeExtra("ACI_CALLBACK");
            canCallBack = true;
        }

        return canCallBack;
    }

    /**
     * Meant to be called by the started screen before it finishes. It creates an empty result
     * intent if none was given. Without the extra on fromIntent, resultIntent comes back
     * unchanged, possibly null.
     */
    public static Intent onFinish(Intent fromIntent, Intent resultIntent) {
        if (fromIntent != null && fromIntent.getParcelableExtra("ACI_CALLBACK") != null) {
            if (resultIntent == null) {
                resultIntent = new Intent();
            }
            resultIntent.putExtra("ACI_CALLBACK", (Parcelable) fromIntent.getParcelableExtra("ACI_CALLBACK"));
        }
        return resultIntent;
    }
}
