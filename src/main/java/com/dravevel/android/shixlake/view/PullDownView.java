package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevel.android.shixlake.common.Common;

/**
 * A ListView with one header row ("下拉刷新") and a "more" footer row ("点击加载更多").
 * Pulling the list down from its top past the header height, or tapping the header, calls
 * onRefresh; RefreshComplete resets the header. Tapping the footer calls onMore.
 * The header is a real list header, so the list's item positions start at 1.
 */
public class PullDownView extends LinearLayout {

    private ListView mListView;
    private TextView mHeaderView;
    private LinearLayout mFooterLayout;
    private TextView mFooterView;
    private OnPullDownListener mOnPullDownListener;
    /**
     * Y of the touch where the pull started, or -1 while no pull is tracked.
     */
    private float mDownY = -1;
    private int mHeaderPadding;
    /**
     * How far (half the finger's way) the header must be pulled before a release refreshes.
     */
    private int mPullDistance;

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderPadding = Common.dip2px(context, 12);
        mPullDistance = Common.dip2px(context, 50);

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
        mHeaderView.setText("下拉刷新");
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        // The footer text sits in a wrapper so that hiding the text leaves a row of no height.
        mFooterLayout = new LinearLayout(context);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
        mFooterView.setText("点击加载更多");
        // Hidden until setShowFooter says there is more to load.
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFooterView.setText("加载中...");
                mOnPullDownListener.onMore();
            }
        });
        mFooterLayout.addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        // Not selectable: the rows handle their own taps and never reach onItemClick.
        mListView.addHeaderView(mHeaderView, null, false);
        mListView.addFooterView(mFooterLayout, null, false);
        mListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                onListTouch(event);
                return false;
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isAtTop() {
        return mListView.getFirstVisiblePosition() == 0
                && (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= 0);
    }

    private void onListTouch(MotionEvent event) {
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
                        mHeaderView.setPadding(0, mHeaderPadding + pull, 0, mHeaderPadding);
                        mHeaderView.setText(pull > mPullDistance ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDownY >= 0) {
                    mHeaderView.setPadding(0, mHeaderPadding, 0, mHeaderPadding);
                    if ((event.getY() - mDownY) / 2 > mPullDistance) {
                        refresh();
                    } else {
                        mHeaderView.setText("下拉刷新");
                    }
                }
                mDownY = -1;
                break;
        }
    }

    /**
     * RobotMapActivity shows a PullDownView without a listener; there a pull does nothing.
     */
    private void refresh() {
        if (mOnPullDownListener != null) {
            mHeaderView.setText("正在刷新...");
            mOnPullDownListener.onRefresh();
        }
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * 刷新完成
     */
    public void RefreshComplete() {
        mHeaderView.setText("下拉刷新");
    }

    /**
     * 显示底部加载更多
     */
    public void setShowFooter() {
        mFooterView.setText("点击加载更多");
        mFooterView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部加载更多
     */
    public void setHideFooter() {
        mFooterView.setVisibility(View.GONE);
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }
}
