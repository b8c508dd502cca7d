/*
 * Dispatches view clicks to one of sixteen behaviours chosen by an action code fixed at
 * construction. The target object is cast to the type that code expects. Codes 0 to 14 each have a
 * branch, and any other code falls to the default branch, which dismisses a purchase fragment's
 * dialog. Several branches play the shared click sound and then close or dismiss the target, while
 * the tour branches also reset shared static state and preferences. A code paired with a target of
 * the wrong type fails only at click time, with a ClassCastException.
 */
package ads.overlay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.view.ActionMode;
import app.alert.AlertHelper;
import app.cards.CardImage;
import app.ixravan.data.ResultsHolder;
import app.dialog.DialogHost;
import safety.SafeGuard;
import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.offline.ResultHandler;
import app.ixravan.signin.SignInPrefsManager;
import messaging.LinkClickListener;
import app.purchase.PurchaseFragment;
import app.spans.PayloadDialog;
import app.ixravan.util.StringUtils;
import app.ixravan.tour.DismissListener;
import app.ixravan.tour.MainTour;
import app.ixravan.tour.TourSpeechListener;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;
import app.ixravan.ixravan.activities.Page_Ads;
import app.ixravan.ixravan.activities.Page_Info;
import app.ixravan.ixravan.activities.Page_Main;

/** Generic OnClickListener implementation */
public final class ActionClickListener implements View.OnClickListener {
	
	/**
	 * Object the chosen branch acts on; its required type depends on action, for example an
	 * OverlayBase for 0 or a MainTour for 12.
	 */
	public final Object target;
	public final int action;

	/**
	 * Nothing here checks that target matches action, so the caller must pair them correctly.
	 */
	public ActionClickListener(final Object target, final int action) {
		this.action = action;
		this.target = target;
	}
	
