package app.ixravan.ixravan;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ixravan.ixravan.activities.Page_Main;
import app.net.BackgroundThreads;
import app.net.server.GameServer;

/**
 * The start: runs the app in its host as a device would. It starts the game server's stand-in and points the
 * app at it (ixravan.server), lets Robolectric create IxravanApp from the manifest and the launcher activity
 * Page_Main, resumes it, prints the text of the visible views of every window (dialogs included) and writes
 * the screen to target/screen.png. Run alone: mvn -B -ntp test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest
{
	/** Starts the game server's stand-in and points the app at it, before Robolectric creates IxravanApp. */
	@BeforeClass
	public static void startServer() throws Exception
	{
		System.setProperty("ixravan.server", GameServer.start());
		keepNetworkThread();
	}

	/**
	 * The host's part: Robolectric ends each test with IxravanApp.onTerminate (a device never calls it), which quits
	 * the app's network thread, so the next test's IxravanApp would post to a dead thread. A network thread that
	 * this end leaves running stands in for the one a device keeps.
	 */
	public static void keepNetworkThread()
	{
		HandlerThread current = BackgroundThreads.networkThread;
		if (current instanceof LastingThread)
			return;
		if (current != null)
			current.quit();
		LastingThread thread = new LastingThread();
		thread.start();
		BackgroundThreads.networkThread = thread;
	}

	/** The network thread over the tests' ends: onTerminate's quit leaves it running. */
	static final class LastingThread extends HandlerThread
	{
		LastingThread()
		{
			super("IxravanNetwork");
		}

		@Override
		public boolean quit()
		{
			return false;
		}
	}

	/** Starts the launcher activity and gives its windows' root views, bottom first. */
	public static List<View> start() throws Exception
	{
		// The device plays every sound: Robolectric's media player needs to be told each one's length
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// A new process: no activity of an earlier test is alive for a day/night change to recreate
		Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
		delegates.setAccessible(true);
		((Collection<?>)delegates.get(null)).clear();
		Robolectric.buildActivity(Page_Main.class).setup();
		ShadowLooper.idleMainLooper();
		List<View> roots = new ArrayList<>();
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames())
		{
			View root = windows.getRootView(name);
			// The activity's window first, then the dialogs over it
			if (root.findViewById(R.id.game_play) != null)
				roots.add(0, root);
			else
				roots.add(root);
		}
		return roots;
	}

	static void collectText(View view, List<String> out)
	{
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView)view).getText().length() > 0)
			out.add(((TextView)view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				collectText(((ViewGroup)view).getChildAt(i), out);
	}

	/** Draws the windows over each other (a dialog centred, as the window manager places it). */
	static void writeScreen(List<View> roots, String file) throws Exception
	{
		View main = roots.get(0);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, main.getWidth()), Math.max(1, main.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		for (View root : roots)
		{
			int save = canvas.save();
			canvas.translate((main.getWidth() - root.getWidth()) / 2f, (main.getHeight() - root.getHeight()) / 2f);
			root.draw(canvas);
			canvas.restoreToCount(save);
		}
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void mainPageShowsItsButtons() throws Exception
	{
		List<View> roots = start();
		List<String> text = new ArrayList<>();
		for (View root : roots)
		{
			collectText(root, text);
			text.add("----");
		}
		System.out.println("Visible text, window by window:\n" + String.join("\n", text));
		writeScreen(roots, "target/screen.png");

		View page = roots.get(0);
		for (int id : new int[] {R.id.game_play, R.id.game_group})
		{
			TextView button = page.findViewById(id);
			assertTrue(button.isShown());
			assertTrue(button.getText().length() > 0);
		}
		// Page_Main hides its own help button; help is the header's button
		List<String> pageText = new ArrayList<>();
		collectText(page, pageText);
		assertTrue(pageText.contains("Help"));
	}
}
