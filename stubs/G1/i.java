// Stand-in for Glide's Poolable (shrunk to G1.i): a()=offer the key back to its pool.
package G1;

public interface i {
    void a();
}
