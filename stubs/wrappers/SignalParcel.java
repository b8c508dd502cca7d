// Stand-in for the wrapped object a Google Mobile Ads service call carries (named
// wrappers.SignalParcel here).
package wrappers;

public final class SignalParcel {
}
