package challenge;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.MultiDialogListener;
import app.ixravan.offline.OfflineGameHelper;
import app.net.MainThreadAction;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;

import org.json.JSONObject;

/**
 * A challenge the player has already played, on its way to the challenge page: the page asks
 * whether to play it again, showing the attempts and the time of the earlier play. Cancel drops
 * the challenge, continue stores it for the game (MultiDialogListener). source is the
 * OfflineGameHelper that loaded it (primary the challenge id, tertiary the page), result the
 * loaded challenge.
 */
public final class ChallengeLoad extends ViewHelper implements MainThreadAction {
    public Object source;
    public Integer attempts;
    public Integer timecode;
    public JSONObject result;

    @Override
    public void execute() {
        OfflineGameHelper helper = (OfflineGameHelper) this.source;
        Page_Multi page = (Page_Multi) helper.tertiary;
        PayloadDialog[] dialogs = new PayloadDialog[1];
        dialogs[0] = new DialogHost(this, 12).buildDialogView(new MultiDialogListener(page, dialogs, this.result, (String) helper.primary));
    }

    @Override
    public String onNoNetwork() {
        return IxravanApp.getStringRes(R.string.challenge_played_title);
    }

    @Override
    public String getLabel() {
        int seconds = this.timecode == null ? 0 : this.timecode.intValue();
        String time = String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        return String.format(IxravanApp.getStringRes(R.string.challenge_played_body), this.attempts, time);
    }

    @Override
    public String getTitle() {
        return IxravanApp.getStringRes(R.string.dialog_button_cancel);
    }

    @Override
    public String refresh() {
        return IxravanApp.getStringRes(R.string.challenge_played_again);
    }
}
