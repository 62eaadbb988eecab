/*
 * Adds nothing to ViewPager; its only constructor takes attributes, so it can be built from a
 * layout file but not with a context alone.
 */
package com.dravevel.android.shixlake.view.flow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the monitor label pages (FragmentLabelLayout). Each page is as high as the pager,
 * so the pager's height decides how many label rows fit on a page.
 */
public class FlowLayoutViewPager extends ViewPager {

    public FlowLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
