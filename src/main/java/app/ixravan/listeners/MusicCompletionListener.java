/*
 * When a track ends in renew mode, moves Service_Music to the next file index and wraps past the
 * last one (with three files, index 2 goes to 0); in other modes the index stays put. Then it
 * resets the player and calls playTrack again.
 */
package app.ixravan.listeners;

import android.content.Context;
import android.media.MediaPlayer;

import app.ixravan.ixravan.activities.Service_Music;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Context context;
    public final Service_Music service;

    public MusicCompletionListener(Service_Music s, Context c) {
        service = s;
        context = c;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if ("renew".equals(service.playType)) {
            service.currentIndex++;
            if(service.currentIndex >= service.fileIds.length)
                service.currentIndex = 0;
        }
        service.player.reset();
        service.playTrack(context);
    }
}
