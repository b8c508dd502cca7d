/*
 * Spinner selection listener in which mode picks the behaviour: 0 stores a card backside, 1
 * switches the connection type, and any other value changes the app language. owner and extra are
 * untyped and are cast per mode. In modes 0 and 1 they are a MainScreen and a ContentBinding. In
 * other modes they are a MenuBaseActivity and a dialog View. onNothingSelected does nothing in any
 * mode.
 */
package app.ixravan.game;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import analytics.Analytics;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.databinding.ContentBinding;
import events.RefreshEvent;
import app.ixravan.game2.BaseItemAdapter;
import model.LanguageItem;
import logging.DebugLog;
import app.ixravan.listeners.MenuBaseActivity;
import app.net.BackgroundThreads;
import app.ixravan.offline.FilterStore;
import utils.PrefsWriter;
import settings.SettingsHelper;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object owner;

    public final Object extra;

    public SpinnerItemListener(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
        switch (mode) {
            case 0:
                StringBuilder builder = new StringBuilder("Selected backside: ");
                String[] backsideValues = MainScreen.backsideTypes;
                // The position indexes MainScreen.backsideTypes, so the spinner entries must
                // follow that array's order.
                DebugLog.appendAndLog(builder, backsideValues[position], "#*#*#CONFIG");
                MainScreen.hideHints((MainScreen) owner, (ContentBinding) extra);
                SettingsHelper.setBackside(backsideValues[position]);
                break;

            case 1:
                MainScreen mainScreen = (MainScreen) owner;
                // Position 1 hands a FilterStore task with code 8 to the network threads. Any
                // other position turns adult content off, sets the connection type to false and
                // re-inflates the screen at once.
                if(position == 1) {
                    BackgroundThreads.postToNetwork(new FilterStore(8, mainScreen, (ContentBinding) extra));
                } else {
                    IxravanApp.setAdultContent(false);
                    SettingsHelper.setConnectionType(false);
                    mainScreen.inflateScreen();
                }
                break;

            default: {
                BaseItemAdapter adapter = (BaseItemAdapter) adapterView.getAdapter();
                LanguageItem item = (LanguageItem) adapter.items.get(position);
                // Nothing to do when the chosen language is already active
                if (IxravanApp.getStringRes(R.string.language_code_name).equals(item.code)) return;
                Context context = IxravanApp.instance;
                // The language code is stored through the application context here and again
                // through the activity further down.
                PrefsWriter.setLanguage(context, item.code);
                Log.d("*#*#*APP", "readProverbs");
                // The refresh event is only posted to the network threads, while proverbs and
                // text-to-speech are reloaded directly on this thread below.
                BackgroundThreads.postToNetwork(new RefreshEvent(19));
                Analytics.logEvent(4, "Hamburger", "Change language to " + item.code);

                MenuBaseActivity activity = (MenuBaseActivity) owner;
                PrefsWriter.setLanguage(activity, item.code);
                // Proverbs and text-to-speech are reloaded only after the activity has the new
                // language stored.
                IxravanApp.readProverbs();
                IxravanApp.restartTts();
                Resources resources = activity.getResources();
                Log.d("*#*#*CONTEXT", "Base language: " + resources.getString(R.string.language_code_name));

                View dialogView = (View) extra;
                // The dialog's button label is read again from the string resources, and the menu
                // adapter is notified so its rows redraw with the current strings.
                TextView textView = (TextView) dialogView.findViewById(R.id.btn_choose_language);
                textView.setText(IxravanApp.getStringRes(R.string.select_language));
                activity.menuAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (mode) {
            default:
                break;
        }
    }

}
