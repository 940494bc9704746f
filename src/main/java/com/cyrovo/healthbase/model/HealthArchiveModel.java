/*
 * Gives access to the past medical history catalogue and the personal health record (PHR). Remote
 * requests are sent to Advisory calls according to the request bean's class. It also holds one PMH
 * list and one PHR in memory, set by callers. When nothing has been set, the getters fill those
 * fields with generated sample data, and the values then stay until a setter replaces them.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.api.advisory.Advisory;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.bean.advisory.PHRResponse;
import com.cyrovo.healthbase.bean.advisory.PMHBean;
import com.cyrovo.healthbase.bean.advisory.PMHListResponse;
import com.cyrovo.healthbase.bean.advisory.RequestAddPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestDeletePHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestEditPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestUserPHRBean;
import com.cyrovo.healthbase.response.JavaBoolResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HealthArchiveModel extends HealthBaseModel {

    /**
     * Stays null until setPastMedicalHistories or getPastMedicalHistories fills it.
     */
    private List<PMHListResponse.PastMedicalHistory> pastMedicalHistories;
    private PHRResponse.PHR phr;

    @Override
    public void getResponseFromDb(Object request, Object response) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object response) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object response) {

    }

    @Override
    public void setResponseToDb(String tableName, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {

    }

    @Override
    public void setResponseToHttp(String httpName, Object response) {

    }

    @Override
    protected void requestFromRemote(Object request, OnResponseListener listener) {
        // The base class handles the request first, and then the bean class chooses an Advisory
        // call below. A request of any other class gets only the base handling.
        super.requestFromRemote(request, listener);
        if (request instanceof RequestPMHListBean) {
            getPMHList(listener);
        } else if (request instanceof RequestUserPHRBean) {
            getPHR((RequestUserPHRBean) request, listener);
        } else if (request instanceof RequestPHRListBean) {
            getPHRList(listener);
        } else if (request instanceof RequestDeletePHRBean) {
            deletePHR((RequestDeletePHRBean) request, listener);
        } else if (request instanceof RequestAddPHRBean) {
            addPHR((RequestAddPHRBean) request, listener);
        } else if (request instanceof RequestEditPHRBean) {
            editPHR((RequestEditPHRBean) request, listener);
        }
    }

    @Override
    protected void requestFromLocal(Object request, OnResponseListener listener) {
        super.requestFromLocal(request, listener);
    }

    @Override
    protected void requestFromHttpCache(Object request, OnResponseListener listener) {
        super.requestFromHttpCache(request, listener);
    }

    @Override
    protected void requestFromRam(Object request, OnResponseListener listener, long time) {
        super.requestFromRam(request, listener, time);
    }

    //接口定义

    private void getPMHList(OnResponseListener listener) {
        // Each helper passes the listener through toIHttpListener together with the response class
        // expected from the call.
        Advisory.getPMHList(toIHttpListener(PMHListResponse.class, listener));
    }

    private void getPHR(RequestUserPHRBean request, OnResponseListener listener) {

        Advisory.getUserPRH(request, toIHttpListener(PHRResponse.class, listener));

    }

    private void getPHRList(OnResponseListener listener) {
        Advisory.getPHRList(toIHttpListener(PHRListResponse.class, listener));
    }

    private void deletePHR(RequestDeletePHRBean request, OnResponseListener listener) {
        Advisory.deletePHR(request, toIHttpListener(JavaBoolResponse.class, listener));
    }

    private void addPHR(RequestAddPHRBean request, OnResponseListener listener) {
        Advisory.addPHR(request, toIHttpListener(JavaBoolResponse.class, listener));
    }

    private void editPHR(RequestEditPHRBean request, OnResponseListener listener) {
        Advisory.editPHR(request, toIHttpListener(JavaBoolResponse.class, listener));
    }

    //缓存处理

    public void setPastMedicalHistories(List<PMHListResponse.PastMedicalHistory> pastMedicalHistories) {
        this.pastMedicalHistories = pastMedicalHistories;
    }

    public List<PMHListResponse.PastMedicalHistory> getPastMedicalHistories() {
        if (pastMedicalHistories == null) {
            // The sample list is kept in the field, so later calls return that same list until
            // setPastMedicalHistories replaces it.
            pastMedicalHistories = fakePMHList();
        }
        return pastMedicalHistories;
    }

    public void setPhr(PHRResponse.PHR phr) {
        this.phr = phr;
    }

    public PHRResponse.PHR getPhr() {
        if (phr == null) {
            // Like the PMH getter, this keeps the generated sample PHR, so its random checked list
            // is created once per null field and not on every call.
            phr = fakePHR();
        }
        return phr;
    }

    //假数据
    public List<PMHBean> fakeCheckedList() {
        List<PMHBean> checkedList = new ArrayList<>();
        // Seeded with the current time, so the kept entries differ from run to run.
        Random r = new Random(System.currentTimeMillis());
        String[] contents = {"自定义既往病史1", "自定义既往病史2", "自定义既往病史3"};
        // Ids 0 to 12 match the 13 ids produced by fakePMHList.
        for (int i = 0; i != 13; i++) {
            PMHBean p = new PMHBean();
            //随机展示状态, 人为模拟
            if (r.nextInt() % 4 != 0) {
                p.setId(i);
                // Ids 10 to 12 are the ones fakePMHList marks as needing user edit, so only they
                // get custom text. For example, 10 % 3 = 1 picks contents[1], 11 picks contents[2]
                // and 12 picks contents[0].
                if (i >= 10) {
                    p.setContent(contents[i % 3]);
                }
                checkedList.add(p);
            }
        }
        return checkedList;
    }

    public List<PMHListResponse.PastMedicalHistory> fakePMHList() {
        List<PMHListResponse.PastMedicalHistory> pmhList = new ArrayList<>();
        String[] pmh = {"高血压", "糖尿病", "冠心病", "慢性阻塞性肺疾病", "脑卒中", "严重精神障碍", "结核病", "肝炎", "其他法定传染病", "中风", "恶性肿瘤", "职业病", "其他"};
        // The loop bound must equal the length of pmh (13), or pmh[i] goes out of bounds.
        for (int i = 0; i != 13; i++) {
            PMHListResponse.PastMedicalHistory p = new PMHListResponse.PastMedicalHistory();
            p.setId(i);
            p.setName(pmh[i]);
            //需要手动编辑的pmh
            p.setNeedUserEdit(i < 10 ? 0 : 1);
            p.setDesc("字数不能超过20字");
            pmhList.add(p);
        }
        return pmhList;
    }

    public PHRResponse.PHR fakePHR() {
        PHRResponse.PHR phr = new PHRResponse.PHR();
        phr.setPmh(fakeCheckedList());
        phr.setBirthday("1990-01-01");
        phr.setName("未命名");
        phr.setSex(0);
        phr.setTempFlag(1);
        phr.setUserId(1);
        return phr;
    }

    public PMHListResponse.PastMedicalHistory getPMH(int id) {
        // Builds a new sample list on each call and ignores any list given to
        // setPastMedicalHistories. An id outside 0..12 returns null.
        List<PMHListResponse.PastMedicalHistory> pmhList = fakePMHList();
        for (PMHListResponse.PastMedicalHistory p : pmhList) {
            if (id == p.getId()) {
                return p;
            }
        }
        return null;
    }

    /**
     * Both nested classes are empty marker types; requestFromRemote uses only their class to
     * choose getPHRList or getPMHList.
     */
    public static class RequestPHRListBean {
    }

    public static class RequestPMHListBean {
    }
}
