/*
 * Shows a frame, hides a text view and asks Page_Game to speak the word list, passing the list
 * view, both buttons and both views so the page can update them. Both switch branches run the same
 * steps, so the type does not change the outcome.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.activities.Page_Game;

import java.util.List;

public final class GameOptionsClickListener implements View.OnClickListener {

    public final int type;
    public final Page_Game game;
    public final FrameLayout frame;
    public final TextView text;
    public final List list;
    public final ListView listView;
    public final Button button;
    public final Button button2;

    public GameOptionsClickListener(int id, Button btn, Button btn2,
                                    FrameLayout frameLayout, ListView lv,
                                    TextView textView, Page_Game game, List list) {
        type = id;
        this.game = game;
        frame = frameLayout;
        text = textView;
        this.list = list;
        listView = lv;
        button = btn;
        button2 = btn2;
    }

    @Override
    public final void onClick(View clickedView) {
        switch(type) {
            case 0:
                // The frame is shown and the text hidden before speakWords is called, so the page
                // starts from this state and may change it again while speaking.
                frame.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                game.speakWords(list, listView, button, button2, frame, text);
                break;
            default:
                frame.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                game.speakWords(list, listView, button, button2, frame, text);
                break;
        }
    }
}
