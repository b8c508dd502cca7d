package ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.internal.E_2;

import app.databinding.ContentBinding;
import app.ixravan.game.HideMenuTouchListener;
import app.ixravan.game.LanguageSpinnerListener;
import app.ixravan.game.MainScreen;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.LanguageAdapter;
import app.ixravan.ixravan.utils.IxravanSpinner;
import app.ixravan.offline.FilterStore;
import app.spans.PayloadDialog;
import callbacks.Callback2;

/**
 * The language rows of the settings screen: receives the game's languages with the two chosen
 * indexes and shows them in the first and (for games in two languages) the second spinner. It is
 * the last step of the screen's loading, so it closes the progress dialog.
 */
public final class SettingsHost implements Callback2 {
	public final int kind;
	public MainScreen owner;
	public ContentBinding binding;
	public GameInfo gameInfo;
	public IxravanSpinner firstSpinner;
	public IxravanSpinner secondSpinner;
	public E_2 callback;
	public TextView firstText;
	public TextView secondText;
	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
	public FrameLayout firstFrame;
	public FrameLayout secondFrame;

	public SettingsHost(int kind) {
		this.kind = kind;
	}

	@Override
	public void onError(int reason) {
		this.closeProgress();
		// A game without languages (4, a picture game) has no language rows to show
		if (reason == 4) {
			this.firstLayout.setVisibility(View.GONE);
			this.firstFrame.setVisibility(View.GONE);
			this.secondLayout.setVisibility(View.GONE);
			this.secondFrame.setVisibility(View.GONE);
			return;
		}
		MainScreen.showConfirmDialog(this.owner, this.binding);
	}

	@Override
	public void handle(FilterStore options) {
		int[] selection = (int[]) options.selection;
		this.firstSpinner.setAdapter(new LanguageAdapter(options, this.owner.activity));
		this.firstSpinner.setSelection(selection[0], false);
		this.firstSpinner.setOnTouchListener(new HideMenuTouchListener(this, 0));
		this.firstSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this, 0));
		this.firstText.setVisibility(View.VISIBLE);
		this.firstLayout.setVisibility(View.VISIBLE);
		this.firstFrame.setVisibility(View.VISIBLE);
		if (this.gameInfo.gameLanguages != null && this.gameInfo.gameLanguages > 1) {
			this.secondSpinner.setAdapter(new LanguageAdapter(options, this.owner.activity));
			this.secondSpinner.setSelection(selection[1], false);
			this.secondSpinner.setOnTouchListener(new HideMenuTouchListener(this, 1));
			this.secondSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this, 1));
			this.secondText.setVisibility(View.VISIBLE);
			this.secondLayout.setVisibility(View.VISIBLE);
			this.secondFrame.setVisibility(View.VISIBLE);
		} else {
			this.secondText.setVisibility(View.GONE);
			this.secondLayout.setVisibility(View.GONE);
			this.secondFrame.setVisibility(View.GONE);
		}
		this.closeProgress();
	}

	private void closeProgress() {
		PayloadDialog progress = this.owner.progressDialog;
		if (progress != null) {
			progress.dismiss();
			this.owner.progressDialog = null;
		}
	}
}
