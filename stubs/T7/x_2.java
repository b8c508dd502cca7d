// Stand-in for Play Billing's ConsumeParams (shrunk to T7.x_2).
package T7;

public final class x_2 {
    /** the purchase token */
    public String b;
}
