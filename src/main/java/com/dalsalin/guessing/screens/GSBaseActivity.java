/*
 * Base screen that inflates a shared layout with a top bar, title, content area, loading overlay
 * and footer text, binds those views, and inserts the content view each subclass supplies.
 * onCreate runs initUI once binding is done, and initUI asks the subclass for initContentView and
 * title. The public visible flag is set true in onCreate, onStart, onRestart and onResume, and
 * false in onPause and onDestroy. Each creation reports a screen view to the analytics tracker. An
 * optional banner is loaded on start and destroyed on destroy.
 */
package com.dalsalin.guessing.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.smaato.soma.BannerView;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTextView;
import com.dalsalin.guessing.controls.textview.GSTitleTextView;
import com.dalsalin.guessing.controls.topbar.GSTopBarView;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;

public abstract class GSBaseActivity extends Activity implements GSTopBarView.IGSTopBarViewListener
{

    public static final Integer GS_ActivityShareAction = 1000;
    public static final Integer GS_ActivityShopAction = 2000;
    public static final Integer GS_ActivityRegisterAction = 3000;

    // **** DESIGNER VIEWS ****

    @Bind(R.id.baseTopBarView)
    public GSTopBarView baseTopBarView;
    @Bind(R.id.baseContentRelativeLayout)
    public RelativeLayout baseContentRelativeLayout;
    @Bind(R.id.baseTitleTextViewBorder)
    public GSTitleTextView baseTitleTextViewBorder;
    @Bind(R.id.baseLoadingRelativeLayout)
    public RelativeLayout baseLoadingRelativeLayout;

    @Bind(R.id.gsBaseDalsaLinTextView)
    public GSTextView gsBaseDalsaLinTextView;

    // *** AD REGION ******************************************* START ****

    public BannerView inMobiBaseBanner;

    // *** AD REGION ******************************************* END ******

    public Boolean visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsbase_layout);
        // Binding has to follow setContentView, because each field is looked up as a required
        // view. initUI, further down, depends on these fields being set.
        ButterKnife.bind(this);
        // Drops the window background, so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The subclass's initContentView runs here, inside super.onCreate, before the rest of the
        // subclass's own onCreate body.
        initUI();
        // The screen name is the runtime class's simple name, for example "GSCategoriesScreen" for
        // that subclass.
        GSApp.getDefaultTracker().setScreenName(getClass().getSimpleName());
        GSApp.getDefaultTracker().send(new HitBuilders.ScreenViewBuilder().build());
        visible = true;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        visible = true;

        // The banner field starts null, so a load happens only once something has assigned it.
        if (inMobiBaseBanner != null)
        {
            inMobiBaseBanner.asyncLoadNewBanner();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        visible = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Hides the loading overlay whenever the screen pauses, so it is not still showing when
        // the user returns.
        hideLoading();

        visible = false;
    }

    @Override
    protected void onDestroy()
    {

        // The banner is destroyed before super.onDestroy runs.
        if (inMobiBaseBanner != null)
        {
            inMobiBaseBanner.destroy();
        }

        visible = false;
        System.gc();
        super.onDestroy();
    }

    public void initUI()
    {

        // Hides the top bar's game buttons and registers this activity to receive the top bar's
        // four action callbacks below.
        baseTopBarView.topBarGameButtonsLinearLayout.setVisibility(View.GONE);
        baseTopBarView.setListener(this);
        baseTitleTextViewBorder.setText(title());

        ViewGroup contentView = initContentView();
        // Width fills the parent and height wraps the content. Margins are one grid unit on the
        // left and right, three on top and two at the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                (int)getResources().getDimension(R.dimen.gs_GridSize),
                (int)getResources().getDimension(R.dimen.gs_GridSize3x),
                (int)getResources().getDimension(R.dimen.gs_GridSize),
                (int)getResources().getDimension(R.dimen.gs_GridSize2x)
        );
        baseContentRelativeLayout.addView(contentView, layoutParams);

        gsBaseDalsaLinTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GSApp.getApp().openWebSite();
            }
        });
    }

    /**
     * Must return the screen's content view. It is called once, from initUI, during onCreate.
     */
    abstract public ViewGroup initContentView();

    /**
     * Subclasses that do not override this get this placeholder title.
     */
    public String title()
    {
        return "No title";
    }

    public void showLoading()
    {
        // Both overlay methods route the visibility change through GSApp's runOnUI. Callers such
        // as GSCategoriesScreen's play worker thread call them off the main thread.
        GSApp.getApp().runOnUI(new Runnable()
        {
            @Override
            public void run()
            {
                baseLoadingRelativeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideLoading()
    {
        GSApp.getApp().runOnUI(new Runnable()
        {
            @Override
            public void run()
            {
                baseLoadingRelativeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the message in a dialog, then hides the loading overlay.
     */
    public void showErrorWithMessage(String message)
    {
        GSSimpleTextDialog.showDialog(this, getString(R.string.gs_dialog_title_error), message, true, false);
        hideLoading();
    }

    // *** I TOPBARVIEW LISTENER METHODS *************************START****

    @Override
    public void scoreAction()
    {
        // Tapping the score opens the top bar's buy dialog, with this activity as its context.
        baseTopBarView.showBuyDialog(this);
    }

    /**
     * This and the two actions below do nothing here; subclasses may override them.
     */
    @Override
    public void halfHelpAction()
    {

    }

    @Override
    public void fingerAction()
    {

    }

    @Override
    public void timerAction()
    {

    }

    // *** I TOPBARVIEW LISTENER METHODS *************************END******
}
