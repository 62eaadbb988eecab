/*
 * setStarParams rebuilds the row from a StarLayoutParams. It resets the selected count to the
 * params' value and adds totalStarNum image views sized by isUiBig, each with a click listener
 * when selectable. showStars then paints every star from that count. A tap changes only
 * Logic.curStarNum and repaints, so the params object keeps its original selectedStarNum; readers
 * take the live count from getLogic().
 */
package com.dravevel.android.shixlake.view.starbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravevel.android.shixlake.common.Common;

/**
 * A row of totalStarNum star images, the first selectedStarNum of them showing the selected
 * image. When the params are selectable, tapping star n (counted from 1) selects n stars;
 * otherwise the row only shows the count. Stars are 15 dp, or 30 dp after setUiBig(true).
 */
public class StarLinearLayout extends LinearLayout {

    /**
     * Kept by reference; showStars reads its drawables again on every repaint.
     */
    private StarLayoutParams params;
    private boolean isUiBig = false;
    private Logic logic = new Logic();

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 兼容大的星星模式; takes effect at the next setStarParams.
     */
    public void setUiBig(boolean isUiBig) {
        this.isUiBig = isUiBig;
    }

    /**
     * Rebuilds the row from the params.
     */
    public void setStarParams(StarLayoutParams params) {
        this.params = params;
        // Each call discards any count chosen by tapping and starts again from the params.
        logic.curStarNum = params.getSelectedStarNum();
        // Clears the previous stars so repeated calls replace the row instead of appending to it.
        removeAllViews();
        int size = Common.dip2px(getContext(), isUiBig ? 30 : 15);
        for (int i = 0; i < params.getTotalStarNum(); i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = params.getStarHorizontalSpace();
            }
            if (params.isSelectable()) {
                // A copy of the 1-based position for the listener: tapping the third star (i = 2)
                // sets the count to 3.
                final int num = i + 1;
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logic.curStarNum = num;
                        showStars();
                    }
                });
            }
            addView(star, lp);
        }
        showStars();
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each star gets its own copy of the drawable, since one drawable has one set of bounds.
            ImageView star = (ImageView) getChildAt(i);
            if (i < logic.curStarNum) {
                // Needs drawables whose getConstantState is not null, as bitmap and resource
                // drawables provide.
                star.setImageDrawable(params.getSelectedStar().getConstantState().newDrawable());
            } else {
                star.setImageDrawable(params.getNormalStar().getConstantState().newDrawable());
            }
        }
    }

    public Logic getLogic() {
        return logic;
    }

    /**
     * Holds the current number of selected stars.
     */
    public class Logic {
        /**
         * Written directly by StarLinearLayout through inner-class access; there is no setter.
         */
        private int curStarNum = 0;

        public int getCurStarNum() {
            return curStarNum;
        }
    }
}
