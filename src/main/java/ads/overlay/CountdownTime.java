/*
 * Splits a count of seconds into hours, minutes and seconds and prints them as h:m:s. The
 * no-argument form leaves every field at 0 and prints the default object text.
 */
package ads.overlay;

public final class CountdownTime {
	
	public final int mode;
	public int totalSeconds;
	public int hours;
	public int minutes;
	public int seconds;
	
	public CountdownTime() {
		mode = 0;
	}
	
	public CountdownTime(final int seconds) {
		mode = 1;
		totalSeconds = seconds;
		hours = seconds / 3600;
		minutes = (seconds % 3600) / 60;
		this.seconds = seconds % 60;
	}
	
	@Override
	public final String toString() {
		switch (mode) {
			default : {
				return super.toString();
			}
			case 1 : {
				// Parts are not zero-padded: 3725 seconds prints as 1:2:5.
				return Integer.toString(hours) + ':' +
					Integer.toString(minutes) + ':' + Integer.toString(seconds);
			}
		}
	}
}
