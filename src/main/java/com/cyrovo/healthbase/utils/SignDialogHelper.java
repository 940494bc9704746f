/*
 * Shows a centered confirmation dialog for signing with the user's family doctor team, using the
 * team data cached in UserProfile. When no team data is cached, the method does nothing. The
 * dialog text names the team, and its three buttons do one of three things: just close it, open
 * the team's web page with signing extras, or open the home doctor map. Every button closes the
 * dialog before any activity is started.
 */
package com.cyrovo.healthbase.utils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.MyFamilyDoctorTeamResponse;

public class SignDialogHelper {
    public static void showSignDialog(final BaseActivity context) {
        // Read once and captured by the click handlers, so the extras sent later reflect the team
        // data as it was when the dialog was shown, even if the profile changes meanwhile.
        final MyFamilyDoctorTeamResponse.Data myFamilyDoctorTeamResponse = UserProfile.INSTANCE.getMyFamilyDoctorTeamResponse();
        if (myFamilyDoctorTeamResponse != null) {
            final SubmitConfirmDialog submitConfirmDialog = SubmitConfirmDialog.create(context).setIsDismiss(true).setContent(R.layout.pop_c_contain_a_sign)
                    .disableDismiss(1)
                    .setType("center");

            submitConfirmDialog.excute();

            // The layout's views are looked up only after excute(), and the team name fills the
            // first format specifier of confirm_sign_which.
            TextView content = (TextView) submitConfirmDialog.findViewById(R.id.dialog_content);
            content.setText(String.format(context.getString(R.string.confirm_sign_which), myFamilyDoctorTeamResponse.getTeamName()));
            submitConfirmDialog.findViewById(R.id.close_sign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitConfirmDialog.close();
                }
            });
            submitConfirmDialog.findViewById(R.id.btn_confirm_sign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitConfirmDialog.close();
                    // The target page receives signType 0 together with the captured team name and
                    // id as extras.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_DOCTOR_TEAM_WEB);
                    intent.putExtra("signType", 0);
                    intent.putExtra("newsTitle", myFamilyDoctorTeamResponse.getTeamName());
                    intent.putExtra("teamId", myFamilyDoctorTeamResponse.getTeamId());
                    context.startActivity(intent);
                }
            });
            submitConfirmDialog.findViewById(R.id.btn_resign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitConfirmDialog.close();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_HOME_DOCTOR_MAP);
                    context.startActivity(intent);
                }
            });
        }
    }
}
