package timing;

/**
 * A playing time split into hours, minutes and seconds, as the result screen shows it.
 */
public final class PlayTime {
	public int hours;
	public int minutes;
	public int seconds;

	public PlayTime(int hours, int minutes, int seconds) {
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
	}
}
