/*
 * A CheckBox subclass that only passes construction through; the centring comes from its layout
 * attributes.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The robot screen's bottom toggles; their layout centres the text (gravity center, no button).
 */
public class CenterCheckBox extends CheckBox {

    public CenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
