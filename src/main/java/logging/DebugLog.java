package logging;

import android.util.Log;
import android.widget.TextView;

/**
 * Builds the texts of debug messages and short labels, and writes the messages to the log.
 */
public final class DebugLog {

	private DebugLog() {
	}

	/**
	 * Appends value to the message and logs the whole message under tag.
	 */
	public static void appendAndLog(StringBuilder message, String value, String tag) {
		message.append(value);
		Log.d(tag, message.toString());
	}

	/**
	 * Shows the text followed by value in cell; returns a new builder holding the next cell's
	 * prefix.
	 */
	public static StringBuilder appendAndShow(StringBuilder text, int value, TextView cell, String prefix) {
		cell.setText(text.append(value).toString());
		return new StringBuilder(prefix);
	}

	/**
	 * The message followed by the value: format("x", "Received: ") is "Received: x".
	 */
	public static String format(Object value, String message) {
		return message + value;
	}

	/**
	 * The number between prefix and suffix: formatWithSuffix(50, "", "%") is "50%".
	 */
	public static String formatWithSuffix(int number, String prefix, String suffix) {
		return prefix + number + suffix;
	}

	/**
	 * A builder holding prefix, number and suffix, to add more to.
	 */
	public static StringBuilder numberBuilder(int number, String prefix, String suffix) {
		return new StringBuilder(prefix).append(number).append(suffix);
	}

	/**
	 * The two numbers, each after its label: join(3, 1, "from: ", " > to: ") is "from: 3 > to: 1".
	 */
	public static String join(int first, int second, String firstLabel, String secondLabel) {
		return firstLabel + first + secondLabel + second;
	}

	/**
	 * The builder's text with value and suffix appended.
	 */
	public static String append(StringBuilder text, String value, String suffix) {
		return text.append(value).append(suffix).toString();
	}

	/**
	 * A debug line of the crash reporter's connector.
	 */
	public static void debug(String message) {
		Log.d("FirebaseCrashlytics", message);
	}

	/**
	 * A verbose line of the in-app messaging display.
	 */
	public static void verbose(String message) {
		Log.v("FIAM.Headless", message);
	}
}
