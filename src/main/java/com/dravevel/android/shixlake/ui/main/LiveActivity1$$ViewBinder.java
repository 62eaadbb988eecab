/*
 * Binds LiveActivity1's layout views to its fields and sends clicks on five of them to its one
 * onClick method. bind finds each view by id in source, casts it to the field's type and stores it
 * on the target, adding a click listener right after each clickable view. unbind sets the same 26
 * fields back to null. bind must run before the activity reads any of these fields.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

/**
 * T is bounded by LiveActivity1, so this code can assign the package-private fields and call
 * onClick directly, without reflection.
 */
public class LiveActivity1$$ViewBinder<T extends LiveActivity1> implements ButterKnife.ViewBinder<T> {
    /**
     * Stops at the first id missing from source, because findRequiredView throws with the quoted
     * description; fields assigned before that point stay set and the rest stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so an error for this id points at
        // everything that depends on that view.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        // castView casts to the declared type of the field; if the layout holds a view of another
        // type, it throws here with the given description instead of failing later.
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run the reset
        // it posts after a click, so a quick double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // The clicked view is passed through, so onClick can branch on its id; all five
            // clickable views share this handler.
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        // The monitor frame is both a field and a click source, so it gets the same listener as
        // the back button.
        view = finder.findRequiredView(source, R.id.fl_live_monitor, "field 'flLiveMonitor' and method 'onClick'");
        target.flLiveMonitor = finder.castView(view, R.id.fl_live_monitor, "field 'flLiveMonitor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_live_cur_num, "field 'tvLiveCurNum'");
        target.tvLiveCurNum = finder.castView(view, R.id.tv_live_cur_num, "field 'tvLiveCurNum'");
        view = finder.findRequiredView(source, R.id.tv_live_max_num, "field 'tvLiveMaxNum'");
        target.tvLiveMaxNum = finder.castView(view, R.id.tv_live_max_num, "field 'tvLiveMaxNum'");
        view = finder.findRequiredView(source, R.id.tv_live_comfort, "field 'tvLiveComfort'");
        target.tvLiveComfort = finder.castView(view, R.id.tv_live_comfort, "field 'tvLiveComfort'");
        view = finder.findRequiredView(source, R.id.tv_live_looker_num, "field 'tvLiveLookerNum'");
        target.tvLiveLookerNum = finder.castView(view, R.id.tv_live_looker_num, "field 'tvLiveLookerNum'");
        view = finder.findRequiredView(source, R.id.iv_live_air, "field 'ivLiveAir'");
        target.ivLiveAir = finder.castView(view, R.id.iv_live_air, "field 'ivLiveAir'");
        view = finder.findRequiredView(source, R.id.tv_live_degree, "field 'tvLiveDegree'");
        target.tvLiveDegree = finder.castView(view, R.id.tv_live_degree, "field 'tvLiveDegree'");
        view = finder.findRequiredView(source, R.id.iv_live_720, "field 'ivLive720' and method 'onClick'");
        target.ivLive720 = finder.castView(view, R.id.iv_live_720, "field 'ivLive720'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_live_scenery_name, "field 'tvLiveSceneryName'");
        target.tvLiveSceneryName = finder.castView(view, R.id.tv_live_scenery_name, "field 'tvLiveSceneryName'");
        view = finder.findRequiredView(source, R.id.tv_live_scenery_area, "field 'tvLiveSceneryArea'");
        target.tvLiveSceneryArea = finder.castView(view, R.id.tv_live_scenery_area, "field 'tvLiveSceneryArea'");
        // viewpager, gvLive, bannerLive and ratingLiveComment are custom view classes, so castView
        // checks against those classes and not against plain widgets.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.gv_live, "field 'gvLive'");
        target.gvLive = finder.castView(view, R.id.gv_live, "field 'gvLive'");
        view = finder.findRequiredView(source, R.id.banner_live, "field 'bannerLive'");
        target.bannerLive = finder.castView(view, R.id.banner_live, "field 'bannerLive'");
        view = finder.findRequiredView(source, R.id.tv_live_content, "field 'tvLiveContent'");
        target.tvLiveContent = finder.castView(view, R.id.tv_live_content, "field 'tvLiveContent'");
        view = finder.findRequiredView(source, R.id.rating_live_comment, "field 'ratingLiveComment'");
        target.ratingLiveComment = finder.castView(view, R.id.rating_live_comment, "field 'ratingLiveComment'");
        view = finder.findRequiredView(source, R.id.ll_live_star, "field 'llLiveStar'");
        target.llLiveStar = finder.castView(view, R.id.ll_live_star, "field 'llLiveStar'");
        view = finder.findRequiredView(source, R.id.tv_live_comment_score, "field 'tvLiveCommentScore'");
        target.tvLiveCommentScore = finder.castView(view, R.id.tv_live_comment_score, "field 'tvLiveCommentScore'");
        view = finder.findRequiredView(source, R.id.tv_live_comment_num, "field 'tvLiveCommentNum'");
        target.tvLiveCommentNum = finder.castView(view, R.id.tv_live_comment_num, "field 'tvLiveCommentNum'");
        view = finder.findRequiredView(source, R.id.iv_live_comment, "field 'ivLiveComment' and method 'onClick'");
        target.ivLiveComment = finder.castView(view, R.id.iv_live_comment, "field 'ivLiveComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.ll_live_comment, "field 'llLiveComment'");
        target.llLiveComment = finder.castView(view, R.id.ll_live_comment, "field 'llLiveComment'");
        view = finder.findRequiredView(source, R.id.list_live_comment, "field 'listLiveComment'");
        target.listLiveComment = finder.castView(view, R.id.list_live_comment, "field 'listLiveComment'");
        view = finder.findRequiredView(source, R.id.activity_live, "field 'activityLive'");
        target.activityLive = finder.castView(view, R.id.activity_live, "field 'activityLive'");
        // The "all comments" text is bound like the other clickable views; setComment later
        // switches its visibility, but the listener stays attached.
        view = finder.findRequiredView(source, R.id.tv_live_comment_all, "field 'tvLiveCommentAll' and method 'onClick'");
        target.tvLiveCommentAll = finder.castView(view, R.id.tv_live_comment_all, "field 'tvLiveCommentAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.scroll_live, "field 'scrollLive'");
        target.scrollLive = finder.castView(view, R.id.scroll_live, "field 'scrollLive'");
      }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on their views and still
   * point at target.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.flLiveMonitor = null;
    target.tvLiveCurNum = null;
    target.tvLiveMaxNum = null;
    target.tvLiveComfort = null;
    target.tvLiveLookerNum = null;
    target.ivLiveAir = null;
    target.tvLiveDegree = null;
    target.ivLive720 = null;
    target.tvLiveSceneryName = null;
    target.tvLiveSceneryArea = null;
    target.viewpager = null;
    target.gvLive = null;
    target.bannerLive = null;
    target.tvLiveContent = null;
    target.ratingLiveComment = null;
    target.llLiveStar = null;
    target.tvLiveCommentScore = null;
    target.tvLiveCommentNum = null;
    target.ivLiveComment = null;
    target.llLiveComment = null;
    target.listLiveComment = null;
    target.activityLive = null;
    target.tvLiveCommentAll = null;
    target.scrollLive = null;
  }
}
