/*
 * Shows the user's VIP membership screen, either the member-card view with pre-diagnosis items or
 * the non-member service list. init wires the click listeners and the two RecyclerViews, and
 * onResume asks the view model for the service list every time the screen comes back. onUpdate
 * handles results in a fixed order: an AccptInfoResponse stores the membership data and requests
 * server time, a String then decides VIP and expiring status, and an Exception just refreshes the
 * UI. updateUI picks handleVIPUser or handleNotVIPUser from UserProfile.INSTANCE.isVip().
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.NotVIPServiceListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivityVipLoginBinding;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.adapter.PreDiagnoseListAdapter;
import com.cyrovo.vip.viewmodel.LVipViewModel;

import java.text.ParseException;
import java.util.List;

public class VipActivity extends HealthBaseActivity implements View.OnClickListener {

    private LVipViewModel lVipViewModel = new LVipViewModel(this);
    private ActivityVipLoginBinding binding;
    /**
     * Membership data from the latest AccptInfoResponse. The String branch of onUpdate and both
     * handle methods read it, so it must be set before a server-time result arrives.
     */
    private AccptInfoResponse.Data data;
    private NotVIPServiceListAdapter notVIPServiceListAdapter;
    private PreDiagnoseListAdapter preDiagnoseListAdapter;
    /**
     * Copied from the view model only when an AccptInfoResponse arrives. handleVIPUser reads its
     * size and the item click handler indexes into it.
     */
    private List<Items> notnormalItemses;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be created before init, because init reaches every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_login);
        initActionBarRight("我的服务", "");
        init();
    }

    @Override
    public BaseViewModel getModel() {
        return lVipViewModel;
    }

    protected void actionRightClick() {
        super.actionRightClick();
        Intent intent = new Intent(this, VipActivationActivity.class);
        startActivity(intent);
    }

    protected void init() {

        // The block started here is ended by onCancelBlock in updateUI, which runs for String and
        // Exception results alike.
        onBlock();

        binding.becomevipButton.setOnClickListener(this);
        binding.serviceSector.setOnClickListener(this);
        binding.serviceSector1.setOnClickListener(this);

        // Pre-diagnosis items are laid out in two columns, while the non-member service list below
        // uses a wrap-content linear layout.
        binding.preDiagnoseRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        preDiagnoseListAdapter = new PreDiagnoseListAdapter(this);
        binding.preDiagnoseRecyclerview.setAdapter(preDiagnoseListAdapter);

        RecyclerView.LayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        binding.servicelistbyidListView.setLayoutManager(mLayoutManager);
        notVIPServiceListAdapter = new NotVIPServiceListAdapter(this);
        binding.servicelistbyidListView.setAdapter(notVIPServiceListAdapter);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.becomevip_button) {
            Intent intent = new Intent(this, VipServiceGroupComboListActivity.class);
            intent.putExtra("PackageType", "tab_1");
            startActivity(intent);
        } else if (id == R.id.service_sector || id == R.id.service_sector_1) {
            Intent intent = new Intent(this, ServiceSectorActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the cover view is hidden again each time the activity becomes
        // visible.
        binding.coverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so membership status is recomputed after
        // returning from activation or purchase screens.
        getVipServiceList();
    }

    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        if (obj instanceof AccptInfoResponse) {
            data = ((AccptInfoResponse) obj).getData();
            notnormalItemses = lVipViewModel.getNotnormalItemses();
            UserProfile.INSTANCE.setExpiresTime(data.getExpiresTime());
            // The VIP decision is deferred until the server time comes back as a String, so status
            // is not judged from expiry alone at this point.
            lVipViewModel.getServerTime(false);
        } else if (obj instanceof String) {
            String response = obj.toString();
            boolean isVIP;
            boolean isExpiring;
            // An empty or unparseable server time falls back to the one-argument DateTime
            // overloads, which get no reference time. A valid one is passed as the first argument
            // so expiry is compared against it.
            if (TextUtils.isEmpty(response) || !DateTime.isValidTime(response)) {
                isVIP = DateTime.compare_date(data.getExpiresTime());
                isExpiring = DateTime.getTimeDifference(data.getExpiresTime());
            } else {
                isVIP = DateTime.compare_date(response, data.getExpiresTime());
                isExpiring = DateTime.getTimeDifference(response, data.getExpiresTime());
            }
            UserProfile.INSTANCE.setExpiresTime(data.getExpiresTime());
            UserProfile.INSTANCE.setExpiring(isExpiring);
            UserProfile.INSTANCE.setVip(isVIP);
            // UserProfile is updated before updateUI, because updateUI reads isVip() from it.
            updateUI();
        } else if (obj instanceof Exception) {
            updateUI();
        }
    }

    public void getVipServiceList() {
        lVipViewModel.requestServiceListById(false);
    }

    private void handleVIPUser() {
        // Shows the member-card image and, when possible, the formatted expiry date.
        Image.cardDisplayImageByApi(this, data.getMemberCard(), binding.viploginRoundImg);
        // Only expiry strings longer than 10 characters are parsed. The shown date is the result
        // of DateTime.lastDay on the parsed time, and a ParseException leaves the previous text in
        // place.
        if (data.getExpiresTime() != null && data.getExpiresTime().length() > 10) {
            try {
                binding.viploginExpiresTime.setText(
                        String.format(getString(R.string.expires_time), DateTime.dateToShortDateTime(
                                DateTime.lastDay(
                                        DateTime.timeToDate(data.getExpiresTime())))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (NetworkHelper.instance().getmLoginResponse() != null && NetworkHelper.instance().getmLoginResponse().Data != null) {

        }

        binding.rlVipLayout.setVisibility(View.VISIBLE);
        binding.activityVipLl.setVisibility(View.GONE);

        // The "more" marker and the grid are shown only when there are pre-diagnosis items.
        // Otherwise both are hidden and the adapter keeps its earlier items.
        if (notnormalItemses.size() > 0) {
            binding.morevipright.setVisibility(View.VISIBLE);
            binding.preDiagnoseRecyclerview.setVisibility(View.VISIBLE);
            preDiagnoseListAdapter.setItemses(notnormalItemses);

            preDiagnoseListAdapter.setOnItemClickLitener(new PreDiagnoseListAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(VipActivity.this, UnAbleWorkflowActivity.class);
                    // The position is taken from notnormalItemses, which matches the list given to
                    // the adapter above.
                    intent.putExtra("SERVICE_ITEMID", notnormalItemses.get(position).getServiceItemID());
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        } else {
            binding.morevipright.setVisibility(View.GONE);
            binding.preDiagnoseRecyclerview.setVisibility(View.GONE);
        }

    }

    private void handleNotVIPUser() {
        // Switches to the non-member layout, the opposite of the visibility pair in handleVIPUser.
        binding.rlVipLayout.setVisibility(View.GONE);
        binding.activityVipLl.setVisibility(View.VISIBLE);

        // The service-sector entry is shown only when the view model reports at least one family
        // item.
        if(lVipViewModel.getFamilyItemsess().size()>0){
            binding.serviceSector.setVisibility(View.VISIBLE);
        }else{
            binding.serviceSector.setVisibility(View.GONE);
        }
        notVIPServiceListAdapter.setItemses(data.getItems());
        notVIPServiceListAdapter.setOnItemClickLitener(new NotVIPServiceListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click handler reads data.getItems() again when tapped and skips the launch
                // if the list is null.
                if (data.getItems() != null) {
                    Intent intent = new Intent(VipActivity.this, UnAbleWorkflowActivity.class);
                    intent.putExtra("SERVICE_ITEMID", data.getItems().get(position).getServiceItemID());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The list is made non-focusable after its adapter and listener are set.
        binding.servicelistbyidListView.setFocusable(false);

    }

    private void updateUI() {
        // Runs before the null check, so the block started in init ends even when data was never
        // received.
        onCancelBlock();
        if (data != null) {
            if (UserProfile.INSTANCE.isVip()) {
                handleVIPUser();
            } else {
                handleNotVIPUser();
            }
        }
    }
}
