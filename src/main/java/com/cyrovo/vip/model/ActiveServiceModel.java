/*
 * Client for activation-code requests. It looks up the service package an activation code grants,
 * checks and uses a code with its password, asks whether a code needs signing, and signs by
 * activation code through the fdgroup endpoint. Each public method sends one POST to the Java API
 * with its bean as the body and saving turned off. It hands the reply, converted by
 * toIHttpListener to that method's response class, to the caller's listener. The inherited storage
 * and HTTP hooks are left empty, so requests go only through the public methods.
 */
package com.cyrovo.vip.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.vip.bean.CheckActiveNumberIsNeedSignBean;
import com.cyrovo.vip.bean.CheckActiveNumberIsNeedSignResponse;
import com.cyrovo.vip.bean.ServiceDetailResponse;
import com.cyrovo.vip.bean.SignByActiveNumberBean;

import java.io.Serializable;

public class ActiveServiceModel extends HealthBaseModel {
    @Override
    public void getResponseFromDb(Object content, Object param) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object param) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object param) {

    }

    @Override
    public void setResponseToDb(String content, Object param) {

    }

    @Override
    public void getResponseToDb(Object param) {

    }

    @Override
    public void setResponseToHttp(String content, Object param) {

    }


    /**
     * Wraps the bare code in an SPDetailForActiveNumberBean so the body carries only activateCode,
     * and returns the package as a ServiceDetailResponse.
     */
    public void getServicePackageDetailForActiveNumber(String activeNumber , OnResponseListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.activateCode.getactivatecodeservicepackage)
                .setContent(new SPDetailForActiveNumberBean(activeNumber))
                .setListener(toIHttpListener(ServiceDetailResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }


    /**
     * Sends the code and password together; the listener gets a JavaBoolResponse with the server's
     * verdict.
     */
    public void checkActiveNumberIsValid(ActiveNumberBean value , OnResponseListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.activateCode.check)
                .setContent(value)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Same body and reply type as the validity check, but posts to the use endpoint, so the code
     * is spent rather than only tested.
     */
    public void useActiveNumber(ActiveNumberBean value , OnResponseListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.activateCode.useactivatecode)
                .setContent(value)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * The reply arrives as a CheckActiveNumberIsNeedSignResponse, unlike the boolean replies of
     * the other code calls.
     */
    public void checkActiveNumberIsNeedSign(CheckActiveNumberIsNeedSignBean value , OnResponseListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.activateCode.isneedsign)
                .setContent(value)
                .setListener(toIHttpListener(CheckActiveNumberIsNeedSignResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Posts to the fdgroup endpoint rather than the activation-code group, and answers with a
     * JavaBoolResponse.
     */
    public void signByActiveNumber(SignByActiveNumberBean value , OnResponseListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.fdgroup.signfdgroupbyactivatecode)
                .setContent(value)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Request body of code plus password; both fields start as empty strings but the constructor
     * overwrites them with whatever is passed, null included.
     */
    public static class ActiveNumberBean implements  Serializable{
        String activateCode = "";
        String password = "";

        public ActiveNumberBean(String activateCode, String password) {
            this.activateCode = activateCode;
            this.password = password;
        }

        public String getActivateCode() {
            return activateCode;
        }

        public void setActivateCode(String activateCode) {
            this.activateCode = activateCode;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * Body for the package-detail lookup, which needs the code but no password.
     */
    public static class SPDetailForActiveNumberBean implements Serializable{
        String activateCode;

        public SPDetailForActiveNumberBean(String activateCode) {
            this.activateCode = activateCode;
        }

        public String getActivateCode() {
            return activateCode;
        }

        public void setActivateCode(String activateCode) {
            this.activateCode = activateCode;
        }
    }
}
