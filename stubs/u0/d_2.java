// Stand-in for androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest.
package u0;

public final class d_2 {
}
