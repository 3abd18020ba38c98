/*
 * Looks up the score text view by id in the given source and stores it in the target's
 * scoreTextView field, casting it to the field's type; unbind clears that field so the target no
 * longer holds the view.
 */
package com.dalsalin.guessing.controls.topbar;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTextView;

public class GSScoreView$$ViewBinder<T extends GSScoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreTextView, "field 'scoreTextView'");
    target.scoreTextView = finder.castView(view, R.id.scoreTextView, "field 'scoreTextView'");
  }

  @Override public void unbind(T target) {
    target.scoreTextView = null;
  }
}
