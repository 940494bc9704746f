/*
 * A bottom sheet with two PurchaseFragment pages switched by tabs. Its title, doctor id and name,
 * IM flag and starting page are set through chained setters before it is shown. onCreateView links
 * TabLayout and ViewPager in both directions, selects defaultType and subscribes to the "wxPay"
 * LiveDataBus channel for this fragment's lifecycle. Each payment response goes to onResp, which
 * either reports success with the current page index and dismisses, or shows a toast. A page's
 * callback passes its type to the listener and closes the sheet unless the type is -1.
 */
package com.cyrovo.healthbase.dialog;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.utils.LiveDataBus;
import com.cyrovo.common.utils.THToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.THBaseResp;

public class PurchaseDialog extends BottomSheetDialogFragment {


    private String title;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    OnPurchaseSuccessListener onPurchaseSuccessListener;
    private BottomSheetBehavior mBehavior;
    /**
     * Passed unchanged to both pages when the adapter creates them.
     */
    private long doctorId;
    private String doctorName;
    private boolean isIMView = false;
    private int defaultType;
    private TextView tvTitle;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_purchase, container);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tvTitle = (TextView) view.findViewById(R.id.tv_name_title);

        // The child fragment manager makes the pages belong to this dialog instead of the host
        // activity.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        // The two listeners keep tabs and pages in step in both directions: a tap moves the pager,
        // and a swipe moves the tab indicator.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // defaultType defaults to 0. ViewPager clamps values outside 0–1 to the nearest page.
        viewPager.setCurrentItem(defaultType);


        tvTitle.setText(title);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDismiss();
            }
        });

        // The parent exists only after attachment, so the transparent background is applied then
        // rather than during inflation.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                View parent = (View) v.getParent();
                parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        // Observing with this ties the subscription to the fragment's lifecycle, so responses
        // arrive only while it is active.
        LiveDataBus.get().with("wxPay", THBaseResp.class).observe(this, new Observer<THBaseResp>() {
            @Override
            public void onChanged(@Nullable THBaseResp thBaseResp) {
                onResp(thBaseResp);

            }
        });

        return view;
    }



    /**
     * Maps the response code to a message. 0 is success, -1 uses errStr or a fallback text when
     * errStr is empty, and -2 is a cancellation. Any other code leaves result null.
     */
    public void onResp(THBaseResp baseResp) {
        String result = null;
        if (baseResp.errCode == 0) {
            result = "支付成功";
            if (onPurchaseSuccessListener != null) {
                // The current page index, 0 or 1, tells the listener which page's purchase
                // succeeded.
                onPurchaseSuccessListener.onSuccess(viewPager.getCurrentItem());
            }

            // Dismissal happens before the toast, which still shows afterwards.
            dismiss();
        } else if (baseResp.errCode == -1) {
            if (TextUtils.isEmpty(baseResp.errStr))
                result = "微信支付发生错误，未成功支付";
            else
                result = baseResp.errStr;
        } else if (baseResp.errCode == -2) {
            result = "已取消支付";
        }

        // Every non-zero code shows an error toast. A success shows a toast only when getType()
        // returns 5.
        if (baseResp.errCode != 0) {
            THToastUtil.showErrorToast(result);
        } else if(baseResp.getType() == 5){
            THToastUtil.showShortToast(result);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Title and doctor id are set together. Call this before showing, because both are read in
     * onCreateView and getItem.
     */
    public PurchaseDialog setTitle(String title, long doctorId) {
        this.title = title;
        this.doctorId = doctorId;
        return this;
    }

    public PurchaseDialog setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        return this;
    }

    public PurchaseDialog setIMView(boolean isIMView) {
        this.isIMView = isIMView;
        return this;
    }

    public PurchaseDialog setDefaultType(int type) {
        this.defaultType = type;
        return this;
    }

    public PurchaseDialog setOnPurchaseSuccessListener(OnPurchaseSuccessListener listener) {
        this.onPurchaseSuccessListener = listener;
        return this;
    }

    public PurchaseDialog getPurchaseDialog() {
        return this;
    }



    private void dialogDismiss() {
        this.dismiss();

    }

    public interface OnPurchaseSuccessListener {
        /**
         * isPurchase receives the type from a page callback. onSuccess receives the page index
         * after a successful payment response.
         */
        void isPurchase(int position);

        void onSuccess(int position);
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The two pages differ only in the first argument to newInstance, 0 or 1.
            if (position == 0) {
                return PurchaseFragment.newInstance(0, doctorId, doctorName, isIMView, new PurchaseFragment.OnListener() {
                    @Override
                    public void onCallBack(int type) {
                        if (onPurchaseSuccessListener != null) {
                            onPurchaseSuccessListener.isPurchase(type);
                        }
                        // A type of -1 keeps the sheet open. Any other value closes it after the
                        // listener has been told.
                        if (type != -1) {
                            dialogDismiss();
                        }
                    }
                });
            } else {
                return PurchaseFragment.newInstance(1, doctorId, doctorName, isIMView, new PurchaseFragment.OnListener() {
                    @Override
                    public void onCallBack(int type) {
                        if (onPurchaseSuccessListener != null) {
                            onPurchaseSuccessListener.isPurchase(type);
                        }
                        if (type != -1) {
                            dialogDismiss();
                        }
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // A fixed count of two pages, indexed 0 and 1, matching the branches in getItem.
            return 2;
        }
    }


}
