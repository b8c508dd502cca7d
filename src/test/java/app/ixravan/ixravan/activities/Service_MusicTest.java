package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.ixravan.ixravan.R;

@RunWith(RobolectricTestRunner.class)
// A plain Application until IxravanApp is in the build (README: files still out)
@Config(application = Application.class)
public class Service_MusicTest {

    private static Intent command(String command) {
        return new Intent().putExtra("app.ixravan.ixravan.music.command", command);
    }

    @Test
    public void appResourcesAreLoaded() {
        assertEquals("Ixravan", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void pauseWithoutPlayerStopsTheService() {
        ServiceController<Service_Music> controller = Robolectric.buildService(Service_Music.class).create();
        int result = controller.get().onStartCommand(command("pause"), 0, 1);

        assertEquals(Service_Music.START_NOT_STICKY, result);
        assertTrue(Shadows.shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().player);
    }

    @Test
    public void newModeKeepsRunningWithRenewAsDefault() {
        Service_Music service = Robolectric.buildService(Service_Music.class).create().get();

        assertEquals(Service_Music.START_STICKY, service.onStartCommand(command("newmode"), 0, 1));
        assertEquals("renew", service.playType);
        service.onStartCommand(command("newmode").putExtra("app.ixravan.ixravan.music.playstatus", "classic"), 0, 2);
        assertEquals("classic", service.playType);
    }
}
