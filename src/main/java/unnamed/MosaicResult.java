package unnamed;

/** The best row partition found for a mosaic layout. */
public final class MosaicResult {

    public float targetWidth;
    public float[] widths;
    public int[] order;
    public int[] rowSizes;
    public float bestCost;
}
