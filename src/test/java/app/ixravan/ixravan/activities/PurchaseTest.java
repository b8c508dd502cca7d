/*
 * Tests the hamburger menu's buy item on a phone with the Play Store and on one without it.
 * playStoreInstalled registers a resolvable billing service and a binder under Robolectric so that
 * binding to it is answered. The first test waits for a ready billing client and checks the empty
 * product dialog. It then passes two products straight to PurchaseResultHandler, presses buy and
 * checks that level 5 stays locked and the hints stay at 10. The second test registers no service
 * and expects the message about unavailable purchases, with no billing client created.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.billing.ProductListAdapter;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.ixravan.billing.PurchaseResultHandler;
import store.StoreProduct;

/** The hamburger menu's purchases. The billing stand-in answers unpaid, so nothing unlocks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		// Started once for the whole class.
		ReturningPlayer.startServer();
	}

	@After
	public void keepNetworkThread()
	{
		ReturningPlayer.keepNetworkThread();
	}

	private static StoreProduct product(String id, String title) throws Exception
	{
		// Builds a one-time in-app product with a fixed price from JSON; the offer token is "t-"
		// plus the id, so each product's token differs.
		return new StoreProduct("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + title + "\",\"description\":\"d\","
				+ "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"1,99 €\",\"offerIdToken\":\"t-" + id + "\"}}");
	}

	/** The host's part: the phone has the Play Store, whose billing service the app binds to. */
	static void playStoreInstalled()
	{
		// Robolectric's package manager returns the registered resolve info only for an intent
		// that matches this action and package.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo store = new ResolveInfo();
		store.serviceInfo = new ServiceInfo();
		store.serviceInfo.packageName = "com.android.vending";
		store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
		Application app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, store);
		// Answers a bindService to the store's component with a plain Binder.
		Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(store.serviceInfo.packageName, store.serviceInfo.name), new Binder());
	}

	@Test
	public void buyListsTheStoresProductsAndUnlocksNothing() throws Exception
	{
		playStoreInstalled();
		// Cleared so that this start creates the billing client instead of reusing one from an
		// earlier test.
		IxravanApp.billingClient = null;
		Page_Main page = ReturningPlayer.start();
		// The menu is opened only once the client reports ready.
		ReturningPlayer.await(() -> IxravanApp.billingClient != null && IxravanApp.billingClient.isReady());
		ReturningPlayer.menu(page, "buy");
		// The store stand-in offers no product: the dialog lists none
		ReturningPlayer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(0, ((ListView)dialog.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals(IxravanApp.getStringRes(R.string.subscribe_body), ((TextView)dialog.findViewById(R.id.message)).getText().toString());
		dialog.dismiss();

		// A store that lists a level pack and the hints: buying the pack ends unpaid
		ArrayList<StoreProduct> products = new ArrayList<>();
		products.add(product("wmeapp_l06..10", "Levels 6-10"));
		products.add(product("wmeapp_hint50", "50 hints"));
		// The two products are handed to the handler with OK, bypassing the store's query; idling
		// the main looper then lets the dialog show them.
		new PurchaseResultHandler(0, page, null).handleResult(billing.ErrorMessages.OK, products);
		ShadowLooper.idleMainLooper();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		ProductListAdapter adapter = (ProductListAdapter)list.getAdapter();
		assertEquals(2, adapter.getCount());
		// The adapter's order is not assumed: the pack's position is picked by product id, and 1 -
		// pack is the hints row.
		int pack = "wmeapp_l06..10".equals(adapter.items.get(0).getProductId()) ? 0 : 1;
		adapter.getView(pack, null, list).findViewById(R.id.product_buy).performClick();
		// Waits until no thread named "BillingClient" is left, so that the purchase flow has
		// finished before the locks are checked.
		ReturningPlayer.await(() -> !Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "BillingClient".equals(t.getName())));
		// Level 4 stays open, level 5 stays locked and the hints stay at 10.
		assertFalse(IxravanApp.isLevelUnlocked(5));
		assertTrue(IxravanApp.isLevelUnlocked(4));
		assertEquals(10, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.hints", 0));

		// The rewarded-ad slot: no ad has loaded, the list's header says so
		adapter.getView(1 - pack, null, list).findViewById(R.id.bundle_info).performClick();
		assertEquals(IxravanApp.getStringRes(R.string.offline_gen_desc), adapter.headerView.getText().toString());
	}

	/** A phone without the Play Store: buying says purchases are unavailable. */
	@Test
	public void buyWithoutPlayStoreSaysPurchasesAreUnavailable() throws Exception
	{
		// A new app process holds no billing client yet
		IxravanApp.billingClient = null;
		Page_Main page = ReturningPlayer.start();
		ReturningPlayer.menu(page, "buy");
		ShadowLooper.idleMainLooper();
		// Without the store's service the app keeps no billing client.
		assertEquals(null, IxravanApp.billingClient);
		assertTrue(ReturningPlayer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				IxravanApp.getStringRes(R.string.error_mobile_purchase)));
	}
}
