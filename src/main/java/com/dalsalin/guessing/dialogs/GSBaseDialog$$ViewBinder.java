/*
 * Binds the base dialog's content container, title text view and positive and negative buttons by
 * id from the given source into the GSBaseDialog fields, casting each one to its field type;
 * unbind sets all four back to null.
 */
package com.dalsalin.guessing.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTitleTextView;

public class GSBaseDialog$$ViewBinder<T extends GSBaseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a dialog layout missing one of these ids fails at bind time with
    // the field named in the message.
    view = finder.findRequiredView(source, R.id.baseDialogContentRelativeLayout, "field 'baseDialogContentRelativeLayout'");
    target.baseDialogContentRelativeLayout = finder.castView(view, R.id.baseDialogContentRelativeLayout, "field 'baseDialogContentRelativeLayout'");
    view = finder.findRequiredView(source, R.id.baseDialogTitleTextViewBorder, "field 'baseDialogTitleTextViewBorder'");
    target.baseDialogTitleTextViewBorder = finder.castView(view, R.id.baseDialogTitleTextViewBorder, "field 'baseDialogTitleTextViewBorder'");
    view = finder.findRequiredView(source, R.id.baseDialogPositiveButton, "field 'baseDialogPositiveButton'");
    target.baseDialogPositiveButton = finder.castView(view, R.id.baseDialogPositiveButton, "field 'baseDialogPositiveButton'");
    view = finder.findRequiredView(source, R.id.baseDialogNegativeButton, "field 'baseDialogNegativeButton'");
    target.baseDialogNegativeButton = finder.castView(view, R.id.baseDialogNegativeButton, "field 'baseDialogNegativeButton'");
  }

  /**
   * GSBaseDialog's onStart and onClick read these fields, so neither should run after unbind.
   */
  @Override public void unbind(T target) {
    target.baseDialogContentRelativeLayout = null;
    target.baseDialogTitleTextViewBorder = null;
    target.baseDialogPositiveButton = null;
    target.baseDialogNegativeButton = null;
  }
}
