/*
 * Body of the shop screen: a back label above a vertical list of billing items. Taps on the back
 * label and on rows go to an IGSShopViewListener, which must be set before any tap.
 * setBillingItems replaces the list reference and tells the adapter to redraw. The adapter reads
 * billingItems straight from the outer view, so the list shows no rows until the first call.
 */
package com.dalsalin.guessing.screens.shop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.imageview.GSImageView;
import com.dalsalin.guessing.controls.textview.GSTextView;
import com.dalsalin.guessing.inapp.GSStore;

import java.util.ArrayList;

public class GSShopView extends RelativeLayout implements View.OnClickListener {

    private IGSShopViewListener listener;
    private GSShopAdapter shopAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter by reference; it stays null until setBillingItems runs, and
     * getItemCount counts null as zero rows.
     */
    private ArrayList<GSStore.GSBillingItem> billingItems;

    @Bind(R.id.shopBackTextView) public TextView shopBackTextView;
    @Bind(R.id.shopRecyclerView) public RecyclerView shopRecyclerView;

    public GSShopView(Context context) {
        super(context);
        initUI();
    }

    /**
     * Implemented by GSShopScreen, which handles going back and buying.
     */
    interface IGSShopViewListener {
        void goBackAction();
        void buyItemAction(GSStore.GSBillingItem billingItem);
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gsshop_view, this);
        ButterKnife.bind(this);

        shopBackTextView.setOnClickListener(this);

        initRecyclerView();
    }

    public void setListener(IGSShopViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (shopBackTextView.getId() == v.getId()) {
            listener.goBackAction();
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        shopAdapter = new GSShopAdapter();

        // Tells RecyclerView that changes to its items do not change its own size.
        shopRecyclerView.setHasFixedSize(true);
        shopRecyclerView.setLayoutManager(layoutManager);
        shopRecyclerView.setAdapter(shopAdapter);
    }

    public void setBillingItems(ArrayList<GSStore.GSBillingItem> billingItems) {
        this.billingItems = billingItems;
        // The whole list is replaced, so every row is rebound.
        shopRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public class GSShopItemViewHolder extends RecyclerView.ViewHolder {

        private GSStore.GSBillingItem billingItem;
        @Bind(R.id.shopItemImageView) public GSImageView shopItemImageView;
        @Bind(R.id.shopItemCoinsTextView) public GSTextView shopItemCoinsTextView;
        @Bind(R.id.shopItemPriceTextView) public GSTextView shopItemPriceTextView;

        public GSShopItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setBillingItem(GSStore.GSBillingItem billingItem) {
            this.billingItem = billingItem;

            shopItemImageView.setImageResource(billingItem.icon);
            // coinsAward is shown through toString, so every item needs a non-null coinsAward.
            shopItemCoinsTextView.setText(billingItem.coinsAward.toString());
            shopItemPriceTextView.setText(billingItem.price);
        }
    }

    private class GSShopAdapter extends RecyclerView.Adapter<GSShopItemViewHolder> {

        @Override
        public GSShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gsshop_view, parent, false);
            return new GSShopItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final GSShopItemViewHolder holder, final int position) {
            final GSStore.GSBillingItem billingItem = billingItems.get(position);

            holder.setBillingItem(billingItem);

            // A new click listener is set on every bind, so a recycled row buys the item it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.buyItemAction(billingItem);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter works before any items are set.
            return billingItems != null ? billingItems.size() : 0;
        }
    }
}
