package unnamed;

/**
 * One block of laid-out lines that TextLayoutSet.fromJson builds and LineLayout presents as a
 * Layout: the block's text, its width, where each line starts in the text (one more entry for the
 * text's end), each line's top (one more entry for the block's bottom) and the x offset of each
 * character of a line (one more for the line's end). Offsets are relative to the block's origin
 * (x, y), which no reader keeps.
 */
public final class BlockItem {
    public final String text;
    public final int width;
    public final int[] lineStarts;
    public final int[] lineTops;
    public final float[][] linePositions;

    public BlockItem(String text, int x, int y, int width, int[] lineStarts, int[] lineTops, float[][] linePositions) {
        this.text = text;
        this.width = width;
        this.lineStarts = lineStarts;
        this.lineTops = lineTops;
        this.linePositions = linePositions;
    }
}
