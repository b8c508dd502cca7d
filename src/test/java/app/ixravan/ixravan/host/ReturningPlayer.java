package app.ixravan.ixravan.host;

import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.listeners.MenuBaseActivity;
import app.net.BackgroundThreads;

/** Starts Page_Main as a returning player's phone has it: age declared (overage), first run and tour done. */
public final class ReturningPlayer
{
	private ReturningPlayer()
	{
	}

	public static Page_Main start() throws Exception
	{
		IxravanApp.getPrefs().edit().putString("app.ixravan.ixravan.admob.agedeclaration", "overage")
				.putBoolean("app.ixravan.ixravan.main.firstrun", true).putBoolean("app.ixravan.ixravan.tourstatus", true).commit();
		StartAppTest.start();
		return (Page_Main)IxravanApp.getCurrentActivity();
	}

	/** Starts the game server's stand-in (StartAppTest) with a network thread that lasts over the tests' ends. */
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** See StartAppTest.keepNetworkThread. */
	public static void keepNetworkThread()
	{
		StartAppTest.keepNetworkThread();
	}

	/** Picks a hamburger menu item by its action, as a tap on its row does. */
	public static void menu(MenuBaseActivity page, String action)
	{
		View row = new View(page);
		row.setTag(action);
		page.onClickHeaderMenu(row);
		int position = 0;
		while (!action.equals(page.menuItems[position].key))
			position++;
		page.onHamburgerItemSelected(row, position);
	}

	/** Waits (at most 30 s) for the app's network thread, running the main looper meanwhile. */
	public static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++)
		{
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		if (!done.getAsBoolean())
			throw new AssertionError("The app's background work did not finish");
	}

	/** Whether a shown text view under root reads text. */
	public static boolean shows(View root, String text)
	{
		if (!root.isShown())
			return false;
		if (root instanceof TextView && text.contentEquals(((TextView)root).getText()))
			return true;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
				if (shows(((ViewGroup)root).getChildAt(i), text))
					return true;
		return false;
	}
}
