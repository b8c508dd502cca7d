// Stand-in for the in-use callback of gRPC's ManagedClientTransport.Listener (transportInUse),
// which the code implements under an invented name.
package channel;

public interface InUseListener {
    void onInUse(boolean inUse);
}
