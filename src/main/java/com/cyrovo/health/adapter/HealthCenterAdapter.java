/*
 * Builds the health home screen as five fixed rows in a RecyclerView: a banner, a body-target
 * card, a family-doctor card, a child-care appointment card and an online-advisory card. The host
 * pushes data in through public setters such as setWeightAndHeight, setDoctorTeamResponse,
 * refreshUnreadCount and setHealthRecommendQA. Each setter stores its value and asks RecyclerView
 * to rebind one row by the ordinal of an ITEM_Type constant, so enum order must match the
 * positions in getItemViewType. The target row also reads and writes a per-user target weight in
 * Realm, and it keeps its holder so that step counts can be updated in place. Taps are forwarded
 * to OnItemClickListener with string ids, or they start activities directly.
 */
package com.cyrovo.health.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.cyrovo.childcare.activity.ChildCareWebActivity;
import com.cyrovo.childcare.api.ChildCareSubscribeResponse;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.utils.LetterUtils;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.HealthBaseEnterIMActivity;
import com.cyrovo.health.activity.StepRankActivity;
import com.cyrovo.healthbase.activity.BMIDetailActivity;
import com.cyrovo.healthbase.activity.CompleteBMIActivity;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.activity.SignHomeDoctorWebActivity;
import com.cyrovo.healthbase.activity.advisory.AdvioryDetailActivity;
import com.cyrovo.healthbase.activity.advisory.MyAdvisoryActivity;
import com.cyrovo.healthbase.activity.advisory.SiftAdvisoryActivity;
import com.cyrovo.healthbase.activity.appointment.MyAppointmentActiivity;
import com.cyrovo.healthbase.bean.LastWeightAndHeight;
import com.cyrovo.healthbase.databinding.ItemHomeChildserviceBinding;
import com.cyrovo.healthbase.databinding.ItemHomeMyAdvisoryBinding;
import com.cyrovo.healthbase.databinding.ItemHomeMyFamilyDoctorBinding;
import com.cyrovo.healthbase.databinding.ItemHomeNewsBinding;
import com.cyrovo.healthbase.databinding.ItemHomeServiceBinding;
import com.cyrovo.healthbase.databinding.ItemHomeTargetBinding;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.HealthNewsResponse;
import com.cyrovo.healthbase.response.HealthRecommendQA;
import com.cyrovo.healthbase.response.MyDoctorTeamLeaderResponse;
import com.cyrovo.healthbase.utils.BMIUtil;
import com.cyrovo.healthbase.utils.Constants;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.TargetWeightDate;
import com.cyrovo.vip.activity.FamilyDoctorActivity;
import com.cyrovo.vip.response.VIPPackageResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row positions are hard-wired: getItemCount is always 5 and getItemViewType maps positions 0 to 4
 * onto the first five ITEM_Type ordinals, so notifyItemChanged(X.ordinal()) addresses the row of
 * that type.
 */
