/*
 * Connects SplashScreen's two annotated view fields to views in the inflated layout by id, and
 * clears them again on unbind.
 */
package com.dalsalin.guessing;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SplashScreen$$ViewBinder<T extends SplashScreen> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so both views must exist in the
   * splash layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splashVersionAppTextView, "field 'splashVersionAppTextView'");
    target.splashVersionAppTextView = finder.castView(view, R.id.splashVersionAppTextView, "field 'splashVersionAppTextView'");
    view = finder.findRequiredView(source, R.id.splashScreenProgressBar, "field 'splashScreenProgressBar'");
    target.splashScreenProgressBar = finder.castView(view, R.id.splashScreenProgressBar, "field 'splashScreenProgressBar'");
  }

  /**
   * Nulling the fields means the activity stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.splashVersionAppTextView = null;
    target.splashScreenProgressBar = null;
  }
}
