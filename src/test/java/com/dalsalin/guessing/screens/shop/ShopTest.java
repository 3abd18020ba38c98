/*
 * Opens the shop through IabHelper and checks the six packs, a refused purchase and a paid one,
 * each starting from the 200 coins of a new player. openShop waits until the adapter holds all six
 * packs and at least two rows are bound, because the tests read the second row.
 */
package com.dalsalin.guessing.screens.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.inapp.IabHelper;

import org.junit.Test;

import java.util.Arrays;

/**
 * The shop: the coin packs with the store's prices; a purchase goes through only when paid.
 */
public class ShopTest extends GSTestCase {

    private GSShopScreen shop;
    private RecyclerView packs;

    private void openShop() {
        shop = start(GSShopScreen.class);
        packs = shop.findViewById(R.id.shopRecyclerView);
        waitUntil("the packs", () -> packs.getAdapter().getItemCount() == 6 && packs.getChildCount() > 1);
    }

    @Test
    public void theShopListsThePacksWithTheStorePrices() {
        openShop();
        // Each row shows the pack's coins and then the store price.
        assertEquals(Arrays.asList("100", "0.99 USD"), texts(packs.getChildAt(0)));
        assertEquals(Arrays.asList("300", "1.99 USD"), texts(packs.getChildAt(1)));
        assertEquals(View.GONE, shop.baseLoadingRelativeLayout.getVisibility());
    }

    @Test
    public void anUnpaidPurchaseIsRefusedAndSaysSo() {
        openShop();
        // Without setNextPurchasePaid the purchase fails, so the error shows and the score stays
        // at 200.
        packs.getChildAt(1).performClick();
        waitUntil("the error", () -> dialogShows(shop.getString(R.string.gs_error_shop_buy)));
        assertEquals(Integer.valueOf(200), GSUser.getUser().score);
        assertEquals(View.GONE, shop.baseLoadingRelativeLayout.getVisibility());
    }

    @Test
    public void aPaidPurchaseCreditsThePacksCoins() {
        openShop();
        // Marks the next purchase as paid; the second pack then adds its 300 coins, for 500.
        IabHelper.setNextPurchasePaid(true);
        packs.getChildAt(1).performClick();
        idle();
        assertEquals(Integer.valueOf(500), GSUser.getUser().score);
        assertTrue(!dialogShows(shop.getString(R.string.gs_error_shop_buy)));
    }
}
