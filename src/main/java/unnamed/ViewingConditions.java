/*
 * Computes, once, the default parameters of a CAM16-style color appearance model from the
 * luminance, white point and matrix in CamConstants. The white point is turned into three channel
 * responses. A degree of adaptation, clamped to [0, 1], blends per-channel normalization factors.
 * Luminance adaptation, induction and compressed responses are then derived, and all are stored in
 * the immutable DEFAULT instance.
 */
package unnamed;

public final class ViewingConditions {
   public static final ViewingConditions DEFAULT;
   public final float backgroundRatio;
   public final float aw;
   public final float backgroundInduction;
   public final float chromaInduction;
   public final float c;
   public final float chromaticSurround;
   public final float[] rgbFactors;
   public final float luminanceAdaptation;
   public final float luminanceAdaptationRoot;
   public final float z;

   static {
      float adaptingLuminance = (float)(CamConstants.getLuminance() * 63.66197723675813D / 100.0D);
      float[] whitePoint = CamConstants.whitePoint;
      float whiteX = whitePoint[0];
      float whiteY = whitePoint[1];
      float whiteZ = whitePoint[2];
      float[][] matrix = CamConstants.matrix;
      float[] row0 = matrix[0];
      // Each channel's white response is one matrix row times the white point.
      float redWhite = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
      float[] row1 = matrix[1];
      float greenWhite = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
      float[] row2 = matrix[2];
      float blueWhite = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
      float degree = MiscUtils.scaleReverseOffset((float)Math.exp((-adaptingLuminance - 42.0F) / 92.0F), 0.2777778F, 1.0F, 1.0F);
      // Clamps degree to [0, 1] so the blend below stays between no adaptation and full
      // adaptation.
      if ((double)degree > 1.0D) {
         degree = 1.0F;
      } else if ((double)degree < 0.0D) {
         degree = 0.0F;
      }

      // Each factor is degree*(100/white) + 1 - degree. Degree 0 gives 1 for every channel, and
      // degree 1 gives 100/white.
      float[] rgbFactors = new float[]{
            100.0F / redWhite * degree + 1.0F - degree,
            100.0F / greenWhite * degree + 1.0F - degree,
            100.0F / blueWhite * degree + 1.0F - degree};
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = MiscUtils.scaleProduct(k, k, k, k);
      float k4Complement = 1.0F - k4;
      float luminanceAdaptation = 0.1F * k4Complement * k4Complement * (float)Math.cbrt((double)adaptingLuminance * 5.0D) + k4 * adaptingLuminance;
      float backgroundRatio = CamConstants.getLuminance() / whitePoint[1];
      double ratio = backgroundRatio;
      // Both values depend only on the background ratio. A ratio of 1 gives z = 2.48 and induction
      // = 0.725.
      float z = (float)Math.sqrt(ratio) + 1.48F;
      float induction = 0.725F / (float)Math.pow(ratio, 0.2D);
      float[] adapted = new float[]{
            (float)Math.pow(rgbFactors[0] * luminanceAdaptation * redWhite / 100.0D, 0.42D),
            (float)Math.pow(rgbFactors[1] * luminanceAdaptation * greenWhite / 100.0D, 0.42D),
            (float)Math.pow(rgbFactors[2] * luminanceAdaptation * blueWhite / 100.0D, 0.42D)};
      // Each response becomes 400a/(a + 27.13), which stays below 400 for positive a.
      float[] compressed = new float[]{
            adapted[0] * 400.0F / (adapted[0] + 27.13F),
            adapted[1] * 400.0F / (adapted[1] + 27.13F),
            400.0F * adapted[2] / (adapted[2] + 27.13F)};
      float aw = MiscUtils.scaleAffine(compressed[2], 0.05F, compressed[0] * 2.0F + compressed[1], induction);
      // The same induction value is used for both background and chroma induction. c and the
      // surround are fixed at 0.69 and 1.0, and the last-but-one value is the fourth root of the
      // luminance adaptation.
      DEFAULT = new ViewingConditions(backgroundRatio, aw, induction, induction, 0.69F, 1.0F, rgbFactors, luminanceAdaptation, (float)Math.pow((double)luminanceAdaptation, 0.25D), z);
   }

   /**
    * The rgbFactors array is stored as given, not copied.
    */
   public ViewingConditions(float backgroundRatio, float aw, float backgroundInduction, float chromaInduction, float c, float chromaticSurround, float[] rgbFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float z) {
      this.backgroundRatio = backgroundRatio;
      this.aw = aw;
      this.backgroundInduction = backgroundInduction;
      this.chromaInduction = chromaInduction;
      this.c = c;
      this.chromaticSurround = chromaticSurround;
      this.rgbFactors = rgbFactors;
      this.luminanceAdaptation = luminanceAdaptation;
      this.luminanceAdaptationRoot = luminanceAdaptationRoot;
      this.z = z;
   }
}
