/*
 * Lets the user view and edit a lifestyle questionnaire of seventeen rows. onCreate binds the rows
 * first, and then init fetches the saved answers through MemberViewModel; the response is bound to
 * the rows on the UI thread. Tapping a row opens a single-choice, multi-choice or text editor from
 * BaseEditActivity. A LifeStyleOnChangeListener, keyed by the row's field name, then writes the
 * answer back one field at a time. Only the Exercise row keeps its option and selected lists in
 * fields, so its multi-choice dialog reopens with the last selection.
 */
package com.cyrovo.healthbase.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.cyrovo.common.dialog.MultiChoiceDialog;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.BaseEditActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.member.LifeStyleResponse;
import com.cyrovo.healthbase.viewmodel.MemberViewModel;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LifeStyleActivity extends BaseEditActivity implements View.OnClickListener
{
    /**
     * Built with this Activity as the object is constructed, and rebound in init once the Activity
     * has been created.
     */
    MemberViewModel mModel = new MemberViewModel(this);
    /**
     * The last answers from the server. It stays null until a fetch succeeds, and bindData treats
     * null as no answers.
     */
    LifeStyleResponse.Data lifeStyle;
    private MapTextView SportFrequency;
    private MapTextView EachSportDuration;
    private MapTextView Exercise;
    private MapTextView SleepLast;
    private MapTextView FeelingAfterSleep;
    private MapTextView TendencyBeforeSleep;
    private MapTextView DailyMealsNumber;
    private MapTextView IsMealsOnTime;
    private MapTextView SpeedOfEat;
    private MapTextView NumberOfEatingOutPerWeek;
    private MapTextView MostCommonlyFood;
    private MapTextView MostCommonlyOil;
    private MapTextView BowlOfRice;
    private MapTextView Smoking;
    private MapTextView FamilySmoking;
    private MapTextView DrinkFrequency;
    private MapTextView TeaFrequency;
    /**
     * allExercise and selectedExercise start with all options and nothing selected in initView,
     * and are reassigned in bindData after a successful lifestyle response.
     */
    private List<String> allExercise;
    private List<String> selectedExercise;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_style);
        // initView must run before init, because the fetch callback calls bindData, which writes
        // into the row views found there.
        initView();
        init();

        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    public HealthBaseViewModel getModel()
    {
        return null;
    }

    public void init()
    {
        mModel.rebind(this);

        initActionBar(R.string.lifestyle);
        // Both branches hand their work to runOnUiThread, so views are only touched on the UI
        // thread whatever thread delivers the response.
        mModel.getLifeStyle(new IHttpListener()
        {
            @Override
            public void reponse(String url, String response, IOException e)
            {
                // On a failed request only the progress bar is hidden. The rows keep their layout
                // text, and the Exercise lists keep their defaults.
                if (e != null)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            progressBarIsVisible(false);
                        }
                    });
                    return;
                }
                else
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The parsed data is read back from the model instead of from the raw
                            // response string.
                            lifeStyle = mModel.getLifeStyle();
                            bindData();
                            progressBarIsVisible(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies each non-empty answer into its row. An empty or null answer leaves the row's current
     * text, so a blank field never wipes the layout's default. Exercise is the exception: its
     * lists and text are always reset, either to the stored selection or to nothing.
     */
    private void bindData()
    {
        // A success that yields no data resets only the Exercise state; every other row keeps its
        // text.
        if (lifeStyle == null)
        {
            allExercise = toList(getResources().getStringArray(R.array.Exercise));
            selectedExercise = new ArrayList<>();
            Exercise.setTextValue("");
            return;
        }
        if (!TextUtils.isEmpty(lifeStyle.getSportFrequency()))
        {
            SportFrequency.setTextValue(lifeStyle.getSportFrequency());
        }
        if (!TextUtils.isEmpty(lifeStyle.getEachSportDuration()))
        {
            EachSportDuration.setTextValue(lifeStyle.getEachSportDuration());
        }
        if (!TextUtils.isEmpty(lifeStyle.getExercise()))
        {
            allExercise = toList(getResources().getStringArray(R.array.Exercise));
            // Stored selections are joined by the "、" comma, so "A、B" becomes the selected list
            // [A, B]. The full option list always comes from the Exercise array resource.
            selectedExercise = toList(lifeStyle.getExercise().split("、"));
            Exercise.setTextValue(lifeStyle.getExercise());
        }
        else
        {
            allExercise = toList(getResources().getStringArray(R.array.Exercise));
            selectedExercise = new ArrayList<>();
            Exercise.setTextValue("");
        }
        if (!TextUtils.isEmpty(lifeStyle.getSleepLast()))
        {
            SleepLast.setTextValue(lifeStyle.getSleepLast());
        }
        if (!TextUtils.isEmpty(lifeStyle.getFeelingAfterSleep()))
        {
            FeelingAfterSleep.setTextValue(lifeStyle.getFeelingAfterSleep());
        }
        if (!TextUtils.isEmpty(lifeStyle.getDailyMealsNumber()))
        {
            DailyMealsNumber.setTextValue(lifeStyle.getDailyMealsNumber());
        }
        if (!TextUtils.isEmpty(lifeStyle.getTendencyBeforeSleep()))
        {
            TendencyBeforeSleep.setTextValue(lifeStyle.getTendencyBeforeSleep());
        }
        if (!TextUtils.isEmpty(lifeStyle.getIsMealsOnTime()))
        {
            IsMealsOnTime.setTextValue(lifeStyle.getIsMealsOnTime());
        }
        if (!TextUtils.isEmpty(lifeStyle.getSpeedOfEat()))
        {
            SpeedOfEat.setTextValue(lifeStyle.getSpeedOfEat());
        }
        if (!TextUtils.isEmpty(lifeStyle.getNumberOfEatingOutPerWeek()))
        {
            NumberOfEatingOutPerWeek.setTextValue(lifeStyle.getNumberOfEatingOutPerWeek());
        }
        if (!TextUtils.isEmpty(lifeStyle.getMostCommonlyFood()))
        {
            MostCommonlyFood.setTextValue(lifeStyle.getMostCommonlyFood());
        }
        if (!TextUtils.isEmpty(lifeStyle.getMostCommonlyOil()))
        {
            MostCommonlyOil.setTextValue(lifeStyle.getMostCommonlyOil());
        }
        if (!TextUtils.isEmpty(lifeStyle.getBowlOfRice()))
        {
            BowlOfRice.setTextValue(lifeStyle.getBowlOfRice());
        }
        if (!TextUtils.isEmpty(lifeStyle.getSmoking()))
        {
            Smoking.setTextValue(lifeStyle.getSmoking());
        }
        if (!TextUtils.isEmpty(lifeStyle.getFamilySmoking()))
        {
            FamilySmoking.setTextValue(lifeStyle.getFamilySmoking());
        }
        if (!TextUtils.isEmpty(lifeStyle.getDrinkFrequency()))
        {
            DrinkFrequency.setTextValue(lifeStyle.getDrinkFrequency());
        }
        if (!TextUtils.isEmpty(lifeStyle.getTeaFrequency()))
        {
            TeaFrequency.setTextValue(lifeStyle.getTeaFrequency());
        }
    }

    /**
     * Looks up all seventeen rows, gives Exercise its default lists and sends every row's click to
     * onClick.
     */
    private void initView()
    {
        SportFrequency = (MapTextView) findViewById(R.id.SportFrequency);
        EachSportDuration = (MapTextView) findViewById(R.id.EachSportDuration);
        Exercise = (MapTextView) findViewById(R.id.Exercise);
        SleepLast = (MapTextView) findViewById(R.id.SleepLast);
        FeelingAfterSleep = (MapTextView) findViewById(R.id.FeelingAfterSleep);
        TendencyBeforeSleep = (MapTextView) findViewById(R.id.TendencyBeforeSleep);
        DailyMealsNumber = (MapTextView) findViewById(R.id.DailyMealsNumber);
        IsMealsOnTime = (MapTextView) findViewById(R.id.IsMealsOnTime);
        SpeedOfEat = (MapTextView) findViewById(R.id.SpeedOfEat);
        NumberOfEatingOutPerWeek = (MapTextView) findViewById(R.id.NumberOfEatingOutPerWeek);
        MostCommonlyFood = (MapTextView) findViewById(R.id.MostCommonlyFood);
        MostCommonlyOil = (MapTextView) findViewById(R.id.MostCommonlyOil);
        BowlOfRice = (MapTextView) findViewById(R.id.BowlOfRice);
        Smoking = (MapTextView) findViewById(R.id.Smoking);
        FamilySmoking = (MapTextView) findViewById(R.id.FamilySmoking);
        DrinkFrequency = (MapTextView) findViewById(R.id.DrinkFrequency);
        TeaFrequency = (MapTextView) findViewById(R.id.TeaFrequency);
        // These defaults let the Exercise dialog open before the fetch returns, or after it fails.
        allExercise = toList(getResources().getStringArray(R.array.Exercise));
        selectedExercise = new ArrayList<>();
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
    public void onClick(View view)
    {
        // Each row id picks its editor, its option array and a field name. The field name is sent
        // as the key of that row's update.
        int id = view.getId();
        if (id == R.id.SportFrequency)
        {
            choiceSingle(R.array.SportFrequency, SportFrequency, new LifeStyleOnChangeListener("SportFrequency", mModel));
        }
        else if (id == R.id.EachSportDuration)
        {
            choiceSingle(R.array.EachSportDuration, EachSportDuration, new LifeStyleOnChangeListener("EachSportDuration", mModel));
        }
        else if (id == R.id.Exercise)
        {
            // The dialog is built from the live allExercise and selectedExercise lists, so it
            // shows the selection left by the last change or fetch.
            MultiChoiceDialog.Builder builder = new MultiChoiceDialog.Builder(this).setGridData(allExercise).setTitle(R.string.Exercise).setSelectedList(selectedExercise);
            choiceMulti(builder, Exercise, new LifeStyleOnChangeListener("Exercise", mModel));
        }
        else if (id == R.id.SleepLast)
        {
            choiceSingle(R.array.SleepLast, SleepLast, new LifeStyleOnChangeListener("SleepLast", mModel));
        }
        else if (id == R.id.FeelingAfterSleep)
        {
            choiceSingle(R.array.FeelingAfterSleep, FeelingAfterSleep, new LifeStyleOnChangeListener("FeelingAfterSleep", mModel));
        }
        else if (id == R.id.TendencyBeforeSleep)
        {
            choiceSingle(R.array.TendencyBeforeSleep, TendencyBeforeSleep, new LifeStyleOnChangeListener("TendencyBeforeSleep", mModel));
        }
        else if (id == R.id.DailyMealsNumber)
        {
            choiceSingle(R.array.DailyMealsNumber, DailyMealsNumber, new LifeStyleOnChangeListener("DailyMealsNumber", mModel));
        }
        else if (id == R.id.IsMealsOnTime)
        {
            // IsMealsOnTime, Smoking, FamilySmoking, DrinkFrequency and TeaFrequency all share the
            // YesOrNo option array.
            choiceSingle(R.array.YesOrNo, IsMealsOnTime, new LifeStyleOnChangeListener("IsMealsOnTime", mModel));
        }
        else if (id == R.id.SpeedOfEat)
        {
            choiceSingle(R.array.SpeedOfEat, SpeedOfEat, new LifeStyleOnChangeListener("SpeedOfEat", mModel));
        }
        else if (id == R.id.NumberOfEatingOutPerWeek)
        {
            choiceSingle(R.array.NumberOfEatingOutPerWeek, NumberOfEatingOutPerWeek, new LifeStyleOnChangeListener("NumberOfEatingOutPerWeek", mModel));
        }
        else if (id == R.id.MostCommonlyFood)
        {
            // MostCommonlyFood is the only row edited as free text instead of being picked from an
            // array.
            inputText(R.string.MostCommonlyFood, MostCommonlyFood, new LifeStyleOnChangeListener("MostCommonlyFood", mModel));
        }
        else if (id == R.id.MostCommonlyOil)
        {
            choiceSingle(R.array.MostCommonlyOil, MostCommonlyOil, new LifeStyleOnChangeListener("MostCommonlyOil", mModel));
        }
        else if (id == R.id.BowlOfRice)
        {
            choiceSingle(R.array.BowlOfRice, BowlOfRice, new LifeStyleOnChangeListener("BowlOfRice", mModel));
        }
        else if (id == R.id.Smoking)
        {
            choiceSingle(R.array.YesOrNo, Smoking, new LifeStyleOnChangeListener("Smoking", mModel));
        }
        else if (id == R.id.FamilySmoking)
        {
            choiceSingle(R.array.YesOrNo, FamilySmoking, new LifeStyleOnChangeListener("FamilySmoking", mModel));
        }
        else if (id == R.id.DrinkFrequency)
        {
            choiceSingle(R.array.YesOrNo, DrinkFrequency, new LifeStyleOnChangeListener("DrinkFrequency", mModel));
        }
        else if (id == R.id.TeaFrequency)
        {
            choiceSingle(R.array.YesOrNo, TeaFrequency, new LifeStyleOnChangeListener("TeaFrequency", mModel));
        }
    }

    /**
     * A new instance is made for each tap and carries that row's field name. Its three onChange
     * variants handle a value with its row, a bare value, and a multi-choice result.
     */
    public class LifeStyleOnChangeListener implements OnChangeListener
    {

        /**
         * The field name sent as the first element of the update Pair, e.g. "SportFrequency".
         */
        private String keyWrod;
        private MemberViewModel model;

        public LifeStyleOnChangeListener(String keyWrod, MemberViewModel model)
        {
            this.keyWrod = keyWrod;
            this.model = model;
        }

        /**
         * The editors' answer (BaseEditActivity calls this one): shown in its row and saved.
         */
        @Override
        public void onChange(String value, MapTextView textView)
        {
            textView.setTextValue(value);
            onChange(value);
        }

        @Override
        public void onChange(String value)
        {
            // A failed update (IOException) is reported to the user.
            model.updateLifeStyle(new Pair<>(keyWrod, value), new IHttpListener()
            {
                @Override
                public void reponse(String url, String response, IOException e)
                {
                    if (e != null)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Toast.makeText(LifeStyleActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }


        @Override
        public void onChange(List<String> allList, List<String> selectedList)
        {
            // Only the Exercise row uses the multi-choice editor, so a result for any other field
            // name is ignored.
            if (keyWrod.equals("Exercise"))
            {
                // The lists are refilled in place with clear and addAll, so they must be mutable.
                // The lists toList returns are relied on for this.
                allExercise.clear();
                // Drops the "请选择" entry from the dialog's option list (this also changes the
                // caller's list) so it is never offered in later dialogs.
                allList.remove("请选择");
                allExercise.addAll(allList);
                selectedExercise.clear();
                selectedExercise.addAll(selectedList);

                // The row text is rendered from the new selection first, and that rendered text is
                // what gets saved, so the stored value matches what the row shows.
                showMultiText(selectedExercise, Exercise);
                onChange(Exercise.getTextValue());
            }
        }
    }
}
