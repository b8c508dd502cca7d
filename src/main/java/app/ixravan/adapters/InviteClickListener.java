/*
 * Handles taps on an invite's buttons; the action number picks the job. Action 0 shows the
 * invite's result: it prepares the Page_Multi dialogs and posts a ResultHandler to the network
 * thread. Action 1 opens the challenge, asking for a nickname first when the app has none. Any
 * other action posts an AdCallbackHandler with false to delete the invite. Every action plays the
 * click sound first, and actions 0 and 1 need the adapter's activity to be a Page_Multi, or the
 * cast throws ClassCastException.
 */
package app.ixravan.adapters;

import android.util.Log;
import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;

import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.handlers.ResultHandler;

import analytics.Analytics;

import app.net.BackgroundThreads;

public final class InviteClickListener
    implements android.view.View.OnClickListener
{

    public InviteClickListener(InviteAdapter inviteadapter, Invite invite1, int i)
    {
        action = i;
        dialog = inviteadapter;
        invite = invite1;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
        case 0:
            IxravanApp.getGameStateValue().playClickSound();
            InviteAdapter inviteadapter2 = dialog;
            Invite invite2 = invite;
            Log.d("*#*#*INVITE", (new StringBuilder("Show result of ")).append(invite2.challengeId).append(" - ").append(invite2.gameName).toString());
            Analytics.log(6, "Show result", (new StringBuilder("invite: ")).append(invite2.inviteId).append(" - ").append(invite2.gameLabel).toString());
            ((Page_Multi)inviteadapter2.activity).prepareDialogs();
            // The dialogs are prepared on the calling thread before the result request is posted
            // to the network thread.
            BackgroundThreads.postToNetwork(new ResultHandler(7, inviteadapter2, invite2));
            return;

        case 1:
            IxravanApp.getGameStateValue().playClickSound();
            IxravanApp wordmeapp = IxravanApp.instance;
            String s;
            // A null app instance counts the same as a missing nickname.
            if (wordmeapp != null)
            {
                s = wordmeapp.nickname;
            } else
            {
                s = null;
            }
            // Without a nickname, the nickname dialog receives the same challenge id and language
            // data that launchChallenge would get.
            if (s == null)
            {
                ((Page_Multi)dialog.activity).showNicknameDialog(null, invite.challengeId, invite.gameMultiLang, invite.gameLangList);
            } else
            {
                Log.d("*#*#*GAME", "Verify nick name - show challenge dialog");
                ((Page_Multi)dialog.activity).launchChallenge(invite.challengeId, invite.gameMultiLang, invite.gameLangList);
            }
            return;

        default:
            IxravanApp.getGameStateValue().playClickSound();
            break;
        }
        // Only the default case reaches this point, since it breaks out of the switch instead of
        // returning.
        InviteAdapter inviteadapter = dialog;
        Invite invite1 = invite;
        Analytics.log(6, "Delete invite", (new StringBuilder("invite: ")).append(invite1.inviteId).append(" - ").append(invite1.gameLabel).toString());
        BackgroundThreads.postToNetwork(new AdCallbackHandler(inviteadapter, invite1, false));
    }

    public final int action;
    public final InviteAdapter dialog;
    public final Invite invite;
}
