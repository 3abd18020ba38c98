/*
 * Binds GSWelcomeScreenView's five button fields to their views. bind looks each one up by id in
 * the source through the ButterKnife finder, requiring it to be present, and casts it into the
 * matching field, while unbind sets all five back to null. The quoted field names appear only in
 * the finder's error messages. Because the fields are assigned directly, they must stay
 * non-private, and any added @Bind field needs a matching pair of lines here and a null in unbind.
 */
package com.dalsalin.guessing.screens.welcome;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSWelcomeScreenView$$ViewBinder<T extends GSWelcomeScreenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcomePlayRelativeLayout, "field 'welcomePlayRelativeLayout'");
    target.welcomePlayRelativeLayout = finder.castView(view, R.id.welcomePlayRelativeLayout, "field 'welcomePlayRelativeLayout'");
    view = finder.findRequiredView(source, R.id.welcomeRecordsRelativeLayout, "field 'welcomeRecordsRelativeLayout'");
    target.welcomeRecordsRelativeLayout = finder.castView(view, R.id.welcomeRecordsRelativeLayout, "field 'welcomeRecordsRelativeLayout'");
    view = finder.findRequiredView(source, R.id.welcomeShopRelativeLayout, "field 'welcomeShopRelativeLayout'");
    target.welcomeShopRelativeLayout = finder.castView(view, R.id.welcomeShopRelativeLayout, "field 'welcomeShopRelativeLayout'");
    view = finder.findRequiredView(source, R.id.welcomeExitRelativeLayout, "field 'welcomeExitRelativeLayout'");
    target.welcomeExitRelativeLayout = finder.castView(view, R.id.welcomeExitRelativeLayout, "field 'welcomeExitRelativeLayout'");
    view = finder.findRequiredView(source, R.id.welcomeShareRelativeLayout, "field 'welcomeShareRelativeLayout'");
    target.welcomeShareRelativeLayout = finder.castView(view, R.id.welcomeShareRelativeLayout, "field 'welcomeShareRelativeLayout'");
  }

  @Override public void unbind(T target) {
    target.welcomePlayRelativeLayout = null;
    target.welcomeRecordsRelativeLayout = null;
    target.welcomeShopRelativeLayout = null;
    target.welcomeExitRelativeLayout = null;
    target.welcomeShareRelativeLayout = null;
  }
}
