/*
 * Starts or stops the music service from one row of the music list. fileIndex is the playing index
 * read from preferences when the row was bound (-1 if none), position is the row itself, and mode
 * picks the action. Each start intent carries the command "start", the adapter's file ids, the row
 * and the adapter's play mode.
 */
package music;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Service_Music;

public final class MusicClickListener implements View.OnClickListener {
    public final int mode;
    public final MusicListAdapter adapter;
    public final int fileIndex;
    public final int position;

    public MusicClickListener(MusicListAdapter adapter, int fileIndex, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.fileIndex = fileIndex;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Context context = this.adapter.context;
                // Mode 0 toggles: tapping the playing row stops the service, while any other row
                // stops TTS and starts this row. For example, fileIndex 2 with position 4 starts
                // file 4.
                if (this.fileIndex == this.position) {
                    context.stopService(new Intent(context, Service_Music.class));
                    return;
                }
                IxravanApp.stopTts();
                Intent intent = new Intent(context, Service_Music.class);
                intent.putExtra("app.ixravan.ixravan.music.command", "start");
                intent.putExtra("app.ixravan.ixravan.music.filearray", this.adapter.fileIds);
                intent.putExtra("app.ixravan.ixravan.music.fileindex", this.position);
                intent.putExtra("app.ixravan.ixravan.music.playstatus", this.adapter.playMode);
                context.startService(intent);
                return;
            case 1:
                // Mode 1 only stops, and only from the playing row.
                if (this.fileIndex == this.position) {
                    Context context2 = this.adapter.context;
                    context2.stopService(new Intent(context2, Service_Music.class));
                    return;
                }
                return;
            default:
                Context context3 = this.adapter.context;
                // Mode 2 always plays this row. It first stops the service when another row, or
                // nothing (-1), is recorded as playing.
                if (this.fileIndex != this.position) {
                    context3.stopService(new Intent(context3, Service_Music.class));
                }
                IxravanApp.stopTts();
                Intent intent2 = new Intent(context3, Service_Music.class);
                intent2.putExtra("app.ixravan.ixravan.music.command", "start");
                intent2.putExtra("app.ixravan.ixravan.music.filearray", this.adapter.fileIds);
                intent2.putExtra("app.ixravan.ixravan.music.fileindex", this.position);
                intent2.putExtra("app.ixravan.ixravan.music.playstatus", this.adapter.playMode);
                context3.startService(intent2);
                return;
        }
    }
}
