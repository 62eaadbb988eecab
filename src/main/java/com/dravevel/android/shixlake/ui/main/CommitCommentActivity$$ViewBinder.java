/*
 * Connects a CommitCommentActivity to its inflated views: bind looks up each required view by
 * resource id through the Finder and casts it into the matching field of the target. It then gives
 * the back view and the submit view each a debounced click listener, and both forward to the same
 * target.onClick. unbind later clears the five view fields but leaves the two listeners on their
 * views.
 */
package com.dravevel.android.shixlake.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.shixlake.R;

public class CommitCommentActivity$$ViewBinder<T extends CommitCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description of the field or method it serves, and the Finder uses it
    // when the required view is absent; castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = finder.castView(view, R.id.tv_comment_name, "field 'tvCommentName'");
    view = finder.findRequiredView(source, R.id.rating_comment, "field 'ratingComment'");
    target.ratingComment = finder.castView(view, R.id.rating_comment, "field 'ratingComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.activity_commit_comment, "field 'activityCommitComment'");
    target.activityCommitComment = finder.castView(view, R.id.activity_commit_comment, "field 'activityCommitComment'");
    // The same local view variable is reused for each click target, and both listeners call one
    // onClick that tells them apart by id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled here, so the activity must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.tvCommentName = null;
    target.ratingComment = null;
    target.etComment = null;
    target.activityCommitComment = null;
  }
}
