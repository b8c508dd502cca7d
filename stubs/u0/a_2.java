// Stand-in for androidx.privacysandbox.ads.adservices.measurement.DeletionRequest.
package u0;

public final class a_2 {
}
