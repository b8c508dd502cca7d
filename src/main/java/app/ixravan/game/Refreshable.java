/*
 * Single-method hook that the settings row loaders call to start their next step.
 */
package app.ixravan.game;

public interface Refreshable {

    void refresh();

}
