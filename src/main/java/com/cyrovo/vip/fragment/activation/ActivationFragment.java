/*
 * Lets the user enter an activation card number and code, and runs the activation through
 * VipActivationViewModel. A watcher on the card field formats the number into space-separated
 * groups of four. At eight digits it asks the view model for the card's detail, whose member card
 * image is then shown. Verify checks the lengths and profile completeness, then sends a validate
 * request. Replies come back in onUpdate tagged by API name, and a valid code leads to a use
 * request, either directly or, for existing VIPs, after a confirmation dialog with request code 3.
 * A successful use opens BecomeVIPActivity, and an Exception hands its message to the activity and
 * switches the view model to the no-card state.
 */
package com.cyrovo.vip.fragment.activation;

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

import com.cyrovo.common.widget.EditText;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.dialog.CardViewDialog;
import com.cyrovo.healthbase.dialog.WarmReminderDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.CodeDetailResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.activity.BecomeVIPActivity;
import com.cyrovo.vip.activity.VipActivationActivity;
import com.cyrovo.vip.viewmodel.VipActivationViewModel;

public class ActivationFragment extends HealthBaseFragment implements TextWatcher, View.OnClickListener {

    private LinearLayout warmremind;
    private EditText activationCard;
    private EditText activationCode;
    private Button verifyActivation;
    private View clearCard;
    private View clearCode;
    /**
     * Obtained from getModel in init; the validate, use and detail requests all go through it.
     */
    private VipActivationViewModel activationViewModel;

    private RoundImageView card_roundImg;
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Card detail from the most recent lookup reply; it stays set when the number changes, which
     * is why the lookup condition also compares against loadedCardNum.
     */
    private CodeDetailResponse.Data data;
    /**
     * Card number with spaces removed, refreshed after every edit of the card field and used for
     * the length check and for all three requests.
     */
    private String activationCardNum;
    /**
     * Number last sent for lookup, recorded before the request, so further edits that leave the
     * same eight digits do not repeat it once a detail has arrived.
     */
    private String loadedCardNum;

