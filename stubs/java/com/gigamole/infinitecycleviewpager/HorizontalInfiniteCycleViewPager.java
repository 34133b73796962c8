// Stands in for infinitecycleviewpager's HorizontalInfiniteCycleViewPager (com.github.devlight:
// infinitecycleviewpager is not served): a plain horizontal ViewPager, inflated from a layout and fed
// a PagerAdapter. Its pages do not cycle round from the last to the first.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
