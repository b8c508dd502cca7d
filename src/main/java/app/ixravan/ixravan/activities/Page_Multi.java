/*
 * Runs the multiplayer invite page. When the layout is applied it hides the usual menu controls
 * and picks the horizontal or rotated title by display rotation. It then shows the loading view
 * and asks the server for invites. The infoShown and speakState flags survive instance state and
 * decide whether the page shows the instructions panel with its speak and stop buttons or the
 * invite contents. A submitted challenge goes through launchChallenge: it either opens a language
 * picker, whose dismissal posts an OfflineGameHelper with the chosen language, or posts that
 * helper at once with no language. prepareDialogs enters the loading view and loadContent leaves
 * it; cancelChallenge, onResultsShown and refreshList all go back through these two.
 */
package app.ixravan.ixravan.activities;

import app.ixravan.support.ByteGrid;

import animation.AnimationEndListener;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanSpinner;

import app.ixravan.adapters.InviteFilter;
import app.ixravan.game2.LanguageAdapter;
import app.ixravan.handlers.CompositeHandler;
import app.ixravan.handlers.GameLookupTask;
import app.ixravan.listeners.DismissClickListener2;
import app.ixravan.listeners.LanguagePayload;
import app.ixravan.listeners.LanguageSelectListener;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.MultiToggleClickListener;
import app.ixravan.offline.FilterStore;
import app.ixravan.offline.OfflineGameHelper;
import app.ixravan.work.ApiCallbackHandler;
import app.spans.FontSpan;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.net.ApiClient;
import app.net.BackgroundThreads;

import analytics.AnalyticsTracker;

import analytics.Analytics;

