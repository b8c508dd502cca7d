/*
 * Starts the next load attempt, reporting whether one began, and cancels the current one.
 */
package app.cache.data;

public interface Generator {
    boolean startNext();

    void cancel();
}
