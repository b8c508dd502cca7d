// Stand-in for RxJava 2's SingleDoOnSuccess and SingleDoOnError (shrunk together to i7.a_2): c=the
// consumer of the value or the error.
package i7;

import io.reactivex.functions.Consumer;

public final class a_2 {
    public final Consumer c;

    public a_2(Consumer onError) {
        this.c = onError;
    }
}
