/*
 * Handles two buttons shown after a game round. Mode 0 shows the challenge dialog, or first asks
 * for a nickname when the app has none. It reads preferences to decide whether the invite text
 * starts expanded and whether the challenge was already played, and it wires each dialog button to
 * its own listener. Any other mode opens a follow-up activity: Dialog_Quiz when the age check
 * passes and Dialog_Series otherwise. It passes the game label, level, score and backside as
 * intent extras.
 */
package app.ixravan.listeners;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import analytics.Analytics;
import game.GameRound;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Dialog_Series;
import app.ixravan.ixravan.activities.Page_Game;
import messaging.ActionClickListener;

public final class GameDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Page_Game game;
    public final GameRound entry;

    public GameDialogClickListener(Page_Game game, GameRound entry, int mode) {
        this.mode = mode;
        this.game = game;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Challenge button click listener
                MultiTaskHandler holder = IxravanApp.getGameStateValue();
                holder.playClickSound();
                Page_Game view = game;
                IxravanApp app = IxravanApp.instance;
                // A null IxravanApp.instance is treated the same as a missing nickname.
                String nickname = app != null ? app.nickname : null;
                if (nickname == null) {
                    // No dialog is built on this path; askNickname receives the round and three
                    // nulls instead.
                    view.askNickname(entry, null, null, null);
                } else {
                    Log.d("*#*#*GAME", "Verify nick name - show challenge dialog");
                    Log.d("*#*#*GAME", "Show challenge dialog");
                    Analytics.log(7, "Challenge", "Show challenge dialog");
                    // Every view below is found in this freshly inflated layout, so each cast
                    // relies on the layout holding that id with that widget type.
                    View dialogView = view.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558493), null);
                    TextView inviteToggle = (TextView) dialogView.findViewById(2131362160);
                    TextView titleText = (TextView) dialogView.findViewById(2131362162);
                    TextView inviteText = (TextView) dialogView.findViewById(2131362153);
                    TextView statusText = (TextView) dialogView.findViewById(2131362159);
                    Button closeButton = (Button) dialogView.findViewById(2131362156);
                    Button startButton = (Button) dialogView.findViewById(2131362148);
                    Button resultButton = (Button) dialogView.findViewById(2131362158);
                    View progressLayout = (FrameLayout) dialogView.findViewById(2131362149);
                    CheckBox hideBox = (CheckBox) dialogView.findViewById(2131362152);
                    ScrollView scrollView = (ScrollView) dialogView.findViewById(2131362157);
                    LinearLayout introLayout = (LinearLayout) dialogView.findViewById(2131362151);
                    LinearLayout resultLayout = (LinearLayout) dialogView.findViewById(2131362154);
                    // The toggle itself is always visible; only the text it controls starts shown
                    // or hidden.
                    inviteToggle.setVisibility(View.VISIBLE);
                    SharedPreferences prefs = IxravanApp.getPrefs();
                    // The invite text is shown expanded only the first time
                    if (prefs.getBoolean("app.ixravan.ixravan.invite.seen", false)) {
                        inviteText.setVisibility(View.GONE);
                        inviteToggle.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                        // The tag string keeps the toggle's current state on the view, next to the
                        // matching text colour.
                        inviteToggle.setTag("closed");
                    } else {
                        inviteText.setVisibility(View.VISIBLE);
                        inviteToggle.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                        inviteToggle.setTag("opened");
                        // Writing the flag on first display makes every later dialog open with the
                        // text collapsed. apply() saves in the background, and the dialog does not
                        // wait for it.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("app.ixravan.ixravan.invite.seen", true);
                        editor.apply();
                    }
                    inviteToggle.setOnClickListener(new ToggleClickListener2(inviteToggle, inviteText, 0));
                    titleText.setText(IxravanApp.getStringRes(2131886166));
                    inviteText.setText(IxravanApp.getStringRes(2131886165));
                    SharedPreferences playPrefs = IxravanApp.getPlayPrefs();
                    // The defaults 0 and -1 differ, so if neither key is stored the values cannot
                    // match and the second status string is used. A missing result counts as 0, so
                    // the values match when the stored key is 0.
                    if (playPrefs.getLong("app.ixravan.ixravan.play.result.once", 0L)
                            == playPrefs.getLong("app.ixravan.ixravan.play.stored.once", -1L)) {
                        statusText.setText(IxravanApp.getStringRes(2131886161));
                    } else {
                        statusText.setText(IxravanApp.getStringRes(2131886160));
                    }
                    closeButton.setText(IxravanApp.getStringRes(2131886315));
                    startButton.setText(IxravanApp.getStringRes(2131886395));
                    startButton.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    resultButton.setText(IxravanApp.getStringRes(2131886403));
                    resultButton.setVisibility(View.GONE);
                    // The same AnimatorSet is shared with the hide box, close and start listeners,
                    // so each of them acts on this one wobble.
                    AnimatorSet animation = ViewHelper.startButtonWobble(startButton, 2130968829);
                    hideBox.setText(2131886163);
                    hideBox.setVisibility(View.VISIBLE);
                    hideBox.setOnClickListener(new MultiActionClickListener(hideBox, resultButton, startButton, animation));
                    // A stored "hidden" status locks the box checked. The default "shown" leaves
                    // it editable.
                    if ("hidden"
                            .equals(IxravanApp.getPrefs().getString("app.ixravan.ixravan.challenge.button.status", "shown"))) {
                        hideBox.setChecked(true);
                        hideBox.setEnabled(false);
                    }
                    ViewHelper.setGradientColors(dialogView);
                    // The host and content view are set before the listeners capture the dialog
                    // and before showAndFit displays it.
                    PayloadDialog dialog = new PayloadDialog(view);
                    dialog.host = view;
                    dialog.contentView = dialogView;
                    closeButton.setOnClickListener(new ActionClickListener(dialog, animation, 2));
                    // The start and result listeners get the same scroll view, intro and result
                    // layouts, dialog and round, so both work on this one dialog instance.
                    startButton.setOnClickListener(new GameActionClickListener2(view, animation, scrollView, introLayout, resultLayout, dialog, entry));
                    resultButton.setOnClickListener(new ShowResultsClickListener(view, scrollView, introLayout, resultLayout, dialog, entry));
                    SharedPreferences playPrefs2 = IxravanApp.getPlayPrefs();
                    // A played challenge whose result is already stored can only show its result
                    if (playPrefs2.getLong("app.ixravan.ixravan.play.result.once", 0L)
                            == playPrefs2.getLong("app.ixravan.ixravan.play.stored.once", -1L)) {
                        // This runs after the visibility and hide box setup above, so it overrides
                        // them: the box is locked checked even when the status preference is
                        // "shown", and the result button replaces the start button.
                        hideBox.setChecked(true);
                        hideBox.setEnabled(false);
                        hideBox.setClickable(false);
                        startButton.setVisibility(View.GONE);
                        resultButton.setVisibility(View.VISIBLE);
                    }
                    // The dialog is shown only once all listeners and visibility states are final.
                    dialog.showAndFit(true);
                }
                break;
            default:
                // Proceed button click listener
                Page_Game view2 = game;
                MultiTaskHandler mp3 = IxravanApp.getGameStateValue();
                // The click sound plays before the age check, so both branches sound the same.
                mp3.playClickSound();

                // The age check picks only the target activity. Both branches put the same four
                // extras under the same keys and log the same analytics event.
                if (IxravanApp.isAgeOverage()) {
                    android.content.Intent intent2 = new android.content.Intent(view2, app.ixravan.ixravan.activities.Dialog_Quiz.class);

                    android.os.Bundle bundle2 = new android.os.Bundle();
                    bundle2.putString("gamelabel", view2.gameParams.gameLabel);
                    // level is a boxed Integer, so intValue() throws NullPointerException if
                    // gameParams.level is null.
                    bundle2.putInt("gamelevel", view2.gameParams.level.intValue());
                    bundle2.putInt("gamescore", entry.score);
                    bundle2.putString("backside", view2.gameParams.backside);
                    intent2.putExtras(bundle2);
                    Analytics.log(8, StringUtils.concat("After: ", view2.gameParams.gameLabel), "params: " + view2.gameParams.level + "," + view2.gameParams.backside);

                    // This listener does not finish the game screen, so Page_Game stays below the
                    // started activity.
                    view2.startActivity(intent2);

                } else {

                    android.content.Intent intent3 = new android.content.Intent(view2, app.ixravan.ixravan.activities.Dialog_Series.class);

                    android.os.Bundle bundle3 = new android.os.Bundle();
                    bundle3.putString("gamelabel", view2.gameParams.gameLabel);
                    bundle3.putInt("gamelevel", view2.gameParams.level.intValue());
                    bundle3.putInt("gamescore", entry.score);
                    bundle3.putString("backside", view2.gameParams.backside);
                    intent3.putExtras(bundle3);
                    Analytics.log(8, StringUtils.concat("After: ", view2.gameParams.gameLabel), "params: " + view2.gameParams.level + "," + view2.gameParams.backside);

                    view2.startActivity(intent3);
                }
                break;
        }
    }
}
