// Stand-in for Firebase Analytics measurement's flag-default supplier interface (named
// app.ixravan.core.ValueProvider here).
package app.ixravan.core;

public interface ValueProvider {
    Object zza();
}
