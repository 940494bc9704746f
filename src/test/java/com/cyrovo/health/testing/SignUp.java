package com.cyrovo.health.testing;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.healthbase.fragment.login.RegSuccessFragment;
import com.cyrovo.healthbase.fragment.login.RegisterFragment;
import com.cyrovo.healthbase.http.NetworkHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/**
 * A new user signed up as a person does it: on LoginActivity's register page, with the SMS code the
 * server stand-in sent (read from its store, as the person reads the phone) and a password. The app
 * then holds what its own registration keeps (tokens, login reply, profile, IM account).
 */
public final class SignUp {
    private SignUp() {
    }

    /** Returns the new user's id. */
    public static long as(String phone, String password) {
        // as a person does, once the app's start has its anonymous token (its late reply would
        // replace the new user's token)
        Replies.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Replies.await(() -> activity.findViewById(R.id.register) != null);
        activity.findViewById(R.id.register).performClick();
        Replies.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegisterFragment);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        Replies.await(() -> Server.store().value("sms/" + phone) != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/" + phone));
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.register).performClick();
        Replies.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegSuccessFragment
                && NetworkHelper.instance().getmLoginResponse() != null);
        // the health-information wizard the success page opened is taken off the record of started
        // activities, so a test sees its own screens' starts
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return NetworkHelper.instance().getmLoginResponse().getData().getUserId();
    }

    public static long as(String phone) {
        return as(phone, "pass1234");
    }
}
