/*
 * A ScrollView subclass that only passes its constructor through.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the live screen.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
