/*
 * A RadioButton subclass that only passes construction through; the centring comes from its layout
 * attributes.
 */
package com.dravevel.android.shixlake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The nearby-resources filter buttons; their layout centres the text (gravity center, no button).
 */
public class CenterDrawableRadioButton extends RadioButton {

    public CenterDrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
