/*
 * Fills the nine widget fields of a GSCategoryItemViewHolder from the views in one grid row, each
 * looked up by the id of the same name, and sets all nine back to null on unbind. The holder's
 * constructor reaches this class through ButterKnife.bind(this, itemView), so the fields are set
 * before the holder computes its image size or shows a category.
 */
package com.dalsalin.guessing.screens.categories;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

/**
Generated code from Butter Knife. Do not modify!
*/
public class GSCategoriesView$GSCategoryItemViewHolder$$ViewBinder<T extends com.dalsalin.guessing.screens.categories.GSCategoriesView.GSCategoryItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind. Every lookup is required, so a row layout
   * that lacks any of these ids stops binding at that id rather than leaving the holder partly
   * filled with nulls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryViewNameTextView, "field 'categoryViewNameTextView'");
    target.categoryViewNameTextView = finder.castView(view, R.id.categoryViewNameTextView, "field 'categoryViewNameTextView'");
    view = finder.findRequiredView(source, R.id.categoryViewLoadingLinearLayout, "field 'categoryViewLoadingLinearLayout'");
    target.categoryViewLoadingLinearLayout = finder.castView(view, R.id.categoryViewLoadingLinearLayout, "field 'categoryViewLoadingLinearLayout'");
    view = finder.findRequiredView(source, R.id.categoryViewLoadingProgressTextView, "field 'categoryViewLoadingProgressTextView'");
    target.categoryViewLoadingProgressTextView = finder.castView(view, R.id.categoryViewLoadingProgressTextView, "field 'categoryViewLoadingProgressTextView'");
    view = finder.findRequiredView(source, R.id.categoryViewLoadingProgressBar, "field 'categoryViewLoadingProgressBar'");
    target.categoryViewLoadingProgressBar = finder.castView(view, R.id.categoryViewLoadingProgressBar, "field 'categoryViewLoadingProgressBar'");
    // The view found for this id must be assignable to the holder's GSSquareImageView field, or
    // binding fails at this cast.
    view = finder.findRequiredView(source, R.id.categoryViewImageView, "field 'categoryViewImageView'");
    target.categoryViewImageView = finder.castView(view, R.id.categoryViewImageView, "field 'categoryViewImageView'");
    view = finder.findRequiredView(source, R.id.categoryViewCardsProgressTextView, "field 'categoryViewCardsProgressTextView'");
    target.categoryViewCardsProgressTextView = finder.castView(view, R.id.categoryViewCardsProgressTextView, "field 'categoryViewCardsProgressTextView'");
    view = finder.findRequiredView(source, R.id.categoryViewCloudImageView, "field 'categoryViewCloudImageView'");
    target.categoryViewCloudImageView = finder.castView(view, R.id.categoryViewCloudImageView, "field 'categoryViewCloudImageView'");
    view = finder.findRequiredView(source, R.id.categoryViewInfoTextView, "field 'categoryViewInfoTextView'");
    target.categoryViewInfoTextView = finder.castView(view, R.id.categoryViewInfoTextView, "field 'categoryViewInfoTextView'");
    view = finder.findRequiredView(source, R.id.categoryViewIsNewTextView, "field 'categoryViewIsNewTextView'");
    target.categoryViewIsNewTextView = finder.castView(view, R.id.categoryViewIsNewTextView, "field 'categoryViewIsNewTextView'");
  }

  /**
   * After this, the holder no longer holds the row's views, and any later updateUI on it would
   * throw a NullPointerException at its first setVisibility call.
   */
  @Override public void unbind(T target) {
    target.categoryViewNameTextView = null;
    target.categoryViewLoadingLinearLayout = null;
    target.categoryViewLoadingProgressTextView = null;
    target.categoryViewLoadingProgressBar = null;
    target.categoryViewImageView = null;
    target.categoryViewCardsProgressTextView = null;
    target.categoryViewCloudImageView = null;
    target.categoryViewInfoTextView = null;
    target.categoryViewIsNewTextView = null;
  }
}
