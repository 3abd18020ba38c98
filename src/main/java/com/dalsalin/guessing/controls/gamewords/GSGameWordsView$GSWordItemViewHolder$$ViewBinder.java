/*
 * ButterKnife binder for the word tile holder: it fills wordViewTextView from the inflated tile
 * and clears it again on unbind.
 */
package com.dalsalin.guessing.controls.gamewords;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSGameWordsView$GSWordItemViewHolder$$ViewBinder<T extends GSGameWordsView.GSWordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the tile layout, and the field
    // description is used in that error message.
    view = finder.findRequiredView(source, R.id.wordViewTextView, "field 'wordViewTextView'");
    target.wordViewTextView = finder.castView(view, R.id.wordViewTextView, "field 'wordViewTextView'");
  }

  @Override
  public void unbind(T target) {
    // Setting the field to null drops the holder's reference to the view.
    target.wordViewTextView = null;
  }
}
