/*
 * Shows a two-panel card for a baby's next vaccination: a check panel with a summary of the next
 * inoculation, and an after panel reached by a button. The host supplies data through setbabyInfo
 * and setVacNotice and picks the visible panel with setPre, setNoPre or setNoNext. onClick slides
 * between the panels or opens the notice and plan screens. Each switch reports to the
 * BabyPreListener, so that listener must be set before any switch happens.
 */
package com.cyrovo.childcare.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.activity.InoculateActivity;
import com.cyrovo.childcare.activity.VacNoticeActivity;
import com.cyrovo.childcare.bean.NextInoculationBean;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class BabyPreFragment  extends HealthBaseFragment implements View.OnClickListener {

    private Button btn_next_pre;
    private Button btn_notice_after;

    private LinearLayout ll_pre_after;
    private LinearLayout ll_pre_check;
    private LinearLayout ll_vac_plan_jump;
    private NextInoculationBean.Data nextInfo;
    private BabyPreListener babyPreListener;
    private TextView tv_vaccine_name_show;
    private int BabyId;

    private String vacNotice;

    /**
     * Length of every slide in milliseconds, and also the delay before a slid-out panel is set to
     * GONE, so the hide happens when the slide ends.
     */
    private int duration = 300;

    /**
     * True while the after panel is the one meant to be visible; the delayed hide runnables read
     * it to decide whether their hide still applies.
     */
    private boolean showingAfter;

    /**
     * Built in initData, each moving by one screen width: 1 slides out to the left, 2 slides in
     * from the right, 3 slides in from the left, 4 slides out to the right.
     */
    private Animation animation1, animation2, animation3, animation4;
    private String age;

    public void setBabyPreListener(BabyPreListener babyPreListener){
        this.babyPreListener = babyPreListener;
    }

    public interface BabyPreListener{
        void isPre(boolean isPre);
    }

    /**
     * Stores the data and reruns initData, which reads the activity and the summary view, so this
     * needs the fragment attached and init already run.
     */
    public void setbabyInfo(NextInoculationBean.Data data, int babyId, String age){
        this.nextInfo = data;
        this.BabyId = babyId;
        this.age = age;
        initData();
    }

    /**
     * Animated return to the check panel: it slides in from the left while the after panel slides
     * out to the right, and the after panel is hidden 300 ms later unless a switch back happened
     * meanwhile. Does nothing when isPre is false.
     */
    public void setPre(boolean isPre){
        if(isPre){
            showingAfter = false;
            ll_pre_check.setVisibility(View.VISIBLE);
            ll_pre_check.startAnimation(animation3);
            ll_pre_after.startAnimation(animation4);
            ll_pre_after.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!showingAfter){
                        ll_pre_after.setVisibility(View.GONE);
                    }
                }
            }, duration);
            babyPreListener.isPre(true);
        }
    }

    /**
     * Same end state as setPre but immediate, with no animation; does nothing when isPre is false.
     */
    public void setNoPre(boolean isPre){
        if(isPre){
            showingAfter = false;
            ll_pre_check.setVisibility(View.VISIBLE);
            ll_pre_after.setVisibility(View.GONE);
            babyPreListener.isPre(true);
        }
    }

    /**
     * Shows the after panel at once without animation and reports isPre(true); does nothing when
     * isPre is false.
     */
    public void setNoNext(boolean isPre){
        if(isPre){
            showingAfter = true;
            ll_pre_check.setVisibility(View.GONE);
            ll_pre_after.setVisibility(View.VISIBLE);
            babyPreListener.isPre(true);
        }
    }

    public void setVacNotice(String vacNotice){
        this.vacNotice = vacNotice;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_baby_pre, container, false);
    }

    @Override
    protected void init() {
        btn_next_pre = (Button) findView(R.id.btn_next_pre);
        btn_notice_after = (Button) findView(R.id.btn_notice_after);
        ll_pre_after = (LinearLayout) findView(R.id.ll_pre_after);
        ll_pre_check = (LinearLayout) findView(R.id.ll_pre_check);
        ll_vac_plan_jump = (LinearLayout) findView(R.id.ll_vac_plan_jump);
        tv_vaccine_name_show = (TextView) findView(R.id.tv_vaccine_name_show);
        btn_next_pre.setOnClickListener(this);
        btn_notice_after.setOnClickListener(this);
        ll_vac_plan_jump.setOnClickListener(this);
        initData();
    }


    private void initData(){
        // Reads the screen width in pixels so each slide moves a panel exactly one screen across;
        // on a 1080-pixel screen animation1 runs from x 0 to -1080.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        animation1 = new TranslateAnimation(0f,-width,0f,0f);
        animation1.setDuration(duration);
        animation2 = new TranslateAnimation(width,0f,0f,0f);
        animation2.setDuration(duration);
        animation3 = new TranslateAnimation(-width,0f,0f,0f);
        animation3.setDuration(duration);
        animation4 = new TranslateAnimation(0f,width,0f,0f);
        animation4.setDuration(duration);
        if(nextInfo != null){
            tv_vaccine_name_show.setText(nextInfo.getDate() + " " + nextInfo.getWeek() + " ,有" + nextInfo.getList().size() + "剂疫苗可接");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_next_pre) {
            // Set before the delayed hide is posted, so the runnable that fires 300 ms later hides
            // the check panel only if setPre has not switched back in between.
            showingAfter = true;
            ll_pre_check.startAnimation(animation1);
            ll_pre_after.startAnimation(animation2);
            ll_pre_after.setVisibility(View.VISIBLE);
            ll_pre_check.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(showingAfter){
                        ll_pre_check.setVisibility(View.GONE);
                    }
                }
            }, duration);
            babyPreListener.isPre(false);
        } else if (id == R.id.btn_notice_after) {
            Intent intent = new Intent(getContext(), VacNoticeActivity.class);
            if(vacNotice != null){
                intent.putExtra("vacNotice",vacNotice);
            }
            startActivity(intent);
        } else if (id == R.id.ll_vac_plan_jump && nextInfo != null) {
            Intent intent = new Intent(getContext(), InoculateActivity.class);
            // Hyphens in the date become dots, so "a-b-c" is passed on as "a.b.c".
            intent.putExtra("BabyDay", nextInfo.getDate().replaceAll("-","."));
            intent.putExtra("BabyAge", age);
            intent.putExtra("BabyID", BabyId);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
