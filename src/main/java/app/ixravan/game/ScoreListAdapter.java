/*
 * Backs a ListView in one of two modes chosen by the constructor. Mode 0 shows a List of
 * ScoreEntry: a header row, then the entries, with a separator row inserted before the last entry
 * when that entry's rank is 0 or less. Mode 1 shows the items of the host's c.z list, leaving out
 * the one identical to c.L, and getLevel shifts later positions past that index. In mode 1,
 * notifyDataSetChanged recomputes the left-out index before notifying, so count and positions stay
 * in step.
 */
package app.ixravan.game;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import java.util.ArrayList;
import java.util.List;

public final class ScoreListAdapter extends BaseAdapter{

  public final int mode;
  /**
   * In mode 0 this counts separator rows, 0 or 1; in mode 1 it is the index in c.z of the omitted
   * item, or -1.
   */
  public int selected;
  public final Object source;

  public ScoreListAdapter(k.f_2 host) {
    mode = 1;
    source = host;
    selected = -1;
    refreshSelection();
  }

  public ScoreListAdapter(List<ScoreEntry> scores) {
    mode = 0;
    selected = 0;
    source = scores;
    // A rank of 0 or less on the last entry adds the separator row.
    if (scores.get(scores.size() - 1).rank <= 0) selected = 1;
  }

  /**
   * Stores the position of the host's current item in {@code selected}, or -1 if there is none.
   */
  public void refreshSelection(){
    // Matches the item by reference, not by equals, and calls i on clazz before reading z, as the
    // other readers of z do.
    k.j_2 clazz = ((k.f_2) source).c;
    k.l_2 level2 = clazz.L;
    if(level2 != null) {
      clazz.i();
      ArrayList levelL = clazz.z;
      int size = levelL.size();
      for (int i = 0; i < size; i++) {
        if ((k.l_2) levelL.get(i) == level2) {
          selected = i;
          return;
        }
      }
    }
    selected = -1;
  }

  public k.l_2 getLevel(int position){
    k.f_2 host = ((k.f_2) source);
    k.j_2 clazz = host.c;
    clazz.i();
    ArrayList levelL = clazz.z;
    int pos2 = selected;
    // Skips the omitted item: with selected 2, positions 0 and 1 read indexes 0 and 1, and
    // position 2 reads index 3.
    if(pos2 >= 0 && position >= pos2) position++;
    return (k.l_2) levelL.get(position);
  }

  @Override
  public final int getCount() {
    switch(mode){
      case 0:
        // Counts the header, the entries and the optional separator, so ten entries whose last has
        // rank -42 give twelve rows.
        return ((List<ScoreEntry>) source).size() + 1 + selected;
      default:
        k.f_2 host = ((k.f_2) source);
        k.j_2 clazz = host.c;
        clazz.i();
        ArrayList levelL = clazz.z;
        int size = levelL.size();
        // Has one fewer row when an item is omitted.
        if(selected >= 0) return size - 1;
        return size;
    }
  }

  @Override
  public final Object getItem(int position) {
    ScoreEntry scoreItem;
    switch(mode){
      case 0:
        if (position == 0) scoreItem = new ScoreEntry();
        else {
          List<ScoreEntry> scoreList = (List<ScoreEntry>) source;
          // With a separator and n entries, positions 1 to n - 1 map to entries 0 to n - 2,
          // position n returns an empty entry and position n + 1 returns the last entry.
          if (selected == 0) scoreItem = scoreList.get(position - 1);
          else if (position - 1 < scoreList.size() - 1) scoreItem = scoreList.get(position - 1);
          else if (position - 1 == scoreList.size() - 1) scoreItem = new ScoreEntry();
          else scoreItem = scoreList.get(position - 2);
        }
        return scoreItem;
      default:
        return getLevel(position);
    }
  }

