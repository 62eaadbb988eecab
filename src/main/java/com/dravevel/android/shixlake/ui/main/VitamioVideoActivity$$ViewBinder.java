/*
 * Looks up VitamioVideoActivity's video view and loading image by id, and hooks the back button's
 * clicks to the activity's onClick.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

import io.vov.vitamio.widget.VideoView;

public class VitamioVideoActivity$$ViewBinder<T extends VitamioVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = (VideoView) finder.castView(view, R.id.videoView, "field 'videoView'");
    view = (View) finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = (ImageView) finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    // The back button is looked up only to attach its listener. It has no field, so unbind clears
    // just two fields.
    view = (View) finder.findRequiredView(source, R.id.ibtn_video_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onClick takes no View, so the clicked view passed to doClick is dropped.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.ivVideoLoading = null;
  }
}
