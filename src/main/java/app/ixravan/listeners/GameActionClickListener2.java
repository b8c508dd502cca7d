/*
 * Click handler with two modes, chosen by which constructor is used. Kind 0 sends typed text plus
 * an id, level and nickname to a network task. Kind 1 closes a friends list and sends a challenge
 * on a Page_Game. Both modes share one set of Object fields that hold different types per kind and
 * are cast back in onClick. The casts line up only because each constructor fixes kind together
 * with the values it stores.
 */
package app.ixravan.listeners;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.net.BackgroundThreads;
import app.spans.PayloadDialog;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import game.GameRound;

public final class GameActionClickListener2 implements View.OnClickListener {

    /**
     * Set only by the constructors: 1 by the Page_Game one, 0 by the other.
     */
    public final int kind;
    public final MenuBaseActivity owner;                      // Page_Game for kind 1
    public final Object input;                                // AnimatorSet or EditText
    public final Object scrollView;                           // ScrollView or Long
    public final Object container;                            // LinearLayout or Integer
    public final Object extra;                                // LinearLayout or String
    public final PayloadDialog state;
    public final GameRound result;

    /**
     * Kind 1 stores the animator, the two views to hide and the layout to reveal, plus the dialog
     * state and round for sendChallenge.
     */
    public GameActionClickListener2(Page_Game owner,
                                   AnimatorSet animator,
                                   ScrollView scrollView,
                                   LinearLayout friendsLayout,
                                   LinearLayout layout_start_single,
                                   PayloadDialog state,
                                   GameRound gameResult) {
        this.kind = 1;
        this.owner = owner;
        this.input = animator;
        this.scrollView = scrollView;
        this.container = friendsLayout;
        this.extra = layout_start_single;
        this.state = state;
        this.result = gameResult;
    }

    /**
     * Kind 0 carries the boxed id, level and nickname in scrollView, container and extra.
     */
    public GameActionClickListener2(MenuBaseActivity owner,
                                   EditText input,
                                   PayloadDialog state,
                                   GameRound gameResult,
                                   Long id,
                                   Integer level,
                                   String nickname) {
        this.kind = 0;
        this.owner = owner;
        this.input = input;
        this.state = state;
        this.result = gameResult;
        this.scrollView = id;
        this.container = level;
        this.extra = nickname;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The text is read at click time, so it reflects whatever the user typed last.
                String text = ((EditText)input).getText().toString();
                MenuBaseActivity owner0 = owner;
                PayloadDialog dialog0 = state;
                Long id = (Long) scrollView;
                Integer level = (Integer) container;
                String nickname = (String) extra;
                tasks.FormData form = new tasks.FormData();
                form.activity = owner0;
                form.text = text;
                form.dialog = dialog0;
                // Field mapping: id goes to score, level to position, and nickname to message.
                form.score = id;
                form.position = level;
                form.message = nickname;
                // The form is handed to the network thread, and the click returns without waiting
                // for a reply.
                BackgroundThreads.postToNetwork(form);
                break;
            }
            default: {
                // Plays the click sound, stops the running animation, swaps the list and friends
                // views for the single-start layout, then sends the challenge with false as its
                // last argument.
                IxravanApp.getGameStateValue().playClickSound();
                ((AnimatorSet)input).cancel();
                ((ScrollView)scrollView).setVisibility(View.GONE);
                ((LinearLayout)container).setVisibility(View.GONE);
                ((LinearLayout)extra).setVisibility(View.VISIBLE);
                Page_Game.sendChallenge((Page_Game) owner, state, result, false);
            }
        }
    }
}
