/*
 * Binds FlowerActivity's six view fields by resource id: bind finds each required view through the
 * Finder and casts it into the matching field. It then gives the title-bar back view a debounced
 * listener that calls the target's no-argument onClick. unbind nulls the same six fields but
 * leaves that listener on the back view.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

public class FlowerActivity$$ViewBinder<T extends FlowerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // pullDownList holds the PullDownView whose inner ListView the activity fetches later in
    // initView.
    view = finder.findRequiredView(source, R.id.pullDown_list, "field 'pullDownList'");
    target.pullDownList = finder.castView(view, R.id.pullDown_list, "field 'pullDownList'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.activity_mesinar, "field 'activityMesinar'");
    target.activityMesinar = finder.castView(view, R.id.activity_mesinar, "field 'activityMesinar'");
    // Only the back view gets a click listener here, and list rows are wired by the activity
    // itself.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no View, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.pullDownList = null;
    target.imageView = null;
    target.llNoData = null;
    target.viewAnimator = null;
    target.activityMesinar = null;
  }
}
