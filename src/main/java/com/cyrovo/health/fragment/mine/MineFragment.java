package com.cyrovo.health.fragment.mine;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.health.R;
import com.cyrovo.health.model.UnreadMessageManager;
import com.cyrovo.health.viewmodel.MineViewModel;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.realm.db.UserProfileData;

/**
 * The "mine" tab: the signed-in user's name, phone and head image (tap it to take a new one) and
 * the way to the family doctor team. It tells its host how many messages wait unread.
 */
public class MineFragment extends HealthBaseFragment {

    public interface OnUnReadMsgListener {
        void onUnRead(int unread);
    }

    private final MineViewModel mModel = new MineViewModel(this);
    private OnUnReadMsgListener mOnUnReadMsgListener;
    private ImageView mHeadImage;
    private TextView mName, mPhone;

    private final UnreadMessageManager.OnNewMsgListener mNewMsgListener = new UnreadMessageManager.OnNewMsgListener() {
        @Override
        public void onNewMsg(int type, long unreadCount) {
            if (mOnUnReadMsgListener != null) {
                mOnUnReadMsgListener.onUnRead((int) UnreadMessageManager.getInstance().getLeftUnreadCount());
            }
        }
    };

    public void setOnUnReadMsgListener(OnUnReadMsgListener listener) {
        mOnUnReadMsgListener = listener;
    }

    @Override
    protected String getCustomTitle() {
        return CUSTUME_TITLE_6;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void init() {
        mHeadImage = findView(R.id.mine_head_image);
        mName = findView(R.id.mine_name);
        mPhone = findView(R.id.mine_phone);
        mHeadImage.setOnClickListener(this);
        findView(R.id.mine_doctor_team).setOnClickListener(this);
        UnreadMessageManager.getInstance().addListener(mNewMsgListener);
        mModel.showUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.mine_head_image) {
            mModel.obtainPhoto();
        } else if (id == R.id.mine_doctor_team) {
            mModel.goToDoctorTeamIntroductionPage();
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof UserProfileData) {
            UserProfileData profile = (UserProfileData) data;
            mName.setText(profile.getName());
            mPhone.setText(profile.getPhone());
            Image.headDisplayImageByApi(getActivity(), profile.getHeadImage(), mHeadImage);
        } else if (data instanceof String) {
            // a new head image's id
            Image.headDisplayImageByApi(getActivity(), (String) data, mHeadImage);
        }
    }

    @Override
    public void onDestroy() {
        UnreadMessageManager.getInstance().removeListener(mNewMsgListener);
        super.onDestroy();
    }
}
