// Stand-in for a Google Mobile Ads internal service object (named Service in app.context).
package app.context;

public final class Service {
}
