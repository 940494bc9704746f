/*
 * Pages a list of prebuilt hospital views in a ViewPager and turns a tap on a page into an Intent
 * for CommunityHospitalActivity. The view list and hospital list are read by the same index, so
 * page i opens the hospital at index i. The tap is recorded with EHelper and the Intent is handed
 * to the ViewClick callback rather than started here; with no callback set, a tap only records the
 * click.
 */
package com.cyrovo.familydr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.activity.CommunityHospitalActivity;
import com.cyrovo.healthbase.response.HospitalListResponse;

import java.util.List;

public class MyFamilyDoctorViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> mListViews;
    private List<HospitalListResponse.data.hospitalPoiDtos> hospitalPoiDtos;
    private ViewClick viewClick;

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public MyFamilyDoctorViewPagerAdapter(Context context, List<View> mListViews, List<HospitalListResponse.data.hospitalPoiDtos> hospitalPoiDtos) {
        this.context = context;
        this.mListViews = mListViews;
        this.hospitalPoiDtos = hospitalPoiDtos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mListViews so instantiateItem can add it again.
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mListViews.get(position);
        // The listener is set anew each time the page is instantiated, capturing that page's
        // index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EHelper.recordViewClick(context, EHelper.ClickCustomTitles.click_check_btn, "Button", "点击查看", "com.cyrovo.health.activity.MainActivity|com.cyrovo.familydr.fragment.FamilyDoctorFragment", "");

                // 社区信息
                Intent intent = new Intent(context, CommunityHospitalActivity.class);
                intent.putExtra("hospitalId", hospitalPoiDtos.get(position).getHospitalId());
                if (viewClick != null) {
                    viewClick.onClick(intent);
                }
            }
        });
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works by identity because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    public interface ViewClick {
        void onClick(Intent intent);
    }
}
