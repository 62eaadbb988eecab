/*
 * A single-line marquee TextView that always claims focus so its text scrolls without ever gaining
 * real focus.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that always reports itself focused, so a text too long for it scrolls as a
 * marquee without ever taking the focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs while the view counts as focused, so always returning true keeps
        // it scrolling.
        return true;
    }
}
