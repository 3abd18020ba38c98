/*
 * Generated ButterKnife binder that fills the eight view fields of a GSGameScreen from its content
 * view and nulls them on unbind.
 */
package com.dalsalin.guessing.screens.game;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smaato.soma.BannerView;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.gamewords.GSGameWordsView;
import com.dalsalin.guessing.controls.textview.GSTextView;
import com.dalsalin.guessing.controls.topbar.GSTopBarView;

public class GSGameScreen$$ViewBinder<T extends GSGameScreen> implements ButterKnife.ViewBinder<T> {
  /**
   * GSGameScreen calls ButterKnife.bind(this), so source and target are the same activity here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView fails with an error naming the field when the
    // layout lacks that id, so every id here must exist in the activity layout.
    view = finder.findRequiredView(source, R.id.gameCardTopBarView, "field 'gameCardTopBarView'");
    target.gameCardTopBarView = finder.castView(view, R.id.gameCardTopBarView, "field 'gameCardTopBarView'");
    view = finder.findRequiredView(source, R.id.gameCardView, "field 'gameCardView'");
    target.gameCardView = finder.castView(view, R.id.gameCardView, "field 'gameCardView'");
    view = finder.findRequiredView(source, R.id.gameWordsView, "field 'gameWordsView'");
    target.gameWordsView = finder.castView(view, R.id.gameWordsView, "field 'gameWordsView'");
    view = finder.findRequiredView(source, R.id.gameLoadingRelativeLayout, "field 'gameLoadingRelativeLayout'");
    target.gameLoadingRelativeLayout = finder.castView(view, R.id.gameLoadingRelativeLayout, "field 'gameLoadingRelativeLayout'");
    view = finder.findRequiredView(source, R.id.gameLoadingTextView, "field 'gameLoadingTextView'");
    target.gameLoadingTextView = finder.castView(view, R.id.gameLoadingTextView, "field 'gameLoadingTextView'");
    // The field inMobiBanner is filled from the view with id inMobiGameBanner; castView casts it
    // to the field's BannerView type.
    view = finder.findRequiredView(source, R.id.inMobiGameBanner, "field 'inMobiBanner'");
    target.inMobiBanner = finder.castView(view, R.id.inMobiGameBanner, "field 'inMobiBanner'");
    view = finder.findRequiredView(source, R.id.gameProgressTextView, "field 'gameProgressTextView'");
    target.gameProgressTextView = finder.castView(view, R.id.gameProgressTextView, "field 'gameProgressTextView'");
    view = finder.findRequiredView(source, R.id.gameProgressBar, "field 'gameProgressBar'");
    target.gameProgressBar = finder.castView(view, R.id.gameProgressBar, "field 'gameProgressBar'");
  }

  /**
   * Unbind only drops the references; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.gameCardTopBarView = null;
    target.gameCardView = null;
    target.gameWordsView = null;
    target.gameLoadingRelativeLayout = null;
    target.gameLoadingTextView = null;
    target.inMobiBanner = null;
    target.gameProgressTextView = null;
    target.gameProgressBar = null;
  }
}
