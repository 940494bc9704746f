/*
 * Lets a user enter an activation card number and password, looks up the card to show its image,
 * and then validates the pair and redeems it for VIP status. The card field's watcher groups the
 * digits in fours. At eight digits it calls getInfoByCodeId, and the data that call stores keeps
 * the same number from being fetched again. Clicking verify calls getActivationValidate. Depending
 * on whether the profile is complete and whether the user is already VIP, it then opens
 * CompleteInfoActivity, asks for confirmation through CardViewDialog (answered in onActivityResult
 * under request code 3), or calls getUseActivationCode directly. Failures write a notice into
 * VipActivationActivity and switch ActivationModel to STATE_NOCARD.
 */
package com.cyrovo.health.fragment.activation;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.vip.activity.BecomeVIPActivity;
import com.cyrovo.health.activity.CompleteInfoActivity;
import com.cyrovo.health.activity.VipActivationActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.CodeDetailResponse;
import com.cyrovo.healthbase.dialog.CardViewDialog;
import com.cyrovo.health.dialog.WarmReminderDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ActivationModel;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.common.widget.EditText;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;

public class ActivationFragment extends BaseFragment implements TextWatcher, View.OnClickListener{

    private EditText activationCard;
    private EditText activationCode;
    private RoundImageView card_roundImg;
    private Button verifyActivation;
    private LinearLayout warmremind;

    /**
     * Card detail from the latest lookup, null until a lookup returns data. It is written on the
     * network callback thread and read on the main thread.
     */
    private CodeDetailResponse.Data data;

