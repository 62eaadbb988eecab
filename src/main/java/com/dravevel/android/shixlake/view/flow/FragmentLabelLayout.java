/*
 * Call setArrayList and setCurrentPage before the view is created, because onCreateView hands both
 * to FlowViewPagerUtils.createViewPager to fill a new FlowLayout. The FlowViewPagerUtils callbacks
 * write the shared static selection and reach LiveActivity1 through getActivity(), so they work
 * only while the page is attached to that activity. Trimming waits for the first layout that gives
 * the FlowLayout a height, runs once, and reports the cut point back to the activity.
 */
package com.dravevel.android.shixlake.view.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.ui.main.LiveActivity1;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of monitor labels in LiveActivity1's pager: a FlowLayout filled by
 * FlowViewPagerUtils.createViewPager. The selected monitor (the one marked isselect "0" at start,
 * then the tapped one) is kept in montior and its image is shown in LiveActivity1.ivLiveMonitorImg;
 * a tap also clears the selection on the other pages. When the labels do not all fit the page
 * height, the ones that do not fit are taken off this page and LiveActivity1.addApage puts them on
 * the next page.
 */
public class FragmentLabelLayout extends Fragment {

    /**
     * The selected monitor's map (name, url, image, ...), shared by every page.
     */
    public static HashMap<String, String> montior;
    private ArrayList<HashMap<String, String>> arrayList;
    /**
     * Index of this page in the pager; passed to createViewPager, deleteFragment and addApage.
     */
    private int currentPage;
    private FlowLayout flowLayout;
    /**
     * Created with the fragment, so each page has its own FlowViewPagerUtils and its own text
     * views, while montior and the monitor image view are static and shared by every page.
     */
    private FlowViewPagerUtils flowViewPagerUtils = new FlowViewPagerUtils(new FlowViewPagerUtils.onResponse() {
        @Override
        public void success(HashMap<String, String> monitor, int i) {
            montior = monitor;
            Glide.with(getActivity()).load(monitor.get("image")).into(LiveActivity1.ivLiveMonitorImg);
        }

        @Override
        public void onclick() {
            ((LiveActivity1) getActivity()).deleteFragment(currentPage);
        }
    });

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; the data
     * comes through the setters instead.
     */
    public FragmentLabelLayout() {
    }

    public void setArrayList(ArrayList<HashMap<String, String>> arrayList) {
        this.arrayList = arrayList;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flowLayout = new FlowLayout(getActivity());
        flowViewPagerUtils.createViewPager(arrayList, flowLayout, getActivity(), currentPage);
        flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first real layout the height is 0; returning without removing the
                // listener keeps it for a later layout that has a size.
                if (flowLayout.getHeight() == 0) {
                    return;
                }
                // Removed before trimming, so the layout that removeViews causes does not run the
                // check again.
                flowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The first label always stays; from the first label that ends below the page,
                // the rest go to the next page.
                for (int i = 1; i < flowLayout.getChildCount(); i++) {
                    // getBottom is relative to the FlowLayout. Example: a page 200 high with label
                    // bottoms 60, 120, 180, 240 cuts at i = 3, so labels 3 and on leave and
                    // addApage receives 3, the number of labels that stay.
                    if (flowLayout.getChildAt(i).getBottom() > flowLayout.getHeight()) {
                        flowLayout.removeViews(i, flowLayout.getChildCount() - i);
                        ((LiveActivity1) getActivity()).addApage(i, currentPage);
                        break;
                    }
                }
            }
        });
        return flowLayout;
    }

    /**
     * 清除本页标签的选中样式
     */
    public void deleteLayout() {
        flowViewPagerUtils.deleteTextView();
    }
}
