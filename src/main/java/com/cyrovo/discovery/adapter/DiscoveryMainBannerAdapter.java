/*
 * Feeds a ViewPager from the banner list kept by setBannerData. Each page is an ImageView inflated
 * from item_banner_secondary. Glide loads it from the banner's image URL, and a tap opens the
 * banner's title and URL in HealthNewsWebActivity.
 */
package com.cyrovo.discovery.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrovo.discovery.R;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.bean.BannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pager of the discovery home: one picture per banner; a tap opens its article.
 */
public class DiscoveryMainBannerAdapter extends PagerAdapter {
    private final List<BannerData.BannerItemData> items = new ArrayList<>();

    /**
     * A null BannerData or a null list leaves the pager with zero pages.
     */
    public void setBannerData(BannerData bannerData) {
        items.clear();
        if (bannerData != null && bannerData.getList() != null) {
            items.addAll(bannerData.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerData.BannerItemData item = items.get(position);
        // Only the binding's root is kept. The layout's root must be an ImageView or this cast
        // fails.
        ImageView imageView = (ImageView) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_banner_secondary, container, false).getRoot();
        Glide.with(container.getContext()).load(item.getImageGeneralViewUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthNewsWebActivity.openUrl(v.getContext(), item.getTitle(), item.getUrl());
            }
        });
        // The pager adds nothing itself: the page is attached here and detached in destroyItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE for every page makes the notifyDataSetChanged in setBannerData destroy and
     * re-create all pages, so no page keeps an old banner's image or click target.
     */
    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt when new banners arrive
        return POSITION_NONE;
    }
}
