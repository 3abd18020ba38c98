/*
 * Screen where the user picks one or more categories and then plays them or downloads them;
 * whether several may be picked comes from an intent extra. The categories view reports its
 * selection through updateSelectedList, which replaces the screen's list. playAction reads that
 * list on a worker thread, checks that cards exist, and then opens the game or shows a no-cards
 * dialog. The selection is cleared on pause, after a download starts, and when no cards remain.
 * The loading overlay shown in onCreate and in playAction is hidden by onResume, by an empty
 * selection, by showNoCards or by the base onPause.
 */
package com.dalsalin.guessing.screens.categories;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.dialogs.GSBaseDialog;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.helpers.GSHelper;
import com.dalsalin.guessing.screens.GSBaseActivity;
import com.dalsalin.guessing.service.GSGuessingLoadingIntentService;

import java.util.ArrayList;

public class GSCategoriesScreen extends GSBaseActivity implements GSCategoriesView.IGSCategoriesViewListener
{

    // *** NAVIGATION PARAMS REGION ****************************START****

    public static final String GS_CategoriesScreenMultiSelect = "GS_CategoriesScreenMultiSelect";

    /**
     * Read once in onCreate from the intent extra; it is false when the extra is absent.
     */
    public Boolean isMultiSelect;

    // *** NAVIGATION PARAMS REGION ****************************END******

    private GSCategoriesView categoriesView;
    /**
     * Replaced wholesale by updateSelectedList and emptied by resetSelection.
     */
    private ArrayList<Integer> selectedCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showLoading();
        isMultiSelect = getIntent().getBooleanExtra(GS_CategoriesScreenMultiSelect, false);
        // categoriesView is already set here, because the base onCreate called initContentView.
        categoriesView.setMultiSelect(isMultiSelect);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The categories load on a worker thread after a 250 ms pause. hideLoading and the empty
        // check below run at once, without waiting for that load.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    // An interruption is only printed, and initCategories still runs.
                    e.printStackTrace();
                }
                categoriesView.initCategories();
            }
        }).start();
        hideLoading();

        // When no categories are stored, the helper shows its no-categories notice on every
        // resume.
        if (GSCategory.countCategories() == 0)
        {
            GSHelper.showNoCategories(this);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving the screen clears both the screen's list and the view's marks.
        resetSelection();
    }

    private void resetSelection()
    {
        selectedCategories.clear();
        categoriesView.resetSelection();
    }

    // *** I BASE ACTIVITY METHODS ***************************** START ****

    @Override
    public String title()
    {
        return getString(R.string.gs_screen_title_categories);
    }

    @Override
    public ViewGroup initContentView()
    {
        categoriesView = new GSCategoriesView(this);
        categoriesView.setListener(this);
        return categoriesView;
    }

    // *** I BASE ACTIVITY METHODS ***************************** END ******

    // *** I CATEGORIES VIEW LISTENER METHODS ****************** START ****

    @Override
    public void playAction()
    {
        // On the success path nothing here hides the overlay; it stays until the base onPause
        // hides it.
        showLoading();
        new Thread(new Runnable() {
            public void run() {
                // With an empty selection there is nothing to play, and the loading overlay is
                // hidden again.
                if (selectedCategories.size() > 0)
                {
                    // Both the card check and openGame run on this worker thread.
                    if (GSCategory.hasCardsForCategories(selectedCategories))
                    {
                        GSApp.getApp().openGame(selectedCategories);
                    }
                    else
                    {
                        // showNoCards builds a dialog, so it is posted to the UI thread rather
                        // than called directly.
                        GSCategoriesScreen.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNoCards();
                            }
                        });
                    }
                }
                else
                {
                    hideLoading();
                }
            }
        }).start();
    }

    public void showNoCards()
    {
        GSSimpleTextDialog.showDialog(
                this,
                getString(R.string.gs_dialog_title_cards_complete),
                getString(R.string.gs_message_complete_all_cards),
                true, false
        ).show();
        // Clears the selection so the exhausted categories are no longer marked.
        resetSelection();
        hideLoading();
    }

    @Override
    public void goBackAction()
    {
        finish();
    }

    @Override
    public void updateSelectedList(ArrayList<Integer> _selectedCategories)
    {
        // Keeps the reference it is given without copying, so later changes the view makes to that
        // list show up here.
        selectedCategories = _selectedCategories;
    }

    @Override
    public void showDialogDownloadCategory(final GSCategory category)
    {
        GSSimpleTextDialog.showDialog(
                this,
                getString(R.string.gs_dialog_title_category),
                getString(R.string.gs_message_question_begin_download),
                true, true
        ).setListener(new GSBaseDialog.IGSBaseDialogListener() {
            @Override
            public void dismissAction(GSBaseDialog.EGSBaseDialogButtons button) {
                // Only the positive button starts the download; any other dismissal leaves the
                // selection untouched.
                if (button == GSBaseDialog.EGSBaseDialogButtons.positive)
                {
                    GSGuessingLoadingIntentService.downloadCategory(GSCategoriesScreen.this, category);
                    resetSelection();
                }
            }
        });
    }

    @Override
    public void showDialogPlayOrDownload(final GSCategory category)
    {
        GSSimpleTextDialog dialog = GSSimpleTextDialog.showDialog(
                this,
                getString(R.string.gs_dialog_title_category),
                getString(R.string.gs_message_question_begin_play_or_download),
                true, true
        );
        // The positive button is relabelled Play, and the negative one Download with a green
        // background.
        dialog.baseDialogPositiveButton.setText(R.string.gs_text_play);
        dialog.baseDialogNegativeButton.setText(R.string.gs_text_download);
        dialog.baseDialogNegativeButton.setBackgroundResource(R.drawable.gs_green_button_bg);
        dialog.setListener(new GSBaseDialog.IGSBaseDialogListener() {
            @Override
            public void dismissAction(GSBaseDialog.EGSBaseDialogButtons button) {
                if (button == GSBaseDialog.EGSBaseDialogButtons.positive)
                {
                    // getBooleanExtra's result is boxed through Boolean.valueOf, which returns the
                    // cached Boolean.FALSE, so this identity test matches false. In multi-select
                    // mode, Play just closes the dialog.
                    if (GSCategoriesScreen.this.isMultiSelect == Boolean.FALSE)
                    {
                        GSCategoriesScreen.this.playAction();
                    }
                }
                else if (button == GSBaseDialog.EGSBaseDialogButtons.negative)
                {
                    // Choosing Download starts the category download and clears the current
                    // selection.
                    GSGuessingLoadingIntentService.downloadCategory(GSCategoriesScreen.this, category);
                    resetSelection();
                }
            }
        });
    }

    // *** I CATEGORIES VIEW LISTENER METHODS ****************** END ******
}
