/*
 * Sends a new child's profile to the server as a PUT request and reports the reply, parsed as
 * ChildrenBean, through the caller's listener. requestFromRemote acts only on a ChildInfoAdd; any
 * other content produces no request and no listener call. The cache and database hooks the base
 * class requires are all empty here, so the remote path is the only one that does anything.
 */
package com.cyrovo.childcare.model;

import com.cyrovo.childcare.bean.ChildrenBean;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class AddChildModel extends HealthBaseModel {

    /**
     * final stops subclasses from changing which content type triggers the request.
     */
    @Override
    protected final void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        if (content instanceof ChildInfoAdd) {
            addChildInfo((ChildInfoAdd) content, onResponseListener);
        }
    }

    private void addChildInfo(ChildInfoAdd param, OnResponseListener listener) {
        // The ChildInfoAdd itself is the request content, and the reply is converted to a
        // ChildrenBean before it reaches the listener.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT,
                RequestAPIList.dotNetAPIList.babyData.addBaby)
                .setListener(toIHttpListener(ChildrenBean.class, listener))
                .setContent(param)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Request content for a new child. Every value except ID is a string, so the caller must
     * format age, birthday and tick values before setting them.
     */
    public static class ChildInfoAdd implements Serializable {
        
        private int ID;
        
        private String Age;
        
        private String Sex;
        
        private String InoculationOrder;
        
        private String Headimage;
        
        private String Name;
        
        private String Birthday;
        
        private String CreateTick;
        
        private String Relation;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String age) {
            Age = age;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public void setInoculationOrder(String InoculationOrder) {
            this.InoculationOrder = InoculationOrder;
        }
        
        public String getInoculationOrder() {
            return InoculationOrder;
        }
        
        public void setHeadimage(String Headimage) {
            this.Headimage = Headimage;
        }
        
        public String getHeadimage() {
            return Headimage;
        }
        
        public void setName(String Name) {
            this.Name = Name;
        }
        
        public String getName() {
            return Name;
        }
        
        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }
        
        public String getBirthday() {
            return Birthday;
        }
        
        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }
        
        public String getCreateTick() {
            return CreateTick;
        }
        
        public void setRelation(String Relation) {
            this.Relation = Relation;
        }
        
        public String getRelation() {
            return Relation;
        }

    }

    /**
     * This hook and the five after it do nothing; the model works only through requestFromRemote.
     */
    @Override
    public void getResponseFromDb(Object param, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object param, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object param, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }
}
