package app.ixravan.views;

import android.view.View;

import app.databinding.ContentBinding;
import app.ixravan.game.GameSelectionListener;
import app.ixravan.game.MainScreen;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.ThemedLevelAdapter;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanSpinner;
import app.ixravan.offline.FilterStore;
import app.spans.PayloadDialog;
import callbacks.Callback2;
import settings.SettingsHelper;

/**
 * Carries the settings screen (target), its binding (data) and its game spinner to the task
 * that loads the game list, and from there to the spinner's selection listener. As the game
 * row's Callback2 it shows the loaded games with the stored one selected.
 */
public final class ViewHolder implements Callback2
{
	public final Object target;
	public final Object data;
	public final IxravanSpinner spinner;

	public ViewHolder(Object target, Object data, IxravanSpinner spinner)
	{
		this.target = target;
		this.data = data;
		this.spinner = spinner;
	}

	/** As the other settings rows: the progress dialog closes and the confirm dialog shows. */
	@Override
	public void onError(int reason)
	{
		MainScreen owner = (MainScreen) target;
		PayloadDialog progressDialog = owner.progressDialog;
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			owner.progressDialog = null;
		}
		MainScreen.showConfirmDialog(owner, (ContentBinding) data);
	}

	@Override
	public void handle(FilterStore options)
	{
		MainScreen owner = (MainScreen) target;
		ContentBinding binding = (ContentBinding) data;
		ThemedLevelAdapter adapter = new ThemedLevelAdapter(options, owner.activity);
		int selected = ((int[]) options.selection)[0];
		spinner.setAdapter(adapter);
		spinner.setSelection(selected, false);
		binding.rowBinding8.hint.setVisibility(View.VISIBLE);
		spinner.setVisibility(View.VISIBLE);
		binding.rowBinding8.container.setVisibility(View.VISIBLE);
		binding.frame8.setVisibility(View.VISIBLE);
		GameSelectionListener listener = new GameSelectionListener(this, adapter);
		spinner.setOnItemSelectedListener(listener);
		if (adapter.items.isEmpty())
			return;
		// The selection is set before the listener, so it is not reported: the listener stores a game
		// other than the stored one and loads its settings; the stored game's settings are loaded here
		GameInfo game = (GameInfo) adapter.items.get(selected);
		String stored = (SettingsHelper.isOffline() ? IxravanApp.getOfflinePrefs() : IxravanApp.getPrefs())
				.getString("app.ixravan.ixravan.settings.selectedgame", "nogameyet");
		if (stored.equals(game.name))
			MainScreen.loadSettings(owner, game, binding, false);
		else
			listener.onItemSelected(spinner, null, selected, selected);
	}
}
