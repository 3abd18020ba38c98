/*
 * Sets GSRegisterView's two @Bind fields from the inflated layout by view id and clears them again
 * on unbind. findRequiredView fails when an id is missing from the layout, so the layout must
 * contain both views.
 */
package com.dalsalin.guessing.screens.register;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSRegisterView$$ViewBinder<T extends com.dalsalin.guessing.screens.register.GSRegisterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goBackButton, "field 'goBackButton'");
    target.goBackButton = finder.castView(view, R.id.goBackButton, "field 'goBackButton'");
    view = finder.findRequiredView(source, R.id.faceBookAuthorizeLinearLayout, "field 'faceBookAuthorizeLinearLayout'");
    target.faceBookAuthorizeLinearLayout = finder.castView(view, R.id.faceBookAuthorizeLinearLayout, "field 'faceBookAuthorizeLinearLayout'");
  }

  /**
   * Setting the fields to null drops the view's references to its child views.
   */
  @Override public void unbind(T target) {
    target.goBackButton = null;
    target.faceBookAuthorizeLinearLayout = null;
  }
}
