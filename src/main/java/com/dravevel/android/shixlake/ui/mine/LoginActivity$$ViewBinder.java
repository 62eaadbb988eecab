/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required view
 * by id through the Finder and casts it into the matching field. For the back arrow and the WeChat
 * login view, it also attaches a click listener that forwards to target.onClick. unbind nulls the
 * same four fields, so the activity stops holding the views. bind must run after the layout is
 * inflated, because a required id that is not found makes the lookup fail.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.view.View;

import com.dravevel.android.shixlake.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener collapses rapid repeat taps, so one tap produces one onClick call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.imageview_login_weixin, "field 'imageviewLoginWeixin' and method 'onClick'");
    target.imageviewLoginWeixin = finder.castView(view, R.id.imageview_login_weixin, "field 'imageviewLoginWeixin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
  }

  /**
   * Clears only the references; listeners set during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.imageviewLoginWeixin = null;
    target.activityLogin = null;
  }
}
