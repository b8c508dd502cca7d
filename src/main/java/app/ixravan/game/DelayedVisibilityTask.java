/*
 * Runnable that switches rootFrame between showing an image view and a text view, then sets the
 * CardClickListener clickLock to accept clicks again. The constructor used decides the mode: image
 * first gives 0, frame first gives 1. Mode 0 shows the image and also hides stage.tintEnd, while
 * mode 1 shows the text instead.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class DelayedVisibilityTask implements Runnable
{
	public final int mode;
	public final ImageView imageView;
	public final TextView textView;
	public final FrameLayout rootFrame;
	public final com.google.android.gms.common.api.internal.E_2 gameController;
	public final TextStyleHelper stage;
	
	/**
	 * Both constructors take the same types and differ only in order, so argument order alone
	 * selects the mode.
	 */
	public DelayedVisibilityTask(TextStyleHelper stage, ImageView imageView, TextView textView, FrameLayout rootFrame, com.google.android.gms.common.api.internal.E_2 gameController)
	{
		mode = 0;
		this.stage = stage;
		this.imageView = imageView;
		this.textView = textView;
		this.rootFrame = rootFrame;
		this.gameController = gameController;
	}
	
	public DelayedVisibilityTask(TextStyleHelper stage, FrameLayout rootFrame, ImageView imageView, TextView textView, com.google.android.gms.common.api.internal.E_2 gameController)
	{
		mode = 1;
		this.stage = stage;
		this.rootFrame = rootFrame;
		this.imageView = imageView;
		this.textView = textView;
		this.gameController = gameController;
	}
	@Override
	public void run()
	{
		switch(mode) {
			case 0: {
				imageView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.INVISIBLE);
				rootFrame.setVisibility(View.VISIBLE);
				((FrameLayout) stage.tintEnd).setVisibility(View.INVISIBLE);
				((View) stage.autoSizeHelper).setVisibility(View.INVISIBLE);
				((CardClickListener) gameController.b).clickLock.accepting = true;
				break; } 
			// Only mode 1 reaches here, and it leaves stage.tintEnd unchanged.
			default: {
				rootFrame.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.INVISIBLE);
				textView.setVisibility(View.VISIBLE);
				((View) stage.autoSizeHelper).setVisibility(View.INVISIBLE);
				((CardClickListener) gameController.b).clickLock.accepting = true;
				break; }
		}
	}
}
