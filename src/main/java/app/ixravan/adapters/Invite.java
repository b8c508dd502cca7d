/*
 * Builds a new Invite from one JSON object. The instance parse is called on serves only as a
 * factory and is left unchanged. Every key except score and globalId is required. score may be
 * JSON null, and globalId defaults to 0 when absent. isOwnInvite is set by comparing the
 * challenger with the current app user id.
 */
package app.ixravan.adapters;

import app.ixravan.ixravan.IxravanApp;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public final class Invite
    implements json.JsonEntryParser
{

    public String challenger;
    public Long challengeId;
    public String gameLangList;
    public String gameLabel;
    public String gameName;
    public Integer gameMultiLang;
    public Integer gameLevel;
    public Long inviteId;
    public Timestamp inviteExpires;
    public Integer score;
    public Integer players;
    public String nickname;
    public boolean isOwnInvite;
    /** The public challenge the invite belongs to; 0 for a private invite. */
    public Long globalId;

    public Invite()
    {
    }

    @Override
    public final Object parse(JSONObject jsonobject)
        throws JSONException
    {
        Invite invite = new Invite();
        // Each get call throws JSONException when its key is missing or has the wrong type, so one
        // bad field fails the whole invite.
        invite.inviteId = Long.valueOf(jsonobject.getLong("inviteId"));
        invite.challengeId = Long.valueOf(jsonobject.getLong("challengeId"));
        invite.challenger = jsonobject.getString("challenger");
        invite.nickname = jsonobject.getString("nickname");
        // A JSON null score stays null rather than 0, keeping it apart from a score of 0.
        if (jsonobject.isNull("score"))
        {
            invite.score = null;
        } else
        {
            invite.score = Integer.valueOf(jsonobject.getInt("score"));
        }
        invite.players = Integer.valueOf(jsonobject.getInt("players"));
        invite.gameLabel = jsonobject.getString("gameLabel");
        invite.gameName = jsonobject.getString("gameName");
        invite.gameLevel = Integer.valueOf(jsonobject.getInt("gameLevel"));
        invite.gameMultiLang = Integer.valueOf(jsonobject.getInt("gameMultiLang"));
        invite.gameLangList = jsonobject.getString("gameLangList");
        // inviteExpires is read as epoch milliseconds, which is what the Timestamp(long)
        // constructor takes.
        invite.inviteExpires = new Timestamp(jsonobject.getLong("inviteExpires"));
        // Private invites carry no globalId.
        invite.globalId = Long.valueOf(jsonobject.optLong("globalId", 0L));
        // equals is called on the app user id, so that id must not be null; any other challenger
        // text makes the invite not the user's own.
        if (IxravanApp.getAppUserId().equals(invite.challenger))
        {
            invite.isOwnInvite = true;
        } else
        {
            invite.isOwnInvite = false;
        }
        return invite;
    }
}
