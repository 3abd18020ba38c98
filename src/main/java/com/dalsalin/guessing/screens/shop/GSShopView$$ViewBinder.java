/*
 * Sets GSShopView's back text view and recycler view from the inflated layout by view id and
 * clears both on unbind. findRequiredView fails when either id is missing from the layout.
 */
package com.dalsalin.guessing.screens.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSShopView$$ViewBinder<T extends com.dalsalin.guessing.screens.shop.GSShopView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to the type declared on the field.
    view = finder.findRequiredView(source, R.id.shopBackTextView, "field 'shopBackTextView'");
    target.shopBackTextView = finder.castView(view, R.id.shopBackTextView, "field 'shopBackTextView'");
    view = finder.findRequiredView(source, R.id.shopRecyclerView, "field 'shopRecyclerView'");
    target.shopRecyclerView = finder.castView(view, R.id.shopRecyclerView, "field 'shopRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.shopBackTextView = null;
    target.shopRecyclerView = null;
  }
}
