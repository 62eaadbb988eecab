/*
 * Assigns the four views of a scenery row to a SceneryAdapter.ViewHolder by resource id and
 * releases them on unbind; ButterKnife.bind finds this class by name from the holder.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;

public class SceneryAdapter$ViewHolder$$ViewBinder<T extends SceneryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.iv_item_scenery, "field 'ivItemScenery'");
    target.ivItemScenery = finder.castView(view, R.id.iv_item_scenery, "field 'ivItemScenery'");
    view = finder.findRequiredView(source, R.id.iv_item_scenery_720, "field 'ivItemScenery720'");
    target.ivItemScenery720 = finder.castView(view, R.id.iv_item_scenery_720, "field 'ivItemScenery720'");
    view = finder.findRequiredView(source, R.id.tv_item_scenery_name, "field 'tvItemSceneryName'");
    target.tvItemSceneryName = finder.castView(view, R.id.tv_item_scenery_name, "field 'tvItemSceneryName'");
    view = finder.findRequiredView(source, R.id.tv_item_scenery_content, "field 'tvItemSceneryContent'");
    target.tvItemSceneryContent = finder.castView(view, R.id.tv_item_scenery_content, "field 'tvItemSceneryContent'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.ivItemScenery = null;
    target.ivItemScenery720 = null;
    target.tvItemSceneryName = null;
    target.tvItemSceneryContent = null;
  }
}
