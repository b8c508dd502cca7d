package app.ixravan.ixravan.messaging;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import V5.s_2;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

@RunWith(RobolectricTestRunner.class)
// The app is created by the service's start, after freshThreads (Robolectric quits each test's loopers)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IxravanFirebaseMessagingServiceTest {

    /** The service runs inside the app the manifest names, pointed at the server's stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        StartAppTest.startServer();
    }

    /** The app's network and logger threads of an earlier test were quit with its loopers. */
    @Before
    public void freshThreads() {
        BackgroundThreads.networkThread = null;
        BackgroundThreads.loggerThread = null;
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("*#*#*FBMESSAGE").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void pushMessageAndNewTokenAreLogged() {
        IxravanFirebaseMessagingService service =
                Robolectric.buildService(IxravanFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "/topics/news");

        assertTrue(service.getApplication() instanceof IxravanApp);
        service.c(new s_2(data));
        service.d("token-1");

        assertTrue(logged("From: /topics/news"));
        assertTrue(logged("FCM token: token-1"));
    }
}
