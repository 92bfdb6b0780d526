/*
 * Feeds a ViewPager from a fixed list of prebuilt views, using each view as its own page key.
 */
package com.nortefen.activity.splashactivity.SplashAdapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the guide: one ready-made view a page, shown in list order.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public ViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the page
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view but keeps it in the list, so the same instance is added back when the
        // pager returns to that page.
        container.removeView(views.get(position));
    }
}
