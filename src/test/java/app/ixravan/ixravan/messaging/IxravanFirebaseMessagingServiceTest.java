package app.ixravan.ixravan.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import V5.s_2;

@RunWith(RobolectricTestRunner.class)
// A plain Application until IxravanApp is in the build (README: files still out)
@Config(application = Application.class)
public class IxravanFirebaseMessagingServiceTest {

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("*#*#*FBMESSAGE").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void pushMessageAndNewTokenAreLogged() {
        IxravanFirebaseMessagingService service =
                Robolectric.buildService(IxravanFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "/topics/news");

        service.c(new s_2(data));
        service.d("token-1");

        assertTrue(logged("From: /topics/news"));
        assertTrue(logged("FCM token: token-1"));
    }
}