    /**
     * Bound to the main looper so that network callbacks can touch views on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    ActivationModel activationModel;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activation, container, false);
    }

    @Override
    protected void init() {
        // The model comes from BaseFragment.getModel(). Validation and redeem outcomes are read
        // from its fields after each callback.
        activationModel = (ActivationModel) getModel();
        activationCard = (EditText)findView(R.id.activationCard);
        card_roundImg = (RoundImageView)findView(R.id.card_roundImg);
        activationCode = (EditText)findView(R.id.activationCode);
        verifyActivation = (Button) findView(R.id.verifyActivation);
        warmremind = (LinearLayout)findView(R.id.warmremind);
        warmremind.setOnClickListener(this);
        activationCard.setOnClickListener(this);
        activationCode.setOnClickListener(this);
        verifyActivation.setOnClickListener(this);
        // The fragment itself watches only the password field. Its afterTextChanged toggles the
        // verify button.
        activationCode.addTextChangedListener(this);
        activationCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left alone, so clearing the field triggers no reformatting.
                if(s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A space survives only at index 4, 9 or 14, the separator slots. Any other
                    // space the user types is dropped.
                    if (i != 4 && i != 9 && i != 14 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the built text reaches length 5, 10 or 15 with a digit at the end,
                        // a space goes in before that digit. For example, "12345" becomes "1234 5"
                        // and eight digits become "1234 5678".
                        if ((sb.length() == 5 || sb.length() ==10|| sb.length() ==15) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // Cursor position after reformatting. Typing '5' at start 4 with before 0
                    // gives index 5, and sb.charAt(4) is a space, so index becomes 6, just after
                    // the '5' in "1234 5".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            activationCard.setText(sb.subSequence(0, sb.length() - 1));
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    // setText re-enters this watcher. On that second pass the text is already
                    // formatted, so the equality check above stops the recursion.
                    activationCard.setText(sb.toString());
                    // Clamped so the cursor never goes past the end of the formatted text.
                    activationCard.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup uses the digits without spaces. It fires at exactly 8 digits and only
                // while no card detail is held for that number, so a loaded card is not fetched again.
                activationCardNum = activationCard.getText().toString().replaceAll(" ", "");
                if (activationCardNum.length() == 8) {
                    if (data == null || !activationCardNum.equals(loadedCardNum)) {
                        loadedCardNum = activationCardNum;
                        getInfoByCodeId(activationCardNum);
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch(view.getId()) {
            case R.id.verifyActivation: {
                // Both the spaceless card number and the password must have at least 8 characters.
                // setCardID receives the spaced text, which ActivationNoCardFragment later shows.
                if(activationCardNum.length()>7&&activationCode.getText().toString().length()>7) {
                    ((VipActivationActivity)getActivity()).setCardID(activationCard.getText().toString());
                    getActivationValidate(activationCardNum, activationCode.getText().toString());
                }else{
                    showMessage("卡号密码长度不能低于8位");
                }
            }
            break;
            case R.id.warmremind: {
                // The reminder dialog is shown from the activity, not the fragment.
                new WarmReminderDialog().show(getActivity());
            }
            break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button depends on both fields being non-empty. It is re-evaluated only on password
        // edits, because this watcher is attached only to activationCode.
        if (activationCard.getText().length() > 0 && activationCode.getText().length() > 0) {
            verifyActivation.setEnabled(true);
        } else {
            verifyActivation.setEnabled(false);
        }
    }

    private String activationCardNum;
    private String loadedCardNum;
    /**
     * Holds the RESULT flag from the last confirmation returned under request code 3.
     */
    boolean result = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Request code 3 matches the one passed to CardViewDialog in getActivationValidate.
            case 3: {
                if(data!=null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        // Redeems with the logged-in user's phone, the current spaceless card
                        // number and the password.
                        getUseActivationCode(NetworkRequest.getInstance().getmLoginResponse().Data.Phone, activationCardNum, activationCode.getText().toString());
                    }
                }
            }
            break;
        }
    }

    /**
     * 激活码检查
     */
    public void getActivationValidate(String id,String pass) {
        // Passed as the model's last listener. It posts to the main thread and shows the server
        // text as the notice, unless that text is null or contains "http", in which case it shows
        // a fixed not-found message. It then switches to the no-card state.
        IHttpListener bystop = new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && !response.contains("http")) {
                            ((VipActivationActivity)getActivity()).setNotice(response);
                        } else {
                            ((VipActivationActivity)getActivity()).setNotice("激活码不存在");
                        }
                        activationModel.startState(ActivationModel.STATE.STATE_NOCARD);
                    }
                });
            }
        };
        activationModel.getActivationValidate(id, pass,new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // An incomplete profile takes precedence. The user is sent to
                        // CompleteInfoActivity without the validation result being examined.
                        if(!NetworkRequest.getInstance().isCompleteInfo()) {
                            Intent intent = new Intent(getActivity(), CompleteInfoActivity.class);
                            startActivity(intent);
                        }else{

                            if(activationModel.boolActivationValidate.isSuccess()) {
                                if (NetworkRequest.getInstance().isVip()) {
                                    // Users who are already VIP confirm first. Their answer
                                    // arrives in onActivityResult, which then redeems.
                                    new CardViewDialog.Builder().show(ActivationFragment.this, 3);
                                } else {
                                    getUseActivationCode(NetworkRequest.getInstance().getmLoginResponse().Data.Phone, activationCardNum, activationCode.getText().toString());
                                }
                            }else{
                                if (response != null && !response.contains("http")) {
                                    ((VipActivationActivity)getActivity()).setNotice(response);
                                } else {
                                    ((VipActivationActivity)getActivity()).setNotice("激活码不存在");
                                }
                                // Same notice rule as the bystop listener, applied when the model
                                // reports that validation failed.
                                activationModel.startState(ActivationModel.STATE.STATE_NOCARD);
                            }
                        }
                    }
                });
            }
        }, bystop);
    }

    /**
     * 激活码激活
     */
    public void getUseActivationCode(String phone,String id,String pass) {

        // Unlike the listeners in getActivationValidate, these callbacks are not posted to
        // mHandler. They run on whatever thread the model calls them on.
        IHttpListener bystop = new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                ((VipActivationActivity)getActivity()).setNotice(response);
                if (response != null && !response.contains("http")) {
                    ((VipActivationActivity)getActivity()).setNotice(response);
                } else {
                    ((VipActivationActivity)getActivity()).setNotice("激活码不存在");
                }
                activationModel.startState(ActivationModel.STATE.STATE_NOCARD);
            }
        };
        activationModel.getUseActivationCode(phone, id, pass, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // The null check covers a fragment that is no longer attached. On success, the
                // activation activity is finished after BecomeVIPActivity is started.
                if (activationModel.boolUseActivationCode.isSuccess() && getActivity() != null) {
                    Intent intent = new Intent(getActivity(), BecomeVIPActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            }
        }, bystop);
    }

    public void getInfoByCodeId(String codeID) {
        activationModel.getInfoByCodeId(codeID, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Assigned before posting. A null result resets data, which allows the same number
                // to be looked up again on the next edit.
                data = activationModel.codeDetailResponse.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            Image.headDisplayImageByApi(getActivity(), data.getTHMemberCard(), card_roundImg);
                        }
                    }
                });
            }
        }, new IHttpListener() {
            // The failure listener does nothing, so a failed lookup leaves data, loadedCardNum and
            // the image as they were.
            @Override
            public void reponse(String response, IOException e) {

            }
        });

    }
}
