// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (named
// app.services.ServiceUnavailableException here).
package app.services;

public final class ServiceUnavailableException extends Exception {
}
