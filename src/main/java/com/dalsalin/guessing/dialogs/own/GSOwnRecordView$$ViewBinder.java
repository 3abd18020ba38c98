/*
 * Binds the six fields of GSOwnRecordView (avatar, name, score, place and the two action buttons)
 * to the views with the same ids under the source, and clears them on unbind.
 */
package com.dalsalin.guessing.dialogs.own;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSOwnRecordView$$ViewBinder<T extends GSOwnRecordView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids makes bind throw, with the
    // quoted field name in the message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.meUserAvatarGSImageView, "field 'meUserAvatarGSImageView'");
    target.meUserAvatarGSImageView = finder.castView(view, R.id.meUserAvatarGSImageView, "field 'meUserAvatarGSImageView'");
    view = finder.findRequiredView(source, R.id.meUserNameTextView, "field 'meUserNameTextView'");
    target.meUserNameTextView = finder.castView(view, R.id.meUserNameTextView, "field 'meUserNameTextView'");
    view = finder.findRequiredView(source, R.id.meUserScoreTextView, "field 'meUserScoreTextView'");
    target.meUserScoreTextView = finder.castView(view, R.id.meUserScoreTextView, "field 'meUserScoreTextView'");
    view = finder.findRequiredView(source, R.id.meUserPlaceTextView, "field 'meUserPlaceTextView'");
    target.meUserPlaceTextView = finder.castView(view, R.id.meUserPlaceTextView, "field 'meUserPlaceTextView'");
    view = finder.findRequiredView(source, R.id.meUserShareButton, "field 'meUserShareButton'");
    target.meUserShareButton = finder.castView(view, R.id.meUserShareButton, "field 'meUserShareButton'");
    view = finder.findRequiredView(source, R.id.meUserRecordsListButton, "field 'meUserRecordsListButton'");
    target.meUserRecordsListButton = finder.castView(view, R.id.meUserRecordsListButton, "field 'meUserRecordsListButton'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no references to the looked-up views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.meUserAvatarGSImageView = null;
    target.meUserNameTextView = null;
    target.meUserScoreTextView = null;
    target.meUserPlaceTextView = null;
    target.meUserShareButton = null;
    target.meUserRecordsListButton = null;
  }
}
