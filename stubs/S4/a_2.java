// Stand-in for a Firebase analytics connector listener for one origin (shrunk to S4.a_2).
package S4;

import java.util.Set;

public interface a_2 {
    void a(Set set);
}
