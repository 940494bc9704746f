/*
 * Holds the signed-in user's profile as one process-wide enum singleton: VIP and expiry flags, a
 * display name, family-doctor team data and several cached server responses. Setters store a value
 * and then call notifyObservers on the shared observable, mostly passing the stored object so
 * observers can tell which part changed; addObserver and deleteObserver manage who listens. The
 * fetch methods ask a model from ModelManager for data and feed each reply into the matching
 * setter before forwarding it to the caller's listener. The login response is also written to
 * SharedStorage, so the constructor can reload it on the next start. clearUser puts every field
 * back to its starting value at logout.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.utils.THObservable;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.EnterpriseInfoResponse;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.MyDoctorTeamLeaderResponse;
import com.cyrovo.healthbase.response.MyFamilyDoctorTeamResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.healthbase.response.SettingNoticeResponse;
import com.cyrovo.healthbase.response.member.LifeStyleResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;

import java.util.Observer;

public enum UserProfile {

    /**
     * The single instance; Java creates it on first use of the enum, which runs the constructor
     * and its storage read once.
     */
    INSTANCE;
    private boolean isVip;
    private String OutName = "";
    private String expiresTime = "";
    private boolean isExpiring;
    /**
     * Response holders start as empty objects rather than null, so getters can call getData()
     * before any server reply has been stored.
     */
    private SettingNoticeResponse settingNoticeResponse = new SettingNoticeResponse();
    private AccptInfoResponse accptInfoResponse = new AccptInfoResponse();
    private PersonInfoResponse personInfoResponse = new PersonInfoResponse();
    private LifeStyleResponse lifeStyleResponse = new LifeStyleResponse();
    private LoginResponse loginResponse = new LoginResponse();
    private boolean signFamilyDoctorGroup;
    /**
     * -1 marks "no team"; it is both the starting value and the value clearUser restores.
     */
    private long teamId = -1;
    private String teamName;
    private UserServicePackageResponse userServicePackageResponse = new UserServicePackageResponse();
    private MyFamilyDoctorTeamResponse myFamilyDoctorTeamResponse = new MyFamilyDoctorTeamResponse();
    private MyDoctorTeamLeaderResponse myDoctorTeamLeaderResponse = new MyDoctorTeamLeaderResponse();
    private EnterpriseInfoResponse enterpriseInfoResponse = new EnterpriseInfoResponse();
    /**
     * Package-private, so classes in this package can reach it directly; others register through
     * addObserver.
     */
    THObservable observable = new THObservable();

    /**
     * Restores the login saved under the "LoginResponse" key, the same key setLoginResponse writes
     * and clearUser overwrites. If the read yields null, setLoginResponse keeps the empty default
     * and starts a personal-info fetch instead.
     */
    private UserProfile() {
        setLoginResponse((LoginResponse) SharedStorage.getInstance().readObject("LoginResponse"));

    }

    /**
     * Mirrors the flag into TempStorage so that store agrees with this field; clearUser writes
     * false there as well.
     */
    public void setVip(boolean vip) {
        isVip = vip;
        TempStorage.saveIsVip(vip);
        observable.notifyObservers();
    }

    /**
     * True when no profile is loaded or the id differs from the user's own ThID. For example, own
     * ThID "a1" and target "b2" give true, while target "a1" gives false.
     */
    public boolean isFriendsOrRelatives(String targetUserId) {
        return personInfoResponse == null || !targetUserId.equals(personInfoResponse.getData().getThID());
    }

    /**
     * Resets each field to the value it is declared with, then saves the empty LoginResponse. A
     * later start then reloads that empty response rather than the previous user's login.
     * Observers get one notification with no argument, not one per field.
     */
    public void clearUser() {
        isVip = false;
        isExpiring = false;
        expiresTime = "";
        OutName = "";
        signFamilyDoctorGroup = false;
        teamId = -1;
        teamName = null;
        TempStorage.saveIsVip(false);
        lifeStyleResponse = new LifeStyleResponse();
        myDoctorTeamLeaderResponse = new MyDoctorTeamLeaderResponse();
        settingNoticeResponse = new SettingNoticeResponse();
        accptInfoResponse = new AccptInfoResponse();
        personInfoResponse = new PersonInfoResponse();
        loginResponse = new LoginResponse();
        userServicePackageResponse = new UserServicePackageResponse();
        myFamilyDoctorTeamResponse = new MyFamilyDoctorTeamResponse();
        enterpriseInfoResponse = new EnterpriseInfoResponse();
        SharedStorage.getInstance().putObject("LoginResponse", loginResponse);
        observable.notifyObservers();
    }

    public boolean isVip() {
        return isVip;
    }

    public void setExpiring(boolean expiring) {
        isExpiring = expiring;
        observable.notifyObservers();
    }

    public boolean isExpiring() {
        return isExpiring;
    }

    /**
     * Returns -1 when no profile data is loaded, the same "none" convention teamId uses.
     */
    public int getId() {
        if (personInfoResponse != null && personInfoResponse.getData() != null) {
            return personInfoResponse.getData().getId();
        }
        return -1;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    /**
     * A null argument is ignored: the old value stays and observers are not notified. setOutName
     * below follows the same rule.
     */
    public void setExpiresTime(String expiresTime) {
        if (expiresTime != null) {
            this.expiresTime = expiresTime;
            observable.notifyObservers();
        }
    }

    public String getOutName() {
        return OutName;
    }

    public void setOutName(String outName) {
        if (outName != null) {
            OutName = outName;
            observable.notifyObservers();
        }
    }

    public SettingNoticeResponse.Data getSettingNoticeResponse() {
        return settingNoticeResponse.getData();
    }

    /**
     * Null is ignored, so a failed or empty reply never wipes a stored notice setting; most
     * response setters below share this guard.
     */
    public void setSettingNoticeResponse(SettingNoticeResponse settingNoticeResponse) {
        if (settingNoticeResponse != null) {
            this.settingNoticeResponse = settingNoticeResponse;
            observable.notifyObservers(this.settingNoticeResponse);
        }

    }

    public AccptInfoResponse.Data getAccptInfoResponse() {
        return accptInfoResponse.getData();
    }

    public void setAccptInfoResponse(AccptInfoResponse accptInfoResponse) {
        if (accptInfoResponse != null) {
            this.accptInfoResponse = accptInfoResponse;
            observable.notifyObservers(this.accptInfoResponse);
        }

    }

    /**
     * False both when the package list is null and when it is empty, so callers need not check for
     * null themselves.
     */
    public boolean hasServicePack() {
        return userServicePackageResponse.getData() != null && !userServicePackageResponse.getData().isEmpty();
    }

    // True when any available package requires signing (C contains A)
    public boolean hasServicePackMustSign() {
        if (!hasServicePack()) {
            return false;
        }
        // Only packages marked available count; an unavailable package never makes this true.
        for (UserServicePackageResponse.Data pkg : userServicePackageResponse.getData()) {
            if (pkg.isAvailable() && pkg.isPackCContainsA()) {
                return true;
            }
        }
        return false;
    }

    public PersonInfoResponse.Data getPersonInfoResponse() {
        return personInfoResponse.getData();
    }

    public void getMyPersonalInformation() {
        getMyPersonalInformation(null);
    }

    /**
     * Does nothing while logged out; the listener is then never called at all, neither success nor
     * failure. When logged in it sends two requests: the team-leader request, whose reply has no
     * listener here, and the personal-information request, whose reply is handled below.
     */
    public void getMyPersonalInformation(final OnResponseListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            // the signed team's leader (Config.MY_DOCTOR_ID), which the phone consultation and the booking read
            ModelManager.getInstance().obtainModel(FamilyDoctorModel.class).request(new RequestConfig(FamilyDoctorModel.MY_DOCTOR_TEAM_LEADER), null);
            UserProfileModel personalSettingModel = ModelManager.getInstance().obtainModel(UserProfileModel.class);
            UserProfileModel.MyPersonalInformationBean mRequest = new UserProfileModel.MyPersonalInformationBean();
            personalSettingModel.request(new RequestConfig(mRequest), new OnResponseListener<LoginResponse>() {
                @Override
                public void onResponse(LoginResponse response) {
                    // A reply without data is reported to the listener as a failure, and the
                    // stored profile stays unchanged.
                    if (response.getData() != null) {
                        setPersonInfoResponse(response.getData());
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    } else if (listener != null) {
                        listener.onFailure(new Exception("empty data"));
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (listener != null) {
                        listener.onFailure(exception);
                    }
                }
            });
        }
    }

    /**
     * Copies the login-style record field by field into the existing PersonInfoResponse data
     * object instead of replacing it. Any holder of that data object therefore sees the new
     * values. Null strings become "" so readers never meet null. Gender 0 maps to "FAMALE" and
     * every other value maps to "MALE".
     */
    public void setPersonInfoResponse(PersonBaseInfo personBaseInfo) {
        personInfoResponse.getData().setName(personBaseInfo.getName() == null ? "" : personBaseInfo.getName());
        personInfoResponse.getData().setSex(personBaseInfo.getGender() == 0 ? "FAMALE" : "MALE");
        personInfoResponse.getData().setBirthday(personBaseInfo.getBirthday() == null ? "" : personBaseInfo.getBirthday());
        personInfoResponse.getData().setIdentityNumber(personBaseInfo.getIdCardNum() == null ? "" : personBaseInfo.getIdCardNum());
        personInfoResponse.getData().setPhone(personBaseInfo.getPhone() == null ? "" : personBaseInfo.getPhone());
        personInfoResponse.getData().setAddress(personBaseInfo.getResidenceArea() == null ? "" : personBaseInfo.getResidenceArea());
        personInfoResponse.getData().setNearestCommunityCenter(personBaseInfo.getResidenceStreet() == null ? "" : personBaseInfo.getResidenceStreet());
        personInfoResponse.getData().setHeadImage(personBaseInfo.getAvatarIcon() == null ? "" : personBaseInfo.getAvatarIcon());
        personInfoResponse.getData().setId(personBaseInfo.getUserId());
        personInfoResponse.getData().setNickName(personBaseInfo.getNickName() == null ? "" : personBaseInfo.getNickName());
        personInfoResponse.getData().setLocked(personBaseInfo.isLocked());
        observable.notifyObservers(personInfoResponse);
    }

    public LifeStyleResponse.Data getLifeStyleResponse() {
        return lifeStyleResponse.getData();
    }

    public void setLifeStyleResponse(LifeStyleResponse lifeStyleResponse) {
        if (lifeStyleResponse != null) {
            this.lifeStyleResponse = lifeStyleResponse;
            observable.notifyObservers(this.lifeStyleResponse);
        }
    }

    public PersonBaseInfo getLoginResponse() {
        return loginResponse.getData();
    }

    /**
     * Synchronized, so two threads cannot interleave storing the field and writing storage. A null
     * argument keeps the current login, logs the attempt and triggers getMyPersonalInformation,
     * which itself only sends a request while logged in.
     */
    public synchronized void setLoginResponse(LoginResponse loginResponse) {
        if (loginResponse == null) {
            THLog.d("试图给loginResponse一个Null");
            getMyPersonalInformation();
            return;
        }
        this.loginResponse = loginResponse;
        // Saving here is what lets the constructor restore the login after the process restarts.
        SharedStorage.getInstance().putObject("LoginResponse", loginResponse);
        observable.notifyObservers(this.loginResponse);

    }

    public boolean isSignFamilyDoctorGroup() {
        return signFamilyDoctorGroup;
    }

    public void setSignFamilyDoctorGroup(boolean signFamilyDoctorGroup) {
        this.signFamilyDoctorGroup = signFamilyDoctorGroup;
        observable.notifyObservers(this.signFamilyDoctorGroup);
    }

    /**
     * Unlike most setters, the team id and team name change without notifying observers, so
     * listeners must read them again when they need them.
     */
    public void setTeamId(long id) {
        this.teamId = id;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Unlike getMyPersonalInformation, this sends its request without checking login state. The
     * reply is stored first, so the listener can read it back through the getter, then forwarded.
     * A null reply is not stored but is still passed on to the listener.
     */
    public void getMyDoctorTeamCanBeSigned(final OnResponseListener listener) {
        UserProfileModel personalSettingModel = ModelManager.getInstance().obtainModel(UserProfileModel.class);
        personalSettingModel.request(new RequestConfig(new UserProfileModel.FamilyDoctorTeamBean()),
                new OnResponseListener<MyFamilyDoctorTeamResponse>() {
                    @Override
                    public void onResponse(MyFamilyDoctorTeamResponse response) {
                        setMyFamilyDoctorTeamResponse(response);
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        if (listener != null) {
                            listener.onFailure(exception);
                        }
                    }
                });
    }


    public void getMyDoctorTeamCanBeSigned() {
        getMyDoctorTeamCanBeSigned(null);
    }

    public MyFamilyDoctorTeamResponse.Data getMyFamilyDoctorTeamResponse() {
        return myFamilyDoctorTeamResponse.getData();
    }

    public void setMyFamilyDoctorTeamResponse(MyFamilyDoctorTeamResponse myFamilyDoctorTeamResponse) {
        if (myFamilyDoctorTeamResponse != null) {
            this.myFamilyDoctorTeamResponse = myFamilyDoctorTeamResponse;
            observable.notifyObservers(this.myFamilyDoctorTeamResponse);
        }
    }

    public MyDoctorTeamLeaderResponse.Data getMyDoctorTeamLeaderResponse() {
        return myDoctorTeamLeaderResponse.getData();
    }

    public void setMyDoctorTeamLeaderResponse(MyDoctorTeamLeaderResponse myDoctorTeamLeaderResponse) {
        if (myDoctorTeamLeaderResponse != null) {
            this.myDoctorTeamLeaderResponse = myDoctorTeamLeaderResponse;
            observable.notifyObservers(this.myDoctorTeamLeaderResponse);
        }
    }

    /**
     * Requests the user's service packages. Each reply replaces the stored package list through
     * the private setter, so this method is the only way that list changes. The stored reply is
     * then forwarded to the optional listener.
     */
    public void getMyService(final OnResponseListener listener) {
        UserServiceModel userServiceModel = ModelManager.getInstance().obtainModel(UserServiceModel.class);
        RequestConfig requestConfig = new RequestConfig(new UserServiceModel.UserServiceRequest(true));
        userServiceModel.request(requestConfig, new OnResponseListener<UserServicePackageResponse>() {
            @Override
            public void onResponse(UserServicePackageResponse response) {
                setUserServicePackageResponse(response);
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (listener != null) {
                    listener.onFailure(exception);
                }
            }
        });
    }

    public void getBaseInfo() {
        UserProfileModel.getBaseInfo(new OnResponseListener<PersonBaseInfo>() {
            @Override
            public void onResponse(PersonBaseInfo response) {

            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    public void getMyService() {
        getMyService(null);
    }

    private void setUserServicePackageResponse(UserServicePackageResponse userServicePackageResponse) {
        if (userServicePackageResponse != null) {
            this.userServicePackageResponse = userServicePackageResponse;
            observable.notifyObservers(this.userServicePackageResponse);
        }
    }

    /**
     * Returns the whole response rather than its data, unlike the other getters, so callers reach
     * the package list through getData().
     */
    public UserServicePackageResponse getUserServicePackageResponse() {
        return userServicePackageResponse;
    }

    public EnterpriseInfoResponse getEnterpriseInfoResponse() {
        return enterpriseInfoResponse;
    }

    public void setEnterpriseInfoResponse(EnterpriseInfoResponse enterpriseInfoResponse) {
        if (enterpriseInfoResponse != null) {
            this.enterpriseInfoResponse = enterpriseInfoResponse;
            observable.notifyObservers(this.enterpriseInfoResponse);
        }
    }

    /**
     * Starts three fetches one after another, and only while logged in: personal information
     * (which also requests the team leader), service packages and signable teams. Each fetch
     * updates its own field when its reply arrives.
     */
    public void refreshPersonalInfo() {
        if (NetworkHelper.instance().isLogin()) {
            UserProfile.INSTANCE.getMyPersonalInformation();
            UserProfile.INSTANCE.getMyService();
            UserProfile.INSTANCE.getMyDoctorTeamCanBeSigned();
        }
    }

    /**
     * Observers receive either no argument (from clearUser and the flag setters) or the response
     * object that just changed, so they should check the argument's type before using it.
     */
    public void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        observable.deleteObserver(observer);
    }
}
