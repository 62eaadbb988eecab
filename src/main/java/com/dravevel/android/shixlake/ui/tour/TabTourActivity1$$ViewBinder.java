/*
 * Binds the six view fields of TabTourActivity1 from its layout by resource id and wires the
 * map-line text view's click to the activity's onClick through a debouncing listener; unbind
 * clears the same fields again.
 */
package com.dravevel.android.shixlake.ui.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

public class TabTourActivity1$$ViewBinder<T extends com.dravevel.android.shixlake.ui.tour.TabTourActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast, so a missing id or a view of the wrong type fails at bind
    // time, with the quoted field name in the error message.
    view = (View) finder.findRequiredView(source, R.id.tour_mapView, "field 'tourMapView'");
    target.tourMapView = (MapView) finder.castView(view, R.id.tour_mapView, "field 'tourMapView'");
    view = (View) finder.findRequiredView(source, R.id.ll_map_line, "field 'llMapLine'");
    target.llMapLine = (RecyclerView) finder.castView(view, R.id.ll_map_line, "field 'llMapLine'");
    view = (View) finder.findRequiredView(source, R.id.tv_map_line, "field 'tvMapLine' and method 'onClick'");
    target.tvMapLine = (TextView) finder.castView(view, R.id.tv_map_line, "field 'tvMapLine'");
    // Taps that come too soon after a handled one are dropped, so a quick double tap toggles the
    // line list once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_tab_tour, "field 'activityTabTour'");
    target.activityTabTour = (LinearLayout) finder.castView(view, R.id.activity_tab_tour, "field 'activityTabTour'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (AlwaysMarqueeTextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here should match the fields set in bind; a field set there but left out
    // here keeps its view referenced after unbind.
    target.tourMapView = null;
    target.llMapLine = null;
    target.tvMapLine = null;
    target.activityTabTour = null;
    target.ivTitleBack = null;
    target.tvTitleName = null;
  }
}
