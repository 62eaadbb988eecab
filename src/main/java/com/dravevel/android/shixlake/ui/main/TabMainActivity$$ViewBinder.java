/*
 * Wires TabMainActivity's view fields to the views of its inflated layout and later detaches them.
 * bind looks up each of nineteen ids in source through the Finder, casts the result to the field's
 * declared type and stores it on target. The AR image also gets a click listener that forwards to
 * target.onClick(). unbind sets the same nineteen fields back to null, so bind has to run first
 * and the target should not touch those fields after unbind.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

/**
 * T is bounded by TabMainActivity so the code can assign that class's package-private view fields
 * directly from the same package.
 */
public class TabMainActivity$$ViewBinder<T extends com.dravevel.android.shixlake.ui.main.TabMainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, which is the activity itself when called through
   * ButterKnife.bind(this). Every lookup is required, so a missing id stops binding with an error
   * that quotes the description string passed alongside it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field being assigned, so a layout view of the wrong
    // class fails here, during binding, rather than on first use.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_main_air, "field 'ivMainAir'");
    target.ivMainAir = finder.castView(view, R.id.iv_main_air, "field 'ivMainAir'");
    view = finder.findRequiredView(source, R.id.tv_main_air_content, "field 'tvMainAirContent'");
    target.tvMainAirContent = finder.castView(view, R.id.tv_main_air_content, "field 'tvMainAirContent'");
    view = finder.findRequiredView(source, R.id.tv_main_air_degree, "field 'tvMainAirDegree'");
    target.tvMainAirDegree = finder.castView(view, R.id.tv_main_air_degree, "field 'tvMainAirDegree'");
    view = finder.findRequiredView(source, R.id.ll_main_air, "field 'llMainAir'");
    target.llMainAir = finder.castView(view, R.id.ll_main_air, "field 'llMainAir'");
    view = finder.findRequiredView(source, R.id.fl_main_banner, "field 'flMainBanner'");
    target.flMainBanner = finder.castView(view, R.id.fl_main_banner, "field 'flMainBanner'");
    view = finder.findRequiredView(source, R.id.tab_main_gv_index, "field 'tabMainGvIndex'");
    target.tabMainGvIndex = finder.castView(view, R.id.tab_main_gv_index, "field 'tabMainGvIndex'");
    view = finder.findRequiredView(source, R.id.tv_tab_main_real, "field 'tvTabMainReal'");
    target.tvTabMainReal = finder.castView(view, R.id.tv_tab_main_real, "field 'tvTabMainReal'");
    view = finder.findRequiredView(source, R.id.tv_tab_main_capacity, "field 'tvTabMainCapacity'");
    target.tvTabMainCapacity = finder.castView(view, R.id.tv_tab_main_capacity, "field 'tvTabMainCapacity'");
    view = finder.findRequiredView(source, R.id.tv_tab_main_comfort, "field 'tvTabMainComfort'");
    target.tvTabMainComfort = finder.castView(view, R.id.tv_tab_main_comfort, "field 'tvTabMainComfort'");
    view = finder.findRequiredView(source, R.id.ll_topics, "field 'llTopics'");
    target.llTopics = finder.castView(view, R.id.ll_topics, "field 'llTopics'");
    view = finder.findRequiredView(source, R.id.tab_main_iv_ar_bg, "field 'tabMainIvArBg'");
    target.tabMainIvArBg = finder.castView(view, R.id.tab_main_iv_ar_bg, "field 'tabMainIvArBg'");
    view = finder.findRequiredView(source, R.id.tab_main_iv_ar_icon, "field 'tabMainIvArIcon'");
    target.tabMainIvArIcon = finder.castView(view, R.id.tab_main_iv_ar_icon, "field 'tabMainIvArIcon'");
    view = finder.findRequiredView(source, R.id.include_topics_tv_name, "field 'includeTopicsTvName'");
    target.includeTopicsTvName = finder.castView(view, R.id.include_topics_tv_name, "field 'includeTopicsTvName'");
    view = finder.findRequiredView(source, R.id.tab_main_fl_ar, "field 'tabMainFlAr'");
    target.tabMainFlAr = finder.castView(view, R.id.tab_main_fl_ar, "field 'tabMainFlAr'");
    view = finder.findRequiredView(source, R.id.activity_tab_main, "field 'activityTabMain'");
    target.activityTabMain = finder.castView(view, R.id.activity_tab_main, "field 'activityTabMain'");
    // The description names both the field and the method because this single lookup serves the
    // ivMainAr field and the click binding set just below.
    view = finder.findRequiredView(source, R.id.iv_main_ar, "field 'ivMainAr' and method 'onClick'");
    target.ivMainAr = finder.castView(view, R.id.iv_main_ar, "field 'ivMainAr'");
    // DebouncingOnClickListener ignores repeat clicks delivered before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is not passed on, because the activity's onClick method takes no
          // arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the AR view.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.ivMainAir = null;
    target.tvMainAirContent = null;
    target.tvMainAirDegree = null;
    target.llMainAir = null;
    target.flMainBanner = null;
    target.tabMainGvIndex = null;
    target.tvTabMainReal = null;
    target.tvTabMainCapacity = null;
    target.tvTabMainComfort = null;
    target.llTopics = null;
    target.tabMainIvArBg = null;
    target.tabMainIvArIcon = null;
    target.includeTopicsTvName = null;
    target.tabMainFlAr = null;
    target.activityTabMain = null;
    target.ivMainAr = null;
    target.ivTitleBack = null;
    target.tvTitleName = null;
  }
}
