package app.ixravan.game2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.version.ComponentHandler;
import app.game.Backgrounds;

import java.util.ArrayList;

/**
 * Adapter binds to game info and process checking game state
 */

public final class GameAdapter extends BaseAdapter {
  public Activity activity;
  public ListView listView;
  /**
   * Raw list; getView casts each element to GameItem, so any other type throws ClassCastException.
   */
  public ArrayList games; // array of GameItem
  public ComponentHandler controller;

  @Override
  public final int getCount() {
    return this.games.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.games.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return (long) position;
  }

  /**
   * Display one game info inside game list and check correct level
   *
   * @param position game index
   * @param convertView row view
   * @param parent view group
   * @return view of game row inside list
   */
  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {

    GameItem game = (GameItem) this.games.get(position);

    // Keep it for later
    View theView = convertView;

    // Inflate it when needed
    if (theView == null) {
      LayoutInflater inflater = this.activity.getLayoutInflater();
      theView = inflater.inflate(R.layout.custom_games_row2, parent, false);
      // Runs only when a row is inflated, so recycled rows keep the style applied when they were
      // first created.
      theView.getContext().getTheme().applyStyle(Backgrounds.getSubthemeResId(), true);
    }

    // Handle checkbox
    LinearLayout row = (LinearLayout) theView.findViewById(R.id.rowLayout);
    CheckBox check = (CheckBox) theView.findViewById(R.id.customsCheck);
    TextView name = (TextView) theView.findViewById(R.id.gameName);
    ImageView image = (ImageView) theView.findViewById(R.id.gameImage);
    TextView mark = (TextView) theView.findViewById(R.id.gameMark);

    // Add click listeners
    // Set myRow to respond to new clicks (make it clickable and listen to click and state changes)
    row.setClickable(true);
    // Listeners are replaced on every bind because a recycled view may still carry listeners for
    // another check box state.
    row.setOnClickListener(new CheckToggleListener(check, 0));
    name.setClickable(true);
    name.setOnClickListener(new CheckToggleListener(check, 1));
    image.setClickable(true);
    image.setOnClickListener(new CheckToggleListener(check, 2));

    LinearLayout myLayout = (LinearLayout) theView.findViewById(R.id.customsLayout);
    // Returns ListView.INVALID_POSITION (-1) when nothing is checked, so then every row is drawn
    // unselected.
    int listPosition = this.listView.getCheckedItemPosition();

    // first, remove previous listener
    check.setOnCheckedChangeListener(null);

    // 1. check the currently selected one
    if (listPosition == position) {
      // The listener was detached above, so this setChecked cannot re-enter CheckedChangeListener
      // with the old position of a recycled view.
      check.setChecked(true);
      // Selected: reveal level buttons
      mark.setVisibility(0);
      // 0 is View.VISIBLE.
      myLayout.setVisibility(0);
    } else {
      // 2. uncheck others
      check.setChecked(false);
      // Not selected: hide level buttons
      mark.setVisibility(android.view.View.INVISIBLE);
      // 8 is View.GONE, so the level buttons take no space while the mark only hides.
      myLayout.setVisibility(8);
    }

    // 3. Set new listener
    check.setOnCheckedChangeListener(new CheckedChangeListener(this, position));

    // Set title of game
    name.setText(game.label);
    // cardCount is used as a drawable resource id.
    image.setImageResource(game.cardCount);
    // Exact, case-sensitive match on the label text.
    if ("Dark".equals(game.label)) {
      row.setBackgroundColor(IxravanApp.getColorRes(R.color.row_dark));
    } else {
      row.setBackgroundColor(IxravanApp.getColorRes(R.color.card));
    }

    // Populate level buttons

    FrameLayout nz1 = (FrameLayout) theView.findViewById(R.id.buttonNZ1);
    FrameLayout nz2 = (FrameLayout) theView.findViewById(R.id.buttonNZ2);
    FrameLayout nz3 = (FrameLayout) theView.findViewById(R.id.buttonNZ3);
    TextView tx1 = (TextView) theView.findViewById(R.id.txtSubtheme1);
    TextView tx2 = (TextView) theView.findViewById(R.id.txtSubtheme2);
    TextView tx3 = (TextView) theView.findViewById(R.id.txtSubtheme3);

    // Populate styles
    String themeKey = game.themeKey;
    nz1.setBackgroundColor(Backgrounds.getFirstSubthemeColor(themeKey));
    nz2.setBackgroundColor(Backgrounds.getSecondSubthemeColor(themeKey));
    nz3.setBackgroundColor(Backgrounds.getThirdSubthemeColor(themeKey));

    // All three labels are hidden first so a recycled row never keeps a stale one; exactly one is
    // shown below.
    tx1.setVisibility(8);
    tx2.setVisibility(8);
    tx3.setVisibility(8);

    int gameState = game.state;
    // Populate colors
    if (gameState == 0) { // 0=first
      tx1.setVisibility(0);
      tx1.setTextColor(Backgrounds.getSubthemeNameResId(0, themeKey));
    } else if (gameState == 1) { // 1=second
      tx2.setVisibility(0);
      tx2.setTextColor(Backgrounds.getSubthemeNameResId(1, themeKey));
    } else {
      // Any state other than 0 or 1 selects the third level.
      tx3.setVisibility(0);
      tx3.setTextColor(Backgrounds.getSubthemeNameResId(2, themeKey));
    }

    // Each listener holds this row's game, so they are recreated on every bind.
    nz1.setOnClickListener(new LevelSelectListener(this, game, 0));
    nz2.setOnClickListener(new LevelSelectListener(this, game, 1));
    nz3.setOnClickListener(new LevelSelectListener(this, game, 2));

    return theView;
  }
}
