/*
 * ButterKnife binder for BeautifulPictureActivity: bind looks up fourteen required views in the
 * source and casts each into its target field. For the back arrow, the no-data panel and the
 * load-more text, it also attaches a click listener that forwards the clicked view to
 * target.onClick. unbind nulls the same fourteen fields.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

public class BeautifulPictureActivity$$ViewBinder<T extends BeautifulPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so the error for a missing view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap dispatches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every remaining view is also required, so a layout lacking any of these ids makes bind fail.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rbtn_season_all, "field 'rbtnSeasonAll'");
    target.rbtnSeasonAll = finder.castView(view, R.id.rbtn_season_all, "field 'rbtnSeasonAll'");
    view = finder.findRequiredView(source, R.id.rbtn_season_spring, "field 'rbtnSeasonSpring'");
    target.rbtnSeasonSpring = finder.castView(view, R.id.rbtn_season_spring, "field 'rbtnSeasonSpring'");
    view = finder.findRequiredView(source, R.id.rbtn_season_summer, "field 'rbtnSeasonSummer'");
    target.rbtnSeasonSummer = finder.castView(view, R.id.rbtn_season_summer, "field 'rbtnSeasonSummer'");
    view = finder.findRequiredView(source, R.id.rbtn_season_fall, "field 'rbtnSeasonFall'");
    target.rbtnSeasonFall = finder.castView(view, R.id.rbtn_season_fall, "field 'rbtnSeasonFall'");
    view = finder.findRequiredView(source, R.id.rbtn_season_winter, "field 'rbtnSeasonWinter'");
    target.rbtnSeasonWinter = finder.castView(view, R.id.rbtn_season_winter, "field 'rbtnSeasonWinter'");
    view = finder.findRequiredView(source, R.id.rg_season, "field 'rgSeason'");
    target.rgSeason = finder.castView(view, R.id.rg_season, "field 'rgSeason'");
    view = finder.findRequiredView(source, R.id.list_picture, "field 'listPicture'");
    target.listPicture = finder.castView(view, R.id.list_picture, "field 'listPicture'");
    view = finder.findRequiredView(source, R.id.activity_beautiful_picture, "field 'activityBeautifulPicture'");
    target.activityBeautifulPicture = finder.castView(view, R.id.activity_beautiful_picture, "field 'activityBeautifulPicture'");
    // Tapping the no-data panel reaches onClick, which reloads with the current page and season.
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData' and method 'onClick'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.animator_picture_list, "field 'animatorPictureList'");
    target.animatorPictureList = finder.castView(view, R.id.animator_picture_list, "field 'animatorPictureList'");
    // The load-more text uses the same listener pattern; its onClick advances the page before
    // fetching.
    view = finder.findRequiredView(source, R.id.tv_picture_more, "field 'tvPictureMore' and method 'onClick'");
    target.tvPictureMore = finder.castView(view, R.id.tv_picture_more, "field 'tvPictureMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Clears the fields so the target stops referring to views of the old layout.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.rbtnSeasonAll = null;
    target.rbtnSeasonSpring = null;
    target.rbtnSeasonSummer = null;
    target.rbtnSeasonFall = null;
    target.rbtnSeasonWinter = null;
    target.rgSeason = null;
    target.listPicture = null;
    target.activityBeautifulPicture = null;
    target.llNoData = null;
    target.animatorPictureList = null;
    target.tvPictureMore = null;
    target.imageView = null;
  }
}
