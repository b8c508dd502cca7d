// Stand-in for a Firebase analytics connector listener taking the registered event names (shrunk to R4.a_2).
package R4;

import java.util.Set;

public interface a_2 {
    void c(Set set);
}
