/*
 * Holds one leaderboard row and builds it from a JSON object through the JsonEntryParser parse
 * method, while createDefault supplies a placeholder row for when no real data exists.
 */
package app.ixravan.adapters;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonEntryParser;

public final class LeaderboardEntry implements JsonEntryParser {

	public Integer rank;
	public String userNick;
	public Integer attempts;
	public Integer hours;
	public Integer minutes;
	public Integer seconds;
	public Integer score;
	public boolean owner;
	public boolean self;

    /**
     * Placeholder row: every number is -1, the nickname is "...", and both flags are false.
     */
    public static LeaderboardEntry createDefault() {
        LeaderboardEntry entry = new LeaderboardEntry();
        entry.rank = -1;
        entry.userNick = "...";
        entry.attempts = -1;
        entry.hours = -1;
        entry.minutes = -1;
        entry.seconds = -1;
        entry.score = -1;
        entry.owner = false;
        entry.self = false;
        return entry;

    }

	@Override
	public final Object parse(JSONObject leaderboardEntry) throws JSONException {

		LeaderboardEntry entry = new LeaderboardEntry();

		entry.rank = leaderboardEntry.getInt("rank");
		entry.userNick = leaderboardEntry.getString("userNick");
		String userId = leaderboardEntry.getString("userId");
		int hints = leaderboardEntry.getInt("hints");
		entry.attempts = leaderboardEntry.getInt("attempts");
		entry.hours = leaderboardEntry.getInt("hours");
		entry.minutes = leaderboardEntry.getInt("minutes");
		entry.seconds = leaderboardEntry.getInt("seconds");
		entry.score = leaderboardEntry.getInt("score");
        int owner = leaderboardEntry.getInt("owner");
        int self = leaderboardEntry.getInt("self");

        // The flags arrive as integers: any positive value sets true, while zero or negative
        // leaves the default false.
        if (owner > 0) entry.owner = true;
        if (self > 0) entry.self = true;
		return entry;

	}

}
