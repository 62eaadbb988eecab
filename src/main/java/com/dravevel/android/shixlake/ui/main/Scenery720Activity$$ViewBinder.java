/*
 * Binds the title, pull-down list and animator of Scenery720Activity, and wires the back icon and
 * no-data panel to its onClick without storing either in a field. Each listener is debounced and
 * passes the clicked view, whose id onClick switches on.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

public class Scenery720Activity$$ViewBinder<T extends Scenery720Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.pullDown_list, "field 'pullDownList'");
    target.pullDownList = finder.castView(view, R.id.pullDown_list, "field 'pullDownList'");
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    // Looked up only to attach a listener, so the description names just the method and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_noData, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the three stored fields; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.pullDownList = null;
    target.viewAnimator = null;
  }
}
