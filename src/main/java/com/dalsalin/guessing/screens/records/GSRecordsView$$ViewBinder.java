/*
 * Assigns the records list and the back button of a GSRecordsView from its inflated layout by
 * resource id, and throws naming the quoted field if either is missing; unbind clears both fields.
 * GSRecordsView.initUI runs bind through ButterKnife.bind(this).
 */
package com.dalsalin.guessing.screens.records;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSRecordsView$$ViewBinder<T extends com.dalsalin.guessing.screens.records.GSRecordsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recordsRecyclerView, "field 'recordsRecyclerView'");
    target.recordsRecyclerView = finder.castView(view, R.id.recordsRecyclerView, "field 'recordsRecyclerView'");
    view = finder.findRequiredView(source, R.id.recordsBackTextView, "field 'recordsBackTextView'");
    target.recordsBackTextView = finder.castView(view, R.id.recordsBackTextView, "field 'recordsBackTextView'");
  }

  @Override public void unbind(T target) {
    target.recordsRecyclerView = null;
    target.recordsBackTextView = null;
  }
}