import model.LanguageItem;
import stats.UserStats;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Page_Multi extends MenuBaseActivity implements InviteFilter {
	public static final int DEFAULT_STATE;
	/**
	 * Animation on sendInviteButton; stopSpinner cancels it and sets it to null, so a second call
	 * only recolours and disables the button.
	 */
	public AnimatorSet spinAnimator;
	/**
	 * True shows the instructions panel (com_waiting_holder) in place of program_contents; it is
	 * saved and restored under "info_is_shown".
	 */
	public boolean infoShown;
	/**
	 * Plain-text copy of the instructions (title, content, footer); it is rebuilt only in
	 * applyLayout when infoShown is true, and otherwise keeps its last value, which starts empty.
	 */
	public String infoText = "";
	public String lastMessage;
	/**
	 * When the instructions panel is shown, true shows the stop button and false the speak button;
	 * it is saved under "speak_state".
	 */
	public boolean speakState;

	static {
		DEFAULT_STATE = 0;
	}

	@Override
	public final void applyLayout() {
		RelativeLayout sidebar = (RelativeLayout) this.findViewById(R.id.com_sidemenu_content);

		this.updateAdBanner((LinearLayout) sidebar.findViewById(R.id.scroll_layout));

		// Check if rotation is needed.
		final WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// ROTATION_0 and ROTATION_180 fill the horizontal title view; ROTATION_90 and ROTATION_270
		// fill the vertical one and hide the horizontal one.
		final int rotation = windowManager.getDefaultDisplay().getRotation();

		View bottomHolder = (LinearLayout) this.findViewById(R.id.main_bottom_holder);
		View b1 = (Button) this.findViewById(R.id.main_normal_menu_button);
		View b2 = (Button) this.findViewById(R.id.main_save_menu_button);
		View b3 = (Button) this.findViewById(R.id.main_normal_fb_button);
		View b4 = (Button) this.findViewById(R.id.main_side_menu_button);
		TextView titleMessage = (TextView) this.findViewById(R.id.main_title_message);
		TextView titleMessageVertical = (TextView) this.findViewById(R.id.main_title_message_vertical);
		// Of the header and bottom controls, only the normal menu button stays visible on this
		// page.
		bottomHolder.setVisibility(View.GONE);
		b2.setVisibility(View.GONE);
		b3.setVisibility(View.GONE);
		b4.setVisibility(View.GONE);
		b1.setVisibility(View.VISIBLE);

		// Only titleMessage is null-checked; in the rotated branch titleMessageVertical is used
		// directly, so any layout that has the horizontal title must also have the vertical one.
		if (titleMessage != null) {
			if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
				titleMessage.setText(IxravanApp.getStringRes(R.string.multi_page_title_message));

				titleMessage.setVisibility(View.VISIBLE);
			} else {
				titleMessageVertical.setText(IxravanApp.getStringRes(R.string.multi_page_title_message));

				titleMessage.setVisibility(View.GONE);
				titleMessageVertical.setVisibility(View.VISIBLE);
			}
		}

		// The loading view goes up before the request. If the network is off, requestInvites posts
		// an error instead of sending.
		this.prepareDialogs();
		this.requestInvites();

		View layout1 = (FrameLayout) this.findViewById(R.id.com_waiting_holder);
		View layout2 = (LinearLayout) this.findViewById(R.id.program_contents);
		Button tagUtility = (Button) this.findViewById(R.id.main_speech_tag);
		Button speakButton = (Button) this.findViewById(R.id.main_speak_info);
		Button stopButton = (Button) this.findViewById(R.id.main_stop_info);
		SeekBar seekbar = (SeekBar) this.findViewById(R.id.main_speech_rate_seekbar);
		TextView rateMessage = (TextView) this.findViewById(R.id.main_speech_rate_message);
		TextView rateValue = (TextView) this.findViewById(R.id.speech_rate_value);
		FrameLayout layout3 = (FrameLayout) this.findViewById(R.id.main_speech_tag_holder);
		ViewGroup box = (ViewGroup) this.findViewById(R.id.main_multi_holder);

		// Both buttons get a MultiToggleClickListener over the same four views, but in a different
		// order: the stop listener receives (speak, stop, holder, box) and the speak listener
		// (holder, box, speak, stop).
		MultiToggleClickListener listener = new MultiToggleClickListener(this, speakButton, stopButton, layout3, box);
		stopButton.setOnClickListener(listener);

		// The rate bar shares the same views through an AnimationEndListener with mode 2.
		AnimationEndListener listener2 = new AnimationEndListener(this, speakButton, stopButton, layout3, box, 2);
		IxravanApp.setupSpeechRateBar(seekbar, rateMessage, rateValue, listener2);

		listener = new MultiToggleClickListener(this, layout3, box, speakButton, stopButton);
		speakButton.setOnClickListener(listener);

		// INVISIBLE keeps the tag button's space in the layout while the panel is up; only one of
		// speak and stop is ever visible.
		if (this.infoShown) {
			tagUtility.setVisibility(View.INVISIBLE);

			if (this.speakState) {
				speakButton.setVisibility(View.GONE);
				stopButton.setVisibility(View.VISIBLE);
			} else {
				speakButton.setVisibility(View.VISIBLE);
				stopButton.setVisibility(View.GONE);
			}

			TextView instructionsTitle = (TextView) this.findViewById(R.id.main_instructions_title);
			TextView instructionsContent = (TextView) this.findViewById(R.id.main_instructions_content);
			TextView instructionsFooter = (TextView) this.findViewById(R.id.main_instructions_footer);

			instructionsTitle.setText(IxravanApp.getStringRes(R.string.multi_instruction_title));

			// The content template is styled with three ByteGrid entries, each a string resource
			// with -1 and 6.
			instructionsContent.setText(FontSpan.buildStyledText(
					String.format(IxravanApp.getStringRes(R.string.multi_instructions_content)),
					new ByteGrid[] {
							new ByteGrid(R.string.ixravan_baseword_small, -1, 6),
							new ByteGrid(R.string.ixravan_bonusword_small, -1, 6),
							new ByteGrid(R.string.ixravan_lockedletter_small, -1, 6)
					}));

			instructionsFooter.setText(IxravanApp.getStringRes(R.string.multi_instructions_footer));

			// Same template and grids as the styled text above, but passed through fillTemplate to
			// get plain text, joined to title and footer with blank lines.
			this.infoText =
					IxravanApp.getStringRes(R.string.multi_instruction_title)
					+"\n\n"
					+FontSpan.fillTemplate(
							String.format(IxravanApp.getStringRes(R.string.multi_instructions_content)),
							new ByteGrid[] {
									new ByteGrid(R.string.ixravan_baseword_small, -1, 6),
									new ByteGrid(R.string.ixravan_bonusword_small, -1, 6),
									new ByteGrid(R.string.ixravan_lockedletter_small, -1, 6)
							})
					+"\n\n"
					+IxravanApp.getStringRes(R.string.multi_instructions_footer);

			// These visibilities are overridden at once, because prepareDialogs (called above)
			// hides both holders; loadContent later sets them again from infoShown.
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			// Tag colour marks the state: brandText while the panel is shown,
			// bgLabelHighlightColor otherwise.
			tagUtility.setTextColor(IxravanApp.resolveThemeAttr(R.attr.Ixravan_brandText));
		} else {
			tagUtility.setVisibility(View.VISIBLE);
			speakButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			tagUtility.setTextColor(IxravanApp.resolveThemeAttr(R.attr.Ixravan_bgLabelHighlightColor));
		}
	}

	@Override
	public final void inflateLandscapeLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.id_master_multi_landscape);
	}

	@Override
	public final void inflatePortraitLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.id_master_multi_portrait);
	}

	@Override
	public void onClickHeaderMenu(View view) {
		IxravanApp.getGameStateValue().playClickSound();

		// The menu is set up for "multi" before the base class handles the header tap.
		this.setupMenu("multi");

		super.onClickHeaderMenu(view);
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);

		this.setupMenu("multi");

		// The inherited menuLoader is replaced by a fresh tracker for this page.
		this.menuLoader = new AnalyticsTracker();
		this.menuLoader.track("multi");
	}

	@Override
	public final void onDestroy() {
		// TTS is stopped in onDestroy, onPause and onStop, so speech ends whenever the page leaves
		// the screen.
		IxravanApp.stopTts();

		super.onDestroy();
	}

	@Override
	public final void onPause() {
		IxravanApp.stopTts();

		this.pauseActivity();
	}

	@Override
	public final void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);

		// Missing keys read as false, which gives the invite contents with no speech.
		this.infoShown = state.getBoolean("info_is_shown");
		this.speakState = state.getBoolean("speak_state");
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Each resume installs a new MultiTaskHandler bound to this page as the app's game state.
		IxravanApp.setGameState(new MultiTaskHandler(this));
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);

		state.putBoolean("info_is_shown", this.infoShown);
		state.putBoolean("speak_state", this.speakState);
	}

	@Override
	public final void onStop() {
		IxravanApp.stopTts();

		super.onStop();
	}

	@Override
	public final void prepareDialogs() {
		// Hides the multi holder, both content holders and shows only the loading holder.
		View layout = this.findViewById(R.id.main_multi_holder);
		View layout2 = (LinearLayout) this.findViewById(R.id.program_contents);
		View layout3 = (FrameLayout) this.findViewById(R.id.com_waiting_holder);
		View layout4 = (FrameLayout) this.findViewById(R.id.main_loading_holder);

		layout.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		layout3.setVisibility(View.GONE);
		layout4.setVisibility(View.VISIBLE);
	}

	@Override
	public final void loadContent() {
		View layout = this.findViewById(R.id.main_multi_holder);
		View layout2 = (LinearLayout) this.findViewById(R.id.program_contents);
		View layout3 = (FrameLayout) this.findViewById(R.id.com_waiting_holder);
		FrameLayout layout4 = (FrameLayout) this.findViewById(R.id.main_loading_holder);

		// Undoes prepareDialogs, then chooses instructions or contents from infoShown.
		layout4.setVisibility(View.GONE);

		layout.setVisibility(View.VISIBLE);

		if (this.infoShown) {
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.VISIBLE);
		} else {
			layout2.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.GONE);
		}
	}

	/**
	 * The button ends disabled and unclickable even when no animation was running; rotation
	 * returns to 0 so it does not stay mid-turn.
	 */
	public final void stopSpinner() {
		Button button = (Button) this.findViewById(R.id.sendInviteButton);

		if (this.spinAnimator != null) {
			this.spinAnimator.cancel();
			button.setRotation(0);
			this.spinAnimator = null;
		}
		button.setTextColor(IxravanApp.resolveThemeAttr(R.attr.Ixravan_bgSpinnerTextColor));

		button.setEnabled(false);
		button.setClickable(false);
	}

	@Override
	public final void onScoreSubmitted(Long id, Integer isComputer, String lang) {
		this.launchChallenge(id, isComputer, lang);
	}

	public final void launchChallenge(Long id, Integer isComputer, String lang) {
		// Play the challenge
		Analytics.log(6, "Play Challenge", "attempt to launch " + id);

		// The loading view stays until cancelChallenge, onResultsShown or refreshList's answer
		// calls loadContent.
		this.prepareDialogs();

		SharedPreferences sharedPrefs = IxravanApp.getSavedGamePrefs();

		// The dialog appears only when no "app.ixravan.ixravan.challenge.id"+id entry exists and
		// isComputer is above 0; otherwise the game starts at once without a language. Because &&
		// short-circuits, isComputer is unboxed only when the entry is missing, and it must be
		// non-null then.
		if ("no".equals(sharedPrefs.getString("app.ixravan.ixravan.challenge.id"+id, "no")) && isComputer > 0) {
			final View inflateView = this.getLayoutInflater().inflate(
					IxravanApp.getLayoutRes(R.layout.com_game_select_dictionary), null);

			final TextView mdtitle = (TextView) inflateView.findViewById(R.id.com_dictionary_title_id);
			final TextView mdbtnText = (TextView) inflateView.findViewById(R.id.com_dictionary_btn_text_id);
			final TextView mdlab1 = (TextView) inflateView.findViewById(R.id.com_dictionary_lab_1_id);
			final IxravanSpinner mdspin1 = (IxravanSpinner) inflateView.findViewById(R.id.com_dictionary_spinner_1_id);
			final TextView mdlab2 = (TextView) inflateView.findViewById(R.id.com_dictionary_lab_2_id);
			final IxravanSpinner mdspin2 = (IxravanSpinner) inflateView.findViewById(R.id.com_dictionary_spinner_2_id);
			final View mdbtn = (Button) inflateView.findViewById(R.id.com_dictionary_btn_id);
			final View mdrow2 = (LinearLayout) inflateView.findViewById(R.id.com_dictionary_row_2_id);

			String currentLang = IxravanApp.getStringRes(R.string.app_lang_is);

			String[] langs = IxravanApp.instance.getResources().getStringArray(R.array.language_names);

			Log.d("*#*#*LANG", "Languages " + lang);
			// lang is a ";"-separated code list and language_names entries are "code:name". "en"
			// and "us" keep their own code but take the name of each "en" entry. Other codes match
			// case-insensitively and take the entry's code. Example: lang "us;de" with app
			// language "de" gives items [us, de] and selectedIdx 1. Codes with no entry are
			// skipped without advancing itemPtr.
			String[] args = lang.split(";");

			ArrayList<LanguageItem> items = new ArrayList(langs.length);
			int itemPtr = 0;
			int selectedIdx = 0;
			String[] parts;

			for (String item : args) {
				if ("en".equals(item) || "us".equals(item)) {
					for (String v: langs) {
						parts = v.split(":");
						if ("en".equals(parts[0])) {
							LanguageItem li1 = new LanguageItem();
							li1.code = item;
							li1.name = parts[1];
							items.add(li1);
						}
					}
					if (currentLang.equals("en") || currentLang.equals("us")) {
						selectedIdx = itemPtr;
					}

					itemPtr++;
				} else {
					for (String v : langs) {
						parts = v.split(":");
						if (item.equalsIgnoreCase(parts[0])) {
							LanguageItem li2 = new LanguageItem();
							li2.code = parts[0];
							li2.name = parts[1];
							items.add(li2);

							if (currentLang.equals(parts[0])) {
								selectedIdx = itemPtr;
							}

							itemPtr++;

							break;
						}
					}
				}
			}

			// selection is a one-element int array holding selectedIdx; both spinners start at it
			// and share filter1's items.
			FilterStore filter1 = new FilterStore(10);
			filter1.selection = new int[1];
			((int[]) filter1.selection)[0] = selectedIdx;
			filter1.items = items;

			String buttonText;

			LanguageAdapter la = new LanguageAdapter(filter1, this);
			mdspin1.setAdapter(la);
			mdspin1.setSelection(((int[]) filter1.selection)[0]);

			mdtitle.setText(IxravanApp.getStringRes(R.string.multi_select_language));

			// isComputer 1 shows one spinner with the quickstart text and hides row 2. Any other
			// positive value shows the from-partner and to-partner spinners with the invite text.
			if (isComputer == 1) {
				mdlab1.setText(IxravanApp.getStringRes(R.string.multi_invite_language));
				buttonText = IxravanApp.getStringRes(R.string.com_game_quickstart_btn_text);

				mdbtnText.setText(buttonText);
				mdrow2.setVisibility(View.GONE);
			} else {
				mdlab1.setText(IxravanApp.getStringRes(R.string.multi_invite_language_from_partner));
				mdlab2.setText(IxravanApp.getStringRes(R.string.multi_invite_language_to_partner));

				buttonText = IxravanApp.getStringRes(R.string.multi_invite);
				mdbtnText.setText(buttonText);

				mdspin2.setAdapter(new LanguageAdapter(filter1, this));
				mdspin2.setSelection(((int[]) filter1.selection)[0]);
			}

			ViewHelper.setGradientColors(inflateView);

			// The dialog carries a LanguagePayload with the challenge id. The spinner listeners
			// (slots 0 and 1) write into it, and onDialogDismissed reads it back.
			PayloadDialog dialog1 = new PayloadDialog(this);
			dialog1.host = this;
			dialog1.contentView = inflateView;
			LanguagePayload puller =
					new LanguagePayload(id);
			dialog1.setPayload(puller);

			mdspin1.setOnItemSelectedListener(
					new LanguageSelectListener(isComputer,
							puller, dialog1, 0));

			// The second spinner gets its listener even when its row is hidden.
			mdspin2.setOnItemSelectedListener(
					new LanguageSelectListener(
							isComputer, puller, dialog1, 1));

			mdbtn.setOnClickListener(new DismissClickListener2(dialog1, 2));

			dialog1.showAndFit(true);
		} else {
			// Without the dialog, the game is looked up by the id's decimal text with a null
			// language.
			String tag = ""+id;

			BackgroundThreads.postToNetwork(new OfflineGameHelper(false, this, tag, null));
		}
	}

	@Override
	public final void onDialogDismissed(PayloadDialog dialog) {
		super.onDialogDismissed(dialog);

		Log.d("*#*#*LANG", "Dialog dismissed");

		// Only a dialog carrying a LanguagePayload starts a game; other dialogs get only the base
		// dismissal.
		Object tag = dialog.getPayload();
		if (tag instanceof LanguagePayload) {
			Log.d("*#*#*LANG", "Language selector dismissed");

			LanguagePayload puller = (LanguagePayload) tag;

			Long challengeId = puller.id;
			String selectedLang = puller.getLanguage();

			Log.d("*#*#*LANG", "Challenge is " + challengeId + " Language selection: " + selectedLang);

			BackgroundThreads.postToNetwork(new OfflineGameHelper(false, this, "" + challengeId, selectedLang));
		}
	}

	/**
	 * The challenge does not go ahead (cancelled, or its game could not be loaded): the page
	 * shows its content again.
	 */
	public final void cancelChallenge() {
		this.loadContent();
	}

	/**
	 * The results of a challenge are on screen: the page leaves its loading view.
	 */
	public final void onResultsShown() {
		this.loadContent();
	}

	/**
	 * Loads the invite list again; its answer brings the content back.
	 */
	public final void refreshList() {
		this.prepareDialogs();
		this.requestInvites();
	}

	public final void showError(String message) {
		// GameLookupTask with code 6 runs on the main thread, so showError may be called from a
		// background thread.
		BackgroundThreads.postToMain(new GameLookupTask(this, message, 6));
	}

	public final void requestInvites() {
		// Check if network is available.
		if (!ApiClient.isNetworkAvailable()) {
			Log.d("*#*#*MULTI","The network is switched off.");

			this.showError(IxravanApp.getStringRes(R.string.network_error_msg));

			return;
		}

		try {
			// The request carries the user id, app language and UserStats timestamp;
			// ApiCallbackHandler code 29 routes the answer back to this page.
			JSONObject givenPlay = new JSONObject();
			givenPlay.put("userId", IxravanApp.getAppUserId());
			givenPlay.put("appLang", IxravanApp.getStringRes(R.string.app_lang_is));
			givenPlay.put("timestamp", UserStats.getTimestamp());

			ApiClient.getAsync("/free/multi/invitesince", givenPlay, new ApiCallbackHandler((Object) this, 29));
		} catch (JSONException e1) {
			showError(IxravanApp.getStringRes(R.string.request_failed));
		}
	}

	// Stores the received challenge and hands it over to the main thread.
	public static void storeChallenge(Page_Multi multi, JSONObject response, String string) {
		// The whole response is stored as JSON text; apply() writes asynchronously, then
		// CompositeHandler code 6 passes the string on the main thread.
		SharedPreferences savedGamePrefs = IxravanApp.getSavedGamePrefs();
		SharedPreferences.Editor editor = savedGamePrefs.edit();
		editor.putString("app.ixravan.ixravan.Challenge", response.toString());
		editor.apply();

		BackgroundThreads.postToMain(
				new CompositeHandler(6, multi, string));
	}
}
