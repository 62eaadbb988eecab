/*
 * Declares a single-method callback receiving an ImageView and an untyped Object.
 */
package com.dravevel.android.shixlake.view.banner;

import android.widget.ImageView;

public interface OnLoadImageListener
{
    public void OnLoadImage(ImageView view, Object url);
}
