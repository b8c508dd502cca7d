// Stand-in for androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest.
package u0;

public final class e {
}
