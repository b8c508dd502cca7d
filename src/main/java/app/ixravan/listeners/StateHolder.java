/*
 * Declares a boolean state that implementers store and return.
 */
package app.ixravan.listeners;

public interface StateHolder {
    void setState(boolean state);
    boolean getState();
}