	@Override
	public final void onClick(final View v) {
		switch (action) {
			case 0 : {
				final OverlayBase overlay = (OverlayBase) target;
				// Finish reason 2 is the same value CloseButtonLayout sets, so both ways of
				// closing the overlay report alike.
				overlay.finishReason = 2;
				overlay.activity.finish();
				break;
			}
			case 1 :
				IxravanApp.getGameStateValue().playClickSound();
				((Dialog_CardList) target).finish();
				break;
			case 2 : {
				IxravanApp.getGameStateValue().playClickSound();
				// The rate flow's listener: its review handler holds the rate button's listener,
				// whose owner is the Page_Ads.
				final SignInPrefsManager card = (SignInPrefsManager) target;
				final Context context = (Page_Ads) ((LinkClickListener) ((ResultHandler) card.target).target).owner;
				final int counter = Page_Ads.DEFAULT_CODE;
				final String packageName = context.getPackageName();
				// Open the store app, falling back to the store web page
				final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
				intent.addFlags(1208483840);
				try {
					context.startActivity(intent);
				} catch (final ActivityNotFoundException e) {
					// Used only when no activity handles the market URI; the same package id then
					// opens as a web page, and an ActivityNotFoundException from this second
					// launch is not caught here.
					final Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
					context.startActivity(new Intent("android.intent.action.VIEW", webUri));
				}
				((Page_Ads) context).finish();
				break;
			}
			case 3 :
				IxravanApp.getGameStateValue().playClickSound();
				((PayloadDialog) ((ResultsHolder) target).target).dismiss();
				break;
			case 4 :
				IxravanApp.getGameStateValue().playClickSound();
				((PayloadDialog) ((AdCallbackHandler) target).primary).dismiss();
				break;
			case 5 : {
				IxravanApp.getGameStateValue().playClickSound();
				final Page_Info info = (Page_Info) target;
				// The code is set before applyLayout so that the layout pass runs with the new
				// value.
				info.languageCode = "en";
				info.applyLayout();
				break;
			}
			case 6 : {
				IxravanApp.getGameStateValue().playClickSound();
				final int launchCount = Page_Main.DEFAULT_FLAG;
				final Page_Main main = (Page_Main) target;
				main.resetSelection();
				// Runs after resetSelection, so the index is 0 whatever resetSelection left
				// behind.
				main.selectedIndex = 0;
				break;
			}
			case 7 : {
				final com.google.android.material.datepicker.k_2 picker =
					(com.google.android.material.datepicker.k_2) target;
				// With a value of 2 S(1) is called, with 1 S(2) is called, and any other value
				// leaves the picker untouched.
				final int selector = picker.o0;
				if (selector == 2) {
					picker.S(1);
				} else if (selector == 1) {
					picker.S(2);
				}
				break;
			}
			case 8 : {
				final AlertHelper alert = (AlertHelper) target;
				final Button button = alert.button;
				// Sends message 1 with the dialog interface to the alert's handler, so the
				// reaction runs later through that handler instead of inside the click.
				alert.handler.obtainMessage(1, alert.dialogInterface).sendToTarget();
				break;
			}
			case 9 :
				((ActionMode) target).finish();
				break;
			case 10 : {
				// Without an expanded item there is nothing to collapse.
				((Toolbar) target).collapseActionView();
				break;
			}
			case 11 :
				// SafeGuard first decides whether this listener may run, and any Throwable from
				// the call is passed to SafeGuard instead of leaving onClick; branch 14 and the
				// default branch follow the same pattern.
				if (!SafeGuard.isDisabled(this)) {
		            try {
		                ((CardImage) target).cancel();
		            } catch (final Throwable throwable) {
		                SafeGuard.handleThrowable(this, throwable);
		            }
		        }
				break;
			case 12 : {
				IxravanApp.getGameStateValue().playClickSound();
				// Closing the tour stops speech, then releases the activity's tour controller,
				// orientation lock and keep-screen-on flag before the preferences are restored.
				IxravanApp.stopTts();
				final MainTour tour = (MainTour) target;
				tour.finished = true;
				TourSpeechListener.dismiss();
				tour.activity.tourController = null;
				tour.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				tour.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				final SharedPreferences prefs = IxravanApp.getPrefs();
				// The values stored under the tour keys are copied to the game keys further down.
				final String gamePrefs = prefs.getString("app.ixravan.ixravan.settings.tourpreferences", "");
				final String selectedGame = prefs.getString("app.ixravan.ixravan.settings.selectedtour", "EMPTY");
				// Missing delays read as 0. They are applied for success and then for failure,
				// then removed, so a later close finds none saved.
				final long success = prefs.getLong("app.ixravan.ixravan.saved_autodelay_success", 0L);
				final long failure = prefs.getLong("app.ixravan.ixravan.saved_autodelay_failure", 0L);
				Log.d("*#*#*TOUR", StringUtils.startBuilder("Close tour, set delay back to ", ",", success).append(failure).toString());
				IxravanApp.setAutoDelay(success, true, false);
				IxravanApp.setAutoDelay(failure, false, false);
				final SharedPreferences.Editor editor = prefs.edit();
				editor.remove("app.ixravan.ixravan.saved_autodelay_success");
				editor.remove("app.ixravan.ixravan.saved_autodelay_failure");
				editor.putString("app.ixravan.ixravan.settings.gamepreferences", gamePrefs);
				editor.putString("app.ixravan.ixravan.settings.selectedgame", selectedGame);
				// commit writes synchronously, so the preferences are stored before loadContent
				// runs.
				editor.commit();
				tour.activity.loadContent();
				// The animation may be null and is cancelled only when present; the four tour
				// views are hidden in every case.
				if (tour.animation != null) {
					tour.animation.cancel();
				}
				tour.introBox.setVisibility(View.GONE);
				tour.outroBox.setVisibility(View.GONE);
				tour.speechText.setVisibility(View.GONE);
				tour.handPointer.setVisibility(View.GONE);
				break;
			}
			case 13 : {
				// The static fields are cleared after the view is removed, so a repeated click
				// finds a null parent and skips removal but still calls onDismiss.
				final ViewGroup container = TourSpeechListener.overlayParent;
				if (container != null) {
					container.removeView(TourSpeechListener.overlay);
				}
				TourSpeechListener.overlay = null;
				TourSpeechListener.overlayParent = null;
				((DismissListener) target).onDismiss();
				break;
			}
			case 14 :
				if (!SafeGuard.isDisabled(this)) {
		            try {
		                ((DialogHost) target).close();
		            } catch (final Throwable th) {
		                SafeGuard.handleThrowable(this, th);
		            }
		        }
		        break;
			default :
				if (!SafeGuard.isDisabled(this)) {
		            try {
		                ((PurchaseFragment) target).dialog.dismiss();
		            } catch (final Throwable thr) {
		                SafeGuard.handleThrowable(this, thr);
		            }
		        }
				break;
		}
	}
}
