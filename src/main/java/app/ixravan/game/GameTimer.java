package app.ixravan.game;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import timing.TickTask;

import java.util.Timer;

/**
 * Timer to show the elapsed time of a game level.
 */
public final class GameTimer
{
	/**
	 * Pause indicator
	 */
	public boolean paused = false;

	public int multiplier = 1;

	/**
	 * Preference Key for the timer On/Off preference.
	 */
	public final String prefKey;

	public final SharedPreferences prefs;

	public final SharedPreferences.Editor prefsEditor;

	/**
	 * Current game state
	 */
	public GameState2 gameController;

	/**
	 * Game Timer, if started
	 */
	public Timer timer;

	/**
	 * Total elapsed game seconds
	 */
	public int totalSeconds;
	/**
	 * Current game Hours for counter
	 */
	public int hours;
	/**
	 * Current game Minutes for counter
	 */
	public int minutes;
	/**
	 * Current game Seconds for counter
	 */
	public int seconds;
	/**
	 * Game view of the current level
	 */
	public View view;
	/**
	 * Text view for the counter
	 */
	public TextView timeText;

	/**
	 * Text view for the score
	 */
	public TextView scoreText;

	/**
	 * The view must contain gameTimerText and gameScoreText. A true flag selects the key ending in
	 * _OFF, and false selects the one ending in _ON.
	 */
	public GameTimer(View view, boolean gameTimerOn)
	{
		this.view = view;
		timeText = (TextView) view.findViewById(R.id.gameTimerText);
		scoreText = (TextView) view.findViewById(R.id.gameScoreText);

		// Timer ON/OFF
		if (gameTimerOn)
		{
			prefKey = "app.ixravan.ixravan.Gametime_OFF";
		}
		else
			prefKey = "app.ixravan.ixravan.Gametime_ON";

		// prefs and its editor are fetched once here and kept for the object's lifetime.
		prefs = IxravanApp.getPrefs();
		prefsEditor = prefs.edit();
	}

	/**
	 * Shows the game buttons and switches their colors to normal/power-up state.
	 * 
	 * @param static_mode True for the normal colors, false for the power-up colors.
	 */
	public void showButtons(boolean static_mode)
	{
		// define game menu buttons
		final Button hintButton = (Button) view.findViewById(R.id.gameHintButton);
		final Button checkButton = (Button) view.findViewById(R.id.gameCheckButton);
		final Button skipButton = (Button) view.findViewById(R.id.gameSkipButton);
		final Button powerupButton = (Button) view.findViewById(R.id.gamePowerupButton);

		final Button gameResetButton = (Button) view.findViewById(R.id.gameResetButton);

		// set buttons to visible
		final FrameLayout gameControlsFrame = (FrameLayout) view.findViewById(R.id.gameControlsFrame);
		final LinearLayout gameControlPanel = (LinearLayout) view.findViewById(R.id.gameControlPanel);
		checkButton.setVisibility(View.VISIBLE);
		skipButton.setVisibility(View.VISIBLE);
		powerupButton.setVisibility(View.VISIBLE);
		gameControlPanel.setVisibility(View.VISIBLE);
		gameResetButton.setVisibility(View.VISIBLE);

		// gameControlsFrame may be absent from the layout; the other looked-up views are used
		// without a null check.
		if (gameControlsFrame!=null) {
			gameControlsFrame.setVisibility(View.VISIBLE);
		}

		// change color depending on the state
		if (static_mode)
		{
			checkButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_purple));
			powerupButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_purple));
			hintButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_purple));
			gameResetButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_purple));
		}
		else
		// power-up state
		{
			checkButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_powerup));
			powerupButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_powerup));
			hintButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_powerup));
			gameResetButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.selection_style_powerup));
		}
	}

	/**
	 * Start the game timer.
	 */
	public void startTimer()
	{
		// Splits totalSeconds for display, e.g. 3725 gives 1 h, 2 min, 5 s.
		hours = totalSeconds / 3600;
		minutes = (totalSeconds % 3600) / 60;
		seconds = totalSeconds % 60;
		// updating the UI (text view)
		updateTimeText(hours, minutes, seconds);

		// timer already running ?
		if (timer != null) {
			// The text is refreshed on every call, but no second task is scheduled while timer is
			// non-null.
			return;
		}
		
		// create the timer
		timer = new Timer();
		TickTask gameTime= new TickTask(this, 1);
		// The first tick comes after 1000 ms and then every 1000 ms after that. java.util.Timer
		// runs the task on its own background thread.
		timer.scheduleAtFixedRate(gameTime, 1000, 1000);
	}

	/**
	 * Update the text for the current time
	 * 
	 * @param hours Current hours
	 * @param minutes Current minutes
	 * @param seconds Current seconds
	 */
	public void updateTimeText(int hours, int minutes, int seconds)
	{
		// The tag of timeText holds the format string. It must take three int arguments in the
		// order hours, minutes, seconds.
		String timeSource = timeText.getTag().toString();
		String timeString = String.format(timeSource, hours, minutes, seconds);
		timeText.setText(timeString);
	}

	/**
	 * Stop the game timer
	 */
	public void stopTimer()
	{
		// paused is set even if no timer was ever started. cancel stops further ticks, and purge
		// removes the cancelled task from the queue.
		paused = true;
		if (timer != null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

}
