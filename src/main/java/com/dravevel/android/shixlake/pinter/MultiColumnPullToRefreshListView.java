/*
 * Stacks a refresh header above a two-column GridView and lets PullRefreshTouch watch the grid's
 * touches. When a release passes the pull distance, the callback marks the header as refreshing
 * and calls the registered listener. The caller later calls onRefreshComplete to restore the
 * header text.
 */
package com.dravevel.android.shixlake.pinter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dravevel.android.shixlake.view.PullRefreshTouch;

/**
 * Two-column list: a GridView under a refresh header. Pulling the grid down from its top past the
 * pull distance calls onRefresh and the header says "正在刷新..." until onRefreshComplete. The
 * adapter sees plain item positions.
 */
public class MultiColumnPullToRefreshListView extends LinearLayout {

    private GridView mGridView;
    private TextView mHeaderView;
    private OnRefreshListener mOnRefreshListener;

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the header added first sits above the grid.
        setOrientation(VERTICAL);
        mHeaderView = new TextView(context);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGridView = new GridView(context);
        mGridView.setNumColumns(2);
        // PullRefreshTouch sets the header's padding, gravity and first text, and runs this
        // Runnable only on a release past its pull distance.
        mGridView.setOnTouchListener(new PullRefreshTouch(mGridView, mHeaderView, new Runnable() {
            @Override
            public void run() {
                mHeaderView.setText("正在刷新...");
                // setOnRefreshListener must be called before the user can pull, because this calls
                // the listener with no null check.
                mOnRefreshListener.onRefresh();
            }
        }));
        // The grid takes the full size of the layout below the header.
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        mGridView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        // Only the text is reset here; PullRefreshTouch has already returned the header padding to
        // its resting size on release.
        mHeaderView.setText("下拉刷新");
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
