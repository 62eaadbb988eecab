/*
 * A touch listener for any AbsListView that tracks a downward drag starting while the list is at
 * its top. It grows the header's top padding by half the finger's travel and switches the hint
 * text at the pull distance. On lift or cancel it restores the padding and either runs the refresh
 * Runnable or resets the text. It never consumes events, so the list still scrolls and clicks
 * normally.
 */
package com.dravevel.android.shixlake.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dravevel.android.shixlake.common.Common;

/**
 * Pull-down refresh of a list or grid (PullDownView, MultiColumnPullToRefreshListView): while the
 * list is pulled down from its top the header grows ("下拉刷新", past the pull distance "松开刷新");
 * a release past the pull distance runs the refresh.
 */
public class PullRefreshTouch implements View.OnTouchListener {

    private AbsListView mList;
    private TextView mHeader;
    private Runnable mRefresh;
    /**
     * Resting top and bottom padding of the header, in pixels (12 dp).
     */
    private int mHeaderPadding;
    /**
     * How far (half the finger's way) the header must be pulled before a release refreshes.
     */
    private int mPullDistance;
    /**
     * Y of the touch where the pull started, or -1 while no pull is tracked.
     */
    private float mDownY = -1;

    /**
     * Sets the header's resting look right away, so the header shows "下拉刷新" before any touch.
     */
    public PullRefreshTouch(AbsListView list, TextView header, Runnable refresh) {
        mList = list;
        mHeader = header;
        mRefresh = refresh;
        mHeaderPadding = Common.dip2px(list.getContext(), 12);
        // 50 dp in pixels; at density 2.0 that is 100 px of pull, which means 200 px of finger
        // travel.
        mPullDistance = Common.dip2px(list.getContext(), 50);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
        header.setText("下拉刷新");
    }

    private boolean isAtTop() {
        // At the top when the first item is the first visible one and has not scrolled above the
        // list's edge; an empty list counts as at the top.
        return mList.getFirstVisiblePosition() == 0
                && (mList.getChildCount() == 0 || mList.getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press away from the top tracks nothing.
                mDownY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began mid-list starts tracking once the list reaches the top, so one
                // continuous gesture can scroll up and then pull.
                if (mDownY < 0 && isAtTop()) {
                    mDownY = event.getY();
                }
                if (mDownY >= 0) {
                    // The cast applies to the difference before the halving: a 131.7 px drag gives
                    // (int)131.7/2 = 65.
                    int pull = (int) (event.getY() - mDownY) / 2;
                    // Upward moves leave the padding as it was, so the header never shrinks below
                    // its resting size.
                    if (pull > 0) {
                        mHeader.setPadding(0, mHeaderPadding + pull, 0, mHeaderPadding);
                        mHeader.setText(pull > mPullDistance ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDownY >= 0) {
                    // Padding is restored on both lift and cancel.
                    mHeader.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
                    // The same half-travel test, in float; a cancel past the distance also
                    // triggers the refresh.
                    if ((event.getY() - mDownY) / 2 > mPullDistance) {
                        mRefresh.run();
                    } else {
                        mHeader.setText("下拉刷新");
                    }
                }
                // Tracking always ends with the gesture, so the next press starts fresh.
                mDownY = -1;
                break;
        }
        // Returning false lets the list handle every event itself.
        return false;
    }
}
