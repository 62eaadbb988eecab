package com.dravevel.android.shixlake.pinter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dravevel.android.shixlake.common.Common;

/**
 * Two-column list: a GridView under a refresh header. The header shows while the grid is pulled
 * down from its top; releasing past the header height calls onRefresh and the header stays
 * ("正在刷新...") until onRefreshComplete. The adapter sees plain item positions.
 */
public class MultiColumnPullToRefreshListView extends LinearLayout {

    private GridView mGridView;
    private TextView mHeaderView;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Y of the touch where the pull started, or -1 while no pull is tracked.
     */
    private float mDownY = -1;
    private int mHeaderPadding;
    /**
     * How far (half the finger's way) the header must be pulled before a release refreshes.
     */
    private int mPullDistance;

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderPadding = Common.dip2px(context, 12);
        mPullDistance = Common.dip2px(context, 50);

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
        mHeaderView.setText("下拉刷新");
        mHeaderView.setVisibility(View.GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGridView = new GridView(context);
        mGridView.setNumColumns(2);
        mGridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                onGridTouch(event);
                return false;
            }
        });
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isAtTop() {
        return mGridView.getFirstVisiblePosition() == 0
                && (mGridView.getChildCount() == 0 || mGridView.getChildAt(0).getTop() >= 0);
    }

    private void onGridTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0 && isAtTop()) {
                    mDownY = event.getY();
                }
                if (mDownY >= 0) {
                    int pull = (int) (event.getY() - mDownY) / 2;
                    if (pull > 0) {
                        mHeaderView.setVisibility(View.VISIBLE);
                        mHeaderView.setPadding(0, pull, 0, mHeaderPadding);
                        mHeaderView.setText(pull > mPullDistance ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDownY >= 0) {
                    mHeaderView.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
                    if ((event.getY() - mDownY) / 2 > mPullDistance) {
                        mHeaderView.setText("正在刷新...");
                        mOnRefreshListener.onRefresh();
                    } else {
                        mHeaderView.setVisibility(View.GONE);
                    }
                }
                mDownY = -1;
                break;
        }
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
        mHeaderView.setText("下拉刷新");
        mHeaderView.setVisibility(View.GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
