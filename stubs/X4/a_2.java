// Stand-in for Firebase components' Component.Builder (shrunk to X4.a_2).
package X4;

import components.InstanceFactory;

public class a_2 {
    /** The component type. */
    public int e;
    /** The factory. */
    public InstanceFactory f;

    /** add(dependency) */
    public a_2 a(h dependency) {
        return this;
    }

    /** build() */
    public b_2 b() {
        return new b_2();
    }
}
