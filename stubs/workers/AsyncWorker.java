// Stand-in for a Google Mobile Ads internal thread (kind, string) that the ad code starts to
// handle a string off the main thread. No ad traffic is made here, so it does nothing.
package workers;

public final class AsyncWorker extends Thread {
    public final int kind;
    public final String value;

    public AsyncWorker(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }
}
