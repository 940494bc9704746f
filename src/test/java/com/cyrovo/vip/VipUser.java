package com.cyrovo.vip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.Requests;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.vip.activity.ServiceSectorActivity;
import com.cyrovo.vip.activity.TransferFriendActivity;
import com.cyrovo.vip.activity.VipActivationActivity;
import com.cyrovo.vip.activity.VipActivity;
import com.cyrovo.vip.dialog.ChoiceTransferFriendDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A user signed up through the app (SignUp), and requests of the user's, with the token the app
 * holds for the user, sent straight to the server stand-in to set up what a test starts from.
 */
public final class VipUser {
    public final long id;
    public final String phone;
    private final String token;

    private VipUser(long id, String phone, String token) {
        this.id = id;
        this.phone = phone;
        this.token = token;
    }

    /** Signs up with phone. */
    public static VipUser signIn(String phone) {
        return new VipUser(SignUp.as(phone), phone, TempStorage.getAccessToken());
    }

    /** A JAVA request (its data wrapped as the app wraps it); the reply's data. */
    public Object java(String path, String data) {
        return JSON.parseObject(send("POST", "java/" + path, "{\"data\":" + data + "}")).get("data");
    }

    public String send(String method, String path, String body) {
        return Requests.send(method, path, token, body);
    }

    /** The user holds the service package an activation code of the data file opens. */
    public void activate(String code, String password) {
        java("activatecode/useactivatecode.json", "{\"activateCode\":\"" + code + "\",\"password\":\"" + password + "\"}");
    }

    /**
     * The signed-in user, no member, activates the data file's membership card 88000001 on the
     * activation screen the membership home's action bar opens, once the home has the user's
     * membership; the activation screen opens the becoming-a-member screen and closes.
     */
    public static void activateCard() {
        VipActivity home = Robolectric.buildActivity(VipActivity.class).setup().get();
        Replies.await(() -> !UserProfile.INSTANCE.isVip());
        home.findViewById(R.id.toolBarRightTextView).performClick();
        VipActivationActivity activation = Robolectric.buildActivity(VipActivationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) activation.findViewById(R.id.activationCard)).setText("88000001");
        ((EditText) activation.findViewById(R.id.activationCode)).setText("11223344");
        activation.findViewById(R.id.verifyActivation).performClick();
        Replies.await(activation::isFinishing);
        home.finish();
        // the screens a test opens next are its own
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The signed-in member gives its membership from the service hub (opened from the membership
     * home) on the transfer screen to the first of its family the chooser lists, which must be its
     * relation; the offer then waits for that member. The hub, left open.
     */
    public static ActivityController<ServiceSectorActivity> give(String relation) {
        VipActivity home = Robolectric.buildActivity(VipActivity.class).setup().get();
        Replies.await(() -> home.findViewById(R.id.rl_vip_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.service_sector_1).performClick();
        ActivityController<ServiceSectorActivity> hub = Robolectric.buildActivity(ServiceSectorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView items = hub.get().findViewById(R.id.vipservice_true_recyclerview);
        Replies.await(() -> items.getAdapter() != null);
        hub.get().findViewById(R.id.vipservice_give).performClick();
        TransferFriendActivity transfer = Robolectric.buildActivity(TransferFriendActivity.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup().get();
        transfer.findViewById(R.id.transfer_choose).performClick();
        final Intent[] choose = new Intent[1];
        Replies.await(() -> (choose[0] = shadowOf(transfer).getNextStartedActivity()) != null);
        ChoiceTransferFriendDialog dialog = Robolectric.buildActivity(ChoiceTransferFriendDialog.class, choose[0]).setup().get();
        RecyclerView family = dialog.findViewById(R.id.choice_counpon_family_recyclerView);
        layOut(family);
        CharSequence shown = ((TextView) family.getChildAt(0).findViewById(R.id.choicefriendlist_item_relation)).getText();
        if (!relation.contentEquals(shown)) {
            throw new AssertionError("the chooser lists " + shown + ", not " + relation);
        }
        family.getChildAt(0).findViewById(R.id.choicefriendlist_item_choice).performClick();
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(transfer).receiveResult(choose[0], shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Replies.await(() -> transfer.findViewById(R.id.confirming).getVisibility() == View.VISIBLE);
        transfer.finish();
        return hub;
    }

    /** The text of the next toast the app shows (its toasts wait a second before they show). */
    public static String shownMessage() {
        ShadowToast.reset();
        Replies.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives a view (e.g. a RecyclerView) a size and lays it out, so its rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    static JSONObject object(Object o) {
        return (JSONObject) o;
    }
}
