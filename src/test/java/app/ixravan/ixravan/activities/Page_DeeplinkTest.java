package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.net.BackgroundThreads;

/** A shared link reaches the main page, which opens the game the link names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
// The app is created by the first use, after freshThreads (Robolectric quits each test's loopers)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_DeeplinkTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** The app's network and logger threads of an earlier test were quit with its loopers. */
	@Before
	public void freshThreads()
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
	}

	/** Runs the network thread's queue and the main looper until the activity has started another one. */
	static Intent next(Activity activity)
	{
		for (int i = 0; i < 100; i++)
		{
			shadowOf(BackgroundThreads.getNetworkThread().getLooper()).idle();
			ShadowLooper.idleMainLooper();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null)
				return intent;
		}
		return null;
	}

	static Intent follow(String link)
	{
		Activity page = Robolectric.buildActivity(Page_Deeplink.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
		return next(page);
	}

	/** The main page the link opened hands it to the game screen. */
	static Intent mainToGame(Intent toMain)
	{
		assertEquals(Page_Main.class.getName(), toMain.getComponent().getClassName());
		assertEquals(1, toMain.getIntExtra("app.ixravan.ixravan.main_fromdeep", 0));
		Intent toGame = next(Robolectric.buildActivity(Page_Main.class, toMain).setup().get());
		assertEquals(Page_Game.class.getName(), toGame.getComponent().getClassName());
		return toGame;
	}

	@Test
	public void gameIdLinkOpensThatGame() throws Exception
	{
		StartAppTest.start();
		Intent toMain = follow("https://ixravan.app/open?mygame=cats");
		assertEquals("cats", toMain.getStringExtra("app.ixravan.ixravan.deeplinkid"));
		Intent toGame = mainToGame(toMain);
		assertEquals(1, toGame.getIntExtra("app.ixravan.ixravan.play_deeplink", 0));
		Page_Game game = Robolectric.buildActivity(Page_Game.class, toGame).create().get();
		assertEquals("cats", game.gameParams.gameLabel);

		// A game in several languages: the main page first offers the game's languages (uk, hu, de, fr)
		toMain = follow("https://ixravan.app/open?mygame=capitals");
		Activity main = Robolectric.buildActivity(Page_Main.class, toMain).setup().get();
		Dialog dialog = null;
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown.findViewById(R.id.spinner_lang_src) != null)
				dialog = shown;
		assertEquals(4, ((AdapterView<?>) dialog.findViewById(R.id.spinner_lang_src)).getAdapter().getCount());
		dialog.findViewById(R.id.languages_continue).performClick();
		toGame = next(main);
		game = Robolectric.buildActivity(Page_Game.class, toGame).create().get();
		assertEquals("capitals", game.gameParams.gameLabel);
	}

	@Test
	public void challengeLinkStoresTheChallengeAndOpensIt() throws Exception
	{
		StartAppTest.start();
		String id = app.net.ApiClient.postJson("/free/multi/challenge",
				"{\"userId\":\"friend\",\"nickname\":\"Friend\",\"gameLabel\":\"animals\",\"gameLevel\":2}")
				.getJSONObject("result").getString("challengeId");
		// The first 3 characters are dropped
		Intent toGame = mainToGame(follow("https://ixravan.app/open?mylink=abc" + id));
		assertEquals(1, toGame.getIntExtra("app.ixravan.ixravan.play_challenge", 0));
		assertEquals(id, toGame.getStringExtra("app.ixravan.ixravan.play_challengeid"));
		assertTrue(IxravanApp.getSavedGamePrefs().getString("app.ixravan.ixravan.Challenge", "").contains("animals"));
	}

	@Test
	public void parameterLinkOpensItsGame() throws Exception
	{
		StartAppTest.start();
		String params = ((String) app.game.GameCatalog.catalog.get("mathematics")).replace("###", "___");
		Intent toGame = mainToGame(follow("https://ixravan.app/open?mydeep=" + Uri.encode(params + "---en")));
		Page_Game game = Robolectric.buildActivity(Page_Game.class, toGame).create().get();
		assertEquals("mathematics", game.gameParams.gameLabel);
	}

	@Test
	public void badOrEmptyLinks() throws Exception
	{
		StartAppTest.start();
		// Neither a game nor a challenge nor parameters: the main page, with no game
		Intent toMain = follow("https://ixravan.app/open");
		assertEquals(Page_Main.class.getName(), toMain.getComponent().getClassName());
		assertEquals(0, toMain.getIntExtra("app.ixravan.ixravan.main_fromdeep", 0));
		// A code too short for its 3-character prefix, and a game the server doesn't know: an error dialog
		Activity page = Robolectric.buildActivity(Page_Deeplink.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://ixravan.app/open?mylink=abc"))).setup().get();
		assertNull(next(page));
		// Its button leaves the link's page
		ShadowDialog.getLatestDialog().findViewById(R.id.dia_btnthree).performClick();
		assertTrue(page.isFinishing());
		ShadowDialog.reset();
		assertNull(follow("https://ixravan.app/open?mygame=nosuchgame"));
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
