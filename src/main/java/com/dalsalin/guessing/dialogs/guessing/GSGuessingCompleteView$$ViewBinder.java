/*
 * Binds the four view fields of GSGuessingCompleteView to the views with matching ids under the
 * given source, and clears them again on unbind.
 */
package com.dalsalin.guessing.dialogs.guessing;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSGuessingCompleteView$$ViewBinder<T extends GSGuessingCompleteView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife throws when the id is absent, and the quoted text names
    // the field in that error. Note that titleResultTextView is bound to the
    // completeCardResultTextView id.
    view = finder.findRequiredView(source, R.id.completeCardResultTextView, "field 'titleResultTextView'");
    target.titleResultTextView = finder.castView(view, R.id.completeCardResultTextView, "field 'titleResultTextView'");
    view = finder.findRequiredView(source, R.id.completeCardImageView, "field 'completeCardImageView'");
    target.completeCardImageView = finder.castView(view, R.id.completeCardImageView, "field 'completeCardImageView'");
    view = finder.findRequiredView(source, R.id.completeCardGuessWordTextView, "field 'completeCardGuessWordTextView'");
    target.completeCardGuessWordTextView = finder.castView(view, R.id.completeCardGuessWordTextView, "field 'completeCardGuessWordTextView'");
    view = finder.findRequiredView(source, R.id.completeCardAwardTextView, "field 'completeCardAwardTextView'");
    target.completeCardAwardTextView = finder.castView(view, R.id.completeCardAwardTextView, "field 'completeCardAwardTextView'");
  }

  /**
   * Sets every field that bind filled back to null, so the target no longer holds the looked-up
   * views.
   */
  @Override public void unbind(T target) {
    target.titleResultTextView = null;
    target.completeCardImageView = null;
    target.completeCardGuessWordTextView = null;
    target.completeCardAwardTextView = null;
  }
}
