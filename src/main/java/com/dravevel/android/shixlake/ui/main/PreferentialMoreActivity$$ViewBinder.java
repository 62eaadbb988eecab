/*
 * Binds the views of PreferentialMoreActivity's layout into the activity's fields and sends clicks
 * on the back icon and the no-data panel to its onClick. bind needs the content view already set,
 * since every lookup goes through the finder against the source. unbind clears the same six
 * fields.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

public class PreferentialMoreActivity$$ViewBinder<T extends PreferentialMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these ids
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.list_prefer_more, "field 'listPreferMore'");
    target.listPreferMore = finder.castView(view, R.id.list_prefer_more, "field 'listPreferMore'");
    view = finder.findRequiredView(source, R.id.activity_preferential_more, "field 'activityPreferentialMore'");
    target.activityPreferentialMore = finder.castView(view, R.id.activity_preferential_more, "field 'activityPreferentialMore'");
    view = finder.findRequiredView(source, R.id.animator_prefer_more, "field 'animatorPreferMore'");
    target.animatorPreferMore = finder.castView(view, R.id.animator_prefer_more, "field 'animatorPreferMore'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData' and method 'onClick'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.listPreferMore = null;
    target.activityPreferentialMore = null;
    target.animatorPreferMore = null;
    target.llNoData = null;
  }
}
