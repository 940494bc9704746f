/*
 * Lets the user rate a doctor and submit or edit an evaluation. initData fills the form from the
 * MyEvaluationsResponse.Response passed in the intent, after routing it through EvaluateViewModel,
 * whose getter also supplies the doctor type and id at submit time. The rating bar snaps to whole
 * stars from 1 to 5 and shows the tag views only at 3 stars or more, and the submit button uses
 * the same cutoff to decide whether to send tags. Results from the view model come back through
 * onUpdate, which either closes the screen or shows a confirmation dialog, and re-runs initData
 * when tag data arrives.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.cyrovo.core.ToastUtil;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.databinding.ActivityEvaluateBinding;
import com.cyrovo.familydr.response.EvaluationTagEnumResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.familydr.viewModel.EvaluateViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.utils.Image;

public class EvaluateActivity extends HealthBaseActivity {
    /**
     * Intent extra keys: the serialized evaluation, whether it is a new evaluation (passed on to
     * commit), and whether the screen was opened from an HTML page, which changes what happens
     * after a successful submit.
     */
    public static final String ID_EVALUATION = "EvaluationContent";
    public static final String ID_IS_NEW="IsNew";
    public static final String IS_FROM_HTML="isFromHTML";
    EvaluateViewModel viewModel = new EvaluateViewModel(this);
    SubmitConfirmDialog submitConfirmDialog;
    ActivityEvaluateBinding binding;
    boolean isNew;
    boolean  isFromHTML;
    @Override
    public EvaluateViewModel getModel() {
        return viewModel;
    }

    /**
     * Labels shown under the rating bar, indexed by whole star count minus one, so 1 star maps to
     * index 0 and 5 stars to index 4.
     */
    private final String[] TAGS = {"很差", "一般", "满意", "非常满意", "无可挑剔"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate);
        initActionBar(R.string.evaluateDoc);
        initView();
        initData();
    }

    protected void initView() {
        // Starts at 5 stars; initData later overwrites this with the stored star value.
        binding.ratingBar.setRating(5);
        binding.ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming only move events stops the user from dragging across the bar, while
                // down and up events still reach it, so a tap sets the rating.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        binding.ratingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding 0.5 before the int cast rounds to the nearest whole star, e.g. 3.6 gives
                // (int) 4.1 = 4.
                int score = (int) (binding.ratingBar.getRating() + 0.5);
                binding.ratingBar.setRating(score);
            }
        });
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rounds to the nearest whole star and raises anything below 1 to 1; e.g. 2.4
                // gives (int) 2.9 = 2, and 0.2 gives (int) 0.7 = 0, which becomes 1.
                float stars = (int) (rating + 0.5f) > 1 ? (int) (rating + 0.5f) : 1;
                // Caps at 5 so the TAGS index below stays within 0 to 4.
                stars = stars > 5 ? 5 : stars;
                // Tags are offered only for ratings of 3 or more; the submit handler and initData
                // apply the same cutoff.
                if (stars < 3)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.llEvaluationTagView.setVisibility(View.GONE);
                            binding.evaluationTagView.setVisibility(View.GONE);
                        }
                    });
                else
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.llEvaluationTagView.setVisibility(View.VISIBLE);
                            binding.evaluationTagView.setVisibility(View.VISIBLE);
                        }
                    });
                // Only user changes rewrite the bar and the label; setRating here snaps a
                // partial-star touch to the whole star computed above, e.g. 4 stars shows TAGS[3].
                if (fromUser) {
                    binding.ratingBar.setRating(stars);
                    binding.ratingText.setText(TAGS[(int) stars - 1]);
                }
            }
        });
        binding.btnAddChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EHelper.recordViewClick(EvaluateActivity.this, EHelper.ClickCustomTitles.ul_doc_cmnt_btn,  "TextView", "提交评价", EvaluateActivity.this.getClass().getCanonicalName(), getScreenTitle());
                // Doctor type and id come from the evaluation held by the view model, so initData
                // must have set it before the button is used.
                MyEvaluationsResponse.Response familyDoctor = viewModel.getEvaluationInfo();
                EvaluationAPI api = new EvaluationAPI();
                api.setAnonymous(binding.toggleAnonymous.isChecked() ? 1 : 0);
                api.setContent(binding.etEvaluation.getText().toString());
                // Rounded the same way as in the rating listener, so the submitted star matches
                // the displayed one.
                int score = (int) (binding.ratingBar.getRating() + 0.5f);
                api.setStar(score);
                // Below 3 stars no tags are sent, matching the hidden tag views, so tags picked
                // before lowering the rating are dropped.
                if (score >= 3)
                    api.setEvaluationTagIds(binding.evaluationTagView.getTags());
                api.setDoctorType(familyDoctor.getDoctorType());
                api.setDoctorId(familyDoctor.getDoctorId());
                viewModel.commit(api,isNew);
            }
        });
        binding.evaluationTagView.setStyle(1);
        binding.etEvaluation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the text box the parent is told not to intercept touches,
                // so scrolling inside the box does not scroll the page; the request is lifted on
                // ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the text box itself, so cursor placement and
                // focus keep working.
                return false;
            }
        });
    }

    protected void initData() {
        Intent intent = getIntent();
        // Without an intent there is no evaluation to show, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        isFromHTML=intent.getBooleanExtra(IS_FROM_HTML,false);
        isNew=intent.getBooleanExtra(ID_IS_NEW,false);
        MyEvaluationsResponse.Response response = (MyEvaluationsResponse.Response) intent.getSerializableExtra(ID_EVALUATION);
        viewModel.setEvaluationInfo(response);
        // The form is filled from what the view model returns rather than from the raw extra.
        response = viewModel.getEvaluationInfo();
        Image.headDisplayImageByApi(EvaluateActivity.this, response.getDoctorHeadImage(), binding.doctorHeadImg);
        binding.doctorName.setText(response.getDoctorName());
        binding.doctorTitle.setText(response.getDoctorLevel());
        binding.doctorDepartment.setText(response.getDepartment());
        binding.evaluationTagView.setTags(response.getTagId());
        binding.ratingBar.setRating(response.getStar());
        binding.etEvaluation.setText(response.getContent());
        binding.toggleAnonymous.setChecked(response.isAnonymous());
        // Same 3-star cutoff as the rating listener, applied to the stored star value on load.
        if(response.getStar()<3) {
            binding.llEvaluationTagView.setVisibility(View.GONE);
            binding.evaluationTagView.setVisibility(View.GONE);
        }
        else  {
            binding.llEvaluationTagView.setVisibility(View.VISIBLE);
            binding.evaluationTagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdate(Object o) {
        if (o instanceof BoolResponse) {
            // 评价提交成功
            if(((BoolResponse) o).isData()) {
                // Opened from an HTML page, the screen only toasts and closes; otherwise a dialog
                // offers a way to the user's evaluation list.
                if (isFromHTML){
                    ToastUtil.showToast("评价成功");
                    finish();
                }
                else {
                    // The null check keeps a repeated success callback from building a second
                    // dialog.
                    if (submitConfirmDialog == null) {
                        submitConfirmDialog = SubmitConfirmDialog.create(this).setIsDismiss(true).setTitle("").
                                setContent(R.layout.item_submit_comment)
                                .disableDismiss(1)
                                .setOnCloseClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }).setOnPositiveClick("查看我的评价", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is closed and its reference cleared before
                                        // leaving, so a later success callback would build a fresh
                                        // one.
                                        if (submitConfirmDialog != null) {
                                            submitConfirmDialog.close();
                                            submitConfirmDialog = null;
                                        }
                                        Intent intent = new Intent(EvaluateActivity.this, MyEvaluationActivity.class);
                                        // CLEAR_TOP reuses an existing MyEvaluationActivity in the
                                        // back stack and drops the screens above it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        submitConfirmDialog.excute();
                    }

                }
            }
        } else if (o instanceof EvaluationTagEnumResponse) {
            // 评价标签
            initData();
        }
    }
}
