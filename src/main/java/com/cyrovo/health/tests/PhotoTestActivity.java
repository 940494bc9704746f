/*
 * Test screen whose buttons exercise other features: picking an image from the album, opening
 * AddExamReportActivity, opening BuyPackageActivity with service groups parsed from a fixed JSON
 * response, and starting an IMViewModel. A WebViewClient logs how long each page takes to finish,
 * measured from the time stamp taken in onCreate. onCreate also parses a second fixed JSON string
 * into an AccptInfoResponse. The activity supplies no view model and does nothing with activity
 * results.
 */
package com.cyrovo.health.tests;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.demo.thchange.model.IMViewModel;
import com.cyrovo.core.THLog;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.AddExamReportActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.activity.BuyPackageActivity;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

import java.util.ArrayList;

/**
 * Extends HealthBaseActivity, whose findView is used below and whose getModel is overridden here.
 */
public class PhotoTestActivity extends HealthBaseActivity {

    Button mTakePhoto;

    Button mGetPic;

    ImageView mImageView;

    Button mAddReportBtn;

    WebView mWebView;

    Button mPlanListBtn;

    Button mPay;

    Button mChat;

    /**
     * Start time in milliseconds for the WebView load log; set once in onCreate and never reset.
     */
    long mTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findView lookups below so the views exist to be found.
        setContentView(R.layout.activity_main_test);

        // Each cast assumes the layout's view type for that id; a mismatch throws
        // ClassCastException here.
        mTakePhoto = (Button) findView(R.id.takePhoto);
        mGetPic = (Button) findView(R.id.getPic);
        mImageView = (ImageView) findView(R.id.image);
        mAddReportBtn = (Button) findView(R.id.openAddExamReport);
        mWebView = (WebView) findView(R.id.webView);
        mPlanListBtn = (Button) findView(R.id.planList);
        mPay = (Button) findView(R.id.pay);
        mChat = (Button) findView(R.id.chat);


