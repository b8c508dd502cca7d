package app.ixravan.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import adsutil.DebugLogSettings;

import app.ixravan.ixravan.phonedatabase.LocalDatabase;
import app.ixravan.work.PropertyDao;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;

import state.GameState;

/**
 * The points of a bonus round and their storage. A bonus round is worth up to a quarter of the
 * level's score, a fifth of that quarter for each right answer out of the five questions. The
 * level's score with the round's points is kept as the total score of the level's row in the
 * results table (game, level and backside), on the network thread; a lower total never replaces
 * a higher one, so saving the same round again changes nothing. A finished level stores its
 * moves and time in the same row, which keeps the fewest moves and the shortest time.
 */
public final class ReceiverHelper implements BackgroundTask {
    public final String gameCode;
    public final String gameLevel;
    public final String gameFilter;
    /** The level score with the round's points. */
    public final int points;
    /** The level's moves and seconds taken; null for a bonus round. */
    public final Integer attempts;
    public final Integer seconds;

    public ReceiverHelper(String gameCode, String gameLevel, String gameFilter, int points, Integer attempts, Integer seconds) {
        this.gameCode = gameCode;
        this.gameLevel = gameLevel;
        this.gameFilter = gameFilter;
        this.points = points;
        this.attempts = attempts;
        this.seconds = seconds;
    }

    /** The adults' quiz: the points for the right answers (good) out of the level score (speed). */
    public static int calculate(GameState state) {
        return state.speed * state.good / 20;
    }

    /** The children's series: the points for the right answers out of the level score (score). */
    public static int calculateScore(GameState state) {
        return state.score * state.rightAnswers / 20;
    }

    /**
     * Stores the level's score with the round's points as the level's result. The quiz keeps the
     * level's score in speed and its points in selectedLevel or score; the series keeps the
     * level's score in score and its points in calculatedScore or state.
     */
    public static void saveState(GameState state) {
        int points = state.speed != 0
                ? state.speed + Math.max(state.selectedLevel, state.score)
                : state.score + Math.max(state.calculatedScore, state.state);
        BackgroundThreads.postToNetwork(new ReceiverHelper(state.label, String.valueOf(state.level), state.backside == null ? "" : state.backside, points, null, null));
    }

    /**
     * Stores a finished level's moves, time and score as the level's result, under the key the
     * stats read (game label, level and backside).
     */
    public static void saveRound(app.ixravan.game2.GameState params, int attempts, int seconds, int score) {
        BackgroundThreads.postToNetwork(new ReceiverHelper(params.gameLabel, String.valueOf(params.level), params.backside == null ? "" : params.backside, score, attempts, seconds));
    }

    /**
     * The ads' debug-logging setting changed: the stand-in SDK has no debug logging, so the
     * enablement is read again as off.
     */
    public static void refresh(Context context) {
        synchronized (DebugLogSettings.lock) {
            DebugLogSettings.loggingEnabled = false;
            DebugLogSettings.enablementChecked = true;
        }
    }

    @Override
    public void runTask() {
        RoomDatabase db = LocalDatabase.getInstance();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from results where gameCode = ? and gameLevel = ? and gameFilter = ?", 3);
        bind(query, 1, this.gameCode);
        bind(query, 2, this.gameLevel);
        bind(query, 3, this.gameFilter);
        GameResult result = new GameResult();
        result.gameCode = this.gameCode;
        result.gameLevel = this.gameLevel;
        result.gameFilter = this.gameFilter;
        db.beginTransaction();
        try {
            Cursor cursor = db.query(query, null);
            try {
                if (cursor.moveToFirst()) {
                    result.bestAttempt = number(cursor, "bestAttempt");
                    result.bestHour = number(cursor, "bestHour");
                    result.bestMinute = number(cursor, "bestMinute");
                    result.bestSecond = number(cursor, "bestSecond");
                    result.totalScore = number(cursor, "totalScore");
                }
            } finally {
                cursor.close();
                query.release();
            }
            // the fewest moves and the shortest time are the level's best
            if (this.attempts != null && (result.bestAttempt == null || this.attempts < result.bestAttempt)) {
                result.bestAttempt = this.attempts;
            }
            if (this.seconds != null && (result.bestHour == null
                    || this.seconds < result.bestHour * 3600 + result.bestMinute * 60 + result.bestSecond)) {
                result.bestHour = this.seconds / 3600;
                result.bestMinute = this.seconds % 3600 / 60;
                result.bestSecond = this.seconds % 60;
            }
            int total = result.totalScore == null ? 0 : result.totalScore.intValue();
            result.totalScore = Integer.valueOf(Math.max(total, this.points));
            new PropertyDao(db, 14).insert(result);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void bind(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    private static Integer number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
    }
}
