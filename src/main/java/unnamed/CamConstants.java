package unnamed;

/**
 * The colour-appearance constants that ViewingConditions starts from: the D65 white point in XYZ,
 * the matrix from XYZ to the appearance model's cone responses, and the luminance of a mid-grey
 * background.
 */
public final class CamConstants {
    /** The D65 white point, XYZ with Y = 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** XYZ to the appearance model's RGB cone responses, one row per response. */
    public static final float[][] matrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    /** L* of the background that the default viewing conditions assume: mid-grey. */
    private static final double BACKGROUND_LSTAR = 50.0;

    private CamConstants() {
    }

    /** Y (relative luminance, 0..100) of the mid-grey background, from its L* through CIE L*a*b*. */
    public static float getLuminance() {
        double ft = (BACKGROUND_LSTAR + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        double epsilon = 216.0 / 24389.0;
        double kappa = 24389.0 / 27.0;
        double y = ft3 > epsilon ? ft3 : (116.0 * ft - 16.0) / kappa;
        return (float) (y * 100.0);
    }
}
