/*
 * Binds the scenery screen's views by resource id into the activity's fields, and routes clicks on
 * the back icon and the no-data area to the activity's onClick. bind must run before the activity
 * touches those fields, and unbind clears them again.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.PullDownView;

/**
 * The type bound lets one binder serve SceneryActivity or any subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class SceneryActivity$$ViewBinder<T extends com.dravevel.android.shixlake.ui.main.SceneryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view surfaces at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.pullDown_list, "field 'pullDownList'");
    target.pullDownList = finder.castView(view, R.id.pullDown_list, "field 'pullDownList'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives while a previous one is still
    // being handled, so a quick double tap on back or retry reaches onClick once.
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

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the two click listeners stay on their views.
    target.tvTitleName = null;
    target.pullDownList = null;
    target.imageView = null;
    target.viewAnimator = null;
  }
}
