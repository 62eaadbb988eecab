/*
 * A thin horizontal View that fills a share of its width, equal to progress out of 100, with one
 * solid colour, redrawing each time the progress is set.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dravevel.android.shixlake.R;

/**
 * A thin bar across the top of ProgressWebView: the coloured part is progress percent (0-100) of
 * the width.
 */
public class WebViewProgressBar extends View {
    private int progress = 0;
    private Paint paint;
    private int barHeight;

    public WebViewProgressBar(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.views_web_progress));
        // 3dp high.
        barHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // invalidate schedules onDraw with the new value.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always barHeight, whatever the parent's height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The multiplication comes first to keep precision: width 1080 at 40 gives 1080*40/100 =
        // 432 px. Values outside 0-100 are drawn as given.
        canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
    }
}