  @Override
  public final long getItemId(int position) {
    switch(mode) {
      case 0:
        return position;
      default:
        return position;
    }
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    ScoreEntry scoreItem;
    switch(mode){
      case 0:
      if (view == null) {
        view = IxravanApp.getLayoutInflater().inflate(R.layout.listview_score, parent, false);
      }
      TextView rankView;
      TextView userView;
      TextView scoreView;
      if (position == 0) {
        rankView = (TextView) view.findViewById(R.id.scoreRank);
        userView = (TextView) view.findViewById(R.id.scoreUser);
        scoreView = (TextView) view.findViewById(R.id.scoreValue);
        rankView.setText(IxravanApp.getStringRes(R.string.score_rank));
        userView.setText(IxravanApp.getStringRes(R.string.score_user));
        scoreView.setText(IxravanApp.getStringRes(R.string.score_scr));
        ViewHelper.setDarkerBackground(view);
        ViewHelper.setTextColorSecondary(rankView);
        ViewHelper.setTextColorSecondary(userView);
        ViewHelper.setTextColorSecondary(scoreView);
      } else {
        List<ScoreEntry> scoreList = (List<ScoreEntry>) source;
        if(selected == 0){
          rankView = (TextView) view.findViewById(R.id.scoreRank);
          userView = (TextView) view.findViewById(R.id.scoreUser);
          scoreView = (TextView) view.findViewById(R.id.scoreValue);
          scoreItem = scoreList.get(position - 1);
          rankView.setText("" + scoreItem.rank);
          userView.setText(scoreItem.username);
          scoreView.setText("" + scoreItem.score);
          ViewHelper.setThemeBackground(view);
          if (scoreItem.myself == 0) {
            ViewHelper.setTextColorAccent(rankView);
            ViewHelper.setTextColorAccent(userView);
            ViewHelper.setTextColorAccent(scoreView);
          } else {
            ViewHelper.setTextColorPrimary(rankView);
            ViewHelper.setTextColorPrimary(userView);
            ViewHelper.setTextColorPrimary(scoreView);
          }
        } else {
          int pos2 = position - 1;
          rankView = (TextView) view.findViewById(R.id.scoreRank);
          userView = (TextView) view.findViewById(R.id.scoreUser);
          scoreView = (TextView) view.findViewById(R.id.scoreValue);
          // Uses the same mapping as getItem; the separator row gets rank 0 and myself -1.
          if (pos2 == scoreList.size()) {
            Log.d("*#*#*SCORE", "last item");
            scoreItem = scoreList.get(position - 2);
          } else if (pos2 == scoreList.size() - 1) {
            Log.d("*#*#*SCORE", "separator item");
            scoreItem = new ScoreEntry();
            scoreItem.rank = 0;
            scoreItem.myself = -1;
          } else {
            Log.d("*#*#*SCORE", "Normal items");
            scoreItem = scoreList.get(pos2);
          }
          int scoreRank = scoreItem.rank;
          // Positive ranks print as they are and negative ones by absolute value, so -42 shows 42.
          // Rank 0 shows ... in every column.
          if(scoreRank > 0) {
            rankView.setText("" + scoreItem.rank);
            userView.setText(scoreItem.username);
            scoreView.setText("" + scoreItem.score);
          }else if(scoreRank < 0){
            rankView.setText("" + Math.abs(scoreRank));
            userView.setText(scoreItem.username);
            scoreView.setText("" + scoreItem.score);
          } else {
            rankView.setText("...");
            userView.setText("...");
            scoreView.setText("...");
          }
          ViewHelper.setThemeBackground(view);
          if (scoreItem.myself == 0) {
            ViewHelper.setTextColorAccent(rankView);
            ViewHelper.setTextColorAccent(userView);
            ViewHelper.setTextColorAccent(scoreView);
          } else {
            ViewHelper.setTextColorPrimary(rankView);
            ViewHelper.setTextColorPrimary(userView);
            ViewHelper.setTextColorPrimary(scoreView);
          }
        }
      }
      return view;
      default:
        k.f_2 host = ((k.f_2) source);
        if (view == null) {
          // Mode 1 rows are inflated through host.b and cast to k.w_2, whose b receives the item
          // for this position.
          view = host.b.inflate(R.layout.listview_level, parent, false);
        }
        k.w_2 rowView = (k.w_2) view;
        rowView.b(getLevel(position));
        return view;
    }
  }

  @Override
  public void notifyDataSetChanged() {
    switch(mode){
      case 1:
        // Recomputes selected before the base notification, so the list reads count and items
        // against the current c.L.
        refreshSelection();
        super.notifyDataSetChanged();
        break;
      default:
        super.notifyDataSetChanged();
    }
  }
}
