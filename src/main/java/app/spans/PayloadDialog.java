package app.spans;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.ixravan.IxravanApp;

/**
 * Dialog that carries a payload object and sizes itself to a fraction of the screen width.
 */
public final class PayloadDialog extends Dialog {
	/**
	 * contentView must be set before the first show, because onCreate runs then and installs it.
	 * host must be set before any show or dismiss call.
	 */
	public Object payload;
	public MenuBaseActivity host;
	public View contentView;

	public PayloadDialog(Context context) {
		super(context);
	}

	/** Shows the content view without a title; the dialog cannot be cancelled. */
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after content
		// is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(contentView);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	/** Shows the dialog with its frame background and window animation, optionally resizing it. */
	public final void showAndFit(boolean fitContent) {
		Drawable dialogFrame = ContextCompat.getDrawable(IxravanApp.getCurrentActivity(), 2131230945);
		getWindow().setBackgroundDrawable(dialogFrame);
		// The host learns of the dialog before it becomes visible.
		host.pendingDialog = this;
		getWindow().getAttributes().windowAnimations = 2131953566;
		// Resizing comes after super.show so that the window attributes exist and are applied to
		// the shown window.
		super.show();
		if (fitContent) {
			resizeToScreen();
		}
	}

	@Override
	public final void show() {
		// Every plain show() resizes. Call showAndFit(false) to keep the layout's own size.
		showAndFit(true);
	}

	public final void setPayload(Object payload) {
		Log.d("*#*#*LANG", "Set payload " + payload);
		this.payload = payload;
	}

	/** Returns the data stored by {@link #setPayload(Object)}. */
	public final Object getPayload() {
		Log.d("*#*#*LANG", "Get payload " + payload);
		return payload;
	}

	/** Sets the width to 90% of the screen in portrait and 70% otherwise. */
	public final void resizeToScreen() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		host.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		if (host.isPortrait()) {
			// For example, a 1080 px wide screen gives a width of 972 px in portrait and 756 px
			// otherwise.
			lp.width = (int) (displaymetrics.widthPixels * 0.90f);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			lp.width = (int) (displaymetrics.widthPixels * 0.70f);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		getWindow().setAttributes(lp);
	}

	/** Notifies the host before dismissing. */
	@Override
	public final void dismiss() {
		// The host is told while the dialog is still showing.
		host.onDialogDismissed(this);
		super.dismiss();
	}
}
