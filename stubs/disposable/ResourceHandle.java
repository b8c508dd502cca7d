// Stand-in for the upstream handle (like RxJava's Disposable) that DialogHost.deliverResult
// receives; the code calls none of its members.
package disposable;

public interface ResourceHandle {
}
