/*
 * Shows the stored categories in a three-column grid, lets the user pick one or several, and
 * reports picks and button presses to an IGSCategoriesViewListener. initCategories reads the
 * GSCategory rows on a background thread, then merges them by categoryId into the categories
 * vector on the UI thread, and category events from the EventBus take the same mergeArray path. A
 * tap on a cell goes to didClickAtCategory, which either asks the listener to offer a download or
 * toggles the id in selectedCategories and redraws. A listener must be set before any tap, because
 * the click paths call it without a null check.
 */
package com.dalsalin.guessing.screens.categories;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.squareup.picasso.Picasso;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.controls.imageview.GSImageView;
import com.dalsalin.guessing.controls.textview.GSTextView;
import com.dalsalin.guessing.helpers.GSHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Grid of categories that can be selected for play. It registers itself on the default EventBus
 * when built, so every GSCategory posted there is merged into its list until it is detached.
 */
public class GSCategoriesView extends RelativeLayout implements View.OnClickListener {

    @Bind (R.id.categoriesPlayButton)
    public TextView categoriesPlayButton;

    @Bind (R.id.categoriesBackButton)
    public TextView categoriesBackButton;

    @Bind (R.id.categoriesRecyclerView)
    public RecyclerView categoriesRecyclerView;

    private GridLayoutManager layoutManager;
    private GSCategoriesAdapter categoriesAdapter;
    /**
     * Holds each categoryId at most once, because mergeArray replaces entries by id instead of
     * appending. It changes on the UI thread only, where the adapter reads it, so merges can't
     * interleave and the grid sees each change with its notification.
     */
    private Vector<GSCategory> categories = new Vector <>();
    /**
     * Ids of the picked categories, in the order they were picked. A cell shows as selected when
     * its categoryId is in this list, and the listener is given this same list object, not a copy.
     */
    private ArrayList<Integer> selectedCategories = new ArrayList<>();
    private IGSCategoriesViewListener listener;
    /**
     * While this is null, updateUIForSelectedCategories leaves the play button's alpha alone, and
     * didClickAtCategory never calls playAction by itself.
     */
    private Boolean multiSelect;

    /**
     * Callbacks to the screen that hosts this view. updateSelectedList receives the live
     * selectedCategories list.
     */
    interface IGSCategoriesViewListener{

        void updateSelectedList(ArrayList<Integer> selectedCategories);
        void goBackAction();
        void playAction();
        void showDialogPlayOrDownload(GSCategory category);
        void showDialogDownloadCategory(GSCategory category);

    }

    public void setListener(IGSCategoriesViewListener listener){
        this.listener = listener;
    }

    public GSCategoriesView(Context context) {
        super(context);
        initUI();

    }

    private void initUI(){

        // The layout must be inflated into this view before ButterKnife.bind, because the binder
        // looks up the three ids among the inflated children.
        inflate(getContext(), R.layout.custom_gscategories_view, this);
        ButterKnife.bind(this);
        // From here on, onEvent receives every GSCategory posted to the default bus until detached.
        EventBus.getDefault().register(this);

        categoriesPlayButton.setOnClickListener(this);
        categoriesBackButton.setOnClickListener(this);

        // Attaching the adapter here is what lets the getAdapter().notifyDataSetChanged calls
        // elsewhere find it.
        initRecyclerView();

    }

