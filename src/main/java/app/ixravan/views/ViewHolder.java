package app.ixravan.views;

import app.ixravan.ixravan.utils.IxravanSpinner;

/**
 * Carries the settings screen (target), its binding (data) and its game spinner to the task
 * that loads the game list, and from there to the spinner's selection listener.
 */
public final class ViewHolder {
	public final Object target;
	public final Object data;
	public final IxravanSpinner spinner;

	public ViewHolder(Object target, Object data, IxravanSpinner spinner) {
		this.target = target;
		this.data = data;
		this.spinner = spinner;
	}
}
