// Stand-in for Google Play services' GooglePlayServicesRepairableException (named
// app.services.ServiceRepairableException here).
package app.services;

public final class ServiceRepairableException extends Exception {
}
