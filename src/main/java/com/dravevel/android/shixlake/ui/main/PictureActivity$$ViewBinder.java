/*
 * Finds each view of the picture screen by id in the given source, casts it into the matching
 * field of the PictureActivity target, and routes the back, upload and share buttons to the
 * target's single onClick method. bind has to run before the activity touches any of these fields.
 * unbind sets every field it filled back to null, so the activity no longer holds the views.
 */
package com.dravevel.android.shixlake.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

public class PictureActivity$$ViewBinder<T extends PictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and this text names the field and the method
    // in that failure.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener drops rapid repeat taps. It passes the tapped view on, so onClick
    // can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The one view variable is reused for each lookup, and the title text gets no listener.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_title_upload, "field 'ivTitleUpload' and method 'onClick'");
    target.ivTitleUpload = finder.castView(view, R.id.iv_title_upload, "field 'ivTitleUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onClick'");
    target.ivTitleShare = finder.castView(view, R.id.iv_title_share, "field 'ivTitleShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_menu, "field 'llTitleMenu'");
    target.llTitleMenu = finder.castView(view, R.id.ll_title_menu, "field 'llTitleMenu'");
    view = finder.findRequiredView(source, R.id.activity_picture, "field 'activityPicture'");
    target.activityPicture = finder.castView(view, R.id.activity_picture, "field 'activityPicture'");
    view = finder.findRequiredView(source, R.id.vp_picture, "field 'vpPicture'");
    target.vpPicture = finder.castView(view, R.id.vp_picture, "field 'vpPicture'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the seven fields that bind assigned, in the same order.
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.ivTitleUpload = null;
    target.ivTitleShare = null;
    target.llTitleMenu = null;
    target.activityPicture = null;
    target.vpPicture = null;
  }
}
