/*
 * Tests Service_Music's command handling directly and through the music dialog that drives it. A
 * command travels as an intent extra under the music.command key. The tests either call
 * onStartCommand themselves or take the service intent the app last started from Robolectric's
 * record and deliver it to one service controller. Results are checked through the service's
 * player, playType and currentIndex fields and through the status, index and type the service
 * keeps in the app's prefs. Three of the four tests run on a plain Application; only the dialog
 * test switches to IxravanApp with the device shadow.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;

@RunWith(RobolectricTestRunner.class)
// A plain Application until IxravanApp is in the build (README: files still out)
@Config(application = Application.class)
public class Service_MusicTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReturningPlayer.startServer();
    }

    @After
    public void keepNetworkThread() {
        ReturningPlayer.keepNetworkThread();
    }

    private static Intent command(String command) {
        // Builds an intent without a component, which is enough when onStartCommand is called
        // directly.
        return new Intent().putExtra("app.ixravan.ixravan.music.command", command);
    }

    @Test
    public void appResourcesAreLoaded() {
        // The app's resources load even under the plain Application.
        assertEquals("Ixravan", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void pauseWithoutPlayerStopsTheService() {
        ServiceController<Service_Music> controller = Robolectric.buildService(Service_Music.class).create();
        // Called directly with start id 1, as for a service's first start.
        int result = controller.get().onStartCommand(command("pause"), 0, 1);

        assertEquals(Service_Music.START_NOT_STICKY, result);
        assertTrue(Shadows.shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().player);
    }

    @Test
    public void newModeKeepsRunningWithRenewAsDefault() {
        Service_Music service = Robolectric.buildService(Service_Music.class).create().get();

        // Without a playstatus extra, newmode falls back to "renew"; with the extra, the given
        // value becomes playType.
        assertEquals(Service_Music.START_STICKY, service.onStartCommand(command("newmode"), 0, 1));
        assertEquals("renew", service.playType);
        service.onStartCommand(command("newmode").putExtra("app.ixravan.ixravan.music.playstatus", "classic"), 0, 2);
        assertEquals("classic", service.playType);
    }

    /** Delivers the music command the app sent last to the running service, as the system does. */
    private static void deliver(ServiceController<Service_Music> service) {
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Replays the recorded intent into the existing controller, then idles the main looper so
        // that work posted by the command runs.
        service.withIntent(sent).startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    /** The hamburger menu's music dialog: play the first bundled track, loop it, go on to the next, stop. */
    @Test
    @Config(application = IxravanApp.class, shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
    public void musicDialogPlaysLoopsRenewsAndStops() throws Exception {
        ReturningPlayer.menu(ReturningPlayer.start(), "music");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(2131363697);
        SharedPreferences prefs = IxravanApp.getPrefs();

        // Pressing the first row's button makes the app start the service; the controller is
        // created only afterwards and is fed that intent by deliver.
        list.getAdapter().getView(0, null, list).findViewById(2131363507).performClick();
        ServiceController<Service_Music> controller = Robolectric.buildService(Service_Music.class).create();
        deliver(controller);
        Service_Music service = controller.get();
        assertTrue(service.player.isPlaying());
        assertEquals("started", prefs.getString("app.ixravan.ixravan.music.player_status", null));
        assertEquals(0, prefs.getInt("app.ixravan.ixravan.music.player_index", -1));

        // Classic: the first track repeats
        dialog.findViewById(2131363698).performClick();
        deliver(controller);
        // The classic button leaves playType at "loop", and a completed track keeps the index at
        // 0.
        assertEquals("loop", service.playType);
        Shadows.shadowOf(service.player).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertEquals(0, prefs.getInt("app.ixravan.ixravan.music.player_index", -1));

        // Renew: the list goes on, wrapping after the last of the 12 tracks
        dialog.findViewById(2131363700).performClick();
        deliver(controller);
        assertEquals("renew", prefs.getString("app.ixravan.ixravan.music.player_type", null));
        Shadows.shadowOf(service.player).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        // In renew mode a completed track moves the index from 0 to 1.
        assertEquals(1, prefs.getInt("app.ixravan.ixravan.music.player_index", -1));
        // Index 11 is the last of 12 tracks (0 to 11), so the next completion wraps 11 + 1 round
        // to 0.
        service.currentIndex = 11;
        Shadows.shadowOf(service.player).invokeCompletionListener();
        assertEquals(0, service.currentIndex);

        // Stop
        dialog.findViewById(2131363705).performClick();
        // The stop button goes through stopService, which Robolectric records; destroy() is then
        // run by hand, as the system would do.
        Intent stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(Service_Music.class.getName(), stopped.getComponent().getClassName());
        controller.destroy();
        ShadowLooper.idleMainLooper();
        // After destroy the player is released to null and the status "stopped" is written.
        assertNull(service.player);
        assertEquals("stopped", prefs.getString("app.ixravan.ixravan.music.player_status", null));
    }
}
