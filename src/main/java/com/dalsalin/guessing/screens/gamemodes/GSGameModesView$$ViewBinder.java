/*
 * Connects the five menu RelativeLayouts of a GSGameModesView to its fields. bind looks up each
 * view by resource id in the inflated hierarchy and casts it into the matching public field, and
 * unbind clears those same fields. GSGameModesView.initUI starts bind through
 * ButterKnife.bind(this) right after inflating its layout, so the fields can be used from then on.
 */
package com.dalsalin.guessing.screens.gamemodes;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSGameModesView$$ViewBinder<T extends com.dalsalin.guessing.screens.gamemodes.GSGameModesView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent, so every
    // one of these ids must exist in the layout inflated into the target.
    view = finder.findRequiredView(source, R.id.gameModeSelectCategoryRelativeLayout, "field 'gameModeSelectCategoryRelativeLayout'");
    target.gameModeSelectCategoryRelativeLayout = finder.castView(view, R.id.gameModeSelectCategoryRelativeLayout, "field 'gameModeSelectCategoryRelativeLayout'");
    view = finder.findRequiredView(source, R.id.gameModeMultiCategoriesRelativeLayout, "field 'gameModeMultiCategoriesRelativeLayout'");
    target.gameModeMultiCategoriesRelativeLayout = finder.castView(view, R.id.gameModeMultiCategoriesRelativeLayout, "field 'gameModeMultiCategoriesRelativeLayout'");
    view = finder.findRequiredView(source, R.id.gameModeMixedRelativeLayout, "field 'gameModeMixedRelativeLayout'");
    target.gameModeMixedRelativeLayout = finder.castView(view, R.id.gameModeMixedRelativeLayout, "field 'gameModeMixedRelativeLayout'");
    view = finder.findRequiredView(source, R.id.gameModeCancelRelativeLayout, "field 'gameModeCancelRelativeLayout'");
    target.gameModeCancelRelativeLayout = finder.castView(view, R.id.gameModeCancelRelativeLayout, "field 'gameModeCancelRelativeLayout'");
    view = finder.findRequiredView(source, R.id.gameModeShareRelativeLayout, "field 'gameModeShareRelativeLayout'");
    target.gameModeShareRelativeLayout = finder.castView(view, R.id.gameModeShareRelativeLayout, "field 'gameModeShareRelativeLayout'");
  }

  /**
   * Drops every view reference the target holds; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.gameModeSelectCategoryRelativeLayout = null;
    target.gameModeMultiCategoriesRelativeLayout = null;
    target.gameModeMixedRelativeLayout = null;
    target.gameModeCancelRelativeLayout = null;
    target.gameModeShareRelativeLayout = null;
  }
}
