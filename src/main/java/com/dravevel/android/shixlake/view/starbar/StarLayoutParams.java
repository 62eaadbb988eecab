/*
 * A holder with defaults of five stars, none selected, not selectable and no spacing; the
 * drawables have no default. StarLinearLayout keeps the object by reference: the count, space and
 * selectable flag take effect only at setStarParams, while the two drawables are read again at
 * every redraw.
 */
package com.dravevel.android.shixlake.view.starbar;

import android.graphics.drawable.Drawable;

/**
 * Settings of a StarLinearLayout: the two star images, whether the user may pick stars, how many
 * are selected, how many there are and the horizontal space between them (px). Every setter
 * returns this object so the calls can be chained.
 */
public class StarLayoutParams extends BaseAttrs {

    /**
     * Must be set before setStarParams when totalStarNum is above 0, since each redraw calls
     * getConstantState on it.
     */
    private Drawable normalStar;
    /**
     * Same rule as normalStar; shown on the first selectedStarNum stars.
     */
    private Drawable selectedStar;
    private boolean selectable = false;
    /**
     * Not range-checked: a value above totalStarNum selects every star, and 0 or less selects
     * none.
     */
    private int selectedStarNum = 0;
    private int totalStarNum = 5;
    /**
     * Pixels, applied as the left margin of every star but the first. Example: 5 stars of 30 px
     * with space 10 make a row 5*30 + 4*10 = 190 px wide.
     */
    private int starHorizontalSpace = 0;

    public StarLayoutParams() {
        super();
    }

    public Drawable getNormalStar() {
        return normalStar;
    }

    public StarLayoutParams setNormalStar(Drawable normalStar) {
        this.normalStar = normalStar;
        return this;
    }

    public Drawable getSelectedStar() {
        return selectedStar;
    }

    public StarLayoutParams setSelectedStar(Drawable selectedStar) {
        this.selectedStar = selectedStar;
        return this;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public StarLayoutParams setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public int getSelectedStarNum() {
        return selectedStarNum;
    }

    public StarLayoutParams setSelectedStarNum(int selectedStarNum) {
        this.selectedStarNum = selectedStarNum;
        return this;
    }

    public int getTotalStarNum() {
        return totalStarNum;
    }

    public StarLayoutParams setTotalStarNum(int totalStarNum) {
        this.totalStarNum = totalStarNum;
        return this;
    }

    public int getStarHorizontalSpace() {
        return starHorizontalSpace;
    }

    public StarLayoutParams setStarHorizontalSpace(int starHorizontalSpace) {
        this.starHorizontalSpace = starHorizontalSpace;
        return this;
    }
}
