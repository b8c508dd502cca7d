package state;

/**
 * The card animator's states 1 to 5 (play board, first card revealed, both revealed, blinking,
 * result shown) and the index they are saved under.
 */
public final class StateUtils {

	private StateUtils() {
	}

	/**
	 * The saved index of a state: its position in randomValues, so state 1 is saved as 0.
	 */
	public static int describe(int state) {
		return state - 1;
	}

	/**
	 * The states 1 to count in order; a saved index picks its state from this array.
	 */
	public static int[] randomValues(int count) {
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = i + 1;
		}
		return values;
	}
}
