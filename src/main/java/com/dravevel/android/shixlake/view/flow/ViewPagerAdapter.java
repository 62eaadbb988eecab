package com.dravevel.android.shixlake.view.flow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.ui.main.LiveActivity1;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as changed and rebuild it.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * After each pager update, adds a dot to LiveActivity1.llDot for every page that has none yet,
     * whether or not its fragment has been created. Page 0 gets the highlighted image and other
     * pages the plain one.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        for (int position = LiveActivity1.llDot.getChildCount(); position < getCount(); position++) {
            if (position == 0) {
                ImageView imageView = new ImageView(MyApplication.activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.mipmap.circle_01_hover);
                LiveActivity1.llDot.addView(imageView);
            } else {
                ImageView imageView = new ImageView(MyApplication.activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.mipmap.circle_01);
                LiveActivity1.llDot.addView(imageView);
                // The dot row is made visible only when a second page exists, so with one page it
                // keeps its earlier visibility.
                LiveActivity1.llDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