        // Taken once, so every onPageFinished call logs time since onCreate, not since its own
        // load started; a second page load reports a larger figure that includes the first.
        mTime = System.currentTimeMillis();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Writes the elapsed milliseconds, so a page finishing 850 ms after onCreate logs
                // Loading Time:850.
                THLog.d("Loading Time:" + (System.currentTimeMillis() - mTime));
            }
        });

        mGetPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each listener reports the click to the GrowingIO agent before its own action.
                VdsAgent.onClick(this, v);
                // Passes this activity to the Image helper to fetch an image from the album.
                Image.getImageFromAlbum(PhotoTestActivity.this);
            }
        });

        mAddReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The context only builds the component name; the launch itself goes through this
                // activity's startActivity.
                Intent intent = new Intent(getBaseContext(), AddExamReportActivity.class);
                startActivity(intent);
            }
        });

        mPlanListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Nothing beyond the analytics report runs for this button.
                VdsAgent.onClick(this, v);
            }
        });

        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Fixed response body with Data and a Success flag; Data carries a ServiceGroups
                // array of two entries that is passed on below.
                String response = "{\"Data\":{\"Id\":17,\"Name\":\"半年有效期包\",\"Description\":\"半年有效期包\",\"Logo\":\"5a44c7ba5bbe4ec867233d67e4806848775702\",\"FullLogPath\":\"http://203.0.113.10:1234/image/imagebyid/5a44c7ba5bbe4ec867233d67e4806848775702\",\"MemberCard\":\"8969288f4245120e7c3870287cce0ff3561276\",\"FullMemberCard\":\"http://203.0.113.10:1234/image/imagebyid/8969288f4245120e7c3870287cce0ff3561276\",\"VisableForThmember\":true,\"QAs\":[],\"Tips\":[],\"ServiceGroups\":[{\"ID\":25,\"name\":\"55\",\"OuterName\":\"3\",\"ProjectId\":2,\"Price\":2,\"PriceDisplay\":0.02,\"SellPrice\":100,\"SellPriceDisplay\":1.0,\"CostPrice\":2,\"CostPriceDisplay\":0.02,\"Rate\":\"5000\",\"Premium\":\"100\",\"PeriodOfValidity\":1,\"HasCoupon\":0,\"IsCanGive\":0,\"GiveTime\":0,\"GiveTimeUnit\":0,\"GivenCoupon\":false},{\"ID\":33,\"name\":\"半年有效期服务包\",\"OuterName\":\"半年有效期服务包\",\"ProjectId\":18,\"Price\":100002,\"PriceDisplay\":1000.02,\"SellPrice\":1,\"SellPriceDisplay\":0.01,\"CostPrice\":105000,\"CostPriceDisplay\":1050.0,\"Rate\":\"0.00\",\"Premium\":\"95.24\",\"PeriodOfValidity\":6,\"HasCoupon\":1,\"IsCanGive\":1,\"GiveTime\":600,\"GiveTimeUnit\":0,\"GivenCoupon\":false}],\"CreateTick\":\"2016-05-23 15:44:31\",\"TipContent\":\"\",\"HtmlContent\":\"\"},\"Success\":true}";
                // fastjson maps the JSON keys onto ServiceGroupComboDetailResponse; if Data were
                // missing, getData() below would return null and the tap would throw a
                // NullPointerException.
                ServiceGroupComboDetailResponse resp = JSON.parseObject(response, ServiceGroupComboDetailResponse.class);
                Intent intent = new Intent(PhotoTestActivity.this, BuyPackageActivity.class);
                // The raw cast needs the parsed list to be an ArrayList. As an ArrayList it goes
                // through the Serializable putExtra overload, so its elements must be serializable
                // when the intent is sent.
                intent.putExtra("INTENT_DATA_LIST", (ArrayList) resp.getData().getServiceGroups());
                startActivity(intent);
            }
        });

        mChat.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A fresh IMViewModel is built with this activity and initialized on every tap.
                IMViewModel model = new IMViewModel(PhotoTestActivity.this);
                model.init();
            }
        });


        // Fixed response whose Data holds a group name, expiry and transfer fields, and an Items
        // array of nine service items; FamilyItems is empty.
        String json = "{\"Data\":{\"GivenStatus\":\"Normal\",\"Name\":\"王小明测试（资深）\",\"OuterName\":\"测试（资深）\",\"GroupID\":20,\"MemberCard\":\"b9ca5825aac24445f5397ab8071e7543207048\",\"ExpiresTime\":\"2016-12-30 00:00:00\",\"TransferExpiresTime\":\"2017-11-12 00:00:00\",\"Transferable\":false,\"TransferStatus\":\"GivenInvalid\",\"Accepting\":false,\"TransferData\":[],\"Items\":[{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4389\",\"ServiceItemID\":\"2\",\"Icon\":\"ed332d25476e5bf564523b0b804e8bb9\",\"Name\":\"健康评估\",\"Content\":\"三甲医院专家进行健康（疾病）状况评估，并制定诊疗及健康管理计划。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":true,\"IsDuplicateWorkflow\":true,\"Id\":\"4390\",\"ServiceItemID\":\"3\",\"Icon\":\"c3c9b27400c0b147ac3a29f170676fea\",\"Name\":\"专科诊疗\",\"Content\":\"便捷的三甲医院诊疗服务，或经社区医院主管医生评估后发生的社区医院向三甲医院的转诊服务。\",\"RemainTimes\":1,\"TransferTimes\":4,\"ShareTimes\":0,\"IsLimit\":true,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4391\",\"ServiceItemID\":\"5\",\"Icon\":\"4e0834369922c9f352fed8dacaf1ba1f\",\"Name\":\"首诊服务\",\"Content\":\"悦健医生助理全程陪护首次“健康评估”取号、问诊协助、缴费、检查预约、取药等全流程服务。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":true,\"IsDuplicateWorkflow\":true,\"Id\":\"4392\",\"ServiceItemID\":\"6\",\"Icon\":\"49301ea5dc8c14ab8f1585e3edf7b699\",\"Name\":\"便捷诊疗\",\"Content\":\"（介绍）免费的社区医院主管医生日常诊疗服务\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":-1,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4393\",\"ServiceItemID\":\"8\",\"Icon\":\"0096e5c65703de1abd97cb3e58d5e9fb\",\"Name\":\"健康随访\",\"Content\":\"悦健医生助理专业的健康随访：对生活方式（饮食、运动等）进行指导及干预。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4394\",\"ServiceItemID\":\"9\",\"Icon\":\"c12206d4b4df1d38816ecb1ba38c0f45\",\"Name\":\"在线咨询\",\"Content\":\"悦健医生助理线上健康咨询：对饮食、运动及检测数据等咨询进行解答。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4395\",\"ServiceItemID\":\"11\",\"Icon\":\"a842a5df0897d07d67c564910640da89\",\"Name\":\"医疗资讯\",\"Content\":\"悦健系统短信、微信不定期的健康知识及常见慢性疾病知识推送。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4396\",\"ServiceItemID\":\"12\",\"Icon\":\"61175b8f2b052fbedd0c099af18e4441\",\"Name\":\"电子健康档案\",\"Content\":\"悦健会员免费健康档案管理。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"},{\"IsAbleWorkflow\":false,\"IsDuplicateWorkflow\":false,\"Id\":\"4397\",\"ServiceItemID\":\"13\",\"Icon\":\"fc0e930af25680ffa29419f6525d1144\",\"Name\":\"数据追踪\",\"Content\":\"悦健系统血压、血糖异常提醒及悦健医生助理对异常状况进行咨询解答。\",\"RemainTimes\":0,\"TransferTimes\":0,\"ShareTimes\":0,\"IsLimit\":false,\"WorkflowType\":\"Normal\"}],\"FamilyItems\":[]},\"Success\":true}";
        // Parsing runs on the main thread during every onCreate; the result is kept only in this
        // local.
        AccptInfoResponse accptInfo = JSON.parseObject(json, AccptInfoResponse.class);
    }

    /**
     * Empty override that does not call super, so results delivered to this activity are dropped
     * here and base class handling is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Nullable
    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }
}
