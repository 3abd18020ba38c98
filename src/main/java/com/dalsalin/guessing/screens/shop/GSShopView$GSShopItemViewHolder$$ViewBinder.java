/*
 * Sets a shop row holder's icon, coins and price views from the row layout by view id and clears
 * them on unbind. GSShopItemViewHolder's constructor calls ButterKnife.bind, which uses this
 * class, so every row layout must contain all three ids or binding fails.
 */
package com.dalsalin.guessing.screens.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSShopView$GSShopItemViewHolder$$ViewBinder<T extends com.dalsalin.guessing.screens.shop.GSShopView.GSShopItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopItemImageView, "field 'shopItemImageView'");
    target.shopItemImageView = finder.castView(view, R.id.shopItemImageView, "field 'shopItemImageView'");
    view = finder.findRequiredView(source, R.id.shopItemCoinsTextView, "field 'shopItemCoinsTextView'");
    target.shopItemCoinsTextView = finder.castView(view, R.id.shopItemCoinsTextView, "field 'shopItemCoinsTextView'");
    view = finder.findRequiredView(source, R.id.shopItemPriceTextView, "field 'shopItemPriceTextView'");
    target.shopItemPriceTextView = finder.castView(view, R.id.shopItemPriceTextView, "field 'shopItemPriceTextView'");
  }

  /**
   * Nulling the fields drops the holder's references to its row's views.
   */
  @Override public void unbind(T target) {
    target.shopItemImageView = null;
    target.shopItemCoinsTextView = null;
    target.shopItemPriceTextView = null;
  }
}
