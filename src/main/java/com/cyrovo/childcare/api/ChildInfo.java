/*
 * Describes one child record and holds the static calls that read and change such records, all
 * built as COMMON requests. Calls that write a whole record send the ChildInfo itself as the body:
 * add uses PUT, while bind and update use POST. Lookups and the delete pass a single key as a
 * query string built with Parameters, and listing sends nothing. Every call reports through the
 * supplied listener instead of returning a value.
 */
package com.cyrovo.childcare.api;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * 孩子信息
 */
public class ChildInfo extends BaseBean {

    /**
     * Field names are capitalised and are kept as they stand.
     */
    private int ID;
    private String InoculationOrder;
    private String Headimage;
    private String Name;
    private String Age;
    private String Sex;
    private String Birthday;
    private String CreateTick;
    private String Relation;

    /**
     * Creates a record with PUT. needSave is false here and on every call in this class that
     * changes data, while the reads keep the builder's default.
     */
    public static void addChildInfo(ChildInfo childInfo, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.babyData.addBaby)
                .setListener(listener)
                .setContent(childInfo)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Binding sends the same full record as add and update, only with POST to its own endpoint.
     */
    public static void bindChildInfo(ChildInfo childInfo, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.babyData.bindBaby)
                .setListener(listener)
                .setContent(childInfo)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Looks a child up by its inoculation order string, sent as the InoculationOrder parameter to
     * a literal endpoint path.
     */
    public static void getChildInfoByVac(String InoculationOrder, IHttpListener listener) {
        String params = new Parameters()
                .set("InoculationOrder",InoculationOrder)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "BabyData/SearchInoculationOrder")
                .setListener(listener)
                .setParameters(params)
                .excute();
    }

    /**
     * BabyID goes as an int query parameter; getVacInfoById builds the same parameter and differs
     * only in endpoint.
     */
    public static void getChildInfoById(int BabyID, IHttpListener listener) {
        String params = new Parameters()
                .set("BabyID",BabyID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.babyData.getBabyInfo)
                .setListener(listener)
                .setParameters(params)
                .excute();
    }

    /**
     * Despite taking a child id like getChildInfoById, this asks the next-inoculation endpoint
     * rather than the baby-data one.
     */
    public static void getVacInfoById(int BabyID, IHttpListener listener) {
        String params = new Parameters()
                .set("BabyID",BabyID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.Inoculation.GetNextInoculation)
                .setListener(listener)
                .setParameters(params)
                .excute();
    }

    public static void updateChildInfo(ChildInfo childInfo, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.babyData.updateBaby)
                .setListener(listener)
                .setContent(childInfo)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Deletes by id with DELETE, sending BabyID as a query parameter rather than a body.
     */
    public static void deleteChildInfo(int babyId, IHttpListener listener) {
        String parameters = new Parameters()
                .set("BabyID",babyId)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.DELETE, RequestAPIList.dotNetAPIList.babyData.delBaby)
                .setListener(listener)
                .setParameters(parameters)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Sends no parameters at all, so nothing in the request names which children to return.
     */
    public static void obtainChildrenInfo(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "BabyData/GetBabyList")
                .setListener(listener)
                .excute();
    }

    /**
     * Lists every field except Age.
     */
    @Override
    public String toString() {
        return "ChildInfo{" +
                "ID=" + ID +
                ", InoculationOrder='" + InoculationOrder + '\'' +
                ", Headimage='" + Headimage + '\'' +
                ", Name='" + Name + '\'' +
                ", Sex=" + Sex +
                ", Birthday='" + Birthday + '\'' +
                ", CreateTick='" + CreateTick + '\'' +
                ", Relation='" + Relation + '\'' +
                '}';
    }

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
