/*
 * Generic message dialog whose title, message text and button visibility are set by the static
 * showDialog factory rather than by the constructor.
 */
package com.dalsalin.guessing.dialogs.simpletext;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSSimpleTextDialog extends GSBaseDialog {
	private GSSimpleTextView simpleTextView;
	private String titleText;
	private Boolean showPositive;
	private Boolean showNegative;

	/**
	 * Built through this constructor alone, titleText and both flags stay null until assigned.
	 */
	public GSSimpleTextDialog(Context context) {
		super(context);
	}
	
	/**
	 * Fills the message view and stores the title and button flags before show(), so the overrides
	 * below return them when the dialog is displayed. The view field is set only in
	 * getContentView, so this relies on the base constructor having built it.
	 */
	public static GSSimpleTextDialog showDialog(Activity parentActivity, String title , String message, Boolean positive, Boolean negative) {
		GSSimpleTextDialog simpleTextDialog = new GSSimpleTextDialog(parentActivity);
		simpleTextDialog.simpleTextView.simpleTextTextView.setText(message);
		simpleTextDialog.titleText = title;
		simpleTextDialog.showPositive = positive;
		simpleTextDialog.showNegative = negative;
		simpleTextDialog.show();
		return simpleTextDialog;
	}

	@Override
	public String title() {
		return this.titleText;
	}

	@Override
	public Boolean isShowPositive() {
		return this.showPositive;
	}

	@Override
	public Boolean isShowNegative() {
		return this.showNegative;
	}

	@Override
	public View getContentView() {
		this.simpleTextView = new GSSimpleTextView(this.getContext());
		return this.simpleTextView;
	}
}
