/*
 * Shows one GameRound as three fixed rows: a header of labels, a row with the round's score, time
 * and hints, and a final row with the final score and time. getItem returns the same round for
 * every position. GameState here is the class from app.ixravan.game2, not this package's class.
 */
package app.ixravan.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.game2.GameState;
import game.GameRound;
import timing.PlayTime;

/**
 * Displays the statistics data of one game round as a list of three rows
 */
public final class StatsAdapter extends BaseAdapter
{
	/**
	 * Header label
	 */
	public String headerLabel;
	/**
	 * Row label
	 */
	public String rowLabel;
	/**
	 * Column label
	 */
	public String columnLabel;
	/**
	 * First row label
	 */
	public String firstLabel;
	/**
	 * Second row label
	 */
	public String secondLabel;
	/**
	 * Game score data
	 */
	public GameRound round;

	@Override
	public int getCount()
	{
		// Always three rows, whatever round holds, and round must be set before getView runs.
		return 3;
	}

	@Override
	public Object getItem(int i)
	{
		return round;
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		final LayoutInflater inflater = IxravanApp.getLayoutInflater();
		final GameRound g = round;

		// A recycled row is reused as is, so each branch below rewrites all four texts and their
		// colors.
		if (view == null)
			view = inflater.inflate(R.layout.score_row, viewGroup, false);

		final TextView text1 = (TextView) view.findViewById(R.id.stats_row_label);
		final TextView text2 = (TextView) view.findViewById(R.id.stats_row_score);
		final TextView text3 = (TextView) view.findViewById(R.id.stats_row_taken);
		final TextView text4 = (TextView) view.findViewById(R.id.stats_row_hint);

		// format for the time used
		String timeString = IxravanApp.getStringRes(R.string.time_format_string);

		// time_format_string is filled with hours, minutes and seconds, in that order, in both
		// data rows.
		if (position == 0) {
			text1.setText("");
			text2.setText(headerLabel);
			text3.setText(rowLabel);
			text4.setText(columnLabel);
			ViewHelper.setDarkerBackground(view);
			ViewHelper.setTextColorSecondary(text1);
			ViewHelper.setTextColorSecondary(text2);
			ViewHelper.setTextColorSecondary(text3);
			ViewHelper.setTextColorSecondary(text4);
		} else {
			if (position == 1)
			{
				text1.setText(firstLabel);
				text2.setText(""+g.score);
				text3.setText(String.format(timeString, ((PlayTime) g.time).hours, ((PlayTime) g.time).minutes, ((PlayTime) g.time).seconds));
				// Special or challenge games show "--" instead of a hint count.
				if (((GameState) g.game).isSpecial() || ((GameState) g.game).challenge) {
					text4.setText("--");
				} else {
					text4.setText(""+g.hints);
				}
				ViewHelper.setThemeBackground(view);
				ViewHelper.setTextColorAccent(text1);
				ViewHelper.setTextColorAccent(text2);
				ViewHelper.setTextColorAccent(text3);
				ViewHelper.setTextColorAccent(text4);
			}
			else
			{
				text1.setText(secondLabel);
				// A finalScore of 0 or less falls back to score; for example, finalScore 0 with
				// score 120 shows 120.
				text2.setText(""+(g.finalScore>0 ? g.finalScore : g.score));
				// The time shown is finalTime when set, else time. If that choice has negative
				// seconds, time is shown instead, so a finalTime with seconds -1 displays the
				// round's time.
				if (g.finalTime !=null ? ((PlayTime) g.finalTime).seconds<0 : ((PlayTime) g.time).seconds<0) {
					text3.setText(String.format(timeString, ((PlayTime) g.time).hours, ((PlayTime) g.time).minutes, ((PlayTime) g.time).seconds));
				} else {
					// Each of the three arguments repeats the same finalTime-or-time choice.
					text3.setText(String.format(timeString, g.finalTime !=null ? ((PlayTime) g.finalTime).hours:((PlayTime) g.time).hours, g.finalTime !=null ? ((PlayTime) g.finalTime).minutes:((PlayTime) g.time).minutes, g.finalTime !=null ? ((PlayTime) g.finalTime).seconds:((PlayTime) g.time).seconds));
				}

				// The final row leaves the hint column empty.
				text4.setText("");
				ViewHelper.setThemeBackground(view);
				ViewHelper.setTextColorAccent(text1);
				ViewHelper.setTextColorAccent(text2);
				ViewHelper.setTextColorAccent(text3);
				ViewHelper.setTextColorAccent(text4);
			}
		}
		return view;
	}
}
