/*
 * Runs a four-page onboarding flow that collects the user's chosen health plans, sex and birthday,
 * height and weight, and nickname, then submits them. currPage (1 to 4) tracks the visible page.
 * Next and back clicks slide the current page out and call animatePageNoOne to animatePageNoFour,
 * each of which builds its page through a chain of animations linked by end listeners. Answers
 * build up in the values map page by page and go out in one updateMemberInfo call from the finish
 * button. On success the ruler readings are saved through BMIViewModel and the activity finishes
 * with RESULT_OK. The plan grid on page one fills only after every plan icon has been fetched, and
 * a reload control appears when that fails.
 */
package com.cyrovo.healthbase.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.bzsy.graduatedwheelview.GraduatedWheelViewBlack;
import com.shawnlin.numberpicker.NumberPicker;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.response.Response;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.HealthManagePlanGridAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.SaveWeightAndHeight;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.semihealth.HealthManagePlansResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.viewmodel.BMIViewModel;
import com.cyrovo.healthbase.viewmodel.HealthManagePlansViewModel;
import com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.calendars.DPCNCalendar;
import com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.calendars.DPCalendar;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.NtpTimeHelper;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteHealthActivity extends HealthBaseActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * Animation lengths in milliseconds, passed to setDuration on the ObjectAnimators below;
     * titles run 800 ms while the secondary text runs slightly longer (820/850 ms), so the two
     * lines finish out of step.
     */
    private final static int DURATION_COMMON_SHORT = 250;
    private final static int DURATION_PAGE_LEFT_OUT = 250;
    private final static int DURATION_TITLE = 800;
    private final static int DURATION_SECONDARY = 820;
    private final static int DURATION_SECONDARY_ALPHA = 850;
    private final static int DURATION_COMMON_LONG = 800;
    private final static int DURATION_NEXT_STEP = 100;
    private final static int DURATION_BACK = 1000;
    private final static int DURATION_ROUND_IMAGE = 250;
    private final static int DURATION_COMMON = 500;

    /**
     * Page one views: a heading pair over a three-column grid of selectable health plans.
     */
    private TextView planTitle;
    private TextView planSecondary;
    private RecyclerView healthPlan;

    /**
     * Page two container holding the sex choice (plain and "Anim" selected-state icons for each
     * sex) and the birthday pickers.
     */
    private LinearLayout PageLineOne;
    private TextView tv_baseinfo_title;
    private TextView tv_baseinfo_secondary;
    private TextView sexTitle;
    private ImageView imageViewMale;
    private LinearLayout liMale;
    private ImageView imageViewFeMale;
    private LinearLayout liFeMale;
    private ImageView imageViewMaleAnim;
    private ImageView imageViewFeMaleAnim;

    /**
     * PageLineTwo is the container hidden and shown as page two; the year, month and day pickers
     * inside it feed extractBirthday and onValueChange.
     */
    private LinearLayout PageLineTwo;
    private TextView birthTitle;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /**
     * Page three views: two graduated rulers whose values are mirrored as text in tv_height and
     * tv_weight, and that text is what gets saved.
     */
    private LinearLayout PageLineThree;
    private TextView tv_body_bmi_title;
    private TextView tv_body_bmi_intro;
    private LinearLayout ll_height_input;
    private LinearLayout ll_weight_input;
    private GraduatedWheelViewBlack height_ruler, weight_ruler;
    private TextView tv_height;
    private TextView tv_weight;
    private RelativeLayout PageLineFour;
    private LinearLayout liBack;
    private RelativeLayout nextStepButton;
    private RelativeLayout finishButton;
    private EditText nameEditText;

    private LinearLayout liNumberPicker;
    private LinearLayout liNameBackground;
    private TextView nameTitle;
    private TextView nameSecondary;
    private LinearLayout ll_time_picker;
    private TextView reload;
    /**
     * Adapter and view model share one plan list: getAllHealthItem supplies the items, and the
     * adapter toggles their selected flags, which extractHealthPlan later reads.
     */
    private HealthManagePlanGridAdapter healthManagePlanGridAdapter;
    private HealthManagePlansViewModel healthItemPlansModel;
    /**
     * Profile values read from the local Realm record in initView; they stay null when no record
     * exists.
     */
    private String name;
    private String sexN;
    private String bir;
    private String thID;
    private Button nextStepButton_inner;
    private UserProfileModel userProfileModel;
    /**
     * Page currently shown, from 1 to 4; onClick and onBackPressed move it up or down by one after
     * starting the matching page animation.
     */
    private int currPage = 1;

    /**
     * Selected sex as the localized R.string.Male or R.string.FaMale text; null until a local
     * profile value or an icon click sets it, and a non-empty value lets page two show the next
     * button.
     */
    private String sex = null;

    /**
     * Posts the delayed switch to the next page once the slide-out animation has ended.
     */
    private Handler handler;

    /**
     * Receives the height and weight record once the profile update succeeds.
     */
    private BMIViewModel bmiViewModel = new BMIViewModel(this);


    /**
     * Request body for the final profile update, filled step by step: page one puts
     * healthItemPlans, page two puts Birthday and Sex, and the finish button adds nickName and
     * possibly Name.
     */
    Map<String, Object> values = new HashMap<>();
    Intent mIntent;

    /**
     * Builds the whole UI in initView, which also starts page one, then creates the profile model
     * and handler used by later callbacks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_health);
        initView();
        userProfileModel = new UserProfileModel(this);
        handler = new Handler();
        mIntent = getIntent();
    }

    @Override
    public void showRestoreView() {
        super.showRestoreView();
    }

    @Override
    public
    BaseViewModel getModel() {
        return null;
    }

    /**
     * Prefills the form from the stored profile, binds every view and listener, configures the
     * rulers and pickers, and finally starts page one's entrance animation.
     */
    private void initView() {
        // The Realm instance is closed right after the first LocalUserPrifile is read, so only
        // plain strings copied out of the record are used afterwards.
        Realm realm = DbManager.getInstance().initRealm();
        LocalUserPrifile userPrifile = realm.where(LocalUserPrifile.class).findFirst();
        if (userPrifile != null) {
            name = (userPrifile.getName() == null) ? "" : userPrifile.getName();
            sexN = (userPrifile.getSex() == null) ? "" : userPrifile.getSex().toUpperCase();
            bir = (userPrifile.getBirthday() == null) ? "" : userPrifile.getBirthday().toUpperCase();
            thID = (userPrifile.getThID() == null) ? "" : userPrifile.getThID();
        }
        realm.close();

        // Views are looked up in page order; later code assumes each of these ids exists in
        // activity_complete_health.
        planTitle = (TextView) findViewById(R.id.planTitle);
        planSecondary = (TextView) findViewById(R.id.planSecondary);
        healthPlan = (RecyclerView) findViewById(R.id.healthPlan);

        PageLineOne = (LinearLayout) findViewById(R.id.PageLineOne);
        tv_baseinfo_title = (TextView) findViewById(R.id.tv_baseinfo_title);
        tv_baseinfo_secondary = (TextView) findViewById(R.id.tv_baseinfo_secondary);
        sexTitle = (TextView) findViewById(R.id.sexTitle);
        imageViewMale = (ImageView) findViewById(R.id.imageViewMale);
        liMale = (LinearLayout) findViewById(R.id.liMale);
        imageViewFeMale = (ImageView) findViewById(R.id.imageViewFeMale);
        liFeMale = (LinearLayout) findViewById(R.id.liFeMale);

        PageLineTwo = (LinearLayout) findViewById(R.id.PageLineTwo);
        birthTitle = (TextView) findViewById(R.id.birthTitle);

        PageLineThree = (LinearLayout) findViewById(R.id.PageLineThree);
        nameTitle = (TextView) findViewById(R.id.nameTitle);
        tv_body_bmi_title = (TextView) findView(R.id.tv_body_bmi_title);
        tv_body_bmi_intro = (TextView) findView(R.id.tv_body_bmi_intro);
        nameSecondary = (TextView) findViewById(R.id.nameSecondary);

        PageLineFour = (RelativeLayout) findViewById(R.id.PageLineFour);
        liBack = (LinearLayout) findViewById(R.id.liBack);
        nextStepButton = (RelativeLayout) findViewById(R.id.nextStepButton);
        nextStepButton.setOnClickListener(this);
        nextStepButton_inner = (Button) findViewById(R.id.nextStepButton_innerbtn);
        nextStepButton_inner.setOnClickListener(this);


        liBack.setOnClickListener(this);

        finishButton = (RelativeLayout) findViewById(R.id.finishButtona);
        finishButton.setOnClickListener(this);
        finishButton.setClickable(true);

        imageViewMaleAnim = (ImageView) findViewById(R.id.imageViewMaleAnim);
        imageViewMaleAnim.setOnClickListener(this);
        imageViewFeMaleAnim = (ImageView) findViewById(R.id.imageViewFeMaleAnim);

        // The grid gets its adapter now but stays empty until loadHealthManagePlan has fetched
        // every icon and calls setItemList.
        healthManagePlanGridAdapter = new HealthManagePlanGridAdapter(this);
        healthPlan.setAdapter(healthManagePlanGridAdapter);
        healthItemPlansModel = new HealthManagePlansViewModel(this);
        healthPlan.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds 16 dp of spacing around each grid cell through ItemDevide.
        healthPlan.addItemDecoration(new ItemDevide(16));

        nameEditText = (EditText) findViewById(R.id.nameEditText);
        if (!TextUtils.isEmpty(name)) {
            nameEditText.setText(name);
        }

        // Restores the stored sex: the exact text "FAMALE" selects female, and any other non-empty
        // value selects male. The selected side shows its "Anim" image while the other side keeps
        // its plain, clickable icon.
        if (!TextUtils.isEmpty(sexN)) {
            if ("FAMALE".equals(sexN)) {
                imageViewFeMaleAnim.setVisibility(View.VISIBLE);
                imageViewMaleAnim.setVisibility(View.GONE);
                imageViewFeMale.setVisibility(View.GONE);
                imageViewMale.setVisibility(View.VISIBLE);
                sex = getString(R.string.FaMale);
            } else {
                imageViewMaleAnim.setVisibility(View.VISIBLE);
                imageViewFeMaleAnim.setVisibility(View.GONE);
                imageViewMale.setVisibility(View.GONE);
                imageViewFeMale.setVisibility(View.VISIBLE);
                sex = getString(R.string.Male);
            }
        }

        // Re-evaluated on each grid tap: if any plan is selected, the next button is shown
        // (animated in only when hidden); if none is, it is made invisible so page one cannot
        // advance.
        healthManagePlanGridAdapter.setOnItemClickListener(new HealthManagePlanGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                List<HealthManagePlansResponse.Data> alist = healthItemPlansModel.getAllHealthItem();
                if (alist != null) {
                    for (HealthManagePlansResponse.Data hd : alist) {
                        if (hd.isSelected()) {
                            if (nextStepButton.getVisibility() != View.VISIBLE) {
                                nextStepAnimation();
                            }
                            return;
                        }
                    }
                    // Reached only when the list exists and no item is selected; with a null list
                    // the button is left unchanged.
                    nextStepButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        yearPicker = (NumberPicker) findViewById(R.id.yearPicker);
        monthPicker = (NumberPicker) findViewById(R.id.monthPicker);
        dayPicker = (NumberPicker) findViewById(R.id.dayPicker);

        liNumberPicker = (LinearLayout) findViewById(R.id.liNumberPicker);
        liNumberPicker.setOnClickListener(this);

        liNameBackground = (LinearLayout) findViewById(R.id.liNameBackground);

        ll_height_input = (LinearLayout) findViewById(R.id.ll_height_input);
        ll_weight_input = (LinearLayout) findViewById(R.id.ll_weight_input);
        ll_time_picker = (LinearLayout) findViewById(R.id.ll_time_picker);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_height = (TextView) findViewById(R.id.tv_height);
        height_ruler = (GraduatedWheelViewBlack) findViewById(R.id.height_ruler);
        weight_ruler = (GraduatedWheelViewBlack) findViewById(R.id.weight_ruler);
        reload = (TextView) findView(R.id.reload);
        // Height ruler spans 80 to 220 starting at 165, weight ruler spans 10 to 300 starting at
        // 70; the text views only update when a ruler reports a change.
        height_ruler.setValueType(1);
        height_ruler.setMinVal(80);
        height_ruler.setMaxVal(220);
        height_ruler.setCurValue(165);
        weight_ruler.setValueType(1);
        weight_ruler.setMinVal(10);
        weight_ruler.setMaxVal(300);
        weight_ruler.setCurValue(70);

        // Year range runs from 1916 to the current year taken from network-corrected time, with
        // 1980 preselected.
        yearPicker.setMinValue(1916);
        yearPicker.setMaxValue(DateTime.yearOf(NtpTimeHelper.getRealTime(System.currentTimeMillis())));
        yearPicker.setValue(1980);

        // Parses a stored birthday of the form year-month-day, e.g. "1990-05-12" gives 1990, 5 and
        // 12. A year outside 1916 to the current year falls back to the picker's current value
        // (1980).
        if(!TextUtils.isEmpty(bir)){
            try {
                String[] birs = bir.split("-");
                int year = Integer.valueOf(birs[0]);
                if(year > yearPicker.getMaxValue() || year < yearPicker.getMinValue()){
                    year = yearPicker.getValue();
                }
                yearPicker.setValue(year);
                monthPicker.setValue(Integer.valueOf(birs[1]));
                dayPicker.setValue(Integer.valueOf(birs[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        liNameBackground.setOnClickListener(this);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
        reload.setOnClickListener(this);

        // Mirrors each ruler value to one decimal, e.g. 70 shows as "70.0"; String.format follows
        // the default locale, so some locales produce "70,0", which saveHeightAndWeight converts
        // back.
        weight_ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {
            @Override
            public void onChanged(float oldValue, float newValue) {
                tv_weight.setText(String.format("%.1f", newValue));
            }
        });
        height_ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {
            @Override
            public void onChanged(float oldValue, float newValue) {
                tv_height.setText(String.format("%.1f", newValue));
            }
        });
        // Starting page one here also triggers the first plan download.
        animatePageNoOne();
    }

    /**
     * Only hides the reload control; reloading itself happens when the user taps it.
     */
    @Override
    protected void onNetworkAvailable() {
        if(reload.getVisibility() == View.VISIBLE) {
            reload.setVisibility(View.GONE);
        }
    }

    /**
     * Image and HTTP callbacks may arrive off the main thread, so the reload control is shown
     * through runOnUiThread.
     */
    private void OnLoadImageFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reload.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the plan list, then preloads two icons per plan before filling the grid, so the grid
     * never shows items whose icons are missing.
     */
    private void loadHealthManagePlan() {
        healthItemPlansModel.GetAllHealthItemPlans(new IHttpListener() {
            @Override
            public void reponse(String requestUrl, String response, IOException errorException) {
                THLog.d("GetAllHealthItemPlans");
                // On a network error the reload control appears only when no plan list is already
                // held, so an earlier successful list stays usable.
                if (errorException != null) {
                    if (healthItemPlansModel.getAllHealthItem() == null || healthItemPlansModel.getAllHealthItem().size() <= 0) {
                        OnLoadImageFailed();
                    }
                } else {
                    // An empty or missing list after a successful response leaves the grid empty
                    // without showing reload.
                    if (healthItemPlansModel.getAllHealthItem() != null && healthItemPlansModel.getAllHealthItem().size() > 0) {
                        // Blocks the screen until the listener below has counted a result for
                        // every icon request; both the failure and the success path call
                        // onCancelBlock at that point.
                        onBlock();
                        // Icon requests are issued from an io-scheduler thread.
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                                // Holds the activity monitor while the listener is built and all
                                // requests are queued.
                                synchronized (CompleteHealthActivity.this) {
                                    RequestListener<File> imgListener = new RequestListener<File>() {
                                        int imgFailed = 0;
                                        int imgLoaded = 0;
                                        // Each plan has a normal and a selected icon, hence size
                                        // shifted left by one: 6 plans expect 12 callbacks in
                                        // total.
                                        int imgTotal = healthItemPlansModel.getAllHealthItem().size() << 1;
                                        int loadTime = 0;

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            THLog.d("CompeleHealth image reload:imgFailed[" + imgFailed + "] imgLoaded[" + imgLoaded + "] imgTotal[" + imgTotal + "]");
                                            // Counting failures together with successes means the
                                            // last callback ends the wait whatever its outcome;
                                            // e.g. with 12 expected, 11 loads and 1 failure finish
                                            // here and show reload.
                                            imgFailed += 1;
                                            if (imgFailed + imgLoaded >= imgTotal) {
                                                onCancelBlock();
                                                OnLoadImageFailed();
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            THLog.d("CompeleHealth image reload:imgFailed[" + imgFailed + "] imgLoaded[" + imgLoaded + "] imgTotal[" + imgTotal + "]");
                                            imgLoaded += 1;
                                            // When the final callback is a success, the batch
                                            // still counts as failed if any earlier icon failed.
                                            if (imgFailed + imgLoaded >= imgTotal) {
                                                onCancelBlock();
                                                if (imgFailed > 0) {
                                                    OnLoadImageFailed();
                                                } else {
                                                    // Setting the adapter list touches views, so this
                                                    // inner Observable is subscribed on the Android main
                                                    // thread.
                                                    Observable.create(new ObservableOnSubscribe<Object>() {
                                                        @Override
                                                        public void subscribe(ObservableEmitter<Object> e) throws Exception {
                                                            healthManagePlanGridAdapter.setItemList(healthItemPlansModel.getAllHealthItem());
                                                            THLog.d("load time:" + loadTime++);
                                                        }
                                                    }).subscribeOn(AndroidSchedulers.mainThread())
                                                            .subscribe();
                                                }
                                            }
                                            return false;
                                        }
                                    };
                                    for (HealthManagePlansResponse.Data data : healthItemPlansModel.getAllHealthItem()) {
                                        // Both icons of each plan share the same listener instance
                                        // and therefore the same counters.
                                        Image.loadHeadLocalImageByApi(getApplicationContext(), data.getIconNormal(), imgListener);
                                        Image.loadHeadLocalImageByApi(getApplicationContext(), data.getIconSelected(), imgListener);
                                        THLog.d("image id:" + data.getIconNormal());
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                                .subscribe();

                    }
                }
            }
        });
    }

    /**
     * Handles back, next, finish and reload taps; back and next move currPage by one after
     * starting the matching transition.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back from pages 2 to 4 hides the keyboard and replays the previous page's entrance;
        // currPage is decremented on every back tap, including on page one where no page change
        // happens.
        if (id == R.id.liBack) {
            switch (currPage) {
                case 2:
                    KeyBoardUtil.dismissSoftKeyboard(this);
                    animatePageNoOne();
                    break;
                case 3:
                    KeyBoardUtil.dismissSoftKeyboard(this);
                    animatePageNoTwo();
                    break;
                case 4:
                    KeyBoardUtil.dismissSoftKeyboard(this);
                    animatePageNoThree();
                    break;
            }
            currPage--;
        } else if (id == R.id.nextStepButton || id == R.id.rlv_next || id == R.id.nextStepButton_innerbtn) {
            // The next button is hidden before the transition and is brought back by
            // nextStepAnimation when the next page decides it may advance.
            nextStepButton.setVisibility(View.GONE);
            // Moves the hidden button down by its own height; nextStepAnimation later animates
            // translationY from 50 to 0, which replaces this offset when the button reappears.
            nextStepButton.setY(nextStepButton.getY() + nextStepButton.getHeight());
            switch (currPage) {
                case 1:
                    // Each page leaves by sliding left by the page width while fading out over 250
                    // ms; 100 ms after the slide ends, the next page is built.
                    AnimatorSet pageLineOne = new AnimatorSet();
                    pageLineOne.playTogether(
                            ObjectAnimator.ofFloat(PageLineOne, "translationX", 0, -PageLineOne.getWidth()).setDuration(DURATION_COMMON_SHORT),
                            ObjectAnimator.ofFloat(PageLineOne, "alpha", 1.0f, 0.0f).setDuration(DURATION_COMMON_SHORT)
                    );
                    pageLineOne.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animatePageNoTwo();
                                    // The old page's translation and alpha are reset after it is
                                    // hidden, so it appears in place again if the user navigates
                                    // back to it.
                                    PageLineOne.setTranslationX(0);
                                    PageLineOne.setAlpha(1.0f);
                                }
                            }, DURATION_NEXT_STEP);
                        }
                    });
                    pageLineOne.start();
                    // Leaving page one restarts the request body with only the selected plan IDs,
                    // dropping anything kept from an earlier pass.
                    values.clear();
                    values.put("healthItemPlans", extractHealthPlan());
                    break;
                case 2:
                    // Rejects a day beyond the chosen month's length, e.g. 31 for April;
                    // onValueChange normally clamps the day already, so this is a second check at
                    // submit time.
                    if (dayPicker.getValue() <= DPCNCalendar.getMonthDays(yearPicker.getValue(), monthPicker.getValue())) {
                        AnimatorSet pageLineTwo = new AnimatorSet();
                        pageLineTwo.playTogether(
                                ObjectAnimator.ofFloat(PageLineTwo, "translationX", 0, -PageLineOne.getWidth()).setDuration(DURATION_COMMON_SHORT),
                                ObjectAnimator.ofFloat(PageLineTwo, "alpha", 1.0f, 0.0f).setDuration(DURATION_COMMON_SHORT)
                        );
                        pageLineTwo.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        animatePageNoThree();
                                        PageLineTwo.setTranslationX(0);
                                        PageLineTwo.setAlpha(1.0f);
                                    }
                                }, DURATION_NEXT_STEP);
                            }
                        });
                        pageLineTwo.start();
                        // Birthday is stored in the DateTime full date-time format at midnight of
                        // the chosen day, and Sex is the localized label held in sex.
                        values.put("Birthday", DateTime.dateToDateTime(extractBirthday().getTime()));
                        values.put("Sex", sex);
                    } else {
                        // The message text means "date selection error"; the decrement cancels the
                        // currPage++ below, so the user stays on page two with the next button
                        // visible again.
                        showMessage("日期选择错误");
                        nextStepButton.setVisibility(View.VISIBLE);
                        currPage--;
                    }
                    break;
                // Page three stores nothing in values; the ruler readings are read from their text
                // views only after the profile update succeeds.
                case 3:
                    AnimatorSet pageLineThree = new AnimatorSet();
                    pageLineThree.playTogether(
                            ObjectAnimator.ofFloat(PageLineThree, "translationX", 0, -PageLineOne.getWidth()).setDuration(DURATION_COMMON_SHORT),
                            ObjectAnimator.ofFloat(PageLineThree, "alpha", 1.0f, 0.0f).setDuration(DURATION_COMMON_SHORT)
                    );
                    pageLineThree.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animatePageNoFour();
                                    PageLineThree.setTranslationX(0);
                                    PageLineThree.setAlpha(1.0f);
                                }
                            }, DURATION_NEXT_STEP);
                        }
                    });
                    pageLineThree.start();
                    break;
            }
            currPage++;
        } else if (id == R.id.finishButtona) {
            // Nickname checks run in order: non-empty, no emoji, at most 40 characters counted
            // before spaces are removed. The message texts mean "cannot contain emoji", "must not
            // exceed 40 characters" and "please enter a nickname".
            if (!TextUtils.isEmpty(nameEditText.getText().toString())) {
                if (TextUtil.containsEmoji(nameEditText.getText().toString())) {
                    showMessage("不能包含表情");
                } else if (nameEditText.getText().toString().length() > 40) {
                    showMessage("字数不能大于40字");
                } else {
                    // All spaces are stripped, e.g. "Ann Lee" is sent as "AnnLee"; Name is also
                    // filled when the logged-in account has an empty name.
                    values.put("nickName", nameEditText.getText().toString().replace(" ", ""));
                    if (UserProfile.INSTANCE.getLoginResponse().getName().isEmpty()) {
                        values.put("Name", nameEditText.getText().toString().replace(" ", ""));
                    }
                    //点击完成服务器数据传输
                    saveInformation();
                }
            } else {
                ToastUtil.showToast("请填写昵称");
            }
        }else if(id == R.id.reload){
            reload.setVisibility(View.GONE);
            onNetworkAvailable();
            loadHealthManagePlan();
        }
    }


    /**
     * Returns true for the back key-down, so that key press is not passed on to the superclass
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the collected values in one request while the screen is blocked; the block is lifted
     * on every response. A server failure shows its message, and a network error or unparsable
     * response leaves the user on page four to try again.
     */
    private void saveInformation() {
        onBlock();
        userProfileModel.updateMemberInfo(values, new IHttpListener() {
            @Override
            public void reponse(String requestUrl, String response, IOException errorException) {
                onCancelBlock();
                if (errorException == null) {
                    try {
                        Response resp = JSON.parseObject(response, Response.class);
                        // Only a successful Response continues to save height and weight and to
                        // leave the flow.
                        if (resp.isSuccess()) {
                            turnToMainActivity();
                        } else {
                            ToastUtil.showToast(resp.getMsg());
                        }
                    } catch (Exception e) {
                        THLog.d(e);
                    }
                }
            }
        });
    }

    /**
     * Order after success: record height and weight, refresh the personal information held by
     * UserProfile, then close the activity.
     */
    private void turnToMainActivity() {
        saveHeightAndWeight();
        UserProfile.INSTANCE.getMyPersonalInformation();
        navigateToMain();
    }

    private void saveName() {
        if (!TextUtils.isEmpty(nameEditText.getText().toString().replace(" ", ""))) {
            userProfileModel.updateMemberInfo(
                    new Pair<String, Object>("Name", nameEditText.getText().toString().replace(" ", "")),
                    new IHttpListener() {
                        @Override
                        public void reponse(String requestUrl, String response, IOException errorException) {
                            if (errorException == null) {
                                try {
                                    Response resp = JSON.parseObject(response, Response.class);
                                    if (resp.isSuccess()) {
                                        saveHeightAndWeight();
                                        navigateToMain();
                                    } else {
                                        ToastUtil.showToast(resp.getMsg());
                                    }
                                } catch (Exception e) {
                                    THLog.d(e);
                                }
                            }
                        }
                    });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CompleteHealthActivity.this, R.string.emptyName, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void saveBirthday() {
        Calendar bday = extractBirthday();
        if(UserProfile.INSTANCE.getPersonInfoResponse() != null) {
            UserProfile.INSTANCE.getPersonInfoResponse().setBirthday(DateTime.dateToShortDateTime(bday.getTime()));
        }
        userProfileModel.updateMemberInfo(
                new Pair<String, Object>("Birthday", DateTime.dateToDateTime(bday.getTime())),
                new IHttpListener() {
                    @Override
                    public void reponse(String requestUrl, String response, IOException errorException) {
                        if (errorException == null) {
                            saveName();
                        }
                    }
                }
        );
    }

    /**
     * Builds midnight of the picked date from the current time; milliseconds are not cleared, so
     * they keep the current clock's value.
     */
    @NonNull
    private Calendar extractBirthday() {
        Calendar bday = Calendar.getInstance();
        bday.setTimeInMillis(System.currentTimeMillis());
        bday.set(Calendar.YEAR, yearPicker.getValue());
        // The month picker counts from 1 while Calendar.MONTH counts from 0, so picker value 5
        // becomes Calendar May.
        bday.set(Calendar.MONTH, monthPicker.getValue() - 1);
        bday.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        bday.set(Calendar.HOUR_OF_DAY, 0);
        bday.set(Calendar.MINUTE, 0);
        bday.set(Calendar.SECOND, 0);
        return bday;
    }

    /**
     * Reads the displayed ruler text rather than the rulers, and replaces a comma decimal
     * separator with a dot.
     */
    private void saveHeightAndWeight() {
        String weight = tv_weight.getText().toString().replace(',', '.');
        String height = tv_height.getText().toString().replace(',', '.');

        // The minute-precision time string gets ":00" appended. Weight and height are the
        // displayed "%.1f" texts with a dot as the decimal separator, for example "70.0".
        SaveWeightAndHeight wei = new SaveWeightAndHeight(DateTime.dateToDateTimeMin(new Date(System.currentTimeMillis()))+":00", weight, height);
        bmiViewModel.setBMIToDbAndHttp(this, wei);
    }

    private void saveSex() {
        if (!TextUtils.isEmpty(sex)) {
            if(UserProfile.INSTANCE.getPersonInfoResponse() != null) {
                UserProfile.INSTANCE.getPersonInfoResponse().setSex(sex.equals("Male") ? "MALE" : "FAMALE");
            }
            userProfileModel.updateMemberInfo(
                    new Pair<String, Object>("Sex", sex),
                    new IHttpListener() {
                        @Override
                        public void reponse(String requestUrl, String response, IOException errorException) {
                            if (errorException == null) {
                                saveBirthday();
                            }
                        }
                    }
            );
        }
    }

    private void saveHealthPlan() {
        List<Integer> list = extractHealthPlan();

        userProfileModel.updateMemberInfo(
                new Pair<String, Object>("healthItemPlans", list),
                new IHttpListener() {
                    @Override
                    public void reponse(String requestUrl, String response, IOException errorException) {
                        if (errorException == null) {
                            saveSex();
                        }
                    }
                }
        );
    }

    /**
     * Returns the IDs of selected plans in list order; an unloaded list yields an empty list
     * instead of null.
     */
    @NonNull
    private List<Integer> extractHealthPlan() {
        List<Integer> list = new ArrayList<>();
        List<HealthManagePlansResponse.Data> alist = healthItemPlansModel.getAllHealthItem();
        if (alist != null) {
            for (HealthManagePlansResponse.Data hd : alist) {
                if (hd.isSelected()) {
                    list.add(hd.getID());
                }
            }
        }
        return list;
    }

    /**
     * Clears Config.files, marks health setup complete for the current user ID in TempStorage,
     * then returns RESULT_OK to the caller and finishes.
     */
    private void navigateToMain() {
        Config.files.clear();
        TempStorage.saveIsHealthComplete(TempStorage.getUserID(), true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows page one and starts a fresh plan download on every visit, including when arriving back
     * from page two.
     */
    private void animatePageNoOne() {
        loadHealthManagePlan();

        PageLineOne.setVisibility(View.VISIBLE);
        PageLineTwo.setVisibility(View.GONE);
        PageLineThree.setVisibility(View.GONE);
        PageLineFour.setVisibility(View.GONE);
        liBack.setVisibility(View.GONE);
        // The grid stays invisible until the heading animation ends, so items appear through the
        // layout transition set up there.
        healthPlan.setVisibility(View.INVISIBLE);

        // Title and subtitle rise 200 px while fading in; the subtitle's slightly longer durations
        // make it land just after the title.
        ObjectAnimator titleTranslateObjAnimator = ObjectAnimator.ofFloat(planTitle, "translationY", 200, 0).setDuration(DURATION_TITLE);
        ObjectAnimator titleAlphaObjAnimator = ObjectAnimator.ofFloat(planTitle, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_TITLE);
        ObjectAnimator secondaryTranslateObjAnimator = ObjectAnimator.ofFloat(planSecondary, "translationY", 200, 0).setDuration(DURATION_SECONDARY);
        ObjectAnimator secondaryAlphaObjAnimator = ObjectAnimator.ofFloat(planSecondary, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_SECONDARY_ALPHA);
        AnimatorSet healthManage = new AnimatorSet();
        healthManage.playTogether(titleTranslateObjAnimator, titleAlphaObjAnimator, secondaryAlphaObjAnimator, secondaryTranslateObjAnimator);
        healthManage.start();
        healthManage.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // New grid items animate in with the grid_item_add animator, while
                        // removals use no animation.
                        final LayoutTransition transitioner = new LayoutTransition();
                        transitioner.setAnimator(LayoutTransition.CHANGE_APPEARING, transitioner.getAnimator(LayoutTransition.CHANGE_APPEARING));
                        transitioner.setAnimator(LayoutTransition.APPEARING, AnimatorInflater.loadAnimator(CompleteHealthActivity.this, R.animator.grid_item_add));
                        transitioner.setAnimator(LayoutTransition.DISAPPEARING, null);
                        transitioner.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
                        healthPlan.setVisibility(View.VISIBLE);
                        healthPlan.setLayoutTransition(transitioner);
                        // Arriving back on page one with a plan still selected brings the next
                        // button back without another tap.
                        List<HealthManagePlansResponse.Data> alist = healthItemPlansModel.getAllHealthItem();
                        if (alist != null) {
                            for (HealthManagePlansResponse.Data hd : alist) {
                                if (hd.isSelected()) {
                                    if (nextStepButton.getVisibility() != View.VISIBLE) {
                                        nextStepAnimation();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Page two is skipped when the logged-in account already has an age (not -1): currPage is
     * bumped one extra step and page three is shown directly.
     */
    private void animatePageNoTwo() {
        if(UserProfile.INSTANCE.getLoginResponse().getAge() != -1){
            currPage ++;
            animatePageNoThree();
        }else {
            PageLineOne.setVisibility(View.GONE);
            PageLineTwo.setVisibility(View.VISIBLE);
            PageLineThree.setVisibility(View.GONE);
            PageLineFour.setVisibility(View.GONE);
            // The sex row, birthday title and picker start invisible and are revealed one after
            // another by the nested animation chain below.
            liMale.setVisibility(View.INVISIBLE);
            liFeMale.setVisibility(View.INVISIBLE);
            birthTitle.setVisibility(View.INVISIBLE);
            liNumberPicker.setVisibility(View.INVISIBLE);
            sexTitle.setVisibility(View.INVISIBLE);

            backAnimation();

            // Stage one animates the page heading; each later stage starts from the end listener
            // of the previous one.
            ObjectAnimator titleTranslateObjAnimator = ObjectAnimator.ofFloat(tv_baseinfo_title, "translationY", 200, 0).setDuration(DURATION_TITLE);
            ObjectAnimator titleAlphaObjAnimator = ObjectAnimator.ofFloat(tv_baseinfo_title, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_TITLE);
            ObjectAnimator secondaryTranslateObjAnimator = ObjectAnimator.ofFloat(tv_baseinfo_secondary, "translationY", 200, 0).setDuration(DURATION_SECONDARY);
            ObjectAnimator secondaryAlphaObjAnimator = ObjectAnimator.ofFloat(tv_baseinfo_secondary, "alpha", 0, 0.6f, 0.7f, 1.0f).setDuration(DURATION_SECONDARY_ALPHA);
            AnimatorSet healthManage = new AnimatorSet();
            healthManage.playTogether(titleTranslateObjAnimator, titleAlphaObjAnimator, secondaryAlphaObjAnimator, secondaryTranslateObjAnimator);
            healthManage.start();
            healthManage.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stage two reveals the sex title and pops both icons from 80% scale,
                            // overshooting to 108% before settling at 100%.
                            liMale.setVisibility(View.VISIBLE);
                            liFeMale.setVisibility(View.VISIBLE);
                            sexTitle.setVisibility(View.VISIBLE);
                            AnimatorSet sexTitleAnimatorSet = new AnimatorSet();
                            ObjectAnimator titleTranslateObjAnimator = ObjectAnimator.ofFloat(sexTitle, "translationY", 200, 0).setDuration(DURATION_TITLE);
                            ObjectAnimator titleAlphaObjAnimator = ObjectAnimator.ofFloat(sexTitle, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_TITLE);

                            sexTitleAnimatorSet.playTogether(
                                    titleTranslateObjAnimator,
                                    titleAlphaObjAnimator,
                                    ObjectAnimator.ofFloat(imageViewMale, "scaleX", 0.8f, 1.08f, 1.05f, 1.0f).setDuration(DURATION_ROUND_IMAGE),
                                    ObjectAnimator.ofFloat(imageViewFeMale, "scaleX", 0.8f, 1.08f, 1.05f, 1.0f).setDuration(DURATION_ROUND_IMAGE),
                                    ObjectAnimator.ofFloat(imageViewMale, "scaleY", 0.8f, 1.08f, 1.05f, 1.0f).setDuration(DURATION_ROUND_IMAGE),
                                    ObjectAnimator.ofFloat(imageViewFeMale, "scaleY", 0.8f, 1.08f, 1.05f, 1.0f).setDuration(DURATION_ROUND_IMAGE),
                                    ObjectAnimator.ofFloat(imageViewMale, "alpha", 0.0f, 1.0f).setDuration(DURATION_ROUND_IMAGE),
                                    ObjectAnimator.ofFloat(imageViewFeMale, "alpha", 0.0f, 1.0f).setDuration(DURATION_ROUND_IMAGE)
                            );

                            sexTitleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Stage three slides in the birthday title and picker
                                            // row.
                                            birthTitle.setVisibility(View.VISIBLE);
                                            liNumberPicker.setVisibility(View.VISIBLE);

                                            AnimatorSet birthTitleAnimatorSetB = new AnimatorSet();
                                            ObjectAnimator titleTranslateObjAnimator = ObjectAnimator.ofFloat(birthTitle, "translationY", 200, 0).setDuration(DURATION_TITLE);
                                            ObjectAnimator titleAlphaObjAnimator = ObjectAnimator.ofFloat(birthTitle, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_TITLE);
                                            ObjectAnimator secondaryTranslateObjAnimator = ObjectAnimator.ofFloat(liNumberPicker, "translationY", 200, 0).setDuration(DURATION_SECONDARY);
                                            ObjectAnimator secondaryAlphaObjAnimator = ObjectAnimator.ofFloat(liNumberPicker, "alpha", 0, 0.6f, 0.7f, 1.0f).setDuration(DURATION_SECONDARY_ALPHA);

                                            birthTitleAnimatorSetB.playTogether(
                                                    titleTranslateObjAnimator, titleAlphaObjAnimator, secondaryTranslateObjAnimator, secondaryAlphaObjAnimator
                                            );

                                            birthTitleAnimatorSetB.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // A sex already known from the stored profile is
                                                            // enough to allow advancing at once.
                                                            if (!TextUtils.isEmpty(sex)) {
                                                                nextStepAnimation();
                                                            }
                                                            // Icon click handlers are attached only after the
                                                            // whole chain has finished, so taps during the
                                                            // entrance animation have no effect.
                                                            imageViewMale.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Clicking male changes state only when no sex is
                                                                    // chosen or female is chosen; clicking it again
                                                                    // while male is selected does nothing.
                                                                    if (TextUtils.isEmpty(sex) || getString(R.string.FaMale).equals(sex)) {
                                                                        sex = getString(R.string.Male);

                                                                        // The chosen side swaps to its "Anim" image and the
                                                                        // other side shows its plain icon, which becomes the
                                                                        // control for switching.
                                                                        imageViewMaleAnim.setVisibility(View.VISIBLE);
                                                                        imageViewFeMaleAnim.setVisibility(View.GONE);
                                                                        imageViewMale.setVisibility(View.GONE);
                                                                        imageViewFeMale.setVisibility(View.VISIBLE);
                                                                        if (nextStepButton.getVisibility() == View.GONE || nextStepButton.getVisibility() == View.INVISIBLE) {
                                                                            nextStepAnimation();
                                                                        }
                                                                    }
                                                                }
                                                            });

                                                            imageViewFeMale.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    if (TextUtils.isEmpty(sex) || getString(R.string.Male).equals(sex)) {
                                                                        sex = getString(R.string.FaMale);
                                                                        imageViewMaleAnim.setVisibility(View.GONE);
                                                                        imageViewFeMaleAnim.setVisibility(View.VISIBLE);
                                                                        imageViewFeMale.setVisibility(View.GONE);
                                                                        imageViewMale.setVisibility(View.VISIBLE);
                                                                        if (nextStepButton.getVisibility() == View.GONE || nextStepButton.getVisibility() == View.INVISIBLE) {
                                                                            nextStepAnimation();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });

                                            birthTitleAnimatorSetB.start();
                                        }
                                    });
                                }
                            });
                            sexTitleAnimatorSet.start();
                        }
                    });
                }
            });
        }
    }

    /**
     * Page three shows the heading first, then the height panel, then the weight panel, each
     * rising 200 px and fading in over 500 ms.
     */
    private void animatePageNoThree() {
        PageLineOne.setVisibility(View.GONE);
        PageLineTwo.setVisibility(View.GONE);
        PageLineThree.setVisibility(View.VISIBLE);
        PageLineFour.setVisibility(View.GONE);
        // Both inputs stay invisible until their turn in the chain.
        ll_height_input.setVisibility(View.INVISIBLE);
        ll_weight_input.setVisibility(View.INVISIBLE);

        ObjectAnimator titleTranslateObjAnimator = ObjectAnimator.ofFloat(tv_body_bmi_title, "translationY", 200, 0).setDuration(DURATION_TITLE);
        ObjectAnimator titleAlphaObjAnimator = ObjectAnimator.ofFloat(tv_body_bmi_title, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_TITLE);
        ObjectAnimator secondaryTranslateObjAnimator = ObjectAnimator.ofFloat(tv_body_bmi_intro, "translationY", 200, 0).setDuration(DURATION_SECONDARY);
        ObjectAnimator secondaryAlphaObjAnimator = ObjectAnimator.ofFloat(tv_body_bmi_intro, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_SECONDARY_ALPHA);
        AnimatorSet healthManage = new AnimatorSet();
        healthManage.playTogether(titleTranslateObjAnimator, titleAlphaObjAnimator, secondaryAlphaObjAnimator, secondaryTranslateObjAnimator);
        healthManage.start();

        healthManage.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AnimatorSet set1 = new AnimatorSet();
                        set1.playTogether(ObjectAnimator.ofFloat(ll_height_input, "translationY", 200f, 0).setDuration(DURATION_COMMON),
                                ObjectAnimator.ofFloat(ll_height_input, "alpha", 0.0f, 1.0f).setDuration(DURATION_COMMON)
                        );
                        ll_height_input.setVisibility(View.VISIBLE);
                        set1.start();
                        set1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Next becomes available as soon as the height panel is in
                                        // place; it is animated again after the weight panel,
                                        // which replays its small rise.
                                        nextStepAnimation();
                                        final AnimatorSet set2 = new AnimatorSet();
                                        set2.playTogether(
                                                ObjectAnimator.ofFloat(ll_weight_input, "translationY", 200f, 0).setDuration(DURATION_COMMON),
                                                ObjectAnimator.ofFloat(ll_weight_input, "alpha", 0.0f, 1.0f).setDuration(DURATION_COMMON)
                                        );
                                        ll_weight_input.setVisibility(View.VISIBLE);
                                        set2.start();
                                        set2.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        nextStepAnimation();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Page four hides every element, then brings them back in order: the name background slides
     * up, the heading follows, then the name field, and finally the finish button.
     */
    private void animatePageNoFour() {
        PageLineOne.setVisibility(View.GONE);
        PageLineTwo.setVisibility(View.GONE);
        PageLineThree.setVisibility(View.GONE);
        PageLineFour.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.GONE);
        nameEditText.setVisibility(View.INVISIBLE);
        liNameBackground.setVisibility(View.GONE);
        nameTitle.setVisibility(View.GONE);
        nameSecondary.setVisibility(View.GONE);

        // The slide distance is the background's current measured height, so an unmeasured view
        // (height 0) appears without visible movement.
        AnimatorSet setB = new AnimatorSet();
        setB.playTogether(
                ObjectAnimator.ofFloat(liNameBackground, "translationY", liNameBackground.getHeight(), 0).setDuration(DURATION_COMMON)
        );
        setB.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator titleTranslateObjAnimator = ObjectAnimator.ofFloat(nameTitle, "translationY", 200, 0).setDuration(DURATION_TITLE);
                ObjectAnimator titleAlphaObjAnimator = ObjectAnimator.ofFloat(nameTitle, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_TITLE);
                ObjectAnimator secondaryTranslateObjAnimator = ObjectAnimator.ofFloat(nameSecondary, "translationY", 200, 0).setDuration(DURATION_SECONDARY);
                ObjectAnimator secondaryAlphaObjAnimator = ObjectAnimator.ofFloat(nameSecondary, "alpha", 0, 0.2f, 0.3f, 1.0f).setDuration(DURATION_SECONDARY_ALPHA);
                AnimatorSet healthManage = new AnimatorSet();
                healthManage.playTogether(titleTranslateObjAnimator, titleAlphaObjAnimator, secondaryAlphaObjAnimator, secondaryTranslateObjAnimator);

                nameTitle.setVisibility(View.VISIBLE);
                nameSecondary.setVisibility(View.VISIBLE);
                healthManage.start();

                healthManage.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        final AnimatorSet set1 = new AnimatorSet();
                        set1.playTogether(ObjectAnimator.ofFloat(nameEditText, "translationY", 200f, 0).setDuration(DURATION_COMMON),
                                ObjectAnimator.ofFloat(nameEditText, "alpha", 0.0f, 1.0f).setDuration(DURATION_COMMON)
                        );
                        set1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                beginButtonAnimation();
                            }
                        });

                        nameEditText.setVisibility(View.VISIBLE);
                        // Each arrival refills the field with the name loaded from the local
                        // profile, replacing any text typed on an earlier visit.
                        nameEditText.setText(name);
                        set1.start();
                    }
                });
            }
        });
        liNameBackground.setVisibility(View.VISIBLE);
        setB.start();
    }

    /**
     * Shows the finish button and animates it through 200, 0, -50 and 0 px with a bounce
     * interpolator over 800 ms.
     */
    private void beginButtonAnimation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishButton.setVisibility(View.VISIBLE);
                        ObjectAnimator beginTranslateObjAnimator = ObjectAnimator.ofFloat(finishButton, "translationY", 200, 0, -50, 0).setDuration(DURATION_COMMON_LONG);
                        beginTranslateObjAnimator.setInterpolator(new BounceInterpolator());
                        beginTranslateObjAnimator.start();
                    }
                });
            }
        });
    }

    /**
     * Makes the next button visible and slides it up 50 px over 100 ms; the callers decide when
     * advancing is allowed.
     */
    private void nextStepAnimation() {
        nextStepButton.setVisibility(View.VISIBLE);
        ObjectAnimator nextStepTranslateObjAnimator = ObjectAnimator.ofFloat(nextStepButton, "translationY", 50, 0).setDuration(DURATION_NEXT_STEP);
        nextStepTranslateObjAnimator.start();
    }

    private void backAnimation() {
        AnimatorSet backAnimatorSetB = new AnimatorSet();
        backAnimatorSetB.start();
    }

    /**
     * Mirrors the back control: page one leaves through the default back handling, pages 2 to 4
     * replay the previous page, and currPage is decremented in every case.
     */
    @Override
    public void onBackPressed() {

        switch (currPage) {
            case 1:
                super.onBackPressed();
                break;
            case 2:
                animatePageNoOne();
                break;
            case 3:
                animatePageNoTwo();
                break;
            case 4:
                animatePageNoThree();
                break;
        }
        currPage--;
    }

    /**
     * Grid spacing: the dp value is converted to pixels once and applied as left, right and bottom
     * padding around each cell, with no top offset.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        private int space;

        public ItemDevide(int spacel) {
            this.space = Utils.dip2px(CompleteHealthActivity.this, spacel);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }
    }

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {    //判断是否为回车键，回车为66
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                beginButtonAnimation();
                return true;// 当callback方法返回为true时，表示已经完全处理了按键事件
            }
            return false;
        }
    };

    /**
     * Keeps the birthday valid while the pickers scroll: the day is capped to the month's length,
     * and any date after today is reset to today.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int id = picker.getId();
        // After a year or month change the day's maximum becomes that month's length; e.g. moving
        // to February 2001 (28 days) with day 31 sets the day to 28 and the maximum to 28.
        if (id == R.id.yearPicker || id == R.id.monthPicker) {
            int days = DPCalendar.getMonthDays(yearPicker.getValue(), monthPicker.getValue());
            if (dayPicker.getValue() > days) {
                dayPicker.setValue(days);
            }
            dayPicker.setMaxValue(days);
        }
        // Today comes from network-corrected time, the same source used for the year picker's
        // upper bound.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(NtpTimeHelper.getRealTime(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // A future date, such as next month in the current year, is snapped to today's year, month
        // and day.
        if (calendar.after(now)) {
            yearPicker.setValue(now.get(Calendar.YEAR));
            monthPicker.setValue(now.get(Calendar.MONTH) + 1);
            dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        }
    }
}