public class HealthCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Unread message count for the doctor chat account; it is set only by refreshUnreadCount and
     * shown as a dot on the doctor row.
     */
    private int unReadIM;
    /**
     * Unread appointment count; any value above zero shows the appointment dot on the doctor row.
     */
    private long unreadAppointment;
    /**
     * Unread count for the user's own questions; any nonzero value shows the dot on the advisory
     * row.
     */
    private long unreadQA;

    /**
     * Recommended Q&A shown on the advisory row; while null, the default placeholder layout is
     * shown instead.
     */
    private HealthRecommendQA.Data healthRecommendQA;

    /**
     * Host activity, used for inflation, resources, starting activities and, in the doctor row, as
     * a HealthBaseEnterIMActivity.
     */
    public BaseActivity activity;

    /**
     * Receives string-id taps such as "go2Sign", "lightningCall", "clAsk" and "CheckAllNews".
     * Several handlers and the target bind call it without a null check, so it has to be set
     * before rows bind or are tapped.
     */
    private OnItemClickListener onItemClick;

    /**
     * 家庭医生快速电话次数
     */
    private long speedIimes;

    /**
     * 体重BMI
     */
    private LastWeightAndHeight.Data weightAndHeight;

    /**
     * 在线咨询可用次数
     */
    private int times;

    /**
     * Local-midnight millis of the last setSteps_today call. Because it starts at 0, the first
     * call always takes the full-rebind path.
     */
    long lastUpdateDay = 0;
    /**
     * Holder most recently bound to the target row, kept so that setSteps_today can update the
     * step text without a rebind.
     */
    TargetViewHolder mTargetViewHolder = null;

    /**
     * 健康新闻
     */
    private List<HealthNewsResponse.Data> healthNewResponses = new ArrayList<>();

    /**
     * VIP服务包数据
     */
    private List<VIPPackageResponse.Data> serviceComboList = new ArrayList<>();

    /**
     * 家庭医生
     */
    private MyDoctorTeamLeaderResponse.Data doctorTeamResponse = null;

    /**
     * Factor passed to BMIUtil.getStepToday. While it is 0, the target bind skips computing a
     * daily step target.
     */
    private float stepFactor = 0;

    public HealthCenterAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the factor and rebinds the target row, which recomputes the step target if the factor
     * is now nonzero.
     */
    public void setStepFactor(float f) {
        stepFactor = f;
        this.notifyItemChanged(ITEM_Type.TARGET.ordinal());
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Ignores null or empty input, which keeps the current list. If the new list has the same size
     * and every logo equals the stored one at the same index, it returns without copying or
     * notifying. Example: stored [a,b] and new [a,b] pass index 0, reach the last index with a
     * match and return. New [a,c] breaks at index 1, falls through and replaces the list. A
     * different size skips the loop and replaces the list.
     */
    public void setServiceComboList(List<VIPPackageResponse.Data> serviceComboList) {
        if (serviceComboList != null && serviceComboList.size() > 0) {
            if (this.serviceComboList.size() == serviceComboList.size()) {
                for (int index = 0; index < this.serviceComboList.size(); index++) {
                    if (this.serviceComboList.get(index).getLogo().equals(serviceComboList.get(index).getLogo())) {
                        if (index == this.serviceComboList.size() - 1) {
                            return;
                        }
                        continue;
                    } else {
                        break;
                    }
                }
            }
            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list object do not change what the adapter holds.
            this.serviceComboList.clear();
            this.serviceComboList.addAll(serviceComboList);
            this.notifyItemChanged(ITEM_Type.NEWS.ordinal());
        }
    }

    /**
     * Rebinds the target row only when something visible could change. The first branch handles
     * any null (stored data, new data or stored height/weight) by replacing unconditionally. The
     * second compares height and weight strings and the step factor. Example: stored 170/65 with
     * factor 0.5 and new 170/65 with factor 0.5 matches neither branch and does nothing, while new
     * 170/64 replaces it and rebinds.
     */
    public void setWeightAndHeight(LastWeightAndHeight.Data weightAndHeight, float stepFactor) {
        if (this.weightAndHeight == null || weightAndHeight == null || this.weightAndHeight.getHeight() == null
                || this.weightAndHeight.getWeight() == null) {
            this.weightAndHeight = weightAndHeight;
            this.stepFactor = stepFactor;
            this.notifyItemChanged(ITEM_Type.TARGET.ordinal());
        } else if (!this.weightAndHeight.getHeight().equals(weightAndHeight.getHeight()) || !this.weightAndHeight.getWeight().equals(weightAndHeight.getWeight()) || this.stepFactor != stepFactor) {
            this.weightAndHeight = weightAndHeight;
            this.stepFactor = stepFactor;
            this.notifyItemChanged(ITEM_Type.TARGET.ordinal());
        }
    }

    /**
     * Rebinds the doctor row so that it re-reads the UserProfile sign state and the counts stored
     * here.
     */
    public void notifyFamilyDoc() {
        notifyItemChanged(ITEM_Type.DOC.ordinal());
    }

    /**
     * Stores the remaining advisory count shown by AdvisoryViewHolder.setValidTimes and rebinds
     * the advisory row, which also sits at position 4.
     */
    public void notifyAdvisory(int times) {
        this.times = times;
        notifyItemChanged(ITEM_Type.ADVISORY.ordinal());
        notifyItemChanged(4);
    }

    /**
     * Rebinds the advisory row only; the flag itself is not stored.
     */
    public void notifyCanAdvisory(boolean isCan) {
        notifyItemChanged(ITEM_Type.ADVISORY.ordinal());
    }

    public void notifyMyAdvisoryCount(long unreadCount) {
        this.unreadQA = unreadCount;
        notifyItemChanged(ITEM_Type.ADVISORY.ordinal());
    }

    /**
     * Any count above zero makes the appointment dot on the doctor row visible at the next bind.
     */
    public void setAppointmentUnreadCount(long count) {
        this.unreadAppointment = count;
        notifyItemChanged(ITEM_Type.DOC.ordinal());
    }

    public void setHealthNewResponses(List<HealthNewsResponse.Data> healthNewResponses) {
    }

    /**
     * 儿童服务
     */
    private ChildCareSubscribeResponse childCareSubscribeResponse;

    /**
     * Stores the response for the child-care row. A null response, null data or empty date hides
     * the appointment block at bind.
     */
    public void setChildCareSubscribeResponse(ChildCareSubscribeResponse response) {
        childCareSubscribeResponse = response;
        notifyItemChanged(ITEM_Type.CHILD.ordinal());
    }

    public void setDoctorTeamResponse(MyDoctorTeamLeaderResponse.Data response) {
        doctorTeamResponse = response;
        notifyItemChanged(ITEM_Type.DOC.ordinal());
    }

    public void setHealthRecommendQA(HealthRecommendQA.Data healthRecommendQA) {
        this.healthRecommendQA = healthRecommendQA;
        notifyItemChanged(ITEM_Type.ADVISORY.ordinal());
    }

    /**
     * Returns today's local midnight in epoch millis by zeroing hour, minute, second and
     * millisecond. setSteps_today compares these values to detect a day change.
     */
    public long getToday() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Today's step count. It is shown on the target row and compared against the step target by
     * setIsComplete.
     */
    public int steps_today = 0;

    /**
     * On the same day with a bound target holder, it only rewrites the step text and re-evaluates
     * completion against the cached curStepTarget. This avoids a full rebind with its Realm
     * access. On the first call or after midnight it rebinds the whole target row instead.
     * lastUpdateDay is updated after the check so that the comparison uses the previous call's
     * day.
     */
    public void setSteps_today(int steps_today) {
        this.steps_today = steps_today;
        long updateDay = getToday();
        if (mTargetViewHolder != null && updateDay == lastUpdateDay) {
            LetterUtils.setEngTypeFace(activity, mTargetViewHolder.binding.tvStepCur, String.valueOf(steps_today));
            // curStepTarget is 0 until a bind with a nonzero stepFactor, so any step count
            // satisfies steps_today >= 0 and shows the row as complete.
            setIsComplete(mTargetViewHolder, curStepTarget, curTargetWeight);
        } else {
            HealthCenterAdapter.this.notifyItemChanged(ITEM_Type.TARGET.ordinal());
        }
        lastUpdateDay = updateDay;
    }


    /**
     * Inflates the layout for the view type and wraps it in its holder. A view type not listed
     * here returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == ITEM_Type.BANNERPOS.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_banner, parent, false);
            viewHolder = new BannerViewHolder(view);
        } else if (viewType == ITEM_Type.TARGET.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_target, parent, false);
            viewHolder = new TargetViewHolder(view);
        } else if (viewType == ITEM_Type.NEWS.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_news, parent, false);
            viewHolder = new NewsViewHolder(view);
        } else if (viewType == ITEM_Type.DOC.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_my_family_doctor, parent, false);
            viewHolder = new HomeDoctorViewHolder(view);
        } else if (viewType == ITEM_Type.CHILD.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_childservice, parent, false);
            viewHolder = new ChildViewHolder(view);
        } else if (viewType == ITEM_Type.ADVISORY.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_my_advisory, parent, false);
            viewHolder = new AdvisoryViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Dispatches to the setHolder overload that matches the holder's runtime class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            setHolder((BannerViewHolder) holder, position);
        } else if (holder instanceof TargetViewHolder) {
            setHolder((TargetViewHolder) holder, position);
        } else if (holder instanceof HomeDoctorViewHolder) {
            setHolder((HomeDoctorViewHolder) holder, position);
        } else if (holder instanceof ChildViewHolder) {
            setHolder((ChildViewHolder) holder, position);
        } else if (holder instanceof AdvisoryViewHolder) {
            setHolder((AdvisoryViewHolder) holder, position);

        } else if (holder instanceof NewsViewHolder) {
            setHolder((NewsViewHolder) holder, position);
        } else if (holder instanceof ServiceViewHolder) {
            setHolder((ServiceViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return ITEM_Type.BANNERPOS.ordinal();
            case 1:
                return ITEM_Type.TARGET.ordinal();
            case 2:
                return ITEM_Type.DOC.ordinal();
            case 3:
                return ITEM_Type.CHILD.ordinal();
            case 4:
                return ITEM_Type.ADVISORY.ordinal();
            default:
                // Not reached while getItemCount returns 5, because positions 0 to 4 all have
                // cases.
                return super.getItemViewType(position);
        }
    }

    /**
     * The row count is fixed regardless of which data has arrived; empty rows hide their own
     * content instead.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * The banner row has no bound data; its layout is only inflated.
     */
    private void setHolder(BannerViewHolder holder, int position) {
    }

    /**
     * Step target and target weight from the last target bind that had a nonzero stepFactor.
     * setSteps_today reuses them for in-place updates.
     */
    private int curStepTarget = 0;
    private float curTargetWeight = (float) 0.0;

    /**
     * Starts with all three sections hidden, then shows the body sections only when height and
     * weight are non-empty. After that, login state can switch to the input prompt. A logged-in
     * user with null weightAndHeight therefore ends with all three sections hidden.
     */
    private void setHolder(final TargetViewHolder holder, final int position) {
        // Stored so that setSteps_today can later update this holder without a rebind.
        mTargetViewHolder = holder;
        holder.binding.llBodyTarget.setVisibility(View.GONE);
        holder.binding.llBodytype.setVisibility(View.GONE);
        holder.binding.rlvInputStart.setVisibility(View.GONE);
        if (weightAndHeight != null && !TextUtils.isEmpty(weightAndHeight.getHeight()) && !TextUtils.isEmpty(weightAndHeight.getWeight())) {
            holder.binding.llBodyTarget.setVisibility(View.VISIBLE);
            holder.binding.llBodytype.setVisibility(View.VISIBLE);
            holder.binding.rlvInputStart.setVisibility(View.GONE);
            LetterUtils.setEngTypeFace(activity, holder.binding.step, "step");
            LetterUtils.setEngTypeFace(activity, holder.binding.kg, "kg");
            // TextUtil converts the stored strings to floats, and BMIUtil derives the BMI from
            // them. The BMI drives the body image, the slogan colour and the bands below.
            final float weight = TextUtil.floatValue(weightAndHeight.getWeight());
            final float height = TextUtil.floatValue(weightAndHeight.getHeight());
            final float bmi = BMIUtil.getInstance().getbmi(weight, height);

            holder.binding.ivBodyType.setImageResource(BMIUtil.getInstance().getBodyImage(bmi));//BMITYPE
            holder.binding.tvBodySlogan.setTextColor(BMIUtil.getInstance().getBodyColor(bmi));
            holder.binding.tvBodySlogan.setText(BMIUtil.getInstance().getBodySlogan(bmi));
            // This computed target only seeds the Realm record. It is replaced by the stored value
            // after the re-read below.
            float targetWeight = BMIUtil.getInstance().getTargetWeight(weight, height);
            // Looks up the target-weight record keyed by the current user id. It is opened here
            // and closed after the re-read, before any view updates that do not need it.
            Realm realm = DbManager.getInstance().initRealm();
            TargetWeightDate target = realm.where(TargetWeightDate.class).equalTo("userId", TempStorage.getUserID()).findFirst();
            Calendar calendar = Calendar.getInstance();
            final int week = calendar.get(Calendar.WEEK_OF_YEAR);
            final int year = calendar.get(Calendar.YEAR);
            // A record is written only when the user has none, with the current week-of-year and
            // year. An existing record is never overwritten here, so its first target weight
            // persists across binds.
            if (target == null) {
                realm.beginTransaction();
                // The tracker's start and end calls are placed inside the transaction and carry
                // the id 15 for this write.
                RealmTransactionTracker.logStart(15);
                TargetWeightDate tar = new TargetWeightDate();
                tar.setUserId(TempStorage.getUserID());
                tar.setSaveWeek(week);
                tar.setSaveYear(year);
                tar.setTargetWeight(targetWeight);
                realm.insertOrUpdate(tar);
                RealmTransactionTracker.logEnd(15);
                realm.commitTransaction();
            }
            // Each tap hands the values captured at this bind to the BMI screen.
            holder.binding.ivTarBg1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CompleteBMIActivity.startBmiActivity(activity, weight, height);
                }
            });
            holder.binding.tvBmi.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    BMIDetailActivity.startBmiActivity(activity, bmi);
                }
            });
            // Reads the step target back from the displayed text by deleting every non-digit
            // character. Example: "Target 8000 steps" becomes "8000" and is passed as the
            // TargetStep extra. Any other digit in the text would be joined into the number.
            holder.binding.llBodyTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(activity, StepRankActivity.class);
                    String tvText = holder.binding.tvTarStep.getText().toString();
                    Pattern continuousNumberPattern = Pattern.compile("[^0-9]");
                    Matcher m = continuousNumberPattern.matcher(tvText);
                    String dealResult = m.replaceAll("");
                    intent.putExtra("TargetStep", TextUtil.intValue(dealResult));
                    activity.startActivity(intent);
                }
            });
            // Re-reads the record, which now exists whether it was found or just inserted, and
            // takes its stored target weight.
            target = realm.where(TargetWeightDate.class).equalTo("userId", TempStorage.getUserID()).findFirst();
            targetWeight = target.getTargetWeight();
            realm.close();
            // Without a step factor, the target text and completion mark keep whatever they showed
            // before, and curStepTarget/curTargetWeight are not updated.
            if (stepFactor != 0) {
                // The daily step target comes from weight, BMI and stepFactor. It is cached so
                // that setSteps_today can re-check completion later.
                int stepTarget = BMIUtil.getInstance().getStepToday(weight, bmi, stepFactor);
                holder.binding.tvTarStep.setText(String.format(activity.getString(R.string.targetStep), stepTarget + ""));
                curStepTarget = stepTarget;
                curTargetWeight = targetWeight;
                setIsComplete(holder, stepTarget, targetWeight);
            }
            // BMI bands: below 18.5 is too thin and shows no weight target; 18.5 up to but not
            // including 24 is healthy and shows the step-only background; 24 and above shows the
            // stored target weight. Example: BMI 22.5 takes the middle branch, and BMI 26 takes
            // the last branch and shows the Realm target weight.
            if (bmi < (float) 18.5) {
                holder.binding.ivTarCompleteWeight.setVisibility(View.GONE);
                holder.binding.tvTarCompleteWeight.setText(activity.getString(R.string.too_thin));
                holder.binding.tvTarWeight.setText(activity.getResources().getString(R.string.bmi_suggestion_thin));
            } else if (bmi >= (float) 18.5 && bmi < (float) 24) {
                holder.binding.ivTarCompleteWeight.setVisibility(View.VISIBLE);
                holder.binding.tvTarCompleteWeight.setText(activity.getString(R.string.healthly));
                holder.binding.ivTarBg0.setImageResource(R.drawable.target_step_only);
                holder.binding.tvTarWeight.setText(activity.getResources().getString(R.string.keepMoving));
            } else {
                holder.binding.ivTarCompleteWeight.setVisibility(View.GONE);
                holder.binding.tvTarCompleteWeight.setText(activity.getString(R.string.not_complete));
                holder.binding.ivTarBg0.setImageResource(R.drawable.target_steps);
                holder.binding.rlvWeight.setVisibility(View.VISIBLE);
                holder.binding.tvTarWeight.setText(String.format(activity.getString(R.string.targetWeight), String.valueOf(targetWeight)));
            }
            // The BMI is printed with one decimal, so 22.46 shows as 22.5. Locale.CHINA fixes the
            // decimal point regardless of device locale.
            LetterUtils.setEngTypeFace(
                    activity,
                    holder.binding.tvBmi,
                    String.format(
                            activity.getResources().getString(R.string.bmiInput),
                            String.format(Locale.CHINA, "%.1f", bmi)));
            holder.binding.llBodyTarget.setVisibility(View.VISIBLE);
            LetterUtils.setEngTypeFace(activity, holder.binding.tvStepCur, String.valueOf(steps_today));
            LetterUtils.setEngTypeFace(activity, holder.binding.tvWeightCur, weightAndHeight.getWeight() == null ? "0" : weightAndHeight.getWeight());

        }
        // Login state can override the body sections. A logged-out user always sees the start-plan
        // prompt, even if weight data was set.
        if (NetworkHelper.instance().isLogin()) {
            // Applies only when data exists but height or weight is null, which is a different
            // case from the empty-string check above. Example: weight "65" with a null height
            // shows the prompt.
            if (weightAndHeight != null && weightAndHeight.getHeight() == null || weightAndHeight != null && weightAndHeight.getWeight() == null) {
                holder.binding.llBodyTarget.setVisibility(View.GONE);
                holder.binding.llBodytype.setVisibility(View.GONE);
                holder.binding.rlvInputStart.setVisibility(View.VISIBLE);
                Realm realm = DbManager.getInstance().initRealm();
                // The prompt text depends on whether the local profile marks the health plan as
                // complete. JumpToBmi later compares this text to choose its destination.
                LocalUserPrifile userPrifile = realm.where(LocalUserPrifile.class).equalTo("Id", TempStorage.getUserID()).findFirst();
                if (userPrifile != null && userPrifile.isHealthItemPlanComplete()) {
                    holder.binding.tvNoData.setText(activity.getString(R.string.inputBodyIndex));
                } else {
                    holder.binding.tvNoData.setText(activity.getString(R.string.startHealthPlan));
                }
                realm.close();
            }
        } else {
            holder.binding.llBodyTarget.setVisibility(View.GONE);
            holder.binding.llBodytype.setVisibility(View.GONE);
            holder.binding.rlvInputStart.setVisibility(View.VISIBLE);
            holder.binding.tvNoData.setText(activity.getString(R.string.startHealthPlan));
        }
        // Logs the tap with the prompt text, spaces removed, and then navigates according to that
        // same text.
        holder.binding.rlvInputStart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EHelper.recordViewClick(
                        activity,
                        EHelper.ClickCustomTitles.click_phs_btn,
                        "android.widget.RelativeLayout",
                        holder.binding.tvNoData.getText().toString().replace(" ", ""),
                        "com.cyrovo.health.activity.MainActivity|com.cyrovo.health.fragment.main.HCFragment",
                        ""
                );
                HealthCenterAdapter.this.JumpToBmi(holder.binding.tvNoData.getText().toString());
            }
        });
        // Hands the rlvStartBody view to the listener on every bind of this row.
        onItemClick.onViewClick(holder.binding.rlvStartBody);
    }

    /**
     * Chooses the destination from the prompt's displayed text. The start-plan text opens
     * CompleteHealthActivity. Any other text opens the BMI entry screen with zero weight and
     * height. A logged-out user is sent to login instead.
     */
    private void JumpToBmi(String s) {
        if (NetworkHelper.instance().isLogin()) {
            if (activity.getString(R.string.startHealthPlan).equals(s)) {
                activity.startActivity(new Intent(activity, CompleteHealthActivity.class));
            } else {
                CompleteBMIActivity.startBmiActivity(activity, 0, 0);
            }
        } else {
            activity.startActivity(Utils.loginNavigationIntent());
        }
    }

    /**
     * Marks the row complete when today's steps reach the target, and shows the not-complete text
     * otherwise. Example: 7999 steps against 8000 is not complete, and 8000 is complete.
     */
    private void setIsComplete(TargetViewHolder holder, int stepTarget, float target) {
        if (steps_today >= stepTarget) {
            holder.binding.ivTarCompleteStep.setVisibility(View.VISIBLE);
            holder.binding.tvTarCompleteStep.setText(activity.getString(R.string.complete));
        } else {
            holder.binding.ivTarCompleteStep.setVisibility(View.GONE);
            holder.binding.tvTarCompleteStep.setText(activity.getString(R.string.not_complete));
        }
    }

    /**
     * With news items present, the horizontal pager receives the list and the listener and the
     * placeholder is hidden. With an empty list, only the placeholder shows.
     */
    private void setHolder(final NewsViewHolder holder, int position) {
        if (!healthNewResponses.isEmpty()) {
            holder.pager.setOnItemClick(onItemClick);
            holder.pager.setHealthNewResponses(healthNewResponses);
            holder.binding.vpHomeNews.setVisibility(View.VISIBLE);
            holder.binding.vStay.setVisibility(View.GONE);
            holder.binding.llCheckAllNews.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onItemClick != null)
                        onItemClick.onViewItemClick("CheckAllNews");
                }
            });
        } else {
            holder.binding.vpHomeNews.setVisibility(View.GONE);
            holder.binding.vStay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The see-all link always opens FamilyDoctorActivity. The pager shows only when the combo list
     * is non-empty.
     */
    private void setHolder(ServiceViewHolder holder, int position) {
        holder.binding.llCheckAllService.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                activity.startActivity(new Intent(activity, FamilyDoctorActivity.class));
            }
        });
        if (!serviceComboList.isEmpty()) {
            holder.pager.setOnItemClick(onItemClick);
            holder.pager.setServiceComboList(serviceComboList);
            holder.binding.vpHomeService.setVisibility(View.VISIBLE);
            holder.binding.vStay.setVisibility(View.GONE);
        } else {
            holder.binding.vpHomeService.setVisibility(View.GONE);
            holder.binding.vStay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The doctor card is shown when the user is logged in and either has signed with a
     * family-doctor group or has a service pack that still needs signing. Every other case shows
     * the no-doctor introduction.
     */
    private void setHolder(HomeDoctorViewHolder holder, int position) {
        boolean isSignDoc = UserProfile.INSTANCE.isSignFamilyDoctorGroup();

        boolean hasPackMustSign = UserProfile.INSTANCE.hasServicePackMustSign();

        boolean needNoDoctor = true;
        // 登录了
        if (NetworkHelper.instance().isLogin()) {
            // 签约
            if (isSignDoc) {
                needNoDoctor = false;
            }
            // 未签但有服务包需要签约
            else if (hasPackMustSign) {
                needNoDoctor = false;
            }
            // 未签无服务包
        }

        if (!needNoDoctor) {
            holder.binding.ivUnRead.setVisibility(unReadIM > 0 ? View.VISIBLE : View.GONE);
            holder.binding.ivAppointmentUnRead.setVisibility(unreadAppointment > 0 ? View.VISIBLE : View.GONE);

            holder.binding.llNoDoctor.setVisibility(View.GONE);
            holder.binding.llMyDoctor.setVisibility(View.VISIBLE);

            // The quick-call count is narrowed from long to int for display. A count of 0 shows
            // the unlimited-duration text.
            holder.setValidTimes((int) speedIimes);
            // Name and expiry need the team response. Before it arrives, the card shows only the
            // counts and dots set above.
            if (doctorTeamResponse != null) {
                holder.setName();
                holder.setServiceTime();
                holder.setExpireDate(doctorTeamResponse.getExpirationTime());
            }
        } else {
            holder.binding.llNoDoctor.setVisibility(View.VISIBLE);
            holder.binding.llMyDoctor.setVisibility(View.GONE);
            // The appointment dot is not reset in this branch; only the chat dot is hidden.
            holder.binding.ivUnRead.setVisibility(View.GONE);
        }
    }

    /**
     * The appointment block shows only when a response with a non-empty date exists. Date, weekday
     * and time range are joined with single spaces.
     */
    private void setHolder(ChildViewHolder holder, int position) {
        if (childCareSubscribeResponse != null && childCareSubscribeResponse.getData() != null
                && !TextUtils.isEmpty(childCareSubscribeResponse.getData().getDate())) {
            ChildCareSubscribeResponse.Data data = childCareSubscribeResponse.getData();
            holder.binding.llChildCareSubscribe.setVisibility(View.VISIBLE);
            holder.binding.tvHospitalName.setText(data.getHospitalName());
            holder.binding.tvBabyName.setText(data.getBabyName());
            holder.binding.tvNumber.setText(data.getNumber());
            holder.binding.tvDate.setText(String.format(Locale.getDefault(), "%s %s %s", data.getDate(), data.getWeek(), data.getTimeRange()));
            holder.binding.llItemChildCare.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ChildCareWebActivity.openUrl(activity, "", 0, true);
                }
            });
        } else {
            holder.binding.llChildCareSubscribe.setVisibility(View.GONE);
        }
    }

    public void refreshUnreadCount(List<RecentContact> recentContacts) {
        for (final RecentContact r : recentContacts) {
            if (!r.getContactId().equals("@onlineserver")) {
                if (r.getContactId().equals(Constants.DOCTOR_CHAT_ACCOUNT)) {
                    if (r.getUnreadCount() > 0) {
                        unReadIM = r.getUnreadCount();
                    } else {
                        unReadIM = 0;
                    }
                }
            }
        }
        notifyItemChanged(ITEM_Type.DOC.ordinal());
    }

    /**
     * Binds the remaining-times text, then toggles between the recommended Q&A and the default
     * block depending on whether a recommendation is set.
     */
    private void setHolder(AdvisoryViewHolder holder, int position) {
        holder.setValidTimes(times);
        if (healthRecommendQA != null) {
            holder.binding.llSelectQa.setVisibility(View.VISIBLE);
            holder.binding.llDefaultQa.setVisibility(View.GONE);
            holder.binding.tvHandpickContent.setText(healthRecommendQA.getConsultContent());
            holder.binding.tvRead.setText(String.format(Locale.getDefault(), "阅读  %d", healthRecommendQA.getShowReadNum()));
            holder.binding.tvUseful.setText(String.format(Locale.getDefault(), "有用  %d", healthRecommendQA.getShowSupportNum()));
            holder.binding.tvDoctorName.setText(healthRecommendQA.getDoctorName());
            holder.binding.tvDoctorTitle.setText(healthRecommendQA.getDoctorLevel());
            holder.binding.tvDepartment.setText(healthRecommendQA.getDoctorDepartment());
            Image.headDisplayImageByApi(activity, healthRecommendQA.getDoctorLogo(), holder.binding.ivDoctor);
        } else {
            holder.binding.llSelectQa.setVisibility(View.GONE);
            holder.binding.llDefaultQa.setVisibility(View.VISIBLE);
        }

        holder.binding.ivUnRead.setVisibility(unreadQA != 0 ? View.VISIBLE : View.GONE);

        holder.binding.llSelectQa.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checked again at tap time because the field can be replaced or cleared after
                // this bind.
                if (healthRecommendQA != null) {
                    activity.startActivity(new Intent(activity, AdvioryDetailActivity.class).putExtra("advisory_id", healthRecommendQA.getId()));
                }
            }
        });
    }

    /**
     * Stores the quick-call count shown by HomeDoctorViewHolder.setValidTimes and rebinds the
     * doctor row.
     */
    public void setSpeedTimes(long times) {
        speedIimes = times;
        notifyItemChanged(ITEM_Type.DOC.ordinal());
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the target row's binding. The adapter keeps the most recently bound instance in
     * mTargetViewHolder.
     */
    private class TargetViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeTargetBinding binding;

        private TargetViewHolder(View itemView) {
            super(itemView);
            binding = ItemHomeTargetBinding.bind(itemView);
        }
    }

    /**
     * Builds a horizontal, wrap-content list for news once per holder. Binding later only swaps
     * the pager's data.
     */
    private class NewsViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeNewsBinding binding;
        private HomeNewsPagerAdapter pager;

        private NewsViewHolder(View itemView) {
            super(itemView);
            binding = ItemHomeNewsBinding.bind(itemView);
            pager = new HomeNewsPagerAdapter(activity);
            LinearLayoutManager m = new WrapContentLinearLayoutManager(activity);
            m.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vpHomeNews.setLayoutManager(m);
            binding.vpHomeNews.setAdapter(pager);
            binding.vpHomeNews.setFocusable(false);
        }
    }

    /**
     * Same horizontal setup as the news holder, reusing HomeNewsPagerAdapter for the service list.
     * onCreateViewHolder does not create this holder type.
     */
    private class ServiceViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeServiceBinding binding;
        private HomeNewsPagerAdapter pager;

        private ServiceViewHolder(View itemView) {
            super(itemView);
            binding = ItemHomeServiceBinding.bind(itemView);
            pager = new HomeNewsPagerAdapter(activity);
            LinearLayoutManager m = new WrapContentLinearLayoutManager(activity);
            m.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vpHomeService.setLayoutManager(m);
            binding.vpHomeService.setFocusable(false);
            binding.vpHomeService.setAdapter(pager);
        }
    }

    /**
     * Listeners are attached once at creation. They read the sign state from UserProfile at tap
     * time, not at bind time. An unsigned user tapping quick call, online advisory or appointments
     * triggers "go2Sign".
     */
    private class HomeDoctorViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeMyFamilyDoctorBinding binding;

        public HomeDoctorViewHolder(View itemView) {
            super(itemView);
            binding = ItemHomeMyFamilyDoctorBinding.bind(itemView);

            binding.llNoDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openIntroductionWeb();
                }
            });

            binding.clLightningCall.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
                        onItemClick.onViewItemClick("lightningCall");
                    } else {
                        onItemClick.onViewItemClick("go2Sign");
                    }
                }
            });
            binding.clAdvisory.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    EHelper.recordViewClick(
                            activity,
                            EHelper.ClickCustomTitles.ent_doc_chat_btn,
                            "android.widget.RelativeLayout",
                            "在线咨询",
                            "com.cyrovo.health.activity.MainActivity|com.cyrovo.health.fragment.main.HCFragment",
                            ""
                    );
                    // Assumes the host activity is a HealthBaseEnterIMActivity; it is used without
                    // a check. A signed user's tap does nothing until doctorTeamResponse has
                    // arrived.
                    if (UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
                        if (doctorTeamResponse == null) {
                            return;
                        }
                        // The host activity builds the doctor info from the team response. Work
                        // hours are joined as begin~end, for example "08:00~17:00". The IM screen
                        // is then entered with that account, the doctor id and the info as JSON.
                        DoctorInfoResponse doc = ((HealthBaseEnterIMActivity) activity).getDoctorInfo(
                                doctorTeamResponse.getDoctorId(),
                                doctorTeamResponse.getChatAccount(),
                                doctorTeamResponse.getDoctorName(),
                                doctorTeamResponse.getWorkBeginTime() + "~" + doctorTeamResponse.getWorkEndTime()
                        );
                        ((HealthBaseEnterIMActivity) activity).handIntoIM(
                                doc.getData().getAccountId(),
                                JSON.toJSONString(doc),
                                null,
                                doc.getData().getDoctorId()
                        );
                    } else {
                        onItemClick.onViewItemClick("go2Sign");
                    }
                }
            });
            binding.clComingSoon.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
                        activity.startActivity(new Intent(activity, MyAppointmentActiivity.class));
                    } else {
                        onItemClick.onViewItemClick("go2Sign");
                    }
                }
            });
        }

        /**
         * Applies only when the user has signed or has no pack that needs signing. In that case, 0
         * or fewer days shows "expired" in orange, 1 to 30 days shows the countdown template, and
         * more than 30 days hides the label. Example: 12 days shows the countdown for 12.
         * Otherwise the text is cleared but visibility is left as it was.
         */
        private void setExpireDate(int days) {
            String sf = activity.getResources().getString(R.string.countdown);

            boolean isSignDoc = UserProfile.INSTANCE.isSignFamilyDoctorGroup();

            boolean hasPackMustSign = UserProfile.INSTANCE.hasServicePackMustSign();

            // 已签约，或没有需要签约的服务包
            if (isSignDoc || !hasPackMustSign) {
                if (days <= 0) {
                    binding.tvValidDate.setVisibility(View.VISIBLE);
                    binding.tvValidDate.setTextColor(activity.getResources().getColor(R.color.lightOrange));
                    binding.tvValidDate.setText("已过期");
                } else if (days <= 30) {
                    binding.tvValidDate.setVisibility(View.VISIBLE);
                    binding.tvValidDate.setTextColor(activity.getResources().getColor(R.color.darkGrey));
                    binding.tvValidDate.setSpanText(String.format(Locale.getDefault(), sf, days));
                } else {
                    binding.tvValidDate.setVisibility(View.GONE);
                }
            } else {
                binding.tvValidDate.setText("");
            }

        }

        private void setServiceTime() {

        }

        /**
         * Dereferences doctorTeamResponse, so it is only called after the adapter has checked that
         * it is non-null.
         */
        private void setName() {
            boolean isSignDoc = UserProfile.INSTANCE.isSignFamilyDoctorGroup();

            boolean hasPackMustSign = UserProfile.INSTANCE.hasServicePackMustSign();

            // 已签约，或没有需要签约的服务包
            if (isSignDoc || !hasPackMustSign) {
                binding.tvDoctorName.setText(": " + doctorTeamResponse.getDoctorName());
            } else {
                binding.tvDoctorName.setText("");
            }
        }

        /**
         * 0 is shown as unlimited duration. Any other value fills the valid_times template, for
         * example 3 gives the template with 3.
         */
        private void setValidTimes(int times) {
            if (times == 0) {
                binding.tvValidTimes.setSpanText("不限时长");
            } else {
                String sf = activity.getResources().getString(R.string.valid_times);
                binding.tvValidTimes.setSpanText(String.format(Locale.getDefault(), sf, times));
            }
        }

        /**
         * Opens the family-doctor introduction page with its localised title. The final argument
         * is false.
         */
        private void openIntroductionWeb() {
            SignHomeDoctorWebActivity.openUrl(activity,
                    activity.getResources().getString(R.string.what_is_family_doctor),
                    Config.FAMILY_DOCTOR_MAP_INTRO_WEB,
                    false);
        }
    }

    private class ChildViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeChildserviceBinding binding;

        private ChildViewHolder(View itemView) {
            super(itemView);
            binding = ItemHomeChildserviceBinding.bind(itemView);
        }
    }

    /**
     * Listeners are attached once at creation. Tapping "My questions" while logged out goes
     * through login, and tapping ask is forwarded to the listener as "clAsk".
     */
    class AdvisoryViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeMyAdvisoryBinding binding;

        private AdvisoryViewHolder(View itemView) {
            super(itemView);
            binding = ItemHomeMyAdvisoryBinding.bind(itemView);

            binding.clMyQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    EHelper.recordViewClick(
                            activity,
                            EHelper.ClickCustomTitles.mychat_btn,
                            "TextView",
                            "我的提问",
                            activity.getScreenName(),
                            ""
                    );

                    if (!NetworkHelper.instance().isLogin()) {
                        // Passes both the login intent and the MyAdvisoryActivity intent to the
                        // host activity's two-intent startActivityForResult.
                        activity.startActivityForResult(Utils.loginNavigationIntent(), new Intent(activity, MyAdvisoryActivity.class));
                    } else {
                        Intent intent = new Intent(activity, MyAdvisoryActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });

            binding.llMoreAdvisories.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    activity.startActivity(new Intent(activity, SiftAdvisoryActivity.class));
                }
            });

            binding.clAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onItemClick.onViewItemClick("clAsk");
                }
            });
        }

        /**
         * A logged-in user sees the remaining count from notifyAdvisory, and a logged-out user
         * sees the first-time-free text.
         */
        private void setValidTimes(int times) {
            String sf = activity.getResources().getString(R.string.valid_times);
            if (NetworkHelper.instance().isLogin()) {
                binding.tvValidTimes.setSpanText(String.format(Locale.getDefault(), sf, times));
            } else {
                binding.tvValidTimes.setText("首次免费");
            }
        }
    }

    /**
     * Ordinals 0 to 4 double as row positions and as notifyItemChanged indices, so reordering
     * these constants moves notifications to other rows. NEWS, with ordinal 5, is never returned
     * by getItemViewType.
     */
    public enum ITEM_Type {
        BANNERPOS,//banner
        TARGET,//目标
        DOC,//家庭医生
        CHILD,//儿童保健
        ADVISORY, //在线咨询
        NEWS//健康新闻
    }

    /**
     * Callbacks to the host. The adapter itself calls only onViewClick and onViewItemClick; the
     * typed item callbacks are passed to the pager adapters.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, HealthNewsResponse.Data data, int position);

        void onEvaluationClick(View view, DoctorInfoResponse.Data data, int position);

        void onVIPItemClick(View view, VIPPackageResponse.Data data, int position);

        void onViewClick(View view);

        void onViewItemClick(String id, String... params);
    }

    /**
     * Lets the host read the doctor chat unread count last taken from refreshUnreadCount.
     */
    public int getUnReadIM() {
        return unReadIM;
    }

    /**
     * Returns the unread question count last set by notifyMyAdvisoryCount.
     */
    public long getUnreadQA() {
        return unreadQA;
    }
}
