/*
 * Fills ranking list rows from the RankEntry objects in entries, choosing a layout by each entry's
 * rank value. Rank -1 is a per-game header with column titles, and -2 is a row holding a more
 * button. A positive rank is a normal score line, and any other rank is a highlighted line with
 * its detail frame shown. Every branch sets the visibility and colors of all row parts, because a
 * recycled row keeps what an earlier entry set.
 */
package app.ixravan.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.spans.ViewHelper;
import messaging.ActionClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adapter used for Ranking Data
 */
public final class RankingAdapter extends BaseAdapter
{
	/**
	 * Current activity
	 */
	public Activity activity;
	/**
	 * list view
	 */
	public ListView listView;
	public TreeMap sortedMap;
	/**
	 * List of the adapter
	 */
	public List entries;
	/**
	 * Entry lists per game name
	 */
	public Map entryMap;
	public String currentName;
	public ArrayList gameList;
	
	@Override
	public int getCount()
	{
		// entries must be set before the list asks for rows, otherwise this throws
		// NullPointerException.
		return entries.size();
	}

	@Override
	public Object getItem(int i)
	{
		return entries.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// The position doubles as the id, so ids shift whenever entries changes.
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		// use LayoutInflaters to load the layout file
		RankEntry rankingEntry = (RankEntry) entries.get(position);

		// Inflates only when no recycled row is handed in, and the new row is not attached to
		// viewGroup yet.
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.ranking_row, viewGroup, false);

		// define Text and Layout, to change visibility if necessary
		final TextView rankTitle = (TextView) view.findViewById(R.id.ranking_row_title);
		final FrameLayout rankTitleFrame = (FrameLayout) view.findViewById(R.id.ranking_row_header_frame);
		final FrameLayout rankDetailFrame = (FrameLayout) view.findViewById(R.id.ranking_row_area_frame);

		final LinearLayout rankStatsFrame = (LinearLayout) view.findViewById(R.id.ranking_row_stats);
		final TextView rankRank = (TextView) view.findViewById(R.id.ranking_row_rank);
		final TextView rankName = (TextView) view.findViewById(R.id.ranking_row_username);
		final TextView rankScore = (TextView) view.findViewById(R.id.ranking_row_score);
		final LinearLayout rankMoreFrame = (LinearLayout) view.findViewById(R.id.ranking_more_frame);
		// A fresh ActionClickListener is attached to this button on every call, so a recycled row
		// never acts on the previous entry.
		final TextView rankMoreButton = (TextView) view.findViewById(R.id.ranking_row_more_button);

		// OnClick for the text
		rankMoreButton.setOnClickListener(new ActionClickListener(9, this,rankingEntry));

		// set text
		// is the entry a game-row ?
		if (rankingEntry.rank == -1)
		{
			// The marker name "***" is shown as the app_name string instead of itself.
			if ("***".equals(rankingEntry.gameName)) {
				rankTitle.setText(IxravanApp.getStringRes(R.string.app_name));
			} else {
				rankTitle.setText(rankingEntry.gameName);
			}
			rankTitle.setVisibility(View.VISIBLE);
			rankTitleFrame.setVisibility(View.VISIBLE);

			rankStatsFrame.setVisibility(View.VISIBLE);
			rankMoreFrame.setVisibility(View.GONE);
			rankDetailFrame.setVisibility(View.GONE);

			// column titles
			rankRank.setText(IxravanApp.getStringRes(R.string.rank_title_line1));
			rankName.setText(IxravanApp.getStringRes(R.string.rank_title_line2));
			rankScore.setText(IxravanApp.getStringRes(R.string.rank_title_line3));

			//color
			ViewHelper.setDarkerBackground(view);
			rankTitle.setTextColor(IxravanApp.getColorRes(R.color.textColorPrimary));
			ViewHelper.setTextColorSecondary(rankRank);
			ViewHelper.setTextColorSecondary(rankName);
			ViewHelper.setTextColorSecondary(rankScore);
		}
		else if (rankingEntry.rank == -2)
		{
			//more-button
			rankTitle.setVisibility(View.GONE);
			rankTitleFrame.setVisibility(View.GONE);

			rankStatsFrame.setVisibility(View.GONE);
			rankDetailFrame.setVisibility(View.GONE);
			rankMoreFrame.setVisibility(View.VISIBLE);

			//color
			ViewHelper.setThemeBackground(view);
			ViewHelper.setTextColorAccent(rankMoreButton);

			// the button is only shown for a score of at least 1
			if (rankingEntry.score<1) {
				// In -2 rows score is a count, not points. The later checks can only hide, so the
				// button ends visible only when 1 <= score <= 3 and the game's list is longer than
				// score.
				rankMoreButton.setVisibility(View.INVISIBLE);
			} else {
				rankMoreButton.setVisibility(View.VISIBLE);
			}
			// hide the button if the game has no more entries than the score
			String gameName = rankingEntry.gameName;
			// With score 2, a list of 5 entries keeps the button, while a list of 2 hides it.
			// entryMap must hold a list for gameName, or this throws NullPointerException.
			if ( ((List) entryMap.get(gameName)).size() <=rankingEntry.score)
			{
				// hide the button in that case
				rankMoreButton.setVisibility(View.INVISIBLE);
			}

			// hide the button for scores above 3
			if (rankingEntry.score> 3) {
				rankMoreButton.setVisibility(View.INVISIBLE);
			}
		}
		else if (rankingEntry.rank >0)
		{
			//data
			rankTitle.setVisibility(View.GONE);
			rankTitleFrame.setVisibility(View.GONE);

			rankStatsFrame.setVisibility(View.VISIBLE);
			rankDetailFrame.setVisibility(View.GONE);
			rankMoreFrame.setVisibility(View.GONE);

			rankRank.setText("" + rankingEntry.rank);
			rankName.setText(rankingEntry.username);
			rankScore.setText("" + rankingEntry.score);

			//color
			ViewHelper.setThemeBackground(view);

			// myself == 1 marks the player's own line, which is drawn in the primary color while
			// other lines use the accent color.
			if (rankingEntry.myself==1)
			{
				ViewHelper.setTextColorPrimary(rankRank);
				ViewHelper.setTextColorPrimary(rankName);
				ViewHelper.setTextColorPrimary(rankScore);
			}
			else
			{
				ViewHelper.setTextColorAccent(rankRank);
				ViewHelper.setTextColorAccent(rankName);
				ViewHelper.setTextColorAccent(rankScore);
			}
		}
		else
		{
			//data
			rankTitle.setVisibility(View.GONE);
			rankTitleFrame.setVisibility(View.GONE);

			// This branch takes rank 0 and ranks below -2; for example, -7 is shown as 7 with the
			// detail frame visible.
			rankStatsFrame.setVisibility(View.VISIBLE);
			rankDetailFrame.setVisibility(View.VISIBLE);
			rankMoreFrame.setVisibility(View.GONE);

			// negative rank, shown as positive number
			rankRank.setText("" + (0 - rankingEntry.rank));
			rankName.setText(rankingEntry.username);
			rankScore.setText("" + rankingEntry.score);

			//color
			ViewHelper.setThemeBackground(view);

			// Rows here are always drawn in the primary color, whatever myself holds.
			ViewHelper.setTextColorPrimary(rankRank);
			ViewHelper.setTextColorPrimary(rankName);
			ViewHelper.setTextColorPrimary(rankScore);
		}
		return view;
	}
}
