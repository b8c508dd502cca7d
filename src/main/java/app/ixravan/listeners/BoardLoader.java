package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.data.TaggedDispatcher;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import app.spans.ViewHelper;
import stats.UserStats;

/**
 * Fills the hamburger menu's scoreboard. On the network thread it reads the player's best score
 * of each game (from the last user-info sync) and the hint and life counters; on the main thread
 * it writes them into the board, hides the progress box and opens the left tab (the scores). With
 * no score yet the board shows its empty message.
 */
public final class BoardLoader implements BackgroundTask, MainThreadAction {
    public MenuBaseActivity activity;
    public View rootView;
    public LinearLayout topBox;
    public LinearLayout middleBox;
    public LinearLayout bottomBox;
    public LinearLayout footerBox;
    public FrameLayout progressBox;
    public Button leftButton;
    public Button rightButton;
    /** "game: score" rows, read on the network thread. */
    public ArrayList<String> scoreRows;
    public int hints;
    public int lives;

    @Override
    public final void runTask() {
        ArrayList<String> rows = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) new TreeMap(UserStats.scores).entrySet()) {
            rows.add(entry.getKey() + ": " + entry.getValue());
        }
        this.scoreRows = rows;
        SharedPreferences prefs = IxravanApp.getPrefs();
        this.hints = prefs.getInt("app.ixravan.ixravan.userinfo.hints", 0);
        this.lives = prefs.getInt("app.ixravan.ixravan.userinfo.lives", 0);
        // Without any score yet, TaggedDispatcher kind 22 shows the board's empty message instead.
        BackgroundThreads.postToMain(rows.isEmpty() ? new TaggedDispatcher(this, 22) : this);
    }

    @Override
    public final void execute() {
        this.topBox.removeAllViews();
        for (String row : this.scoreRows) {
            addRow(this.topBox, row);
        }
        this.middleBox.removeAllViews();
        addRow(this.middleBox, String.valueOf(this.hints));
        this.bottomBox.removeAllViews();
        addRow(this.bottomBox, String.valueOf(this.lives));
        this.progressBox.setVisibility(View.GONE);
        this.footerBox.setVisibility(View.VISIBLE);
        // The board opens on its left tab.
        this.topBox.setVisibility(View.VISIBLE);
        this.middleBox.setVisibility(View.GONE);
        this.bottomBox.setVisibility(View.GONE);
    }

    private void addRow(LinearLayout box, String text) {
        TextView row = new TextView(this.activity);
        row.setText(text);
        ViewHelper.setTextColorPrimary(row);
        box.addView(row);
    }
}
