/*
 * Lists locally stored notifications of type 3 only, counts the unread ones, and handles taps and
 * deletes in the same way as FamilyFragment. setData loads the full list from
 * NotificationViewModel, spiltNotification keeps type 3 entries and counts unread ones, and
 * updateNotify toggles the empty view, passes the list to the adapter and the count to the
 * listener. A tap marks an unread entry read by replacing its Realm row, then notifies the server
 * and opens a screen chosen from the URL. The entity field links the delete callback, which shows
 * a dialog, to the no-argument deleteNotification that removes the stored entry.
 */
package com.cyrovo.health.fragment.notification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.google.common.base.Strings;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.friend.activity.AcceptVipActivity;
import com.cyrovo.friend.dialog.AcceptFriendDialog;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.NotificationCenterAdapter;
import com.cyrovo.health.databinding.FragmentNotificationBinding;
import com.cyrovo.health.viewmodel.NotificationViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.dialog.CardViewDialog;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.healthbase.utils.DBUtils;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalNotification;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class FeatureFragment extends HealthBaseFragment implements NotificationCenterAdapter.ClickListener {
    private NotificationViewModel model = new NotificationViewModel(this);
    private FragmentNotificationBinding binding;
    /**
     * Full list from the last setData; null whenever the model returned null.
     */
    private List<ChildNotificationBean.NotifyEntity> notificationList;
    /**
     * Type 3 subset, cleared and refilled on every reload.
     */
    private List<ChildNotificationBean.NotifyEntity> featureNotificationList = new ArrayList<>();
    private NotificationCenterAdapter centerAdapter;
    /**
     * Entry acted on by the no-argument deleteNotification; also set by the giveservices and
     * familyInvite branches of JumpToWeb, and not reset in this class.
     */
    private ChildNotificationBean.NotifyEntity entity;
    private XRefreshView nomessage;
    /**
     * Recomputed from zero during each split.
     */
    private int featureUnreadNum = 0;
    /**
     * Invoked by updateNotify without a null check, so it must be registered before setData runs
     * with a non-null list.
     */
    private featureUnreadNumLitener litener;

    public interface featureUnreadNumLitener {
        void getfeatureUnreadNu(int featureUnreadNum);
    }

    public void setfeatureUnreadNumLitener(featureUnreadNumLitener litener) {
        this.litener = litener;
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    @Override
    public void onUpdate(Object object) {
        // A ChildNotificationBean update only triggers a reload from local storage; its contents
        // are not used.
        if (object instanceof ChildNotificationBean) {
            //从后台获取新的通知列表 修改红点状态
            setData();
        } else if (object instanceof BackResponse) {
            //向后台请求设置通知状态为已读
            if (((BackResponse) object).getFromAPI().equals("SetNotificationReaded")) {

            }
        }
        // Stops the refresh indicator for every update type; the null check covers calls before
        // init.
        if (nomessage != null) {
            nomessage.stopRefresh(true);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return binding.getRoot();
    }

    @Override
    public String getFragmentTitle() {
        return "通知中心";
    }

    @Override
    protected void init() {
        // updateNotify depends on nomessage and the adapter set up here, so init must precede
        // setData.
        nomessage = (XRefreshView) findView(R.id.nomessage);
        nomessage.stopRefresh(true);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.rlvNotification.setLayoutManager(layoutManager);
        centerAdapter = new NotificationCenterAdapter(getActivity());
        centerAdapter.setListener(this);
        binding.rlvNotification.setAdapter(centerAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        setData();
    }

    public void setData() {
        notificationList = model.loadPlanListLocal();
        // Made visible up front; if the model returns null the method ends here, leaving the view
        // shown and the adapter and listener untouched.
        binding.nomessage.setVisibility(View.VISIBLE);
        if (notificationList != null) {
            spiltNotification();
            updateNotify();
        }
    }

    private void spiltNotification() {
        if (!featureNotificationList.isEmpty()) featureNotificationList.clear();
        featureUnreadNum = 0;
        for (ChildNotificationBean.NotifyEntity entity : notificationList) {
            // Example: types 3, 1, 3 with read flags false, false, true yield the first and third
            // entries and an unread count of 1.
            if (entity.getType() == 3) {
                if (!entity.getIsRead()) featureUnreadNum++;
                featureNotificationList.add(entity);
            }
        }
    }

    private void updateNotify() {
        // Depends only on the type 3 subset, so the empty view shows even when other notification
        // types exist.
        if (featureNotificationList.isEmpty()) {
            nomessage.setVisibility(View.VISIBLE);
        } else {
            nomessage.setVisibility(View.GONE);
        }
        centerAdapter.setNotificationList(featureNotificationList);
        litener.getfeatureUnreadNu(featureUnreadNum);
    }


    @Override
    public void clickNotification(int position, ChildNotificationBean.NotifyEntity entity) {
        JumpToWeb(entity);
    }

    @Override
    public void longClickNotification(int position, ChildNotificationBean.NotifyEntity entity) {

    }

    @Override
    public void deleteNotification(int position, ChildNotificationBean.NotifyEntity entity) {
        this.entity = entity;
        CardViewDialog.Builder builder = new CardViewDialog.Builder();
        builder.show(getActivity(), 4);
    }

    @Override
    public void isDeleteState(boolean state) {

    }

    private void JumpToWeb(final ChildNotificationBean.NotifyEntity entity) {
        // Already-read entries skip the database step and go straight to the server call and
        // navigation.
        if (!entity.getIsRead()) {
            Realm mRealm = DbManager.getInstance().initRealm();
            // Matches all rows with this notification ID regardless of user; the delete query
            // below adds a UserID filter.
            RealmResults<LocalNotification> old = mRealm.where(LocalNotification.class).equalTo("NotificationID", entity.getID()).findAll();
            mRealm.beginTransaction();
            RealmTransactionTracker.logStart(14);
            // The delete and the later copy share one transaction, so the row is replaced on
            // commit and left unchanged on cancel.
            old.deleteAllFromRealm();
            // Set before conversion so the stored copy carries the read flag. If conversion throws
            // ParseException, the transaction is cancelled and the old row stays.
            entity.setIsRead(true);
            try {
                mRealm.copyToRealm(DBUtils.entityConvert(entity, 0));
                RealmTransactionTracker.logEnd(14);
                mRealm.commitTransaction();
            } catch (ParseException e) {
                e.printStackTrace();
                RealmTransactionTracker.logEnd(14);
                mRealm.cancelTransaction();
            }
            mRealm.close();
            // Reloading from storage makes the list and badge count reflect the committed state
            // rather than the entity object, which was flagged read before conversion.
            setData();
        }

        // Runs for every tap, read or not, and ignores the response.
        model.setNotificatoinReaded(entity.getID(), new IHttpListener() {
            @Override
            public void reponse(String url, String result, IOException e) {

            }
        });
        boolean isValid;//定义一个判断是否可以跳转的标识
        PackageManager packageManager = getActivity().getPackageManager();
        // An absent URL becomes an empty string for Uri.parse; isValid later rejects it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Strings.nullToEmpty(entity.getViewUrl())));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // True only when the URL is non-empty and at least one activity resolves for ACTION_VIEW.
        isValid = !Strings.isNullOrEmpty(entity.getViewUrl()) && !activities.isEmpty();
        // Keys are tested in this order and the first match is taken, e.g. a URL holding both
        // familyInvite and familyhealthwarn goes to the friend pages.
        if (isValid && entity.getViewUrl().contains("familyhealthwarn")) {
            // parseInt throws NumberFormatException when familyid is absent or not numeric, and
            // nothing here catches it.
            int userId = Integer.parseInt(intent.getData().getQueryParameter("familyid"));
            int OurId = (int) TempStorage.getUserID();
            intent.putExtra("Notify", true);
            model.mFriendVMHelper.goToFriendPagers(OurId, userId, intent);
        } else if (isValid && entity.getViewUrl().contains("giveservices")) {
            this.entity = entity;
            int ownerlId = Integer.parseInt(intent.getData().getQueryParameter("userid"));
            AcceptVipActivity.startActivity(getActivity(), ownerlId);
        } else if (isValid && entity.getViewUrl().contains("familyInvite")) {
            this.entity = entity;
            int ownerlId = Integer.parseInt(intent.getData().getQueryParameter("familyid"));
            String nickName = entity.getTitle();
            String icon = entity.getIcon();
            AcceptFriendDialog.startActivity(getActivity(), ownerlId, nickName, icon);
        } else {
            // Used when the URL is invalid or matches no key. Without a URL only the notification
            // ID is sent as NOTIFYID; with one, URL, title and intro are sent, and concatenating
            // with an empty string turns a null title or intro into the text null.
            Intent webIntent = new Intent(getActivity(), HealthNewsWebActivity.class);
            if (Strings.isNullOrEmpty(entity.getViewUrl())) {
                webIntent.putExtra("NOTIFYID", "" + entity.getID());
            } else {
                webIntent.putExtra("newsUrl", "" + entity.getViewUrl());
                webIntent.putExtra("newsTitle", "" + entity.getTitle());
                webIntent.putExtra("intro", "" + entity.getIntro());
            }
            startActivity(webIntent);
        }

    }

    public void deleteNotification() {
        // Nothing happens until an entry has been stored in the field.
        if (entity != null) {
            try {
                Realm mRealm = DbManager.getInstance().initRealm();
                // Restricted to the current user's rows through DBUtils.getId.
                RealmResults<LocalNotification> old = mRealm.where(LocalNotification.class).
                        equalTo("NotificationID", entity.getID()).equalTo("UserID", DBUtils.getId()).findAll();
                mRealm.beginTransaction();
                RealmTransactionTracker.logStart(13);
                old.deleteAllFromRealm();
                RealmTransactionTracker.logEnd(13);
                mRealm.commitTransaction();
                mRealm.close();
                setData();
            } catch (Exception e) {
                // A failure in the local delete is only printed, and the server request still
                // follows.
                System.out.print(e.toString());
            }
            // Sent regardless of the local result; the response is discarded.
            model.deleteNotification(entity.getID(), new IHttpListener() {
                @Override
                public void reponse(String url, String result, IOException e) {

                }
            });
        }

    }
}
