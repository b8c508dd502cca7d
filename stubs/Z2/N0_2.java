// Stand-in for Google Mobile Ads' initialization listener of the settings manager (shrunk to
// Z2.N0_2).
package Z2;

public final class N0_2 {
    public N0_2(O0_2 settingManager) {
    }
}
