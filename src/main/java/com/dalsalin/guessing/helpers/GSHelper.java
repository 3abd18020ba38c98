/*
 * Static UI helpers for the game. The two shake animations and the typeface are loaded through the
 * application context on first request and kept in static fields, so later calls return the same
 * instance. Display metrics are read fresh on each call. showNoCategories pairs a simple text
 * dialog with a listener that can start the loading service.
 */
package com.dalsalin.guessing.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.dialogs.GSBaseDialog;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.screens.GSBaseActivity;
import com.dalsalin.guessing.service.GSGuessingLoadingIntentService;

public class GSHelper {
	private static Animation shakeAnimation;
	private static Animation cardShakeAnimation;
	private static Typeface guessingTypeface;

	public static Animation getShakeAnimation(){
		if(shakeAnimation == null){
			shakeAnimation = AnimationUtils.loadAnimation(GSApp.getApp(), R.anim.gs_shake_animation);	
		}
		return shakeAnimation;
	}
	
	public static Animation getCardShakeAnimation(){
		if(cardShakeAnimation == null){
			cardShakeAnimation = AnimationUtils.loadAnimation(GSApp.getApp(), R.anim.gs_shake_card_animation);	
		}
		return cardShakeAnimation;
	}
	
	public static void showNoCategories(final GSBaseActivity activity){
		GSSimpleTextDialog noCategoriesDialog = GSSimpleTextDialog.showDialog(activity, 
				activity.getString(R.string.gs_dialog_title_no_categories), 
				activity.getString(R.string.gs_dialog_message_no_categories), 
				true, 
				true);
		// The listener is attached after showDialog has already shown the dialog. A positive
		// dismissal starts the loading service, and every dismissal hides the activity's loading
		// indicator.
		noCategoriesDialog.setListener(new GSBaseDialog.IGSBaseDialogListener() {
			
			@Override
			public void dismissAction(GSBaseDialog.EGSBaseDialogButtons dialogButton) {
				if (dialogButton == GSBaseDialog.EGSBaseDialogButtons.positive) {
					GSGuessingLoadingIntentService.runLoading(activity);
				}
				activity.hideLoading();
			}
		});
	}
	
	public static Typeface getGuessingTypeface(){
		if(guessingTypeface == null){
			guessingTypeface = Typeface.createFromAsset(GSApp.getApp().getAssets(), "fonts/foo_regular.ttf");
		}
		return guessingTypeface;
	}
	
	public static DisplayMetrics getDisplayMetrics(){
		WindowManager wm = (WindowManager) GSApp.getApp().getSystemService(Context.WINDOW_SERVICE);
		// A new metrics object is created per call and filled from the default display, so callers
		// may change it freely.
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		
		return metrics;
	}
}
