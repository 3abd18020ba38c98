/*
 * Rate-app dialog built on the base dialog: the constructor relabels the negative button as cancel
 * and installs a dismiss listener, and each getContentView call builds a new rate view. A positive
 * dismissal adds twice the share bonus to the score, stores "rated" under the rate-state key and
 * opens the app. A negative dismissal only stores "rated".
 */
package com.dalsalin.guessing.dialogs.rate;

import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSSettings;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSRateDialog extends GSBaseDialog {
	
	private GSRateView rateView;

	public GSRateDialog(Context context) {
		super(context);
		this.baseDialogNegativeButton.setText(this.getContext().getResources().getString(R.string.gs_text_cancel));
		this.setListener(new IGSBaseDialogListener() {
			
			@Override
			public void dismissAction(EGSBaseDialogButtons dialogButton) {
				if (dialogButton == EGSBaseDialogButtons.positive) {
					GSUser.getUser().increaseScore(GSSettings.shareBonus * 2);
					// commit writes the preference synchronously, so the flag is stored before
					// openApp runs.
					GSApp.getApp().getsPref().edit().putString(GSApp.GS_RateAppStateKey, "rated").commit();
					GSApp.getApp().openApp();
				}else if (dialogButton == EGSBaseDialogButtons.negative){
					GSApp.getApp().getsPref().edit().putString(GSApp.GS_RateAppStateKey, "rated").commit();
				}
			}
		});
	}

	@Override
	public String title() {
		return this.getContext().getResources().getString(R.string.gs_dialog_title_rate);
	}

	@Override
	public View getContentView() {
		this.rateView = new GSRateView(this.getContext());
		return this.rateView;
	}

}