    /**
     * Runs the query off the UI thread, ordered by updated and then rank, both descending. Entries
     * already in the list keep their position and only new ids are appended in query order, so the
     * grid follows the query order only when the list starts empty.
     */
    public void initCategories(){

        new Thread(new Runnable() {
            @Override
            public void run() {

                // This local list shadows the field of the same name. The loop below iterates over
                // this query result, while mergeArray writes into the field.
                final List<GSCategory> categories = new Select().from(GSCategory.class).orderBy("updated DESC, rank DESC").execute();

                GSApp.getApp().runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // The list and the adapter notifications change on the UI thread only.
                        for(GSCategory category : categories){
                            mergeArray(category);
                        }
                        categoriesRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });

            }
        }).start();

    }

    @Override
    protected void onAttachedToWindow() {
        // The isRegistered check is needed because initUI already registered at construction, and
        // EventBus throws when the same subscriber registers a second time, which the first attach
        // would otherwise do.
        super.onAttachedToWindow();
        // A view attached again follows the bus again; a detached one is off it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Clears the picks and redraws so that every cell loses its selected state. It does not notify
     * the listener or change the play button's alpha.
     */
    public void resetSelection() {
        selectedCategories.clear();
        categoriesRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the index where an entry with the same categoryId was replaced, or -1 when the
     * category was appended. Example: with ids [4, 7], id 7 replaces position 1 and returns 1,
     * while id 9 becomes position 2 and returns -1. The ids are compared with intValue, so a null
     * categoryId throws.
     */
    public int mergeArray(GSCategory category){
        int index = -1;
        for(int i=0; i<categories.size(); ++i){
            GSCategory curr = categories.get(i);
            if (curr.categoryId.intValue() == category.categoryId.intValue()){
                index = i;
                break;
            }
        }

        if (index == -1){

            categories.add(category);

        } else {

            categories.setElementAt(category, index);
        }

        return(index);
    }

    /**
     * The merge and the redraw are posted to the UI thread, from whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(final GSCategory category){

        GSApp.getApp().runOnUI(new Runnable() {
            @Override
            public void run() {
                mergeArray(category);
                // The full redraw covers both the replace case and the append case.
                categoriesRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });

    }

    /**
     * Always drops the play button to half alpha, even when picks already exist, until the next
     * updateUIForSelectedCategories. A null argument throws when the ternary unboxes it.
     */
    public void setMultiSelect(Boolean multiSelect){
        this.multiSelect = multiSelect;
        categoriesPlayButton.setVisibility(this.multiSelect ? VISIBLE : GONE);
        categoriesPlayButton.setAlpha(0.5f);
    }

    /**
     * In multi-select mode the play button turns fully opaque when at least one id is picked and
     * returns to half alpha when none is.
     */
    public void updateUIForSelectedCategories(){

        listener.updateSelectedList(selectedCategories);

        // Update Header
        if (multiSelect == Boolean.TRUE){
            if (selectedCategories.size() > 0) {
                categoriesPlayButton.setAlpha(1.0f);
            } else {
                categoriesPlayButton.setAlpha(0.5f);
            }
        }


    }

    @Override
    public void onClick(View v) {

        // The two buttons are told apart by view id, and clicks from any other view do nothing.
        if ( categoriesBackButton.getId() ==  v.getId()){
            listener.goBackAction();
        }
        else if (categoriesPlayButton.getId() ==  v.getId()){
            listener.playAction();
        }

    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        categoriesAdapter = new GSCategoriesAdapter();

        // Tells the RecyclerView that adapter changes do not change its own size, so it skips
        // relayout of itself when items change.
        categoriesRecyclerView.setHasFixedSize(true);
        categoriesRecyclerView.setLayoutManager(layoutManager);
        categoriesRecyclerView.setAdapter(categoriesAdapter);
    }

    private class GSCategoriesAdapter extends RecyclerView.Adapter<GSCategoryItemViewHolder> {

        @Override public GSCategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gscategory_view, parent, false);
            return new GSCategoryItemViewHolder(v);
        }

        @Override public void onBindViewHolder(GSCategoryItemViewHolder holder, int position) {

            final GSCategory category = categories.get(position);
            holder.setCategory(category);

            // A new listener is set on each bind, so the category it captures is always the one
            // the cell currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    didClickAtCategory(category);

                }
            });
        }

        @Override public int getItemCount() {

            return categories.size();
        }
    }

    /**
     * A category that is not fully downloaded can still be picked if some of its cards are already
     * stored. With no stored cards, the download dialog opens and the selection stays as it was.
     * Example: with picks [3], tapping 5 gives [3, 5] and may open the dialog or start play, while
     * tapping 3 gives [5] and nothing more happens.
     */
    private void didClickAtCategory(GSCategory category){

        if (!category.downloadStatus.equalsIgnoreCase(GSCategory.GSCategoryDownloadStatus.Complete.name()))
        {
            if (GSCategory.hasCardsForCategories(category.myIdAsArray()) == Boolean.TRUE){
                // Select for Playing
            } else {

                // Ask to DownLoad
                listener.showDialogDownloadCategory(category);
                return;
            }
        }

        Boolean isSelected = false;
        if (selectedCategories.contains(category.categoryId)){

            // remove receives an Integer object, so it removes by value; an int argument would
            // remove by position instead.
            selectedCategories.remove(category.categoryId);

        } else {

            selectedCategories.add(category.categoryId);
            isSelected = true;
        }

        categoriesAdapter.notifyDataSetChanged();
        updateUIForSelectedCategories();

        //Show Play Button Alert if there are new cards
        if (isSelected){

            // New cards come first: the play-or-download dialog opens even in single-select mode,
            // and in that case playAction is not called here.
            if (category.countNewCards() > 0) {
                listener.showDialogPlayOrDownload(category);

            } else if (multiSelect == Boolean.FALSE) {
                listener.playAction();
            }
        }
    }

    /**
     * Shows one grid cell for one GSCategory. Holders are reused for other categories, so updateUI
     * resets every part of the cell on each bind.
     */
    public class GSCategoryItemViewHolder extends RecyclerView.ViewHolder {

        @Bind (R.id.categoryViewNameTextView)
        public TextView categoryViewNameTextView;

        @Bind (R.id.categoryViewLoadingLinearLayout)
        public LinearLayout categoryViewLoadingLinearLayout;

        @Bind (R.id.categoryViewLoadingProgressTextView)
        public GSTextView categoryViewLoadingProgressTextView;

        @Bind (R.id.categoryViewLoadingProgressBar)
        public ProgressBar categoryViewLoadingProgressBar ;

        @Bind (R.id.categoryViewImageView)
        public GSSquareImageView categoryViewImageView;

        @Bind (R.id.categoryViewCardsProgressTextView)
        public GSTextView categoryViewCardsProgressTextView;

        @Bind (R.id.categoryViewCloudImageView)
        public GSImageView categoryViewCloudImageView;

        @Bind (R.id.categoryViewInfoTextView)
        public TextView categoryViewInfoTextView;

        @Bind (R.id.categoryViewIsNewTextView)
        public TextView categoryViewIsNewTextView;

        private final int imgSize;
        private GSCategory category;

        public GSCategoryItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Images load at one eighth of the grid's width, measured once per holder. Example: a
            // grid 1080 pixels wide gives 135 pixel images.
            imgSize = categoriesRecyclerView.getLayoutManager().getWidth() / 8;
        }

        public void setCategory(GSCategory category){
            this.category = category;
            updateUI();
        }

        private void updateUI(){

            // Both overlays are hidden first so a reused holder drops what its previous category
            // showed; updateUIForProgress turns them back on when needed.
            categoryViewLoadingLinearLayout.setVisibility(GONE);
            categoryViewInfoTextView.setVisibility(GONE);

            updateUINew();
            if (category.downloadStatus.equalsIgnoreCase(GSCategory.GSCategoryDownloadStatus.Complete.name())) {
                updateUIForNormal();
            } else {
                updateUIForProgress();
            }

            categoryViewNameTextView.setText(category.name);
            // completeCards and then total are passed as the two format arguments of
            // gs_text_category_progress.
            categoryViewCardsProgressTextView.setText(getContext().getResources().getString(R.string.gs_text_category_progress, category.completeCards, category.total));

            if (category.localFilePath != null) {
                Picasso.with(itemView.getContext())
                        .load(new File(category.localFilePath))
                        .resize(imgSize,imgSize)
                        .noFade()
                        .placeholder(R.drawable.ic_app)
                        .into(categoryViewImageView);
            } else {
                // Without a local file, ic_app is loaded at the same size, so a reused cell
                // replaces the image of its previous category.
                Picasso.with(itemView.getContext())
                        .load(R.drawable.ic_app)
                        .resize(imgSize,imgSize)
                        .noFade()
                        .into(categoryViewImageView);
            }


            // The selected state comes only from selectedCategories, so any redraw after a toggle
            // or resetSelection updates it.
            if (selectedCategories.contains(category.categoryId)) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }

        }

        private void updateUINew(){

            categoryViewIsNewTextView.setVisibility(category.isNew() == true ? VISIBLE : GONE);
            // The new-label is rotated 45 degrees counterclockwise on every bind.
            categoryViewIsNewTextView.setRotation(-45.0f);

        }

        private void updateUIForNormal(){

            clearShake();
            categoryViewLoadingLinearLayout.setVisibility(GONE);
        }

        /**
         * The animation is set only when none is attached, so repeated binds of a queued or
         * updating category don't restart it. Before Lollipop nothing is set.
         */
        public void shake(){

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            } else  if (categoryViewImageView.getAnimation() == null){
                categoryViewImageView.setAnimation(GSHelper.getCardShakeAnimation());
            }

        }

        public void clearShake(){

            categoryViewImageView.clearAnimation();
        }

        /**
         * The bar uses a 0 to 100 scale. None shows a still cloud icon, Queue and Updating show
         * the cloud with the shake, and Downloading hides the cloud, stops the shake and shows the
         * bar with a one-decimal percent such as 42.5%.
         */
        private void updateUIForProgress() {

            categoryViewLoadingProgressBar.setMax(100);
            categoryViewLoadingLinearLayout.setVisibility(VISIBLE);

            if (category.countNewCards() > 0){
                categoryViewInfoTextView.setVisibility(VISIBLE);
                // Shows the number of new cards with a plus sign, for example +7.
                categoryViewInfoTextView.setText("+" + category.countNewCards().toString());
            }

            if (category.downloadStatus.equalsIgnoreCase(GSCategory.GSCategoryDownloadStatus.None.name())){

                clearShake();
                categoryViewCloudImageView.setVisibility(VISIBLE);
                categoryViewLoadingProgressTextView.setVisibility(GONE);
                categoryViewLoadingProgressBar.setVisibility(GONE);

            } else if (category.downloadStatus.equalsIgnoreCase(GSCategory.GSCategoryDownloadStatus.Queue.name())){

                shake();
                categoryViewCloudImageView.setVisibility(VISIBLE);
                categoryViewLoadingProgressTextView.setVisibility(GONE);
                categoryViewLoadingProgressBar.setVisibility(GONE);

            } else if (category.downloadStatus.equalsIgnoreCase(GSCategory.GSCategoryDownloadStatus.Downloading.name())){

                clearShake();
                categoryViewCloudImageView.setVisibility(GONE);
                categoryViewLoadingProgressTextView.setVisibility(VISIBLE);
                categoryViewLoadingProgressBar.setVisibility(VISIBLE);
                categoryViewLoadingProgressTextView.setText(String.format("%.1f", category.progress) + "%");

            } else if (category.downloadStatus.equalsIgnoreCase(GSCategory.GSCategoryDownloadStatus.Updating.name())){

                shake();
                categoryViewCloudImageView.setVisibility(VISIBLE);
                categoryViewLoadingProgressTextView.setVisibility(GONE);
                categoryViewLoadingProgressBar.setVisibility(GONE);
            }

            // This runs for every status, even when the bar is hidden. intValue drops the
            // fraction, so a progress of 42.9 fills the bar to 42.
            categoryViewLoadingProgressBar.setProgress(category.progress.intValue());
        }
    }


}
