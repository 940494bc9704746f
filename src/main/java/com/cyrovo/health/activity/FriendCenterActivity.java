/*
 * Shows one relative's profile and latest blood pressure, blood sugar and weight readings, and
 * sends taps on the screen's tiles to the monitor, plan, report and settings screens. The
 * launching Intent supplies ownerUserId and familyUserId, which init reads before onStart calls
 * getFriendDetails. On success, getFriendDetails hands the details to the other three models,
 * starts plan and report loads and the avatar fetch, then fills the header on the main thread and
 * requests the newest readings. The four model fields and data are shared state that the click
 * handlers read later, passing each model on as the MODEL extra.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.APIImage;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.FriendDetailResponse;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.bean.StringResponse;
import com.cyrovo.health.bean.healthdata.HDResponse;
import com.cyrovo.health.bean.healthdata.HasDataResponse;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.healthbase.dialog.AnimDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.widget.PendingView;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FriendCenterActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;

    /**
     * Each model is built with this activity during field initialisation, so all four exist before
     * onCreate runs, and the same instances are handed to the next screens.
     */
    HealthPlanModel healthPlanModel = new HealthPlanModel(this);
    ExamReportModel examReportModel = new ExamReportModel(this);
    FriendCenterModel friendCenterModel = new FriendCenterModel(this);
    HealthMonitorModel healthMonitorModel = new HealthMonitorModel(this);

    private LinearLayout bloodSugar;
    /**
     * Both ids come from Intent extras in init and fall back to 0 when the extra is absent;
     * getFriendDetails sends both, and the monitor-tile warning clear sends familyUserId.
     */
    private int ownerUserId;
    private int familyUserId;
    private LinearLayout bloodPressure;
    private LinearLayout weightView;

    /**
     * sbp1 and sbp2 hold the readings whose HealthItemID is 1 and 2, sbg the first blood sugar
     * value and sweight the first weight value; each keeps its last value until a later response
     * overwrites it.
     */
    private String sbp1, sbp2, sbg, sweight;
    private ImageView record;
    private ImageView index;
    /**
     * Stays null until the first details response in which the model returns a detail, and the
     * friend settings tap is ignored while it is null.
     */
    public FriendDetailResponse.Data data;
    private RoundImageView roundImageView;
    private ImageView colorFilter_imageView;

    private TextView name;
    private TextView relation;
    private TextView bg;
    private ImageView sex;
    private TextView bp;
    private TextView bgStatus;
    private TextView weight;
    private ImageView noring;
    private TextView warn;

    private RelativeLayout healthmonitor;
    private RelativeLayout healthPlan;
    private RelativeLayout examReport;
    private RelativeLayout friendSet;
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The lists start empty so the size checks in the readings callback work even when the first
     * response fails to parse; a parse failure leaves whatever the lists held before.
     */
    List<HealthDataEntity> bgentities = new ArrayList<HealthDataEntity>();
    List<HealthDataEntity> bpentities = new ArrayList<HealthDataEntity>();
    List<HealthDataEntity> weightentities = new ArrayList<HealthDataEntity>();
    public HasDataResponse mHasDataResponse;
    AnimDialog animDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendcenter);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * Binds every view, registers this activity as the click listener for the four menu rows, the
     * back button and the three reading tiles, and reads the two user ids from the Intent.
     */
    protected void init() {
        back = (ImageView) findView(R.id.friendcenter_back);
        record = (ImageView) findView(R.id.friendcenter_record);
        index = (ImageView) findView(R.id.friendcenter_index);
        colorFilter_imageView = (ImageView) findView(R.id.colorFilter_imageView);
        bloodSugar = (LinearLayout) findView(R.id.bloodSugar);
        bloodPressure = (LinearLayout) findView(R.id.bloodPressure);
        weightView = (LinearLayout) findView(R.id.weightView);
        noring = (ImageView) findView(R.id.friendcenter_noring);
        roundImageView = (RoundImageView) findView(R.id.friendcenter_photo);
        name = (TextView) findView(R.id.friendcenter_name);
        relation = (TextView) findView(R.id.friendcenter_relationship);
        bg = (TextView) findView(R.id.friendcenter_bg);
        sex = (ImageView) findView(R.id.friendcenter_sex);
        bp = (TextView) findView(R.id.friendcenter_bp);
        bgStatus = (TextView) findView(R.id.bgStatus);
        weight = (TextView) findView(R.id.friendcenter_weight);
        warn = (TextView) findView(R.id.friendcenter_warn);


        healthmonitor = (RelativeLayout) findView(R.id.friendcenter_healthmonitor);
        healthPlan = (RelativeLayout) findView(R.id.friendcenter_healthPlan);
        examReport = (RelativeLayout) findView(R.id.friendcenter_examReport);
        friendSet = (RelativeLayout) findView(R.id.friendcenter_friendSet);
        healthmonitor.setOnClickListener(FriendCenterActivity.this);
        healthPlan.setOnClickListener(FriendCenterActivity.this);
        examReport.setOnClickListener(FriendCenterActivity.this);
        friendSet.setOnClickListener(FriendCenterActivity.this);
        back.setOnClickListener(FriendCenterActivity.this);
        bloodSugar.setOnClickListener(FriendCenterActivity.this);
        bloodPressure.setOnClickListener(FriendCenterActivity.this);
        weightView.setOnClickListener(FriendCenterActivity.this);
        Intent intent = getIntent();
        ownerUserId = intent.getIntExtra("ownerUserId", 0);
        familyUserId = intent.getIntExtra("familyUserId", 0);
        PendingView.bindActivity(this);
    }

    @Override
        public BaseModel getModel() {
            // No single model is exposed to BaseActivity; the four model fields are used directly
            // instead.
            return null;
        }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.friendcenter_back:
                FriendCenterActivity.this.finish();
                break;
            case R.id.bloodPressure:
                // The three reading tiles open HealthMonitorActivity with the shared monitor model
                // and a TYPE value chosen per tile: 6 for blood pressure, 5 for blood sugar and 8
                // for weight.
                Intent intent=new Intent(FriendCenterActivity.this,HealthMonitorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("MODEL",healthMonitorModel);
                intent.putExtra("TYPE", 6);
                startActivity(intent);
                break;
            case R.id.bloodSugar:
                Intent intentBloodSugar=new Intent(FriendCenterActivity.this,HealthMonitorActivity.class);
                intentBloodSugar.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentBloodSugar.putExtra("MODEL",healthMonitorModel);
                intentBloodSugar.putExtra("TYPE", 5);
                startActivity(intentBloodSugar);
                break;
            case R.id.weightView:
                Intent intentWeight=new Intent(FriendCenterActivity.this,HealthMonitorActivity.class);
                intentWeight.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentWeight.putExtra("MODEL",healthMonitorModel);
                intentWeight.putExtra("TYPE", 8);
                startActivity(intentWeight);
                break;
            case R.id.friendcenter_healthmonitor:
                // The warning label is visible only when the last details response reported a
                // health-data warning. Opening the monitor then asks the server to clear it,
                // passing the logged-in user's id as toUid and the relative's id as fromuid. The
                // label itself is refreshed by the next getFriendDetails.
                if (warn.getVisibility() == View.VISIBLE)
                {
                    getDeleteWarning(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID), familyUserId);
                }

                // Unlike the reading tiles, this row sends no TYPE extra.
                Intent intentMonitor = new Intent(FriendCenterActivity.this, HealthMonitorActivity.class);
                intentMonitor.putExtra("MODEL", healthMonitorModel);
                startActivity(intentMonitor);
                break;
            case R.id.friendcenter_healthPlan:
                // Plans are read from the model's local store with argument 1. A null or empty
                // list opens the empty-plan screen without any model; otherwise the first plan and
                // the model go to HealthPlanActivity.
                List<HealthPlanListResponse.Data> planlist=healthPlanModel.loadPlanLocal(1);
                if(planlist==null||planlist.isEmpty()){
                    Intent intentEmptyPlan=new Intent(FriendCenterActivity.this,EmptyPlanActiviy.class);
                    startActivity(intentEmptyPlan);

                }else {
                    Intent intentPlan=new Intent(FriendCenterActivity.this,HealthPlanActivity.class);
                    intentPlan.putExtra("MODEL",healthPlanModel);
                    if(planlist.size()>0){
                        intentPlan.putExtra("PLAN",planlist.get(0));
                    }else {
                        intentPlan.putExtra("PLAN",new HealthPlanListResponse.Data());
                    }
                    intentPlan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intentPlan);
                }
                break;
            case R.id.friendcenter_examReport:
                // Reports follow the same rule as plans, except that the empty-report screen also
                // receives the report model.
                List<HealthReportResponse.Data> reportlist=examReportModel.loadExamReportLocal(1);
                if(reportlist==null||reportlist.isEmpty()){
                    Intent intentEmptyReport=new Intent(FriendCenterActivity.this,EmptyReportActiviy.class);
                    intentEmptyReport.putExtra("MODEL", examReportModel);
                    startActivity(intentEmptyReport);
                }else {
                    Intent intentReport = new Intent(FriendCenterActivity.this, ExamReportActivity.class);
                    intentReport.putExtra("MODEL",examReportModel);

                    if(reportlist.size()>0){
                        intentReport.putExtra("REPORT", reportlist.get(0));
                    }else {
                        intentReport.putExtra("REPORT",new HealthReportResponse.Data());
                    }
                    intentReport.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentReport);
                }
                break;
            case R.id.friendcenter_friendSet:
                // Passes the current flags so FriendSetActivity can resend the ones it does not
                // edit unchanged. Opens only once getFriendDetails has set data.
                if (data != null)
                {
                    Intent intentFriendSet = new Intent(FriendCenterActivity.this, FriendSetActivity.class);
                    intentFriendSet.putExtra("FamilyId",data.getFamilyUserId());
                    intentFriendSet.putExtra("Relation", data.getRelation());
                    intentFriendSet.putExtra("isAllowUpdateHealthData", data.isAllowUpdateHealthData());
                    intentFriendSet.putExtra("isAllowUpdateHealthReport", data.isAllowUpdateHealthReport());
                    intentFriendSet.putExtra("isReciveHealthDataWarn", data.isReciveHealthDataWarn());
                    startActivity(intentFriendSet);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The details are fetched on every onStart rather than once in onCreate, so returning from
        // FriendSetActivity or the monitor shows changed flags and cleared warnings.
        getFriendDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Turns an image id into a URL through APIImage with a 20000 argument, parses the response as
     * a StringResponse, then loads a bitmap from that URL with argument 10. The round avatar shows
     * the URL, and colorFilter_imageView shows the loaded bitmap. Parse errors are logged through
     * THLog, while errors inside the worker thread fall outside this try block.
     */
    public void getImage(String id){
        APIImage.requestGeneralViewUrl(id, 20000, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {
                try {
                    final StringResponse resp=JSON.parseObject(response,StringResponse.class);
                    final String url=resp.getData();
                    // Android does not allow network access on the main thread, so the bitmap
                    // download runs on a new plain thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap blurBitmap2= Image.GetUrlBitmap(url,10);
                            // Views may only be changed on the main thread, so both image updates
                            // are posted to the main-looper handler.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Image.headDisplayImage(resp.getData(),roundImageView);
                                    colorFilter_imageView.setImageBitmap(blurBitmap2);
                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    THLog.d(e);
                }
            }
        },null);
    }

    /**
     *  获取亲友详细信息
     */

    public void getFriendDetails(){
        // The first listener handles success and the second handles failure. Failure hides the
        // progress bar on the main thread and shows the response text as a message.
        friendCenterModel.getFriendDetails(ownerUserId, familyUserId, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {
                // When the model yields no detail, nothing on the screen changes and no further
                // request starts.
                if (friendCenterModel.getFriendDetail() != null)
                {
                    data=friendCenterModel.getFriendDetail();
                    // Each model receives the new details before its load call, and the plan and
                    // report loads start together with the avatar fetch without waiting for one
                    // another.
                    healthMonitorModel.setData(data);
                    healthPlanModel.setData(data);
                    healthPlanModel.loadPlanList();
                    examReportModel.setData(data);
                    examReportModel.loadExamReportList();
                    getImage(data.getImage());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            name.setText(data.getFamilyName());
                            relation.setText(data.getRelation());
                            // Sex 0 shows the female icon and 1 the male icon; any other value
                            // leaves the icon as it was.
                            if (data.getFamilySex() == 0)
                            {
                                sex.setBackgroundResource(R.drawable.female);
                            }
                            else if (data.getFamilySex() == 1 )
                            {
                                sex.setBackgroundResource(R.drawable.male);
                            }
                            if (data != null)
                            {
                                // Each flag maps to one view's visibility: a warning shows warn,
                                // the two update permissions show index and record, and noring is
                                // shown only when the owner does not receive this relative's
                                // warnings.
                                if (data.isHasHealthDataWarn())
                                {
                                    warn.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    warn.setVisibility(View.GONE);
                                }
                                if (data.isAllowMeUpdateFamilyHealthData())
                                {
                                    index.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    index.setVisibility(View.GONE);
                                }
                                if (data.isAllowMeUpdateFamilyHealthReport())
                                {
                                    record.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    record.setVisibility(View.GONE);
                                }
                                if (data.isReciveHealthDataWarn())
                                {
                                    noring.setVisibility(View.GONE);
                                }
                                else
                                {
                                    noring.setVisibility(View.VISIBLE);
                                }
                            }

                            // Requested only after the header is filled. Both listeners hide the
                            // progress bar on the main thread, and only the success listener
                            // updates the readings.
                            healthMonitorModel.getNewestData(new IHttpListener() {
                                @Override
                                public void reponse(final String response, IOException ex) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                    try {
                                        // A malformed response or missing data is logged, and the
                                        // three lists keep their earlier contents, so the labels
                                        // below redraw from the previous readings.
                                        HDResponse resp=JSON.parseObject(response,HDResponse.class);
                                        bpentities = resp.getData().getBp();
                                        bgentities = resp.getData().getBg();
                                        weightentities = resp.getData().getWeight();
                                    } catch (Exception e) {
                                        THLog.d(e);
                                    }

                                    progressBarIsVisible(false);
                                    // Blood pressure needs at least two entries, and only the
                                    // first two are examined. Each one is sorted by HealthItemID
                                    // rather than by position, so entries [id 2 "80", id 1 "120"]
                                    // still give "120/80". With fewer than two entries the
                                    // placeholder is shown.
                                    if (bpentities.size()>1)
                                    {
                                        if (bpentities.get(0).getHealthItemID() == 1)
                                        {
                                            sbp1 = bpentities.get(0).getItemValue();
                                        }
                                        if (bpentities.get(1).getHealthItemID() == 1)
                                        {
                                            sbp1 = bpentities.get(1).getItemValue();
                                        }
                                        if (bpentities.get(0).getHealthItemID() == 2)
                                        {
                                            sbp2 = bpentities.get(0).getItemValue();
                                        }
                                        if (bpentities.get(1).getHealthItemID() == 2)
                                        {
                                            sbp2 = bpentities.get(1).getItemValue();
                                        }
                                        bp.setText(sbp1+"/"+sbp2);
                                    }
                                    else
                                    {
                                        bp.setText("-- / --");
                                    }
                                    // Only the first blood sugar entry is used. Its HealthItemID
                                    // is mapped through idToStringId to a string resource for the
                                    // status label, which keeps its old text when the list is
                                    // empty.
                                    if (bgentities.size()>0)
                                    {
                                        sbg = bgentities.get(0).getItemValue();
                                        bg.setText(sbg);
                                        bgStatus.setText(getResources().getText(healthMonitorModel.idToStringId(bgentities.get(0).getHealthItemID())));
                                    }
                                    else
                                    {
                                        bg.setText("--");
                                    }
                                    // Only the first weight entry is shown, with "--" when there
                                    // is none.
                                    if (weightentities.size()>0)
                                    {
                                        sweight = weightentities.get(0).getItemValue();
                                        weight.setText(sweight);
                                    }
                                    else
                                    {
                                        weight.setText("--");
                                    }
                                        }
                                    });
                                }
                            }, new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException ex) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBarIsVisible(false);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                    }
                });
                showMessage(response);
            }
        });

    }
    /**
     * Asks the server to clear the health-data warning between the two users. Success is ignored,
     * and failure shows the response text.
     */
    public void getDeleteWarning(int toUid,int fromuid){
        friendCenterModel.getDeleteWarning(toUid, fromuid, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {
                showMessage(response);
            }
        });
    }
}
