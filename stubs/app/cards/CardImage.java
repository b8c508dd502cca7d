// Stand-in for a Facebook SDK dialog cancelled from a crash-shielded click listener; cancelling does
// nothing here.
package app.cards;

public class CardImage {
    public void cancel() {
    }
}
