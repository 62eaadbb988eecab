/*
 * Copies the six views of a comment row into the matching fields of a CommentAdapter.ViewHolder,
 * and clears them again. bind looks up each view by its resource id under the given source, casts
 * it to the field's declared type and stores it. unbind nulls the same six fields, so the holder
 * no longer references the row's views.
 */
package com.dravevel.android.shixlake.adapter.main.live;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the inflated layout, the quoted field
    // description goes into the error the library raises, so the failing field can be identified.
    view = finder.findRequiredView(source, R.id.iv_item_comment_icon, "field 'ivItemCommentIcon'");
    target.ivItemCommentIcon = finder.castView(view, R.id.iv_item_comment_icon, "field 'ivItemCommentIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_name, "field 'tvItemCommentName'");
    target.tvItemCommentName = finder.castView(view, R.id.tv_item_comment_name, "field 'tvItemCommentName'");
    view = finder.findRequiredView(source, R.id.item_rating_live_comment, "field 'itemRatingLiveComment'");
    target.itemRatingLiveComment = finder.castView(view, R.id.item_rating_live_comment, "field 'itemRatingLiveComment'");
    view = finder.findRequiredView(source, R.id.ll_live_star, "field 'llLiveStar'");
    target.llLiveStar = finder.castView(view, R.id.ll_live_star, "field 'llLiveStar'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    target.tvItemCommentContent = finder.castView(view, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_time, "field 'tvItemCommentTime'");
    target.tvItemCommentTime = finder.castView(view, R.id.tv_item_comment_time, "field 'tvItemCommentTime'");
  }

  /**
   * Must clear the same fields that bind sets; a field added to one method and not the other keeps
   * a stale view.
   */
  @Override public void unbind(T target) {
    target.ivItemCommentIcon = null;
    target.tvItemCommentName = null;
    target.itemRatingLiveComment = null;
    target.llLiveStar = null;
    target.tvItemCommentContent = null;
    target.tvItemCommentTime = null;
  }
}
