/*
 * ButterKnife view binder for WebActivity. bind fills each @Bind field of the activity from the
 * layout, and unbind clears the same eight fields, so both methods must list the same fields.
 */
package com.dravevel.android.shixlake.ui.web;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;

public class WebActivity$$ViewBinder<T extends com.dravevel.android.shixlake.ui.web.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_frame_web_activity, "field 'ivFrameWebActivity'");
    target.ivFrameWebActivity = finder.castView(view, R.id.iv_frame_web_activity, "field 'ivFrameWebActivity'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.ib_web_activity_totop, "field 'ibWebActivityTotop'");
    target.ibWebActivityTotop = finder.castView(view, R.id.ib_web_activity_totop, "field 'ibWebActivityTotop'");
    view = finder.findRequiredView(source, R.id.fl_web_activity, "field 'flWebActivity'");
    target.flWebActivity = finder.castView(view, R.id.fl_web_activity, "field 'flWebActivity'");
    view = finder.findRequiredView(source, R.id.wv_web_activity, "field 'wvWebActivity'");
    target.wvWebActivity = finder.castView(view, R.id.wv_web_activity, "field 'wvWebActivity'");
  }

  @Override
  public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.ivFrameWebActivity = null;
    target.ibLoadError = null;
    target.llWebActivityAnim = null;
    target.ibWebActivityTotop = null;
    target.flWebActivity = null;
    target.wvWebActivity = null;
  }
}
