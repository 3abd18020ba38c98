/*
 * Share dialog on the base dialog: it supplies a share title, relabels the positive button as
 * share, and builds a new share view each time getContentView is called.
 */
package com.dalsalin.guessing.dialogs.share;

import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSShareDialog extends GSBaseDialog {
	
	private GSShareView shareView;

	public GSShareDialog(Context context) {
		super(context);
		this.baseDialogPositiveButton.setText(R.string.gs_text_share);
	}

	@Override
	public String title() {
		return this.getContext().getResources().getString(R.string.gs_dialog_title_share);
	}

	@Override
	public View getContentView() {
		this.shareView = new GSShareView(this.getContext());
		return this.shareView;
	}

}
