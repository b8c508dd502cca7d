// Stand-in for RxJava 2's CompletableOnErrorComplete (shrunk to e7.d_2): c=the predicate that
// decides whether an error completes instead.
package e7;

import io.reactivex.functions.Predicate;

public final class d_2 {
    public final Predicate c;

    public d_2(Predicate predicate) {
        this.c = predicate;
    }
}
