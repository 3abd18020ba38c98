/*
 * Inflates the game-mode menu layout into this LinearLayout, binds its five tappable
 * RelativeLayouts through ButterKnife and routes their clicks to a single listener. onClick finds
 * the tapped row by comparing view ids and calls the one matching method of
 * IGSGameModesViewListener. The owning activity supplies that listener through setListener after
 * construction.
 */
package com.dalsalin.guessing.screens.gamemodes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSGameModesView extends LinearLayout implements View.OnClickListener {

    /**
     * These fields are public because the binder class assigns them directly; they are non-null
     * once initUI has run.
     */
    @Bind (R.id.gameModeSelectCategoryRelativeLayout)
    public RelativeLayout gameModeSelectCategoryRelativeLayout;
    @Bind (R.id.gameModeMultiCategoriesRelativeLayout)
    public RelativeLayout gameModeMultiCategoriesRelativeLayout;
    @Bind (R.id.gameModeMixedRelativeLayout)
    public RelativeLayout gameModeMixedRelativeLayout;
    @Bind (R.id.gameModeCancelRelativeLayout)
    public RelativeLayout gameModeCancelRelativeLayout;
    @Bind (R.id.gameModeShareRelativeLayout)
    public RelativeLayout gameModeShareRelativeLayout;

    /**
     * Must be set before the first click, because onClick calls it without a null check.
     */
    private IGSGameModesViewListener listener;

    public GSGameModesView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        // The layout has to be inflated into this view before ButterKnife.bind, because binding
        // looks the ids up among this view's children.
        GSGameModesView.inflate(getContext(), R.layout.custom_gsgamemodes_view, this);
        ButterKnife.bind(this);

        // This view is the single click handler for all five rows, so onClick has to tell them
        // apart.
        gameModeSelectCategoryRelativeLayout.setOnClickListener(this);
        gameModeMultiCategoriesRelativeLayout.setOnClickListener(this);
        gameModeMixedRelativeLayout.setOnClickListener(this);
        gameModeCancelRelativeLayout.setOnClickListener(this);
        gameModeShareRelativeLayout.setOnClickListener(this);
    }

    public void setListener(IGSGameModesViewListener listener) {
        this.listener = listener;
    }

    /**************************************************************************************************************
     Callbacks
     **************************************************************************************************************/
    public void onClick(View v) {
        // Ids are compared rather than view objects; a click from a view whose id matches none of
        // the five rows is ignored.
        if (gameModeSelectCategoryRelativeLayout.getId() == v.getId()) {
            listener.selectCategoryAction();
        }
        else if (gameModeMultiCategoriesRelativeLayout.getId() == v.getId()) {
            listener.selectMultiCategoriesAction();
        }
        else if (gameModeMixedRelativeLayout.getId() == v.getId()) {
            listener.mixedModeAction();
        }
        else if (gameModeCancelRelativeLayout.getId() == v.getId()) {
            listener.cancelAction();
        }
        else if (gameModeShareRelativeLayout.getId() == v.getId()) {
            listener.shareAction();
        }
    }

    /**
     * Package-private, so only classes in this package, such as GSGameModesScreen, can implement
     * it.
     */
    interface IGSGameModesViewListener{
        void selectCategoryAction();
        void selectMultiCategoriesAction();
        void mixedModeAction();
        void cancelAction();
        void shareAction();
    }
}
