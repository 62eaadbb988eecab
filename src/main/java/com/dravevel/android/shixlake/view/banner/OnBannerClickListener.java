/*
 * Declares a single-method callback that receives an int position.
 */
package com.dravevel.android.shixlake.view.banner;

public interface OnBannerClickListener
{
    public void OnBannerClick(int position);
}
