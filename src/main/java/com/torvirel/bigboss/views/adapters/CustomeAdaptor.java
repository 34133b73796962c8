/*
 * Supplies a ViewPager with pages built from a list of layout resource ids, one page per id in
 * list order. Each page is inflated when the pager asks for it and removed from the container when
 * the pager drops it.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torvirel.bigboss.jobs.helpers.iAppIntroHelper;

import java.util.List;

public class CustomeAdaptor extends PagerAdapter {
    List<Integer> layoutIds;
    private Context mContext;
    iAppIntroHelper listener;
    public CustomeAdaptor(Context context,List<Integer>layoutIds,iAppIntroHelper listener){
        this.mContext=context;
        this.layoutIds = layoutIds;
        this.listener = listener;
    }
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing false and then calling addView attaches the page exactly once. The inflated root
        // is returned as the page key.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutIds.get(position), collection, false);
        collection.addView(layout);
        return layout;
    }




    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public int getCount() {
        return layoutIds.size();
    }

}
