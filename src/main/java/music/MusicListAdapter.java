/*
 * Lists music files and shows which one is playing, using shared preferences as the record shared
 * with the music service. player_index and player_status are read on each bind, and player_type
 * holds the play mode. Each row gets three MusicClickListener instances bound to the current
 * index. A change to player_index redraws the list, so those bindings refresh. context and prefs
 * must be set before any call.
 */
package music;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Service_Music;

import app.ixravan.listeners.MenuBaseActivity;

import app.ixravan.util.StringUtils;

public final class MusicListAdapter extends BaseAdapter implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Parallel to fileNames: item i has name fileNames[i] and id fileIds[i]. The whole array is
     * sent to the service as the play list.
     */
    public int[] fileIds;
    /**
     * Each entry has the form "name##title" and must contain "##" for getView to read index 1.
     */
    public String[] fileNames;
    public String playMode;
    public MenuBaseActivity context;
    public SharedPreferences prefs;

    /**
     * Keeps the mode in the field and under player_type. apply updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    public final void setPlayMode(String str) {
        Log.d("*#*#*MUSIC", "setPlayMode");
        this.playMode = str;
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("app.ixravan.ixravan.music.player_type", this.playMode);
        edit.apply();
        // The service hears of the new mode only while a track plays (index 0 or more). The
        // default -1 skips both this and the redraw. "none" is stored but not sent.
        if (sharedPreferences.getInt("app.ixravan.ixravan.music.player_index", -1) >= 0) {
            if (!"none".equals(str)) {
                Context context = this.context;
                IxravanApp.stopTts();
                Intent intent = new Intent(context, Service_Music.class);
                intent.putExtra("app.ixravan.ixravan.music.command", "newmode");
                intent.putExtra("app.ixravan.ixravan.music.playstatus", this.playMode);
                context.startService(intent);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        // The row count follows fileNames, so fileIds must be at least as long for getItemId.
        return this.fileNames.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.fileNames[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) this.fileIds[i];
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is. Every visibility, text and listener below is set
            // again on each call, so no state from an earlier row remains.
            view = IxravanApp.getLayoutInflater().inflate(2131558500, viewGroup, false);
        }
        String[] split_name = this.fileNames[i].split("##");
        String name = split_name[0];
        String title = split_name[1];
        // For example, "Song##Intro" is passed to StringUtils.join with a line break in portrait
        // and ": " otherwise.
        if (this.context.isPortrait()) {
            title = StringUtils.join(name, "\n", title);
        } else {
            title = StringUtils.join(name, ": ", title);
        }
        SharedPreferences sharedPreferences = this.prefs;
        String str = "";
        String playerStatus = sharedPreferences.getString("app.ixravan.ixravan.music.player_status", str);
        int playerIndex = sharedPreferences.getInt("app.ixravan.ixravan.music.player_index", -1);
        Log.d("*#*#*MUSICDIALOG", ".......... Music plays? "
                + sharedPreferences.getString("app.ixravan.ixravan.music.player_type", "renew") + "," + playerIndex);
        TextView text1;
        TextView listView_music_pause;
        TextView listView_music_play;
        TextView imageView;
        text1 = (TextView) view.findViewById(2131363504);
        listView_music_pause = (TextView) view.findViewById(2131363506);
        listView_music_play = (TextView) view.findViewById(2131363505);
        imageView = (TextView) view.findViewById(2131363507);
        imageView.setClickable(true);
        imageView.setFocusable(true);
        // The title view toggles play, text1 only stops, and listView_music_pause plays this row,
        // matching MusicClickListener modes 0, 1 and 2.
        imageView.setOnClickListener(new MusicClickListener(this, playerIndex, i, 0));
        text1.setOnClickListener(new MusicClickListener(this, playerIndex, i, 1));
        listView_music_pause.setOnClickListener(new MusicClickListener(this, playerIndex, i, 2));
        // While playing, the playing row shows text1 and the others show listView_music_pause.
        // listView_music_play appears only on the playing row in loop mode, and INVISIBLE keeps
        // its layout space. When the status is not "started", every row shows the pause view.
        if ("started".equals(playerStatus)) {
            if (playerIndex == i) {
                text1.setVisibility(View.VISIBLE);
                listView_music_pause.setVisibility(View.GONE);
            } else {
                text1.setVisibility(View.GONE);
                listView_music_pause.setVisibility(View.VISIBLE);
            }
            if ("loop".equals(this.playMode) && playerIndex == i) {
                listView_music_play.setVisibility(View.VISIBLE);
            } else {
                listView_music_play.setVisibility(View.INVISIBLE);
            }
        } else {
            text1.setVisibility(View.GONE);
            listView_music_pause.setVisibility(View.VISIBLE);
            listView_music_play.setVisibility(View.INVISIBLE);
        }
        imageView.setText(title);
        return view;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Log.d("*#*#*MUSICDIALOG", ".............. Shared pref change");
        // Only player_index triggers a redraw. Other keys, including player_status, are logged and
        // otherwise ignored here.
        if ("app.ixravan.ixravan.music.player_index".equals(str)) {
            Log.d("*#*#*MUSICDIALOG", ".............. Currently played changes");
            notifyDataSetChanged();
        }
    }
}
