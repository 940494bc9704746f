/*
 * Loads and updates the member's lifestyle data through the Member API, and only while
 * NetworkHelper reports a login. After handling its result, each call passes the raw url, body and
 * error on to the caller's optional listener. A successful load parses the body into
 * lifeStyleResponse, which getLifeStyle() then reads. A successful update copies Job or Education
 * changes into the lifestyle object held by UserProfile.INSTANCE.
 */
package com.cyrovo.healthbase.viewmodel;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.api.Member;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.member.LifeStyleResponse;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;

public class MemberViewModel extends HealthBaseViewModel {

    private LifeStyleResponse lifeStyleResponse;

    public MemberViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    public MemberViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }

    /**
     * Holds data only after a successful getLifeStyle(listener); until then lifeStyleResponse is
     * null.
     */
    public LifeStyleResponse.Data getLifeStyle() {
        return lifeStyleResponse.getData();
    }

    public void getLifeStyle(IHttpListener listener) {
        // When not logged in the method returns at once and the listener is never called.
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        Member.getLifeStyle(new IHttpListener() {

            @Override
            public void reponse(String url, String response, IOException error) {
                if (error != null) {
                    if (listener != null) {
                        listener.reponse(url, response, error);
                    }
                } else {
                    // The field is assigned before the listener runs, so the listener can read
                    // getLifeStyle() right away.
                    lifeStyleResponse = JSON.parseObject(response, LifeStyleResponse.class);
                    if (listener != null) {
                        listener.reponse(url, response, null);
                    }
                }
            }

        });
    }


    public void updateLifeStyle(Pair<String, Object> item, IHttpListener listener) {
        // Same login guard as getLifeStyle: without a login the listener is never called.
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        Member.updateLifeStyle(item, new IHttpListener() {

            @Override
            public void reponse(String url, String response, IOException error) {
                if (error != null) {
                    if (listener != null) {
                        listener.reponse(url, response, error);
                    }
                } else {
                    // Only the Job and Education keys are copied into UserProfile, and their value
                    // must be a String or the cast throws. Any other key changes nothing here.
                    if (item.first.equals("Job")) {
                        UserProfile.INSTANCE.getLifeStyleResponse().setJob((String) item.second);
                    }
                    if (item.first.equals("Education")) {
                        UserProfile.INSTANCE.getLifeStyleResponse().setEducation((String) item.second);
                    }
                    if (listener != null) {
                        listener.reponse(url, response, null);
                    }
                }
            }

        });
    }
}
