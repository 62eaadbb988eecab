/*
 * ButterKnife binder for SplashActivity: bind looks up the required iv_splash view in the source
 * and stores it, cast, in the target's ivSplash field, and unbind clears that field again.
 */
package com.dravevel.android.shixlake.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
  }

  @Override public void unbind(T target) {
    target.ivSplash = null;
  }
}
