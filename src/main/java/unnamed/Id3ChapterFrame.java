/*
 * ID3 chapter frame (id CHAP) holding a chapter id, start and end frame numbers, time bounds and
 * its nested sub-frames. The constructor rejects a start frame beyond the end frame. It scans the
 * sub-frames for a TIT2 text frame and takes that frame's first value as a title. equals compares
 * every field, including the sub-frames element by element.
 */
package unnamed;

import java.util.Arrays;

public final class Id3ChapterFrame extends androidx.media3.extractor.metadata.id3.Id3Frame implements ChapterEntry {
    public final String chapterId;
    public final int startFrame;
    public final int endFrame;
    public final long startTimeMs;
    public final long endTimeMs;
    public final androidx.media3.extractor.metadata.id3.Id3Frame[] subFrames;

    public Id3ChapterFrame(String chapterId, int startFrame, int endFrame, long startTimeMs, long endTimeMs, androidx.media3.extractor.metadata.id3.Id3Frame[] subFrames) {
        super("CHAP");
        // Equal start and end frames are allowed; a start greater than the end fails the check.
        Preconditions3.checkArgument(startFrame <= endFrame);
        this.chapterId = chapterId;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        // A null subFrames array throws here when its length is read.
        int count = subFrames.length;
        String title = null;
        int i = 0;
        // Look for the chapter title among the sub-frames.
        while(true) {
            if(i >= count) {
                break;
            }
            androidx.media3.extractor.metadata.id3.Id3Frame frame = subFrames[i];
            if(frame instanceof TextInfoFrame) {
                ImmutableList3 values = ((TextInfoFrame)frame).values;
                // Only the first TIT2 frame with at least one value counts; an empty one is passed
                // over and the search goes on.
                if(((TextInfoFrame)frame).id.equals("TIT2") && !values.isEmpty()) {
                    title = (String)values.get(0);
                    break;
                }
            }
            ++i;
        }
        if(title != null) {
            new TitleHolder(null, title);
        }
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other != null && Id3ChapterFrame.class == other.getClass()) {
                Id3ChapterFrame frame = (Id3ChapterFrame)other;
                return this.startFrame == frame.startFrame && this.endFrame == frame.endFrame && this.startTimeMs == frame.startTimeMs && this.endTimeMs == frame.endTimeMs && this.chapterId.equals(frame.chapterId) && Arrays.equals(this.subFrames, frame.subFrames);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 * 31) and multiplies by 31 at each step. subFrames is left out and
        // the long times are cut to their low 32 bits, which still keeps equal frames hashing
        // equal.
        return ((((527 + this.startFrame) * 0x1F + this.endFrame) * 0x1F + ((int)this.startTimeMs)) * 0x1F + ((int)this.endTimeMs)) * 0x1F + this.chapterId.hashCode();
    }
}
