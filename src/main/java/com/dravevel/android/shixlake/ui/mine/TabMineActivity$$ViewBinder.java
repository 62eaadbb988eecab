/*
 * Wires TabMineActivity's view fields to the views of its layout and routes clicks on four of them
 * to its onClick. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target; unbind nulls those same eight fields so the activity
 * no longer holds the views. bind has to run after the layout is inflated, which the activity does
 * by calling ButterKnife.bind after setContentView.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

public class TabMineActivity$$ViewBinder<T extends TabMineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the description string if the id is
    // absent, so a layout missing any of these ids crashes at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_mine_login_icon, "field 'ivMineLoginIcon' and method 'onClick'");
    target.ivMineLoginIcon = finder.castView(view, R.id.iv_mine_login_icon, "field 'ivMineLoginIcon'");
    // The login icon, jike, kefu and tuichu views all share this one handler; the debouncing
    // wrapper drops a repeat click that arrives before the previous one has been handled, so a
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_login_name, "field 'tvMineLoginName'");
    target.tvMineLoginName = finder.castView(view, R.id.tv_mine_login_name, "field 'tvMineLoginName'");
    view = finder.findRequiredView(source, R.id.tv_mine_jike, "field 'tvMineJike' and method 'onClick'");
    target.tvMineJike = finder.castView(view, R.id.tv_mine_jike, "field 'tvMineJike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_kefu, "field 'tvMineKefu' and method 'onClick'");
    target.tvMineKefu = finder.castView(view, R.id.tv_mine_kefu, "field 'tvMineKefu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_tuichu, "field 'tvMineTuichu' and method 'onClick'");
    target.tvMineTuichu = finder.castView(view, R.id.tv_mine_tuichu, "field 'tvMineTuichu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining three views get fields only, with no click listener attached.
    view = finder.findRequiredView(source, R.id.activity_tab_mine, "field 'activityTabMine'");
    target.activityTabMine = finder.castView(view, R.id.activity_tab_mine, "field 'activityTabMine'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.ivMineLoginIcon = null;
    target.tvMineLoginName = null;
    target.tvMineJike = null;
    target.tvMineKefu = null;
    target.tvMineTuichu = null;
    target.activityTabMine = null;
    target.ivTitleBack = null;
    target.tvTitleName = null;
  }
}
