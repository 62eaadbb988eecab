/*
 * ButterKnife binder for TabIndexActivity: bind resolves eight required views from the source and
 * casts each into the matching target field, and unbind nulls those same eight fields so the
 * activity no longer holds its views.
 */
package com.dravevel.android.shixlake.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;

public class TabIndexActivity$$ViewBinder<T extends TabIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, so activity_tab_index
   * must define every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_rbtn_main, "field 'tabRbtnMain'");
    target.tabRbtnMain = finder.castView(view, R.id.tab_rbtn_main, "field 'tabRbtnMain'");
    view = finder.findRequiredView(source, R.id.tab_rbtn_mine, "field 'tabRbtnMine'");
    target.tabRbtnMine = finder.castView(view, R.id.tab_rbtn_mine, "field 'tabRbtnMine'");
    view = finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
    target.tabRg = finder.castView(view, R.id.tab_rg, "field 'tabRg'");
    view = finder.findRequiredView(source, R.id.tab_rbtn_ticket, "field 'tabRbtnTicket'");
    target.tabRbtnTicket = finder.castView(view, R.id.tab_rbtn_ticket, "field 'tabRbtnTicket'");
    view = finder.findRequiredView(source, R.id.tab_rbtn_tour, "field 'tabRbtnTour'");
    target.tabRbtnTour = finder.castView(view, R.id.tab_rbtn_tour, "field 'tabRbtnTour'");
    // The last three use framework ids, which a TabActivity layout needs for its TabHost, tab
    // widget and content frame.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, android.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
    target.tabcontent = finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
  }

  @Override public void unbind(T target) {
    target.tabRbtnMain = null;
    target.tabRbtnMine = null;
    target.tabRg = null;
    target.tabRbtnTicket = null;
    target.tabRbtnTour = null;
    target.tabhost = null;
    target.tabs = null;
    target.tabcontent = null;
  }
}
