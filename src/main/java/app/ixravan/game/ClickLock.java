/*
 * Single flag shared by the card handlers; taps are dropped while it is false.
 */
package app.ixravan.game;

public final class ClickLock{
    public boolean accepting;
}
