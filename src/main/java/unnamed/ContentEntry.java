/*
 * An abstract entry holding a RangedUri with start and end times; subclasses must supply copy(),
 * and getContent ignores its argument and returns mediaInfo.
 */
package unnamed;

public abstract class ContentEntry {

    public final RangedUri mediaInfo;

    public final long startTime;
    public final long endTime;


    public ContentEntry(RangedUri content, long start, long end) {
        mediaInfo = content;
        startTime = start;
        endTime = end;
    }

    public abstract ContentEntry copy();


    public RangedUri getContent(nva source) {
        return mediaInfo;
    }
}
