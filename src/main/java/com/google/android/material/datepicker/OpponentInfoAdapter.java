package com.google.android.material.datepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ixravan.game.GameEntry;

/**
 * The player's own history in the in-game stats (the userGameList of /free/games/userresult): one
 * row per game entry, its game and level over its fewest attempts and best time. A null list
 * shows no rows.
 */
public final class OpponentInfoAdapter extends BaseAdapter {
    public final List entries;

    public OpponentInfoAdapter(List entries) {
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return this.entries == null ? 0 : this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
        }
        GameEntry entry = (GameEntry) this.entries.get(position);
        ((TextView) row.getChildAt(0)).setText(entry.gameName + " " + entry.gameLevel);
        ((TextView) row.getChildAt(1)).setText(entry.leastAttempt + " / " + entry.bestTime);
        return row;
    }
}
