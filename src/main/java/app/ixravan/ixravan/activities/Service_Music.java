/*
 * Keeps one MediaPlayer for the service and drives it from the command extra of each start intent.
 * "pause" and "restart" act only on an existing player, and the service stops itself if there is
 * none; "newmode" only replaces playType. Any other or missing command reads the file array and
 * index and starts playback, either resetting the current player and calling playTrack or creating
 * a new player with a completion listener. A start, a failed load and destruction each send a
 * status broadcast with the current index and playType.
 */
package app.ixravan.ixravan.activities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import app.ixravan.listeners.MusicCompletionListener;

import java.io.IOException;

/**
 * Started, unbound service that plays the raw resources listed in fileIds. State changes go out as
 * "app.ixravan.ixravan.music.broadcast".
 */
public class Service_Music extends Service {
    /**
     * Null until playback is created, and set back to null after a load failure or on destroy.
     */
    public MediaPlayer player;
    public int[] fileIds;
    /**
     * Index into fileIds; clamped to 0 when past the end and sent in every broadcast.
     */
    public int currentIndex;
    /**
     * Falls back to "renew" whenever the intent lacks the play status extra.
     */
    public String playType;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is refused; the service is driven only by start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stop, release and the "stopped" broadcast happen only when a player exists.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;

            this.broadcastStatus("stopped");
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String command = intent.getStringExtra("app.ixravan.ixravan.music.command");

            // Without a player, pause or restart stops the service and asks not to be restarted.
            if ("pause".equals(command) || "restart".equals(command)) {
                Log.d("*#*#*MUSICSERVICE", "Media player is available: "+(this.player!=null));

                if ("pause".equals(command) && this.player != null) {
                    Log.d("*#*#*MUSICSERVICE","Pause media player");

                    this.player.pause();
                } else if ("restart".equals(command) && this.player != null) {
                    Log.d("*#*#*MUSICSERVICE","Restart media player");

                    this.player.start();
                } else {
                    this.stopSelf();
                    return START_NOT_STICKY;
                }
            } else {
                // newmode returns sticky without touching the player, file list or index.
                if ("newmode".equals(command)) {
                    // Don't do anything on the media player. However keep in mind the new play mode!
                    this.playType = intent.getStringExtra("app.ixravan.ixravan.music.playstatus");
                    if (this.playType == null) {
                        this.playType = "renew";
                    }

                    // Keep on running!
                    return START_STICKY;
                }
                this.fileIds = intent.getIntArrayExtra("app.ixravan.ixravan.music.filearray");
                this.currentIndex = intent.getIntExtra("app.ixravan.ixravan.music.fileindex", 0);
                // Example: 3 ids with index 5 gives index 0.
                if (this.fileIds != null && this.currentIndex>=this.fileIds.length) {
                    currentIndex = 0;
                }
                this.playType = intent.getStringExtra("app.ixravan.ixravan.music.playstatus");
                if (this.playType == null) {
                    this.playType = "renew";
                }

                // Without a file array extra nothing plays, but the service still returns sticky.
                if (this.fileIds != null) {
                    if (this.currentIndex>=this.fileIds.length) {
                        currentIndex = 0;
                    }

                    if (this.playType == null) {
                        this.playType = "renew";
                    }

                    Context context = this.getApplicationContext();

                    int fileId = this.fileIds[this.currentIndex];

                    // reset returns the existing player to idle so playTrack can set a new source;
                    // MediaPlayer.create instead returns a player already prepared from the
                    // resource id.
                    if (this.player != null) {
                        this.player.reset();

                        this.playTrack(context);
                    } else {
                        this.player = MediaPlayer.create(context, fileId);
                        this.player.setOnCompletionListener(new MusicCompletionListener(this, context));
                        this.player.start();

                        this.broadcastStatus("started");
                    }
                }
            }
        } else {
            // A null intent stops the service and returns not sticky.
            this.stopSelf();

            return START_NOT_STICKY;
        }

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    public final void playTrack(Context targetContext) {
        // The track is addressed by an android.resource URI built from the package name and the
        // current resource id.
        Uri DATA_CONTENT_URI = Uri.parse(
                "android.resource://app.ixravan.ixravan/" + this.fileIds[this.currentIndex]);

        try {
            this.player.setDataSource(targetContext, DATA_CONTENT_URI);
            this.player.prepare();
            this.player.start();

            broadcastStatus("started");
        } catch (IOException e) {
            this.player.reset();
            this.player.release();
            this.player = null;

            broadcastStatus("stopped");
        }
    }

    public final void broadcastStatus(String status) {
        // Listeners get status, index and playType together in one broadcast.
        Intent intent = new Intent("app.ixravan.ixravan.music.broadcast");
        intent.putExtra("app.ixravan.ixravan.music.player_status", status);
        intent.putExtra("app.ixravan.ixravan.music.player_index", this.currentIndex);
        intent.putExtra("app.ixravan.ixravan.music.player_type", this.playType);

        Log.d("*#*#*MUSICSERVICE", "Broadcast "+status + "," + this.currentIndex + "," + this.playType);

        this.sendBroadcast(intent);
    }
}
