// Stand-in for Google Mobile Ads' LoadAdError (shrunk to R2.m_2).
package R2;

public final class m_2 extends a_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
