/*
 * Builds a ListView whose header row is driven by PullRefreshTouch (pull) and by a click (tap),
 * both going through refresh(). Its footer row is a wrapper around a clickable text that starts
 * hidden. The listener's onRefresh and onMore start the work. The caller then resets the UI with
 * RefreshComplete and setShowFooter or setHideFooter. Header and footer are real list rows, added
 * in the constructor before any adapter is set.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, with the list as the only child.
        setOrientation(VERTICAL);
        mListView = new ListView(context);
        mHeaderView = new TextView(context);
        // The header has to exist before PullRefreshTouch is built, because its constructor sets
        // the header's gravity, padding and first text.
        mListView.setOnTouchListener(new PullRefreshTouch(mListView, mHeaderView, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }));
        // A tap on the header refreshes as well, through the same null-checked path as a pull.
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
        // 12 dp of padding above and below, the same resting padding that PullRefreshTouch gives
        // the header.
        mFooterView.setPadding(0, Common.dip2px(context, 12), 0, Common.dip2px(context, 12));
        mFooterView.setText("点击加载更多");
        // Hidden until setShowFooter says there is more to load.
        mFooterView.setVisibility(View.GONE);
        // Shows "加载中..." until the next setShowFooter. A listener must be set before the footer is
        // shown, since this calls onMore with no null check.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFooterView.setText("加载中...");
                mOnPullDownListener.onMore();
            }
        });
        mFooterLayout.addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Not selectable: the rows handle their own taps and never reach onItemClick.
        mListView.addHeaderView(mHeaderView, null, false);
        // The footer is added even while its text is hidden, so it can be shown later without
        // touching the list's rows.
        mListView.addFooterView(mFooterLayout, null, false);
        // The list fills this layout.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * RobotMapActivity shows a PullDownView without a listener; there a pull does nothing.
     */
    private void refresh() {
        // With no listener, nothing changes, not even the header text.
        if (mOnPullDownListener != null) {
            // The header keeps this text until RefreshComplete.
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
        // Only the text changes; the header padding was already reset when the finger lifted.
        mHeaderView.setText("下拉刷新");
    }

    /**
     * 显示底部加载更多
     */
    public void setShowFooter() {
        // Resets the text because a footer tap leaves it at "加载中...".
        mFooterView.setText("点击加载更多");
        mFooterView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部加载更多
     */
    public void setHideFooter() {
        // Only the text is hidden; the wrapper row stays with zero height.
        mFooterView.setVisibility(View.GONE);
    }

    /**
     * This may be left unset; then pulls and header taps do nothing, but a footer tap would still
     * need it.
     */
    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }
}
