/*
 * Holds game screen state in untyped fields whose meaning comes from the cast at each use.
 * mergeScores reads games as a List of GameEntry, while dispatch reads it as an Executor. history
 * is read as a List of GameEntry and, in openInputStream, as a w0.c_2.
 */
package app.ixravan.game;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class GameState3 {

    public String label;
    public boolean loaded;
    public Object games;
    public Object history;

    public Object cachedOptions;
    public Object cachedGames;
    public Object cachedScores;
    public Object cachedStats;

    /**
     * Returns null when the asset cannot be opened as a file descriptor, first calling i on
     * history if the exception message mentions compressed. Other IOExceptions propagate.
     */
    public FileInputStream openInputStream(AssetManager assets, String fileName) throws IOException{
        FileInputStream fileInputStream = null;
        try {
            AssetFileDescriptor assetFileDescriptor = assets.openFd(fileName);
            fileInputStream = assetFileDescriptor.createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if(message != null && message.contains("compressed")){
                w0.c_2 callback = (w0.c_2) history;
                callback.i();
            }
        }
        return fileInputStream;
    }

    /**
     * Wraps this state, the type and the action in a w0.a_2 and runs it on the executor held in
     * games.
     */
    public void dispatch(int type, Serializable action){
        w0.a_2 task = new w0.a_2(this, type, action);
        ((Executor) games).execute(task);
    }


    /**
     * Copies leastAttempt and bestTime from each history entry onto the first level entry with an
     * equal gameLevel. With force, that entry's backside must also be non-null and equal. So for
     * levels [2 with B, 2 with A], a level 2 history entry with A updates the second entry with
     * force and the first without it.
     */
    public void mergeScores(boolean force) {
        List<GameEntry> historyList = (List<GameEntry>) history;
        List<GameEntry> levelList = (List<GameEntry>) games;
        if(levelList == null || historyList == null) return;
        if(levelList.size() < 1 || historyList.size() < 1) return;
        for (GameEntry historyItem : historyList) {
            for (GameEntry levelItem : levelList) {
                if (Objects.equals(historyItem.gameLevel, levelItem.gameLevel)) {
                    if (force) {
                        String levelBack = levelItem.backside;
                        if (levelBack != null && levelBack.equals(historyItem.backside)) {
                            levelItem.displayAttempts = historyItem.leastAttempt;
                            levelItem.displayTime = historyItem.bestTime;
                            break;
                        }
                    } else {
                        levelItem.displayAttempts = historyItem.leastAttempt;
                        levelItem.displayTime = historyItem.bestTime;
                        break;
                    }
                }
            }
        }
    }
}
