/*
 * Finds each view of the offers screen by id in the given source and casts it into the matching
 * PreferentialActivity field. Only the back button and the scenery header row get a click
 * listener, and both forward the tapped view to the target's onClick. bind has to run before the
 * activity uses any of these fields. unbind nulls every field it filled, so the activity no longer
 * holds the views.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.MyGridView;
import com.dravevel.android.shixlake.view.banner.MyIndexBanner;

public class PreferentialActivity$$ViewBinder<T extends PreferentialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and this text names the field and the method
    // involved.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener ignores rapid repeat taps and passes the view on, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.ll_prefer_scenery, "field 'llPreferScenery' and method 'onClick'");
    target.llPreferScenery = finder.castView(view, R.id.ll_prefer_scenery, "field 'llPreferScenery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two grids get no listener here, because the activity attaches its own item-click
    // listener to them in initView.
    view = finder.findRequiredView(source, R.id.list_prefer_scenery, "field 'listPreferScenery'");
    target.listPreferScenery = finder.castView(view, R.id.list_prefer_scenery, "field 'listPreferScenery'");
    view = finder.findRequiredView(source, R.id.ll_prefer_mesinar, "field 'llPreferMesinar'");
    target.llPreferMesinar = finder.castView(view, R.id.ll_prefer_mesinar, "field 'llPreferMesinar'");
    view = finder.findRequiredView(source, R.id.list_prefer_mesinar, "field 'listPreferMesinar'");
    target.listPreferMesinar = finder.castView(view, R.id.list_prefer_mesinar, "field 'listPreferMesinar'");
    view = finder.findRequiredView(source, R.id.activity_preferential, "field 'activityPreferential'");
    target.activityPreferential = finder.castView(view, R.id.activity_preferential, "field 'activityPreferential'");
    // The banner is only looked up here, and setBanner configures it afterwards.
    view = finder.findRequiredView(source, R.id.banner_preferential, "field 'bannerPreferential'");
    target.bannerPreferential = finder.castView(view, R.id.banner_preferential, "field 'bannerPreferential'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields that bind assigned.
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.llPreferScenery = null;
    target.listPreferScenery = null;
    target.llPreferMesinar = null;
    target.listPreferMesinar = null;
    target.activityPreferential = null;
    target.bannerPreferential = null;
  }
}
