/*
 * Fills the four row views of a GSTopUserViewHolder, the avatar and the name, score and place
 * texts, by looking up each id in the row's item view and casting it to the field's type. The
 * GSTopUserViewHolder constructor starts this through ButterKnife.bind(this, itemView), so the
 * fields are ready before it sets stroke properties. unbind sets all four back to null.
 */
package com.dalsalin.guessing.screens.records;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSRecordsView$GSTopUserViewHolder$$ViewBinder<T extends com.dalsalin.guessing.screens.records.GSRecordsView.GSTopUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the row item view passed to ButterKnife.bind, so these ids must exist
    // inside list_gstopuser_view, or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.listTopUserAvatar, "field 'listTopUserAvatar'");
    target.listTopUserAvatar = finder.castView(view, R.id.listTopUserAvatar, "field 'listTopUserAvatar'");
    view = finder.findRequiredView(source, R.id.listTopUserNameTextView, "field 'listTopUserNameTextView'");
    target.listTopUserNameTextView = finder.castView(view, R.id.listTopUserNameTextView, "field 'listTopUserNameTextView'");
    view = finder.findRequiredView(source, R.id.listTopUserScoreTextView, "field 'listTopUserScoreTextView'");
    target.listTopUserScoreTextView = finder.castView(view, R.id.listTopUserScoreTextView, "field 'listTopUserScoreTextView'");
    view = finder.findRequiredView(source, R.id.listTopUserPlaceTextView, "field 'listTopUserPlaceTextView'");
    target.listTopUserPlaceTextView = finder.castView(view, R.id.listTopUserPlaceTextView, "field 'listTopUserPlaceTextView'");
  }

  @Override public void unbind(T target) {
    target.listTopUserAvatar = null;
    target.listTopUserNameTextView = null;
    target.listTopUserScoreTextView = null;
    target.listTopUserPlaceTextView = null;
  }
}
