/*
 * Hosts the game-mode menu: the activity builds a GSGameModesView, registers itself as its
 * listener, and turns each of the five menu taps into navigation. Two modes open
 * GSCategoriesScreen, one for a single category and one in multi-select mode set through an extra.
 * The mixed mode checks category and card counts through GSCategory, then either opens a game or
 * explains in a dialog why it can't. Cancel closes the screen, and share hands a text message to
 * GSApp.
 */
package com.dalsalin.guessing.screens.gamemodes;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.helpers.GSHelper;
import com.dalsalin.guessing.screens.GSBaseActivity;
import com.dalsalin.guessing.screens.categories.GSCategoriesScreen;

import java.util.ArrayList;

public class GSGameModesScreen extends GSBaseActivity implements GSGameModesView.IGSGameModesViewListener{
    private GSGameModesView gameModesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String title() {
        return getString(R.string.gs_screen_title_game_modes);
    }

    @Override
    public ViewGroup initContentView() {
        // The listener is set before the view is returned, so taps always reach this activity;
        // GSGameModesView calls listener methods without a null check.
        gameModesView = new GSGameModesView(this);
        gameModesView.setListener(this);
        return gameModesView;
    }

    @Override
    public void selectCategoryAction() {
        showLoading();
        Intent selectCategoryIntent = new Intent(this, GSCategoriesScreen.class);
        startActivity(selectCategoryIntent);
    }

    @Override
    public void selectMultiCategoriesAction() {
        showLoading();
        Intent selectCategoryIntent = new Intent(this, GSCategoriesScreen.class);
        // The Boolean.TRUE extra under this key is the only difference from the single-category
        // path above, which sends no extra.
        selectCategoryIntent.putExtra(GSCategoriesScreen.GS_CategoriesScreenMultiSelect, Boolean.TRUE);
        startActivity(selectCategoryIntent);
    }

    @Override
    public void mixedModeAction() {
        showLoading();
        // With no categories at all, GSHelper shows the message and no game is started.
        if (GSCategory.countCategories() == 0) {
            GSHelper.showNoCategories(this);
        }
        else {
            // Every GSCategory call in this method gets a fresh empty list rather than a chosen
            // set of category ids. If cards are available, the game opens with that same empty
            // list and this screen is finished, so it does not stay on the back stack.
            if (GSCategory.hasCardsForCategories(new ArrayList<Integer>())) {
                GSApp.getApp().openGame(new ArrayList<Integer>());
                finish();
            }
            else {
                // When no cards are available, the selectCards count picks the message: zero shows
                // the no-cards error, any other count shows the all-cards-complete message. Both
                // branches call hideLoading because the screen stays open.
                if (GSCategory.selectCards(new ArrayList<Integer>(), false, GSCategory.GSCategoryCardsSelectionCheckComplete.None).count() == 0) {
                    GSSimpleTextDialog.showDialog(this, getString(R.string.gs_dialog_title_no_categories), getString(R.string.gs_error_no_cards_for_game), true, false).show();
                    hideLoading();
                }
                else {
                    GSSimpleTextDialog.showDialog(this, getString(R.string.gs_dialog_title_cards_complete), getString(R.string.gs_message_complete_all_cards), true, false).show();
                    hideLoading();
                }
            }
        }
    }

    @Override
    public void cancelAction() {
        finish();
    }

    @Override
    public void shareAction() {
        GSApp.getApp().shareAction(getString(R.string.gs_share_message));
    }
}
