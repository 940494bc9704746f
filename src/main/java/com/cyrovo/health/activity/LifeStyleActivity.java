/*
 * Shows and edits a member's lifestyle questionnaire made of seventeen tappable rows, each holding
 * one answer. onCreate lays out the rows, then init asks MemberModel to load the saved answers,
 * and on success bindData copies the model's stored data into the rows on the UI thread. Tapping a
 * row opens a single-choice list, a free-text input or, for exercise, a multi-choice grid. Each
 * answer passed back to a LifeStyleOnChangeListener is sent to the server under that row's key.
 * The exercise grid and its ticked items live in two fields shared by initView, bindData, onClick
 * and the listener.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseEditActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.member.LifeStyleResponse;
import com.cyrovo.health.dialog.MultiChoiceDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.MemberModel;
import com.cyrovo.common.widget.MapTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LifeStyleActivity extends BaseEditActivity implements View.OnClickListener {

    /**
     * Created with this activity; init calls rebind on it again once the views exist, and every
     * row's listener sends its updates through this same instance.
     */
    MemberModel mModel = new MemberModel(this);
    /**
     * Each row is looked up in initView by the id of the same name, and that name is also the key
     * string its updates carry in onClick.
     */
    private MapTextView SportFrequency, EachSportDuration, Exercise, SleepLast, FeelingAfterSleep, TendencyBeforeSleep, DailyMealsNumber, IsMealsOnTime, SpeedOfEat, NumberOfEatingOutPerWeek, MostCommonlyFood, MostCommonlyOil,
            BowlOfRice, Smoking, FamilySmoking, DrinkFrequency, TeaFrequency;
    /**
     * allExercise is the full option grid and selectedExercise the ticked subset. initView sets
     * the full grid with nothing ticked; bindData replaces them when a load succeeds.
     */
    private List<String> allExercise;
    private List<String> selectedExercise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_life_style);
        // initView must run before init, because the load callback calls bindData, which writes
        // into the row fields and needs them already found.
        this.initView();
        this.init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    /**
     * Both listeners switch to the UI thread with runOnUiThread before touching views, and both
     * hide the progress bar, but only the success one binds data. On failure the rows keep their
     * layout texts and the exercise lists stay as initView left them.
     */
    public void init() {
        mModel.rebind(LifeStyleActivity.this);
        initActionBar(R.string.lifestyle);
        mModel.getLifeStyle(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The answers are read from the model rather than parsed from response, so
                        // this path relies on getLifeStyle having stored them there; a null here
                        // sends bindData to its reset branch.
                        lifeStyle = mModel.getLifeStyle();
                        bindData();
                        progressBarIsVisible(false);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                    }
                });
            }
        });
    }

    /**
     * Last loaded answers; null until a load succeeds.
     */
    LifeStyleResponse.Data lifeStyle;

    /**
     * Copies each non-empty answer into its row; an empty or null answer leaves that row's current
     * text untouched. Exercise differs: its grid is rebuilt from the resource array in every
     * branch, and its ticks are either parsed from the saved text or cleared.
     */
    private void bindData() {
        if (lifeStyle != null) {
            if (!TextUtils.isEmpty(lifeStyle.getSportFrequency())) {
                SportFrequency.setTextValue(lifeStyle.getSportFrequency());
            }
            if (!TextUtils.isEmpty(lifeStyle.getEachSportDuration())) {
                EachSportDuration.setTextValue(lifeStyle.getEachSportDuration());
            }
            if (!TextUtils.isEmpty(lifeStyle.getExercise())) {
                allExercise = toList(getResources().getStringArray(R.array.Exercise));
                // The saved exercise text is one string joined by 、, so splitting gives the ticked
                // items: A、B becomes [A, B]. Items absent from R.array.Exercise are still kept in
                // the ticked list.
                selectedExercise = toList(lifeStyle.getExercise().split("、"));
                Exercise.setTextValue(lifeStyle.getExercise());
            } else {
                allExercise = toList(getResources().getStringArray(R.array.Exercise));
                selectedExercise = new ArrayList<String>();
                Exercise.setTextValue("");
            }
            if (!TextUtils.isEmpty(lifeStyle.getSleepLast())) {
                SleepLast.setTextValue(lifeStyle.getSleepLast());
            }
            if (!TextUtils.isEmpty(lifeStyle.getFeelingAfterSleep())) {
                FeelingAfterSleep.setTextValue(lifeStyle.getFeelingAfterSleep());
            }
            if (!TextUtils.isEmpty(lifeStyle.getDailyMealsNumber())) {
                DailyMealsNumber.setTextValue(lifeStyle.getDailyMealsNumber());
            }
            if (!TextUtils.isEmpty(lifeStyle.getTendencyBeforeSleep())) {
                TendencyBeforeSleep.setTextValue(lifeStyle.getTendencyBeforeSleep());
            }
            if (!TextUtils.isEmpty(lifeStyle.getIsMealsOnTime())) {
                IsMealsOnTime.setTextValue(lifeStyle.getIsMealsOnTime());
            }
            if (!TextUtils.isEmpty(lifeStyle.getSpeedOfEat())) {
                SpeedOfEat.setTextValue(lifeStyle.getSpeedOfEat());
            }
            if (!TextUtils.isEmpty(lifeStyle.getNumberOfEatingOutPerWeek())) {
                NumberOfEatingOutPerWeek.setTextValue(lifeStyle.getNumberOfEatingOutPerWeek());
            }
            if (!TextUtils.isEmpty(lifeStyle.getMostCommonlyFood())) {
                MostCommonlyFood.setTextValue(lifeStyle.getMostCommonlyFood());
            }
            if (!TextUtils.isEmpty(lifeStyle.getMostCommonlyOil())) {
                MostCommonlyOil.setTextValue(lifeStyle.getMostCommonlyOil());
            }
            if (!TextUtils.isEmpty(lifeStyle.getBowlOfRice())) {
                BowlOfRice.setTextValue(lifeStyle.getBowlOfRice());
            }
            if (!TextUtils.isEmpty(lifeStyle.getSmoking())) {
                Smoking.setTextValue(lifeStyle.getSmoking());
            }
            if (!TextUtils.isEmpty(lifeStyle.getFamilySmoking())) {
                FamilySmoking.setTextValue(lifeStyle.getFamilySmoking());
            }
            if (!TextUtils.isEmpty(lifeStyle.getDrinkFrequency())) {
                DrinkFrequency.setTextValue(lifeStyle.getDrinkFrequency());
            }
            if (!TextUtils.isEmpty(lifeStyle.getTeaFrequency())) {
                TeaFrequency.setTextValue(lifeStyle.getTeaFrequency());
            }
        } else {
            // No data at all: only the exercise state is reset, and the other rows are left as
            // they are.
            allExercise = toList(getResources().getStringArray(R.array.Exercise));
            selectedExercise = new ArrayList<String>();
            Exercise.setTextValue("");
        }
    }

    /**
     * Finds all seventeen rows and sets this activity as the click handler for each one. It also
     * gives the exercise lists their defaults, so a tap before the load finishes still has a grid
     * to show.
     */
    private void initView() {
        SportFrequency = (MapTextView) this.findViewById(R.id.SportFrequency);
        EachSportDuration = (MapTextView) this.findViewById(R.id.EachSportDuration);
        Exercise = (MapTextView) this.findViewById(R.id.Exercise);
        SleepLast = (MapTextView) this.findViewById(R.id.SleepLast);
        FeelingAfterSleep = (MapTextView) this.findViewById(R.id.FeelingAfterSleep);
        TendencyBeforeSleep = (MapTextView) this.findViewById(R.id.TendencyBeforeSleep);
        DailyMealsNumber = (MapTextView) this.findViewById(R.id.DailyMealsNumber);
        IsMealsOnTime = (MapTextView) this.findViewById(R.id.IsMealsOnTime);
        SpeedOfEat = (MapTextView) this.findViewById(R.id.SpeedOfEat);
        NumberOfEatingOutPerWeek = (MapTextView) this.findViewById(R.id.NumberOfEatingOutPerWeek);
        MostCommonlyFood = (MapTextView) this.findViewById(R.id.MostCommonlyFood);
        MostCommonlyOil = (MapTextView) this.findViewById(R.id.MostCommonlyOil);
        BowlOfRice = (MapTextView) this.findViewById(R.id.BowlOfRice);
        Smoking = (MapTextView) this.findViewById(R.id.Smoking);
        FamilySmoking = (MapTextView) this.findViewById(R.id.FamilySmoking);
        DrinkFrequency = (MapTextView) this.findViewById(R.id.DrinkFrequency);
        TeaFrequency = (MapTextView) this.findViewById(R.id.TeaFrequency);
        allExercise = toList(getResources().getStringArray(R.array.Exercise));
        selectedExercise = new ArrayList<String>();
        SportFrequency.setOnClickListener(this);
        EachSportDuration.setOnClickListener(this);
        Exercise.setOnClickListener(this);
        SleepLast.setOnClickListener(this);
        FeelingAfterSleep.setOnClickListener(this);
        TendencyBeforeSleep.setOnClickListener(this);
        DailyMealsNumber.setOnClickListener(this);
        IsMealsOnTime.setOnClickListener(this);
        SpeedOfEat.setOnClickListener(this);
        NumberOfEatingOutPerWeek.setOnClickListener(this);
        MostCommonlyFood.setOnClickListener(this);
        MostCommonlyOil.setOnClickListener(this);
        BowlOfRice.setOnClickListener(this);
        Smoking.setOnClickListener(this);
        FamilySmoking.setOnClickListener(this);
        DrinkFrequency.setOnClickListener(this);
        TeaFrequency.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click goes to VdsAgent first; dispatch then switches on the view id, and each case
        // pairs the row with a listener keyed by that row's name.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.SportFrequency:
            choiceSingle(R.array.SportFrequency, SportFrequency, new LifeStyleOnChangeListener("SportFrequency", mModel));
            break;
        case R.id.EachSportDuration:
            choiceSingle(R.array.EachSportDuration, EachSportDuration, new LifeStyleOnChangeListener("EachSportDuration", mModel));
            break;
        case R.id.Exercise:
            // The builder gets the live allExercise and selectedExercise lists, so the dialog
            // opens with whatever bindData or the last listener call left in them.
            MultiChoiceDialog.Builder builder = new MultiChoiceDialog.Builder(this).setGridData(allExercise).setTitle(R.string.Exercise).setSelectedList(selectedExercise);
            choiceMulti(builder, Exercise, new LifeStyleOnChangeListener("Exercise", mModel));
            break;
        case R.id.SleepLast:
            choiceSingle(R.array.SleepLast, SleepLast, new LifeStyleOnChangeListener("SleepLast", mModel));
            break;
        case R.id.FeelingAfterSleep:
            choiceSingle(R.array.FeelingAfterSleep, FeelingAfterSleep, new LifeStyleOnChangeListener("FeelingAfterSleep", mModel));
            break;
        case R.id.TendencyBeforeSleep:
            choiceSingle(R.array.TendencyBeforeSleep, TendencyBeforeSleep, new LifeStyleOnChangeListener("TendencyBeforeSleep", mModel));
            break;
        case R.id.DailyMealsNumber:
            choiceSingle(R.array.DailyMealsNumber, DailyMealsNumber, new LifeStyleOnChangeListener("DailyMealsNumber", mModel));
            break;
        case R.id.IsMealsOnTime:
            // IsMealsOnTime, Smoking, FamilySmoking, DrinkFrequency and TeaFrequency all reuse the
            // YesOrNo options instead of an array of their own.
            choiceSingle(R.array.YesOrNo, IsMealsOnTime, new LifeStyleOnChangeListener("IsMealsOnTime", mModel));
            break;
        case R.id.SpeedOfEat:
            choiceSingle(R.array.SpeedOfEat, SpeedOfEat, new LifeStyleOnChangeListener("SpeedOfEat", mModel));
            break;
        case R.id.NumberOfEatingOutPerWeek:
            choiceSingle(R.array.NumberOfEatingOutPerWeek, NumberOfEatingOutPerWeek, new LifeStyleOnChangeListener("NumberOfEatingOutPerWeek", mModel));
            break;
        case R.id.MostCommonlyFood:
            // The only free-text row; its value is typed in rather than picked from an array.
            inputText(R.string.MostCommonlyFood, MostCommonlyFood, new LifeStyleOnChangeListener("MostCommonlyFood", mModel));
            break;
        case R.id.MostCommonlyOil:
            choiceSingle(R.array.MostCommonlyOil, MostCommonlyOil, new LifeStyleOnChangeListener("MostCommonlyOil", mModel));
            break;
        case R.id.BowlOfRice:
            choiceSingle(R.array.BowlOfRice, BowlOfRice, new LifeStyleOnChangeListener("BowlOfRice", mModel));
            break;
        case R.id.Smoking:
            choiceSingle(R.array.YesOrNo, Smoking, new LifeStyleOnChangeListener("Smoking", mModel));
            break;
        case R.id.FamilySmoking:
            choiceSingle(R.array.YesOrNo, FamilySmoking, new LifeStyleOnChangeListener("FamilySmoking", mModel));
            break;
        case R.id.DrinkFrequency:
            choiceSingle(R.array.YesOrNo, DrinkFrequency, new LifeStyleOnChangeListener("DrinkFrequency", mModel));
            break;
        case R.id.TeaFrequency:
            choiceSingle(R.array.YesOrNo, TeaFrequency, new LifeStyleOnChangeListener("TeaFrequency", mModel));
            break;
        }
    }

    /**
     * Sends one row's new answer to the server. keyWrod becomes the first element of the Pair
     * handed to updateLifeStyle, with the new value as the second.
     */
    public class LifeStyleOnChangeListener implements OnChangeListener {
        private String keyWrod;
        private MemberModel model;

        public LifeStyleOnChangeListener(String keyWrod, MemberModel model) {
            this.keyWrod = keyWrod;
            this.model = model;
        }

        @Override
        public void onChange(String value) {
            model.updateLifeStyle(new Pair<String, String>(keyWrod, value), new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                }
            }, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LifeStyleActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

        @Override
        public void onChange(List<String> allList, List<String> selectedList) {
            if (keyWrod.equals("Exercise")) {
                allExercise.clear();
                allExercise.addAll(allList);
                selectedExercise.clear();
                selectedExercise.addAll(selectedList);
                showMultiText(selectedExercise, Exercise);
                onChange(Exercise.getTextValue());
            }
        }
    }
}
