// Stand-in for Google Mobile Ads' HTTP pinger (named adsutil.RequestSender here): nothing is sent.
package adsutil;

public final class RequestSender {
    public RequestSender(String userAgent) {
    }

    public void send(String url) {
    }
}
