package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * A CheckBox whose left drawable (or button) and text are drawn together in the middle of the
 * view. Without a left drawable it is a plain CheckBox.
 */
public class CenterCheckBox extends CheckBox {

    public CenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getCompoundDrawables()[0] != null) {
            // The text is laid out from the left; onDraw moves drawable and text to the middle.
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getCompoundDrawables()[0] != null) {
            float bodyWidth = getCompoundPaddingLeft() + getPaint().measureText(getText().toString()) + getCompoundPaddingRight();
            if (bodyWidth < getWidth()) {
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
