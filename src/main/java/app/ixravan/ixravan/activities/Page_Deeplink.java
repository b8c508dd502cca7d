/*
 * An entry activity for incoming links: it reads the mygame, mylink and mydeep query parameters
 * from the Intent's data URI and dispatches the matching background task. Parameters are checked
 * in that order, and the first non-empty one wins. When the network is unavailable, or the link is
 * too short, a message dialog shows instead; when all three are missing, Page_Main opens. The two
 * static helpers start Page_Main with a deep-link or challenge id in its extras and close this
 * page.
 */
package app.ixravan.ixravan.activities;

import startup.DeeplinkHandler;

import app.ixravan.work.ActionWrapper;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import app.ixravan.data.TaggedDispatcher;
import app.ixravan.game2.GameState;
import app.ixravan.listeners.DeeplinkClickListener;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.MenuBaseActivity;

import app.net.ApiClient;
import app.net.BackgroundThreads;

import app.ixravan.offline.FilterStore;

import tasks.LinkTask;

public class Page_Deeplink extends MenuBaseActivity {

    public String link;
    public String gameId;
    public String deepLinkData;
    public String action;
    public static final int DEFAULT_CODE = 0;


    @Override
    public final void prepareDialogs() {

    }

    @Override
    public final void applyLayout() {

        setContentView(R.layout.page_main_content);

    }

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
    }

    @Override
    public final void loadContent() {

    }

    /**
     * Starts Page_Main with the main_fromdeep flag set to 1 and the id under the deeplinkid key,
     * then finishes this activity.
     */
    public static void launchMainWithDeeplinkId(Page_Deeplink activity, String content) {

        Log.d("*#*#*DEEP", "Launch main");
        Intent parentIntent = new Intent(activity, Page_Main.class);
        Bundle bundle = new Bundle();
        bundle.putInt("app.ixravan.ixravan.main_fromdeep", 1);
        bundle.putString("app.ixravan.ixravan.deeplinkid", content);
        parentIntent.putExtras(bundle);
        activity.startActivity(parentIntent);
        activity.finish();

    }


    /**
     * Same as the helper above, except that the id goes under the challengeid key.
     */
    public static void launchMainWithChallengeId(Page_Deeplink activity, String content) {

        Log.d("*#*#*DEEP", "Launch main");
        Intent parentIntent = new Intent(activity, Page_Main.class);
        Bundle bundle = new Bundle();
        bundle.putInt("app.ixravan.ixravan.main_fromdeep", 1);
        bundle.putString("app.ixravan.ixravan.challengeid", content);
        parentIntent.putExtras(bundle);
        activity.startActivity(parentIntent);
        activity.finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The set-up helper is chosen by platform level before super.onCreate: DeeplinkHandler on
        // Android 12 (S) and later, TaggedDispatcher below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            new DeeplinkHandler(this).setUp();
        }
        else {
            new TaggedDispatcher(this).setUp();
        }

        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        action = intent.getAction();
        Log.d("*#*#*DEEPLINK","myaction: " + action);
        Uri data = intent.getData();

        // the game id is checked first, then the link, then the deep link data

        if (data != null) {
            // All three stay null when the Intent carries no data URI, which leads to the last
            // branch.
            link = data.getQueryParameter("mylink");
            gameId = data.getQueryParameter("mygame");       // game id
            deepLinkData = data.getQueryParameter("mydeep"); // deep link data
        }


        // An empty mygame value counts as absent, and checking moves on to mylink.
        if ((gameId != null) && (gameId.length()>0)) {

            String decodeKey = gameId;

            if (!ApiClient.isNetworkAvailable()) {

                String deeplink = IxravanApp.getStringRes(R.string.txt_deeplink_broken);
                String deeplink1 = IxravanApp.getStringRes(R.string.err_network);

                // Each failure dialog passes a different DeeplinkClickListener code: 1 here, 3 and
                // 2 for the link cases, 0 for deep-link data.
                DialogHost.showMessageDialog(deeplink,deeplink1,null, new DeeplinkClickListener(this, 1));
            }
            else {

                // The game id goes unchanged to a FilterStore built with 5, which runs on the
                // network thread.
                FilterStore thread = new FilterStore(5, this, decodeKey);

                BackgroundThreads.postToNetwork(thread);

            }


        }
        else if ((link != null) && (link.length()>0)) {

            String decodeKey = link;

            // The first three characters are dropped below, so at least four are required to leave
            // a non-empty id; for example "abc123" gives "123".
            if (decodeKey != null && decodeKey.length() >= 4) {

                if (!ApiClient.isNetworkAvailable()) {

                    String deeplink = IxravanApp.getStringRes(R.string.txt_deeplink_broken);
                    String deeplink1 = IxravanApp.getStringRes(R.string.err_network);

                    DialogHost.showMessageDialog(deeplink,deeplink1,null, new DeeplinkClickListener(this, 3));
                }
                else {

                    String encodedId = decodeKey.substring(3);

                    LinkTask thread = new LinkTask(this, encodedId, 5);

                    BackgroundThreads.postToNetwork(thread);

                }

            }
            else {

                String deeplink = IxravanApp.getStringRes(R.string.txt_deeplink_badformat);
                String deeplink1 = IxravanApp.getStringRes(R.string.err_internal_data_processing);

                DialogHost.showMessageDialog(deeplink,deeplink1,null, new DeeplinkClickListener(this, 2));

            }

        }
        else {

            String decodeKey = deepLinkData;

            // None of the three parameters was given.
            if (decodeKey == null) {
                // A link naming nothing opens the main page.
                startActivity(new Intent(this, Page_Main.class));
                finish();
            }
            else if (!ApiClient.isNetworkAvailable()) {

                String deeplink = IxravanApp.getStringRes(R.string.txt_deeplink_broken);
                String deeplink1 = IxravanApp.getStringRes(R.string.err_network);

                DialogHost.showMessageDialog(deeplink,deeplink1,null, new DeeplinkClickListener(this, 0));
            }
            else {

                // The data is split on "---", and only the first piece is parsed with "___" as its
                // separator; the full array still goes to the task. For example, "a___b---c" gives
                // params ["a___b", "c"] and useKey "a___b".
                String[] params = decodeKey.split("---");
                String useKey = params[0];
                GameState key = GameState.parse(useKey, "___");
                String gameLabel = key.gameLabel;

                ActionWrapper thread = new ActionWrapper(this,gameLabel,key,params);
                BackgroundThreads.postToNetwork(thread);

            }

        }


    }


    /**
     * Calls pauseActivity rather than the platform onPause directly.
     */
    @Override
    public final void onPause() {
        pauseActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
