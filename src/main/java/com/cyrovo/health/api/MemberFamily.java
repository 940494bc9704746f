/*
 * Wraps the family-member endpoints, plus one service-group lookup, as static calls: listing,
 * adding, accepting, updating and deleting family links, and reading or deleting messages and
 * warnings. Each method either turns its arguments into a query string with Parameters or passes a
 * body object straight through. It then makes one call on the shared NetworkRequest instance with
 * the caller's success and error listeners. Nothing is kept between calls. AddFriend, UpdateFriend
 * and AccptFriend are request bodies with public fields plus matching accessors.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

public class MemberFamily {

    /**
     * 获取家庭成员列表
     */
    public static void requestFriendList(IHttpListener listener,IHttpListener errorListener){

        // No query and no body, so nothing identifying the owner is passed by this method.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/GetFamilys", null, null, listener, errorListener);
    }

    /**
     * 获取家庭成员消息列表
     */
    public static void requestMessageList(String type,IHttpListener listener,IHttpListener errorListener) {
        // type is the only query key and is passed to Parameters.set as given.
        Parameters parameters = new Parameters().set("type",type);
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/GetMessage", parameters.build(), null, listener, errorListener);
    }

    /**
     * 查询成员详细信息
     */
    public static void requestFriendDetails(int ownerUserId,int familyUserId,IHttpListener listener,IHttpListener errorListener){

        // Both ids go in the query, owner first; requestdeleteFriend builds the same pair of keys
        // for its own path.
        Parameters parameters = new Parameters()
                .set("ownerUserId",ownerUserId)
                .set("familyUserId",familyUserId);
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/GetByOwnerAndFamilyID", parameters.build(), null, listener, errorListener);

    }

    /**
     * 添加家庭成员
     */
    public static void requestaddFriend(AddFriend addFriend,IHttpListener listener,IHttpListener errorListener) {
        // The AddFriend object is the POST body, and nothing goes in the query.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/MemberFamily/Insert", null, addFriend, listener, errorListener);
    }

    /**
     * 删除家庭成员
     */
    public static void requestdeleteFriend(int ownerUserId,int familyUserId,IHttpListener listener,IHttpListener errorListener){
        Parameters parameters = new Parameters()
                .set("ownerUserId",ownerUserId)
                .set("familyUserId",familyUserId);
        // The delete is issued as a GET, with the two ids in the query and no body, unlike
        // requestdeleteMessage, which uses DELETE.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/DeleteEachMemberFamily", parameters.build(), null, listener, errorListener);
    }

    /**
     * 删除消息
     */
    public static void requestdeleteMessage(String id,String type,IHttpListener listener,IHttpListener errorListener){
        Parameters parameters = new Parameters().set("id",id).set("type",type);
        // DELETE with id and type in the query; id is a String here, while the other ids in this
        // class are int.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.DELETE, "api/MemberFamily/DeleteMessage", parameters.build(), null, listener, errorListener);

    }

    /**
     * 接受加人
     */
    public static void requestacceptFriend(AccptFriend accptFriend,IHttpListener listener,IHttpListener errorListener){

        // AccptFriend is the POST body, so Uid, Relation and both Allow flags travel there rather
        // than in the query.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/MemberFamily/AcceptInvation", null, accptFriend, listener, errorListener);

    }

    /**
     * 根据会员Id查询该会员被分派的任务
     */

    public static void requestacceptInfo(int uid,IHttpListener listener,IHttpListener errorListener) {
        Parameters parameters = new Parameters().set("uid",uid);
        // Unlike the rest of this class, this calls an api/ServiceGroup path, with uid as the only
        // query key.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/ServiceGroup/GetDataByMemberId", parameters.build(), null, listener, errorListener);

    }

    /**
     * 接受或拒绝
     */

    public static void requestIsAccept(int uid, boolean isAccept,IHttpListener listener,IHttpListener errorListener){

        // uid and the boolean isAccept both go in the query; the PUT itself has no body.
        Parameters parameters = new Parameters().set("uid",uid).set("isAccept",isAccept);

        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/MemberFamily/GivenOperate", parameters.build(),null, listener, errorListener);

    }

    /**
     * 修改家庭成员
     */
    public static void requestUpdateFriend(UpdateFriend updateFriend,IHttpListener listener,IHttpListener errorListener) {
            // The fields[] key is set twice, first with Relation and then with
            // ReciveHealthDataWarn, while the UpdateFriend body also carries FamilyId and both
            // Allow flags.
            Parameters parameters = new Parameters().set("fields%5B%5D","Relation").set("fields%5B%5D","ReciveHealthDataWarn");
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/MemberFamily/Update", parameters.build(), updateFriend, listener, errorListener);

    }

    /**
     * 改为已读
     */

    public static void requestMessageRead(int uid,String type,IHttpListener listener,IHttpListener errorListener) {
        Parameters parameters = new Parameters().set("uid",uid).set("type",type);
        // A POST with query values only and a null body.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/MemberFamily/Read", parameters.build(), null, listener, errorListener);

    }

    /**
     * 删除待处理预警
     */

    public static void requestDeleteWarning(int toUid,int fromuid,IHttpListener listener,IHttpListener errorListener){
        Parameters parameters = new Parameters().set("toUid",toUid).set("fromuid",fromuid);
        // Another GET used for deletion; the keys are toUid and fromuid exactly as written,
        // differing in case.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/MemberFamily/DeleteUnreadHealthDataWarning", parameters.build(), null, listener, errorListener);

    }


    /**
     * Body for requestaddFriend. The fields are public and also have accessors, so either route
     * sets them.
     */
    public static class AddFriend  {
        public String Relation;
        public String Phone;
        public boolean AllowReport;
        public boolean AllowHealth;

        public boolean isAllowHealth() {
            return AllowHealth;
        }

        public boolean isAllowReport() {
            return AllowReport;
        }

        public String getPhone() {
            return Phone;
        }

        public void setAllowHealth(boolean allowHealth) {
            AllowHealth = allowHealth;
        }

        public void setAllowReport(boolean allowReport) {
            AllowReport = allowReport;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }

        public String getRelation() {
            return Relation;
        }

        /**
         * The parameter order is phone, relation, allowHealth, allowReport, which differs from the
         * field order, and swapping the two booleans at a call site still compiles.
         */
        public AddFriend( String phone,String relation,boolean allowHealth,boolean alloReport) {
            Relation = relation;
            Phone = phone;
            AllowReport = alloReport;
            AllowHealth = allowHealth;
        }

        /**
         * Leaves Relation and Phone null and both flags false until they are set.
         */
        public AddFriend() {

        }
    }

    /**
     * Body for requestUpdateFriend; unlike AddFriend it carries an int FamilyId and the
     * ReciveHealthDataWarn flag, and has no Phone.
     */
    public static class UpdateFriend{
        public int FamilyId;
        public String Relation;
        public boolean AllowReport;
        public boolean AllowHealth;
        public boolean ReciveHealthDataWarn;

        public boolean isAllowHealth() {
            return AllowHealth;
        }

        public void setAllowHealth(boolean allowHealth) {
            AllowHealth = allowHealth;
        }

        public boolean isAllowReport() {
            return AllowReport;
        }

        public void setAllowReport(boolean allowReport) {
            AllowReport = allowReport;
        }

        public int getFamilyId() {
            return FamilyId;
        }

        public void setFamilyId(int familyId) {
            FamilyId = familyId;
        }

        public boolean isReciveHealthDataWarn() {
            return ReciveHealthDataWarn;
        }

        public void setReciveHealthDataWarn(boolean reciveHealthDataWarn) {
            ReciveHealthDataWarn = reciveHealthDataWarn;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }

        /**
         * The order is FamilyId, Relation, AllowHealth, AllowReport, ReciveHealthDataWarn; with
         * three booleans side by side, a swapped argument is easy to miss.
         */
        public UpdateFriend(int FamilyId, String Relation, boolean AllowHealth, boolean AllowReport, boolean ReciveHealthDataWarn) {
            this.FamilyId = FamilyId;
            this.Relation = Relation;
            this.AllowHealth = AllowHealth;
            this.AllowReport = AllowReport;
            this.ReciveHealthDataWarn = ReciveHealthDataWarn;
        }

        public UpdateFriend() {

        }

    }

    /**
     * Body for requestacceptFriend; the no-arg constructor leaves Uid 0, Relation null and both
     * flags false.
     */
    public static class AccptFriend {

        public int Uid;
        public String Relation;
        public boolean AllowHealth;
        public boolean AllowReport;

        /**
         * The booleans come allowHealth then allowReport, the same order as in AddFriend's
         * constructor.
         */
        public AccptFriend(int uid,String relation ,boolean allowHealth,boolean allowReport){

            Uid = uid;
            Relation = relation;
            AllowHealth = allowHealth;
            AllowReport = allowReport;

        }
        public  AccptFriend(){

        }

        public boolean isAllowHealth() {
            return AllowHealth;
        }

        public void setAllowHealth(boolean allowHealth) {
            AllowHealth = allowHealth;
        }

        public boolean isAllowReport() {
            return AllowReport;
        }

        public void setAllowReport(boolean allowReport) {
            AllowReport = allowReport;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }
    }
}
