// Stand-in for Glide's GroupedLinkedMap.LinkedEntry (shrunk to G1.c_2): a=the key, b=the values,
// c=next, d=previous; a new entry is linked to itself.
package G1;

import java.util.ArrayList;

public final class c_2 {
    public final Object a;
    public ArrayList b;
    public c_2 c;
    public c_2 d;

    public c_2(Object key) {
        this.d = this;
        this.c = this;
        this.a = key;
    }
}
