package unnamed;

/**
 * A filter list as parallel arrays: per filter its type, amount, x and y offsets and color.
 */
public final class FilterData {
    public final int[] types;
    public final float[] amounts;
    public final float[] offsetsX;
    public final float[] offsetsY;
    public final int[] colors;

    public FilterData(int count) {
        types = new int[count];
        amounts = new float[count];
        offsetsX = new float[count];
        offsetsY = new float[count];
        colors = new int[count];
    }
}
