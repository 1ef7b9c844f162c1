package unnamed;

/**
 * One font of a font-family resource: weight, resource id, file name and whether it is italic.
 * The ttc index and variation settings it is given are not kept, as nothing reads them.
 */
public final class FontFileEntry {
    public final int weight;
    public final int resourceId;
    public final String fileName;
    public final boolean italic;

    public FontFileEntry(int weight, int ttcIndex, int resourceId, String fileName, String variationSettings, boolean italic) {
        this.weight = weight;
        this.resourceId = resourceId;
        this.fileName = fileName;
        this.italic = italic;
    }
}
