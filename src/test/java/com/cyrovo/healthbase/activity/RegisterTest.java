/*
 * Runs registration through LoginActivity's fragments. registerPage opens the register fragment
 * and asks for an SMS code. The test then reads the code the server stored under sms/<phone>, and
 * submit fills in code and password and taps register. Outcomes are awaited with Host.await and
 * checked in the store: a new account, the success fragment and the wizard start, or an error text
 * with no account, and for a taken phone a toast with no stored code.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.fragment.login.RegSuccessFragment;
import com.cyrovo.healthbase.fragment.login.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** Registration in LoginActivity's fragment flow, on to the success page and the wizard. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The login page's register link, then the phone typed and a code asked for. */
    private static LoginActivity registerPage(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login page's views appear after setup, so the register link is awaited before it is
        // clicked.
        Host.await(() -> activity.findViewById(R.id.register) != null);
        activity.findViewById(R.id.register).performClick();
        // The phone field exists only once RegisterFragment sits in contentFragment, so this wait
        // must come before the text is set.
        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegisterFragment);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        return activity;
    }

    private static void submit(LoginActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.verifyCode)).setText(code);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The register button in RegisterFragment has the same id as the login page's register
        // link, so this click submits the form.
        activity.findViewById(R.id.register).performClick();
    }

    @Test
    public void registrationWithTheSmsCodeEndsOnTheSuccessPageAndOpensTheWizard() {
        LoginActivity activity = registerPage("13900000001");
        // The code is written to the store asynchronously after the request, so it is awaited
        // before being read back.
        Host.await(() -> Server.store().value("sms/13900000001") != null);
        submit(activity, (String) Server.store().value("sms/13900000001"), "newpass1");

        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegSuccessFragment);
        assertEquals(CompleteHealthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The account stored under the phone carries the password typed into the form.
        assertEquals("newpass1", Server.store().account("13900000001").get("password"));
    }

    @Test
    public void wrongCodeOrTakenPhoneIsReported() {
        SignUp.withoutWeChat("13900000003");
        // Host.logOut runs after the sign-up so the registration pages below start signed out.
        Host.logOut();
        LoginActivity activity = registerPage("13900000002");
        Host.await(() -> Server.store().value("sms/13900000002") != null);
        // Picks a code that cannot match the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        submit(activity, "000000".equals(Server.store().value("sms/13900000002")) ? "111111" : "000000", "newpass1");
        TextView notice = activity.findViewById(R.id.error_message);
        Host.await(() -> "验证码错误，请重新输入".equals(notice.getText().toString()));
        // A wrong code leaves no account under the phone.
        assertNull(Server.store().account("13900000002"));

        registerPage("13900000003");
        Host.await(() -> "该手机号已注册".equals(Host.toast()));
        // For a phone that is already registered, only the toast appears and the store holds no
        // code under sms/<phone>.
        assertTrue(Server.store().value("sms/13900000003") == null);
    }
}
