// Stand-in for the Facebook SDK's on-device model manager (ModelManager.predict): no model
// weights are shipped, so there is no prediction.
package models;

public final class NativeSupport {
    private NativeSupport() {
    }

    public static String[] predict(int count, float[][] denses, String[] texts) {
        return null;
    }
}
