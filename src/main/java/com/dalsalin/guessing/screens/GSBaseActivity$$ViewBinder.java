/*
 * Butter Knife binder that copies five views from the source into the matching public fields of a
 * GSBaseActivity, and clears those fields again on unbind. Each view is first looked up as
 * required, so a layout lacking an id fails during binding instead of leaving a null field. It is
 * then cast to the field's declared type.
 */
package com.dalsalin.guessing.screens;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSBaseActivity$$ViewBinder<T extends com.dalsalin.guessing.screens.GSBaseActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text used in the error raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.baseTopBarView, "field 'baseTopBarView'");
    target.baseTopBarView = finder.castView(view, R.id.baseTopBarView, "field 'baseTopBarView'");
    view = finder.findRequiredView(source, R.id.baseContentRelativeLayout, "field 'baseContentRelativeLayout'");
    target.baseContentRelativeLayout = finder.castView(view, R.id.baseContentRelativeLayout, "field 'baseContentRelativeLayout'");
    view = finder.findRequiredView(source, R.id.baseTitleTextViewBorder, "field 'baseTitleTextViewBorder'");
    target.baseTitleTextViewBorder = finder.castView(view, R.id.baseTitleTextViewBorder, "field 'baseTitleTextViewBorder'");
    view = finder.findRequiredView(source, R.id.baseLoadingRelativeLayout, "field 'baseLoadingRelativeLayout'");
    target.baseLoadingRelativeLayout = finder.castView(view, R.id.baseLoadingRelativeLayout, "field 'baseLoadingRelativeLayout'");
    view = finder.findRequiredView(source, R.id.gsBaseDalsaLinTextView, "field 'gsBaseDalsaLinTextView'");
    target.gsBaseDalsaLinTextView = finder.castView(view, R.id.gsBaseDalsaLinTextView, "field 'gsBaseDalsaLinTextView'");
  }

  /**
   * Nulls every bound field so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.baseTopBarView = null;
    target.baseContentRelativeLayout = null;
    target.baseTitleTextViewBorder = null;
    target.baseLoadingRelativeLayout = null;
    target.gsBaseDalsaLinTextView = null;
  }
}
