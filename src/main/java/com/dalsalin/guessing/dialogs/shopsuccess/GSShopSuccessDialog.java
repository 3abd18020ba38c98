/*
 * Dialog shown after a shop purchase that puts the coin amount passed to the constructor into its
 * success view.
 */
package com.dalsalin.guessing.dialogs.shopsuccess;

import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSShopSuccessDialog extends GSBaseDialog {
	
	private GSShopSuccessView shopSuccessView;

	public GSShopSuccessDialog(Context context, Integer coinsValue) {
		super(context);
		// shopSuccessView is assigned only in getContentView, so this line needs the base
		// constructor to have called it already; a null coinsValue throws here.
		this.shopSuccessView.shopSuccessCoinsTextView.setText(coinsValue.toString());
	}

	@Override
	public String title() {
		return this.getContext().getResources().getString(R.string.gs_dialog_title_success);
	}

	@Override
	public View getContentView() {
		this.shopSuccessView = new GSShopSuccessView(this.getContext());
		return this.shopSuccessView;
	}

}
