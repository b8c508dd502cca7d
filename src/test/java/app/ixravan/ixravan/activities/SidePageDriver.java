package app.ixravan.ixravan.activities;

import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import app.ixravan.listeners.MenuBaseActivity;
import app.net.BackgroundThreads;

/**
 * What the bonus rounds' and side pages' tests do as a player or as the host: keep the app's network thread across tests, find a
 * view by its text, pick a row of the hamburger menu.
 */
final class SidePageDriver
{
	private SidePageDriver()
	{
	}

	private static HandlerThread keptNetworkThread;

	/**
	 * Robolectric ends each test with Application.onTerminate (which a device never calls), and
	 * IxravanApp.onTerminate quits the network thread: the next test's app gets one that outlives it.
	 */
	static void keepNetworkThread()
	{
		if (keptNetworkThread == null)
		{
			keptNetworkThread = new HandlerThread("IxravanNetwork")
			{
				@Override
				public boolean quit()
				{
					return false;
				}
			};
			keptNetworkThread.start();
		}
		BackgroundThreads.networkThread = keptNetworkThread;
	}

	/** The first shown view under root whose text is text, or null. */
	static TextView withText(View root, String text)
	{
		if (!root.isShown())
			return null;
		if (root instanceof TextView && text.contentEquals(((TextView)root).getText()))
			return (TextView)root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
			{
				TextView found = withText(((ViewGroup)root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The first view under root tagged with tag (a menu row carries its action as its tag). */
	static View withTag(View root, Object tag)
	{
		if (tag.equals(root.getTag()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
			{
				View found = withTag(((ViewGroup)root).getChildAt(i), tag);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Opens the menu with the header's Menu button, opens the group when needed and taps the action's row. */
	static void pickMenu(MenuBaseActivity page, String group, String action)
	{
		withText(page.getWindow().getDecorView(), "Menu").performClick();
		ShadowLooper.idleMainLooper();
		View menu = page.menuDialog.contentView;
		layout(menu);
		if (withTag(menu, action) == null)
		{
			withTag(menu, group).performClick();
			ShadowLooper.idleMainLooper();
			layout(menu);
		}
		withTag(menu, action).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Lays the menu's list out, so rows past the first screen exist as views. */
	private static void layout(View menu)
	{
		View list = menu.findViewById(2131362303);
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 20000);
	}
}
