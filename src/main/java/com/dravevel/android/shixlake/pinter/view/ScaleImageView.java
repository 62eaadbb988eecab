/*
 * An ImageView that sizes its height from its width and the drawable's intrinsic aspect ratio.
 */
package com.dravevel.android.shixlake.pinter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width in the image's aspect ratio: a 200x100 image shown
 * 360 px wide is 180 px high. Without an image of known size it measures as a plain ImageView.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // A missing drawable, or one whose intrinsic width or height is not positive, falls back
        // to normal measuring. The check also prevents a division by zero.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The width is taken from the spec's size whatever its mode.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The multiplication comes before the division to keep precision. For example, width
            // 100 and a 3x2 image give 100*2/3 = 66, truncated.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
