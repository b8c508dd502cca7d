// Stand-in for AndroidX loader's AsyncTaskLoader as Google sign-in's loader uses it: the load runs
// on app.async.AsyncTask's pool and signs in no client (nobody is ever signed in), so it loads null.
package app.ixravan.signin;

import app.async.AsyncTask;
import listener.GameListener;

public class GameSession {
    /** The running load, cleared when its result is handled. */
    public volatile AsyncTask current;
    /** A cancelled load still to finish; no new load starts before it has. */
    public volatile AsyncTask pending;
    public boolean abandoned;
    public GameListener listener;

    /** Starts the current load unless a cancelled one is still finishing. */
    public void advance() {
        AsyncTask task = this.current;
        if (this.pending == null && task != null && task.status == 1) {
            task.status = 2;
            AsyncTask.executor.execute(task.future);
        }
    }

    /** Runs on the pool thread: no Google API client is connected, so there is nothing to sign in. */
    public Object loadInBackground() {
        return null;
    }
}
