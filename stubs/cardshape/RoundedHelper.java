// Stands in for CardView's package-private RoundRectDrawableWithShadow padding helpers: the shadow
// padding a card of this shadow size and corner radius needs (more when corners must not overlap).
package cardshape;

public class RoundedHelper {
    static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * 1.5f;
    }
}
