/*
 * Shows the GameEntry list held in GameState3.games as ListView rows. Position 0 is a header of
 * column titles, and each later position shows entry position - 1. An entry row shows the
 * one-based level, the displayed attempts and time, and the least attempts and best time. These
 * pairs sit on two lines in portrait and on one line in landscape.
 */
package app.ixravan.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import java.util.List;

public final class GameListAdapter extends BaseAdapter {

  public GameState3 state;
  public boolean compact;

  @Override
  public final int getCount() {
    // Adds one extra row for the header, so three entries give four rows.
    return ((List<GameEntry>)state.games).size() + 1;
  }

  @Override
  public final Object getItem(int position) {
    // The header has no backing entry, so an empty GameEntry is returned there instead of null.
    if(position == 0) return new GameEntry();
    else return ((List<GameEntry>)state.games).get(position - 1);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    LayoutInflater inflater = IxravanApp.getLayoutInflater();
    // A recycled row keeps the visibility set for its previous position, so both branches below
    // set the backside views again each time.
    if (view == null) {
      view = inflater.inflate(R.layout.listview_game, parent, false);
    }
    TextView levelView = (TextView) view.findViewById(R.id.listLevel);
    TextView backView = (TextView) view.findViewById(R.id.listBackside);
    FrameLayout backLayout = (FrameLayout) view.findViewById(R.id.listBackLayout);
    FrameLayout rowLayout = (FrameLayout) view.findViewById(R.id.rowLayout);
    TextView userView = (TextView) view.findViewById(R.id.listUser);
    TextView totalView = (TextView) view.findViewById(R.id.listTotal);
    if(!compact){
      backView.setVisibility(View.GONE);
      backLayout.setVisibility(View.GONE);
    }
    final GameState3 state = this.state;
    if(position == 0){
      backLayout.setVisibility(View.GONE);
      backView.setVisibility(View.VISIBLE);
      levelView.setText(IxravanApp.getStringRes(R.string.history_level));
      backView.setText(IxravanApp.getStringRes(R.string.history_backside));
      userView.setText(IxravanApp.getStringRes(R.string.history_attempts));
      totalView.setText(IxravanApp.getStringRes(R.string.history_time));
      ViewHelper.setDarkerBackground(view);
      ViewHelper.setTextColorSecondary(levelView);
      ViewHelper.setTextColorSecondary(backView);
      ViewHelper.setTextColorSecondary(userView);
      ViewHelper.setTextColorSecondary(totalView);
    } else {
      backView.setVisibility(View.GONE);
      backLayout.setVisibility(View.VISIBLE);
      GameEntry scoreItem = (GameEntry) ((List<GameEntry>)state.games).get(position - 1);
      // Entries without merged values show -- for attempts or time.
      Integer userScore = scoreItem.displayAttempts;
      String totalStr = "--";
      String userStr = "--";
      if(userScore != null){
        userStr = userScore.toString();
      }
      String totalScore = scoreItem.displayTime;
      if(totalScore != null){
        totalStr = totalScore;
      }
      // gameLevel is zero-based, so level 0 is shown as 1.
      String levels = "" + (scoreItem.gameLevel + 1);
      levelView.setText(levels);
      String backcode = scoreItem.backcode;
      // A backcode of exactly 0 gets the primary background; any other value, including null, gets
      // the accent background.
      if("0".equals(backcode))
        rowLayout.setBackgroundColor(IxravanApp.resolveThemeAttr(R.attr.bgColorPrimary));
      else rowLayout.setBackgroundColor(IxravanApp.resolveThemeAttr(R.attr.bgColorAccent));
      backView.setText("" + scoreItem.backside);
      WindowManager windowManager = (WindowManager) IxravanApp.getCurrentActivity().getSystemService(Context.WINDOW_SERVICE);
      // Portrait rotations stack attempts and time on two lines, and landscape joins them with a
      // slash. For example, 12 attempts in 01:30 gives 12, a newline, 01:30 or 12 / 01:30. A null
      // leastAttempt prints as null.
      int rotation = windowManager.getDefaultDisplay().getRotation();
      if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180){
        userView.setText(userStr + "\n" + totalStr);
        Integer bestAttempts = scoreItem.leastAttempt;
        String time = scoreItem.bestTime;
        totalView.setText(bestAttempts + "\n" + time);
      } else {
        userView.setText(userStr + " / " + totalStr);
        Integer bestAttempts = scoreItem.leastAttempt;
        String time = scoreItem.bestTime;
        totalView.setText(bestAttempts + " / " + time);
      }
      ViewHelper.setThemeBackground(view);
      ViewHelper.setTextColorAccent(levelView);
      ViewHelper.setTextColorAccent(backView);
      ViewHelper.setTextColorAccent(userView);
      ViewHelper.setTextColorAccent(totalView);
    }
    // The last column is hidden for every row, header included, while state.loaded is true.
    if(state.loaded) totalView.setVisibility(View.GONE);
    else totalView.setVisibility(View.VISIBLE);
    return view;
  }
}
