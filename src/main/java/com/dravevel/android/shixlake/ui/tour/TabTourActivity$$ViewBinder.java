/*
 * Looks up each view field of TabTourActivity by its resource id in the given source, casts it to
 * the field's type and assigns it. It also attaches a click listener to tv_map_line that forwards
 * to target.onClick(). unbind nulls the same six fields, so the activity no longer holds the
 * views.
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

public class TabTourActivity$$ViewBinder<T extends TabTourActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the id is absent from the source, so
    // every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tour_mapView, "field 'tourMapView'");
    target.tourMapView = finder.castView(view, R.id.tour_mapView, "field 'tourMapView'");
    view = finder.findRequiredView(source, R.id.ll_map_line, "field 'llMapLine'");
    target.llMapLine = finder.castView(view, R.id.ll_map_line, "field 'llMapLine'");
    // This view is both stored in a field and given a listener; the debouncing base class filters
    // rapid repeated clicks before doClick runs.
    view = finder.findRequiredView(source, R.id.tv_map_line, "field 'tvMapLine' and method 'onClick'");
    target.tvMapLine = finder.castView(view, R.id.tv_map_line, "field 'tvMapLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_tab_tour, "field 'activityTabTour'");
    target.activityTabTour = finder.castView(view, R.id.activity_tab_tour, "field 'activityTabTour'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set in bind is left on the view.
    target.tourMapView = null;
    target.llMapLine = null;
    target.tvMapLine = null;
    target.activityTabTour = null;
    target.ivTitleBack = null;
    target.tvTitleName = null;
  }
}
