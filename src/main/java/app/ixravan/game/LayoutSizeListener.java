package app.ixravan.game;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * workaround to resize views in a layout after loading it
 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	/**
	 * Counter for layout passes
	 */
	public int count=0;
	/**
	 * The resized view
	 */
	public final LinearLayout LinearLayout; 
	/**
	 * View width
	 */
	public final int width;
	/**
	 * View height
	 */
	public final int height;
	/**
	 * Constructor
	 * @param LinearLayout The source layout
	 * @param width The expected view width
	 * @param height The expected view height
	 */
	public LayoutSizeListener(LinearLayout LinearLayout, int width, int height)
	{
		// Register this on the layout's ViewTreeObserver. It forces width and height on the first
		// two global layout passes and replaces what layout set.
		this.LinearLayout = LinearLayout;
		this.width = width;
		this.height = height;
	}
	@Override
	public void onGlobalLayout()
	{
		// stop listening after the second layout pass
		if (++count>1)
			LinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		// apply the fixed size to the layout
		final LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) LinearLayout.getLayoutParams();
		// The size is also applied on the second pass, in which the listener has already removed
		// itself.
		ll.width = width;
		ll.height = height;
		LinearLayout.setLayoutParams(ll);
	}
}
