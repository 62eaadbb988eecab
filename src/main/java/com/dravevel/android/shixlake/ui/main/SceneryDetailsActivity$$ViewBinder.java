/*
 * Connects a SceneryDetailsActivity to the views of its layout. bind looks up nineteen views by id
 * inside source through the finder, casts each one to the type of the matching target field and
 * stores it there. It also puts a click listener on four of those views that forwards to
 * target.onClick. unbind sets the same nineteen fields back to null. Every lookup is required, so
 * the layout must already be in place when bind runs, and onClick must tell the four tapped views
 * apart by id because they share one handler.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

public class SceneryDetailsActivity$$ViewBinder<T extends SceneryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for each id in turn: findRequiredView fetches the view,
   * castView stores it on target, and for tappable views the listener is set on that same object
   * before the local is overwritten by the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names both the field and the method, so a failed lookup for this id
    // reports every member that depends on it.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener hands a click to doClick only when no earlier click is still
    // pending on the main loop, so a fast double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners calls the same onClick with the tapped view, which then picks
        // its action by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_scenery_details_img, "field 'ivSceneryDetailsImg'");
    target.ivSceneryDetailsImg = finder.castView(view, R.id.iv_scenery_details_img, "field 'ivSceneryDetailsImg'");
    view = finder.findRequiredView(source, R.id.tv_scenery_details_name, "field 'tvSceneryDetailsName'");
    target.tvSceneryDetailsName = finder.castView(view, R.id.tv_scenery_details_name, "field 'tvSceneryDetailsName'");
    // The panorama image is both stored and made tappable, in the same way as the back arrow
    // above.
    view = finder.findRequiredView(source, R.id.iv_scenery_details_720, "field 'ivSceneryDetails720' and method 'onClick'");
    target.ivSceneryDetails720 = finder.castView(view, R.id.iv_scenery_details_720, "field 'ivSceneryDetails720'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_scenery_voice, "field 'ivBackSceneryVoice'");
    target.ivBackSceneryVoice = finder.castView(view, R.id.iv_back_scenery_voice, "field 'ivBackSceneryVoice'");
    // Taps on the play button go through the same debounced path into onClick.
    view = finder.findRequiredView(source, R.id.ib_scenice_start_voice, "field 'ibSceniceStartVoice' and method 'onClick'");
    target.ibSceniceStartVoice = finder.castView(view, R.id.ib_scenice_start_voice, "field 'ibSceniceStartVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scenice_voice_name, "field 'tvSceniceVoiceName'");
    target.tvSceniceVoiceName = finder.castView(view, R.id.tv_scenice_voice_name, "field 'tvSceniceVoiceName'");
    view = finder.findRequiredView(source, R.id.tv_scenery_voice_time, "field 'tvSceneryVoiceTime'");
    target.tvSceneryVoiceTime = finder.castView(view, R.id.tv_scenery_voice_time, "field 'tvSceneryVoiceTime'");
    view = finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'");
    target.musicProgress = finder.castView(view, R.id.music_progress, "field 'musicProgress'");
    view = finder.findRequiredView(source, R.id.tv_scenice_voice_currenttime, "field 'tvSceniceVoiceCurrenttime'");
    target.tvSceniceVoiceCurrenttime = finder.castView(view, R.id.tv_scenice_voice_currenttime, "field 'tvSceniceVoiceCurrenttime'");
    view = finder.findRequiredView(source, R.id.tv_scenice_voice_time, "field 'tvSceniceVoiceTime'");
    target.tvSceniceVoiceTime = finder.castView(view, R.id.tv_scenice_voice_time, "field 'tvSceniceVoiceTime'");
    view = finder.findRequiredView(source, R.id.ll_scenice_voice, "field 'llSceniceVoice'");
    target.llSceniceVoice = finder.castView(view, R.id.ll_scenice_voice, "field 'llSceniceVoice'");
    view = finder.findRequiredView(source, R.id.tv_scenery_details_content, "field 'tvSceneryDetailsContent'");
    target.tvSceneryDetailsContent = finder.castView(view, R.id.tv_scenery_details_content, "field 'tvSceneryDetailsContent'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The no-data layout is tappable, so the activity can react to a tap on the empty or failed
    // state.
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData' and method 'onClick'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.animator_scenery_details, "field 'animatorSceneryDetails'");
    target.animatorSceneryDetails = finder.castView(view, R.id.animator_scenery_details, "field 'animatorSceneryDetails'");
    // The root layout of the screen is looked up by id like any child, so that id must be present
    // inside source as well.
    view = finder.findRequiredView(source, R.id.activity_scenery_details, "field 'activitySceneryDetails'");
    target.activitySceneryDetails = finder.castView(view, R.id.activity_scenery_details, "field 'activitySceneryDetails'");
    view = finder.findRequiredView(source, R.id.tv_scenery_voice_play_time, "field 'tvSceneryVoicePlayTime'");
    target.tvSceneryVoicePlayTime = finder.castView(view, R.id.tv_scenery_voice_play_time, "field 'tvSceneryVoicePlayTime'");
  }

  /**
   * Sets each field bound above to null, in the same order; the click listeners stay attached to
   * the view objects themselves.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.ivSceneryDetailsImg = null;
    target.tvSceneryDetailsName = null;
    target.ivSceneryDetails720 = null;
    target.ivBackSceneryVoice = null;
    target.ibSceniceStartVoice = null;
    target.tvSceniceVoiceName = null;
    target.tvSceneryVoiceTime = null;
    target.musicProgress = null;
    target.tvSceniceVoiceCurrenttime = null;
    target.tvSceniceVoiceTime = null;
    target.llSceniceVoice = null;
    target.tvSceneryDetailsContent = null;
    target.imageView = null;
    target.llNoData = null;
    target.animatorSceneryDetails = null;
    target.activitySceneryDetails = null;
    target.tvSceneryVoicePlayTime = null;
  }
}
