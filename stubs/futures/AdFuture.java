// Stand-in for the future a Google Mobile Ads request returns (named futures.AdFuture here).
package futures;

public interface AdFuture {
}
