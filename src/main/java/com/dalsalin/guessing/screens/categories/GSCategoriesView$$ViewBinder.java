/*
 * Copies the views with ids categoriesPlayButton, categoriesBackButton and categoriesRecyclerView
 * from a source into the same-named fields of a GSCategoriesView, and sets those fields back to
 * null on unbind, so bind has to run before code reads the fields.
 */
package com.dalsalin.guessing.screens.categories;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

/**
Generated code from Butter Knife. Do not modify!
*/
public class GSCategoriesView$$ViewBinder<T extends com.dalsalin.guessing.screens.categories.GSCategoriesView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here instead of
   * leaving a null field; castView then gives the View the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoriesPlayButton, "field 'categoriesPlayButton'");
    target.categoriesPlayButton = finder.castView(view, R.id.categoriesPlayButton, "field 'categoriesPlayButton'");
    view = finder.findRequiredView(source, R.id.categoriesBackButton, "field 'categoriesBackButton'");
    target.categoriesBackButton = finder.castView(view, R.id.categoriesBackButton, "field 'categoriesBackButton'");
    view = finder.findRequiredView(source, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'");
    target.categoriesRecyclerView = finder.castView(view, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.categoriesPlayButton = null;
    target.categoriesBackButton = null;
    target.categoriesRecyclerView = null;
  }
}
