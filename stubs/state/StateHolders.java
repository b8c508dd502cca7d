// Stand-in for the shrunk SDK helper that makes RequestHelper's state holders: each holder is an
// empty reference cell.
package state;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolders {
    private StateHolders() {
    }

    public static AtomicReference<Object> create() {
        return new AtomicReference<>();
    }
}
