package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.offline.GameInfo;
import app.ixravan.offline.ProgressRow;
import app.ixravan.listeners.MenuBaseActivity;
import app.net.BackgroundThreads;
import billing.ErrorMessages;

/** The offline page lists the games of the bought packs, downloads the marked ones and removes them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
// The app is created by the first use, after the threads are reset (Robolectric quits each test's loopers)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_OfflineTest
{
	Page_Offline page;

	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** Starts the app; Play delivers the bought green/blue pack (quantity) to the app's purchase listener. */
	static Activity startWithPack(int quantity) throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		Activity main = Page_MultiTest.mainPage(StartAppTest.start());
		if (quantity > 0)
		{
			Purchase pack = new Purchase("{\"productId\":\"wmeapp_offline_blue..green\",\"purchaseToken\":\"t" + quantity
					+ "\",\"quantity\":" + quantity + "}");
			x1.b_2.addOwnedPurchaseForTest("inapp", pack);
			IxravanApp.instance.a(ErrorMessages.OK, new ArrayList<>(Collections.singletonList(pack)));
		}
		return main;
	}

	/** The hamburger menu's "offline" row. */
	void open(Activity from) throws Exception
	{
		MenuBaseActivity menu = (MenuBaseActivity) from;
		View tagged = new View(from);
		tagged.setTag("offline");
		menu.onClickHeaderMenu(from.getWindow().getDecorView());
		int row = 0;
		while (!"offline".equals(menu.menuItems[row].key))
			row++;
		menu.onHamburgerItemSelected(tagged, row);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Page_Offline.class.getName(), intent.getComponent().getClassName());
		page = Robolectric.buildActivity(Page_Offline.class, intent).setup().get();
		Page_MultiTest.until(() -> page.items != null && page.items.size() > 0);
	}

	List<String> labels()
	{
		List<String> labels = new ArrayList<>();
		for (Object game : page.items)
			labels.add(((GameInfo) game).label);
		return labels;
	}

	/** The player ticks a game's box (or the delete text of an installed one). */
	void toggle(String label, int view)
	{
		ListView list = page.findViewById(R.id.offline_table_list);
		int row = labels().indexOf(label) + 1;
		list.getAdapter().getView(row, null, list).findViewById(view).performClick();
	}

	/** Reads the offline database off the main thread, as Room demands. */
	static boolean installed(String label) throws Exception
	{
		boolean[] found = new boolean[1];
		Thread reader = new Thread(() -> {
			for (ProgressRow row : OfflineDatabase.getInstance().gameDao().loadAll())
				found[0] |= label.equals(row.name);
		});
		reader.start();
		reader.join(10000);
		return found[0];
	}

	void execute() throws Exception
	{
		View button = page.findViewById(R.id.offline_game_button);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		View close = ShadowDialog.getLatestDialog().findViewById(R.id.com_info_dismiss_id);
		Page_MultiTest.until(() -> close.getVisibility() == View.VISIBLE);
		close.performClick();
	}

	static int greenPending()
	{
		return IxravanApp.getOfflinePrefs().getInt("app.ixravan.ixravan.green.pending", 0);
	}

	@Test
	public void boughtPackGamesDownloadedAndRemoved() throws Exception
	{
		Activity main = startWithPack(2);
		assertEquals(2, greenPending());
		open(main);
		// Free games and the green/blue band; orange and red are not bought
		assertEquals(List.of("animals", "wordmemory", "capitals"), labels());

		toggle("wordmemory", R.id.chk_enable);
		execute();
		assertTrue(installed("wordmemory"));
		assertEquals(1, greenPending());

		// The page again: the installed game is ticked; its delete text unticks it, then it is removed
		open(main);
		toggle("wordmemory", R.id.txt_onDelete);
		execute();
		assertTrue(!installed("wordmemory"));
		assertEquals(2, greenPending());
	}

	@Test
	public void morePaidGamesThanSlotsRefused() throws Exception
	{
		Activity main = startWithPack(1);
		open(main);
		toggle("wordmemory", R.id.chk_enable);
		assertEquals(View.VISIBLE, page.findViewById(R.id.offline_game_button).getVisibility());
		toggle("capitals", R.id.chk_enable);
		assertTrue(page.findViewById(R.id.offline_game_button).getVisibility() != View.VISIBLE);
		// the message shows over the list and tells the pack's limit
		TextView message = page.findViewById(R.id.offline_no_game_msg);
		assertTrue(message.isShown());
		assertEquals("You picked more games than your packs allow: 1.", message.getText().toString());
	}

	@Test
	public void withoutPacksOnlyFreeGames() throws Exception
	{
		open(startWithPack(0));
		assertEquals(List.of("animals"), labels());
	}
}
