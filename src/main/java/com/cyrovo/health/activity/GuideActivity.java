/*
 * Shows a three-page full-screen guide in a ViewPager. init inflates each page from one shared
 * layout through addPage, which picks the images for index 1, 2 or 3. The pages are passed to
 * MyViewPagerAdapter, and a PagerIndicator is bound to the pager. Only the third page shows the
 * try button, which starts the login navigation intent, stores "FIRSTLOAD" as false in
 * SharedStorage and finishes. onPageSelected hides the indicator while the last page is showing.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyrovo.common.widget.PagerIndicator;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.adapter.MyViewPagerAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends HealthBaseActivity implements ViewPager.OnPageChangeListener{

    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

    ImageView try_it_now;
    MyViewPagerAdapter pagerAdapter;

    PagerIndicator mPageIndicator;
    /**
     * List order equals pager position, and onPageSelected relies on the last entry being the page
     * with the button.
     */
    List<View> mPages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    private View addPage(int index){
        // Inflated with attachToRoot false, because the pager adapter adds the view itself and the
        // content view only supplies layout params.
        ViewGroup pageView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.view_guide, (ViewGroup) findView(R.id.content), false);

        ImageView titleImg = (ImageView) pageView.findViewById(R.id.guide_title);
        ImageView leftImg = (ImageView) pageView.findViewById(R.id.left_img);
        ImageView bottomImg = (ImageView) pageView.findViewById(R.id.bottomImg);
        ImageView try_it_now = (ImageView) pageView.findViewById(R.id.try_it_now);

        // An index outside 1–3 would leave the layout's default images and a hidden-state button.
        switch (index){
            case 1:
                titleImg.setImageResource(R.drawable.guide_txt_1);
                bottomImg.setImageResource(R.drawable.guide_1);
                break;
            case 2:
                titleImg.setImageResource(R.drawable.guide_txt_2);
                bottomImg.setImageResource(R.drawable.guide_2);
                break;
            case 3:
                titleImg.setImageResource(R.drawable.guide_txt_3);
                bottomImg.setImageResource(R.drawable.guide_3);
                // Only page 3 sets a left image, and the other pages keep whatever the layout
                // defines.
                leftImg.setImageResource(R.drawable.guide_left_3);

                try_it_now.setVisibility(View.VISIBLE);
                try_it_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = Utils.loginNavigationIntent();
                        startActivity(intent);
                        // The flag is written after the login screen is started but before this
                        // activity finishes.
                        SharedStorage.getInstance().putBoolean("FIRSTLOAD", false);
                        finish();
                    }
                });
                break;
        }

        return pageView;
    }

    protected void init() {
        mPages.add(addPage(1));
        mPages.add(addPage(2));
        mPages.add(addPage(3));


        mPageIndicator = (PagerIndicator) findView(R.id.indicator);

        ViewPager guide_viewpager = (ViewPager) findView(R.id.guide_viewpager);
        pagerAdapter = new MyViewPagerAdapter(mPages);
        guide_viewpager.setAdapter(pagerAdapter);

        // The indicator is bound to the pager before this activity registers its own page
        // listener.
        mPageIndicator.setViewPage(guide_viewpager);
        guide_viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // With three pages, position 2 makes the indicator INVISIBLE (it keeps its space), while
        // positions 0 and 1 show it.
        if(position == mPages.size()-1){
            mPageIndicator.setVisibility(View.INVISIBLE);
        }else{
            mPageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
