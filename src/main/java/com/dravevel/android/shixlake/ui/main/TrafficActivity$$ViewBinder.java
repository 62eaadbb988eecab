/*
 * Binds nine TrafficActivity view fields to views found in a source by resource id, and wires
 * three of those views to the activity's onClick. bind uses findRequiredView, so an id missing
 * from the layout fails, and the description string names the field or method that needed it.
 * castView then casts the view to the field's declared type. One local variable is reused for
 * every lookup, so each click listener is attached right after its own lookup. unbind clears the
 * fields but does not touch the listeners.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

/**
 * The type parameter lets this binder fill TrafficActivity or any subclass, since it only writes
 * fields and calls a method declared there.
 */
public class TrafficActivity$$ViewBinder<T extends TrafficActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // ButterKnife's DebouncingOnClickListener passes clicks through doClick and filters rapid
    // repeat taps. The back, line and area views all reach the same onClick, which then switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (AlwaysMarqueeTextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = (View) finder.findRequiredView(source, R.id.ll_traffic_line, "field 'llTrafficLine' and method 'onClick'");
    target.llTrafficLine = (LinearLayout) finder.castView(view, R.id.ll_traffic_line, "field 'llTrafficLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_traffic_lind, "field 'tvTrafficLind'");
    target.tvTrafficLind = (TextView) finder.castView(view, R.id.tv_traffic_lind, "field 'tvTrafficLind'");
    view = (View) finder.findRequiredView(source, R.id.ll_traffic_area, "field 'llTrafficArea' and method 'onClick'");
    target.llTrafficArea = (LinearLayout) finder.castView(view, R.id.ll_traffic_area, "field 'llTrafficArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_traffic_area, "field 'ivTrafficArea'");
    target.ivTrafficArea = (ImageView) finder.castView(view, R.id.iv_traffic_area, "field 'ivTrafficArea'");
    // activity_traffic is the root layout. It is bound as a field but has no listener.
    view = (View) finder.findRequiredView(source, R.id.activity_traffic, "field 'activityTraffic'");
    target.activityTraffic = (LinearLayout) finder.castView(view, R.id.activity_traffic, "field 'activityTraffic'");
    view = (View) finder.findRequiredView(source, R.id.iv_traffic_line, "field 'ivTrafficLine'");
    target.ivTrafficLine = (ImageView) finder.castView(view, R.id.iv_traffic_line, "field 'ivTrafficLine'");
    view = (View) finder.findRequiredView(source, R.id.iv_traffic_areas, "field 'ivTrafficAreas'");
    target.ivTrafficAreas = (ImageView) finder.castView(view, R.id.iv_traffic_areas, "field 'ivTrafficAreas'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the views themselves still
    // hold their listeners.
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.llTrafficLine = null;
    target.tvTrafficLind = null;
    target.llTrafficArea = null;
    target.ivTrafficArea = null;
    target.activityTraffic = null;
    target.ivTrafficLine = null;
    target.ivTrafficAreas = null;
  }
}