    /**
     * Last RESULT flag returned by the confirmation dialog launched with request code 3.
     */
    boolean result = false;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activation, container, false);
    }

    @Override
    protected void init() {
        activationViewModel = (VipActivationViewModel) getModel();
        activationCard = (EditText) findView(R.id.activationCard);
        card_roundImg = (RoundImageView) findView(R.id.card_roundImg);
        activationCode = (EditText) findView(R.id.activationCode);
        verifyActivation = (Button) findView(R.id.verifyActivation);
        clearCard = findView(R.id.v_clear_card);
        clearCode = findView(R.id.v_clear_code);
        warmremind = (LinearLayout) findView(R.id.warmremind);
        warmremind.setOnClickListener(this);
        activationCard.setOnClickListener(this);
        activationCode.setOnClickListener(this);
        verifyActivation.setOnClickListener(this);
        // This fragment's own watcher covers only the code field and just toggles the verify
        // button; the card field gets its own formatting watcher below.
        activationCode.addTextChangedListener(this);
        clearCard.setOnClickListener(this);
        clearCode.setOnClickListener(this);
        //在这里对激活卡号进行设置，保证激活账户的输入满足系统输入的规则
        activationCard.addTextChangedListener(new TextWatcher() {

            @Override //编辑框的文本改变之前执行
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 编辑框的文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field needs no formatting, and afterTextChanged still runs to disable
                // the button.
                if (s == null || s.length() == 0) return;

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are dropped unless they sit at index 4, 9 or 14, the slots where a
                    // formatted number keeps its separators.
                    if (i != 4 && i != 9 && i != 14 && s.charAt(i) == ' ')
                        continue;
                    else {
                        sb.append(s.charAt(i));
                        // When the builder reaches 5, 10 or 15 characters and the last one is not
                        // a space, a space goes in before it, giving groups of four: typing 12345
                        // yields 1234 5.
                        if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }

                //这里是判断要是没有格式化字符串，才会执行格式化，否则陷入死循环
                if (!sb.toString().equals(s.toString())) {
                    // The cursor starts just after the edited character.
                    int index = start + 1;

                    // If a separator now sits where the edit began, an insertion steps the cursor
                    // past it and a deletion steps it back: for typing 12345, start is 4 and
                    // before is 0, so index goes from 5 to 6, the end of 1234 5.
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                            activationCard.setText(sb.subSequence(0, sb.length() - 1));
                        }
                    } else if (before == 1) {
                        // A one-character deletion elsewhere moves the cursor back by one.
                        index--;
                    }
                    activationCard.setText(sb.toString());
                    // Clamping keeps the cursor inside the rebuilt text when it is shorter than
                    // the computed index.
                    activationCard.setSelection(Math.min(index, sb.length()));
                }
            }

            // 编辑框的文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {
                // Lookup uses the space-free number and fires only at exactly 8 digits while no
                // card detail is loaded yet for that number.
                activationCardNum = activationCard.getText().toString().replaceAll(" ", "");
                if (activationCardNum.length() == 8 && (data == null || !activationCardNum.equals(loadedCardNum))) {
                    loadedCardNum = activationCardNum;
                    getInfoByCodeId(activationCardNum);
                }
                // The button is enabled whenever both fields hold any text; the eight-character
                // minimum is checked only on click.
                if (activationCard.getText().length() > 0 && activationCode.getText().length() > 0) {
                    verifyActivation.setEnabled(true);
                } else {
                    verifyActivation.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //验证激活时连续两次调用接口，第一次是验证激活码的合法性，第二次是使用激活码
        if (id == R.id.verifyActivation) {
            // Both the space-free card number and the code need at least eight characters.
            if (activationCardNum.length() > 7 && activationCode.getText().toString().length() > 7) {
                //先将卡号传回卡号不合法提示页
                ((VipActivationActivity) getActivity()).setCardID((activationCard.getText().toString()));
                // An incomplete health profile sends the user to complete it instead of
                // validating; the same check runs again when the validate reply arrives.
                if (!NetworkHelper.instance().isCompleteInfo()) {
                    Intent intent = new Intent(getActivity(), CompleteHealthActivity.class);
                    startActivity(intent);
                } else {
                    getActivationValidate(activationCardNum, activationCode.getText().toString());
                }
            } else {
                showMessage("卡号或激活码长度不能低于8位");
            }
        } else if (id == R.id.warmremind) {
            new WarmReminderDialog().show(getActivity());
        } else if (id == R.id.v_clear_card) {
            activationCard.setText("");
        } else if (id == R.id.v_clear_code) {
            activationCode.setText("");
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
        // Same rule as in the card watcher, so editing either field keeps the button state
        // current.
        if (activationCard.getText().length() > 0 && activationCode.getText().length() > 0) {
            verifyActivation.setEnabled(true);
        } else {
            verifyActivation.setEnabled(false);
        }
    }

    /**
     * Dispatches view-model results by type; a BackResponse names the API that produced it, and
     * that name picks the handler for the validate or the use step.
     */
    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof BackResponse) {
            if (((BackResponse) o).getFromAPI().equals("Validate")) {
                setActivationFragment(((BackResponse) o).getResponse());
            } else if (((BackResponse) o).getFromAPI().equals("Use")) {
                setUseActivationCode(((BackResponse) o).getResponse());
            }
        }
        if (o instanceof CodeDetailResponse) {
            // Storing the detail makes later edits that leave the same eight digits skip the
            // lookup.
            data = ((CodeDetailResponse) o).getData();

            Image.displayImageByApiHightDPI(getActivity(), data.getTHMemberCard(), card_roundImg);
        }

        // A failed request stores its message as the activity's notice, which
        // ActivationNoCardFragment and ActivationExpireFragment show when they become visible, and
        // then switches the view model to the no-card state.
        if (o instanceof Exception) {
            ((VipActivationActivity) getActivity()).setNotice(((Exception) o).getMessage());
            activationViewModel.startState(VipActivationViewModel.STATE.STATE_NOCARD);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 3 is the one CardViewDialog is shown with in setActivationFragment;
            // only a true RESULT goes on to use the code with the logged-in phone number.
            case 3:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        getUseActivationCode(NetworkHelper.instance().getmLoginResponse().Data.getPhone(),
                                activationCardNum, activationCode.getText().toString());
                    }
                }
                break;
        }
    }

    //第一次会调接口进入这个方法验证激活码的有效性
    public void getActivationValidate(String id, String pass) {
        activationViewModel.requestActivationValidate(id, pass);
    }

    /**
     * Handles the validate reply: false does nothing here, and true leads to the use request,
     * except that an existing VIP first gets the card dialog and the request waits for its answer
     * in onActivityResult.
     */
    private void setActivationFragment(BoolResponse response) {
        if (!NetworkHelper.instance().isCompleteInfo()) {
            Intent intent = new Intent(getActivity(), CompleteHealthActivity.class);
            startActivity(intent);
        } else if (response.isData()) {
            if (UserProfile.INSTANCE.isVip()) {
                new CardViewDialog.Builder().show(this, 3);
            } else {
                //会在成功时调用第二次接口，使用激活的接口
                getUseActivationCode(NetworkHelper.instance().getmLoginResponse().Data.getPhone(), activationCardNum, activationCode.getText().toString());
            }
        }
    }

    //第二次调接口进入这个方法，使用激活码，成功后进入成为会员过程
    public void getUseActivationCode(String phone, String id, String pass) {
        activationViewModel.requestUseActivationCode(phone, id, pass);
    }

    /**
     * A successful use opens BecomeVIPActivity and finishes the host activity; a false result
     * changes nothing.
     */
    public void setUseActivationCode(BoolResponse response) {
        if (response.isData()) {
            Intent intent = new Intent(getActivity(), BecomeVIPActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The detail comes back to onUpdate as a CodeDetailResponse, and its member card image is
     * shown in card_roundImg.
     */
    public void getInfoByCodeId(String codeID) {
        activationViewModel.requestGetInfoByCodeId(codeID);
    }
}
