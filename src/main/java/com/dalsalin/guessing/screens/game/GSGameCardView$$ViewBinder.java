/*
 * Generated ButterKnife binder that finds the scratch image view by id in a GSGameCardView's
 * inflated layout, casts it into the target's field, and clears that field again on unbind.
 */
package com.dalsalin.guessing.screens.game;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.scratchimageview.GSScratchImageView;

public class GSGameCardView$$ViewBinder<T extends GSGameCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scratchImageView, "field 'scratchImageView'");
    target.scratchImageView = finder.castView(view, R.id.scratchImageView, "field 'scratchImageView'");
  }

  @Override public void unbind(T target) {
    target.scratchImageView = null;
  }
}
