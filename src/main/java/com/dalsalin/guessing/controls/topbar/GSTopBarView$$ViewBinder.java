/*
 * Binds the top bar's five child views by id from the given source into the matching public fields
 * of a GSTopBarView, casting each one to its field type; unbind sets all five back to null.
 */
package com.dalsalin.guessing.controls.topbar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.fingerview.GSFingerView;
import com.dalsalin.guessing.controls.halfhelpview.GSHalfHelpView;
import com.dalsalin.guessing.controls.timerview.GSTimerView;

public class GSTopBarView$$ViewBinder<T extends GSTopBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here with the quoted field description in the
    // message. Every id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.topBarScoreView, "field 'topBarScoreView'");
    target.topBarScoreView = finder.castView(view, R.id.topBarScoreView, "field 'topBarScoreView'");
    view = finder.findRequiredView(source, R.id.topBarGameButtonsLinearLayout, "field 'topBarGameButtonsLinearLayout'");
    target.topBarGameButtonsLinearLayout = finder.castView(view, R.id.topBarGameButtonsLinearLayout, "field 'topBarGameButtonsLinearLayout'");
    view = finder.findRequiredView(source, R.id.topBarFingerView, "field 'topBarFingerView'");
    target.topBarFingerView = finder.castView(view, R.id.topBarFingerView, "field 'topBarFingerView'");
    view = finder.findRequiredView(source, R.id.topBarTimerView, "field 'topBarTimerView'");
    target.topBarTimerView = finder.castView(view, R.id.topBarTimerView, "field 'topBarTimerView'");
    view = finder.findRequiredView(source, R.id.topBarHalfHelpView, "field 'topBarHalfHelpView'");
    target.topBarHalfHelpView = finder.castView(view, R.id.topBarHalfHelpView, "field 'topBarHalfHelpView'");
  }

  /**
   * After unbind, GSTopBarView code that reads these fields, such as resetState or onClick, would
   * find null.
   */
  @Override public void unbind(T target) {
    target.topBarScoreView = null;
    target.topBarGameButtonsLinearLayout = null;
    target.topBarFingerView = null;
    target.topBarTimerView = null;
    target.topBarHalfHelpView = null;
  }
}
