/*
 * Wires each view field of FlowerDetailsActivity to its layout view and routes the clicks of four
 * views to the activity's onClick. bind looks up each id in source through the finder, casts the
 * view to the field's type and stores it on target. unbind nulls the same fields. Every lookup is
 * required, so bind must run after the layout is set; a missing id throws with the quoted
 * description.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

/**
 * T is bounded by FlowerDetailsActivity, so this code can assign the activity's package-visible
 * fields and call its onClick directly.
 */
public class FlowerDetailsActivity$$ViewBinder<T extends FlowerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn. Every castView and setOnClickListener uses the view
    // found just before it, so each find must stay directly ahead of the lines that use its
    // result.
    View view;
    // The description names both the field and the onClick method, so the error for a missing id
    // says which binding failed.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick. The activity's onClick then tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only found and cast.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_flower_details_img, "field 'ivFlowerDetailsImg'");
    target.ivFlowerDetailsImg = finder.castView(view, R.id.iv_flower_details_img, "field 'ivFlowerDetailsImg'");
    view = finder.findRequiredView(source, R.id.tv_flower_details_name, "field 'tvFlowerDetailsName'");
    target.tvFlowerDetailsName = finder.castView(view, R.id.tv_flower_details_name, "field 'tvFlowerDetailsName'");
    view = finder.findRequiredView(source, R.id.iv_flower_details_720, "field 'ivFlowerDetails720' and method 'onClick'");
    target.ivFlowerDetails720 = finder.castView(view, R.id.iv_flower_details_720, "field 'ivFlowerDetails720'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_scenery_voice, "field 'ivBackSceneryVoice'");
    target.ivBackSceneryVoice = finder.castView(view, R.id.iv_back_scenery_voice, "field 'ivBackSceneryVoice'");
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
    view = finder.findRequiredView(source, R.id.tv_scenery_voice_play_time, "field 'tvSceneryVoicePlayTime'");
    target.tvSceneryVoicePlayTime = finder.castView(view, R.id.tv_scenery_voice_play_time, "field 'tvSceneryVoicePlayTime'");
    view = finder.findRequiredView(source, R.id.tv_scenery_voice_time, "field 'tvSceneryVoiceTime'");
    target.tvSceneryVoiceTime = finder.castView(view, R.id.tv_scenery_voice_time, "field 'tvSceneryVoiceTime'");
    // The SeekBar found here is later handed to Player and given the activity's seek listener.
    view = finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'");
    target.musicProgress = finder.castView(view, R.id.music_progress, "field 'musicProgress'");
    view = finder.findRequiredView(source, R.id.tv_scenice_voice_currenttime, "field 'tvSceniceVoiceCurrenttime'");
    target.tvSceniceVoiceCurrenttime = finder.castView(view, R.id.tv_scenice_voice_currenttime, "field 'tvSceniceVoiceCurrenttime'");
    view = finder.findRequiredView(source, R.id.tv_scenice_voice_time, "field 'tvSceniceVoiceTime'");
    target.tvSceniceVoiceTime = finder.castView(view, R.id.tv_scenice_voice_time, "field 'tvSceniceVoiceTime'");
    view = finder.findRequiredView(source, R.id.ll_scenice_voice, "field 'llSceniceVoice'");
    target.llSceniceVoice = finder.castView(view, R.id.ll_scenice_voice, "field 'llSceniceVoice'");
    view = finder.findRequiredView(source, R.id.ll_flower_details_content, "field 'llFlowerDetailsContent'");
    target.llFlowerDetailsContent = finder.castView(view, R.id.ll_flower_details_content, "field 'llFlowerDetailsContent'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // Clicks on ll_noData also go to onClick, where they start a reload.
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData' and method 'onClick'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.animator_flower_details, "field 'animatorFlowerDetails'");
    target.animatorFlowerDetails = finder.castView(view, R.id.animator_flower_details, "field 'animatorFlowerDetails'");
    view = finder.findRequiredView(source, R.id.activity_flower_details, "field 'activityFlowerDetails'");
    target.activityFlowerDetails = finder.castView(view, R.id.activity_flower_details, "field 'activityFlowerDetails'");
  }

  @Override
  public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.ivFlowerDetailsImg = null;
    target.tvFlowerDetailsName = null;
    target.ivFlowerDetails720 = null;
    target.ivBackSceneryVoice = null;
    target.ibSceniceStartVoice = null;
    target.tvSceniceVoiceName = null;
    target.tvSceneryVoicePlayTime = null;
    target.tvSceneryVoiceTime = null;
    target.musicProgress = null;
    target.tvSceniceVoiceCurrenttime = null;
    target.tvSceniceVoiceTime = null;
    target.llSceniceVoice = null;
    target.llFlowerDetailsContent = null;
    target.imageView = null;
    target.llNoData = null;
    target.animatorFlowerDetails = null;
    target.activityFlowerDetails = null;
  }
}
