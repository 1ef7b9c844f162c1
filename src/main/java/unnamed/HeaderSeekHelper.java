/*
 * A container delegate holding one ItemPayload. It decides whether a request continues the item: a
 * blank request continues it only once the item has content, and any other request needs an indent
 * of at least skipLength.
 */
package unnamed;

public final class HeaderSeekHelper extends BaseDelegate {
    public final int skipLength;
    public final ItemPayload buffer = new ItemPayload();
    public boolean seekable;

    public HeaderSeekHelper(int skipLength) {
        this.skipLength = skipLength;
    }

    @Override
    public final Payload2 getPayload() {
        return buffer;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    /**
     * Always returns true. The seekable branch changes nothing.
     */
    @Override
    public final boolean accepts(Payload2 format) {
        if (seekable) {
            Payload2 parent = (Payload2) (ContainerPayload) buffer.parent;
        }
        return true;
    }

    @Override
    public final IndexRange continueAt(Request2 segment) {
        // For a blank request, seekable records whether the active delegate's payload is text or
        // an item.
        if (segment.blank) {
            // A blank request continues only once the item already has content.
            if ((ContainerPayload) buffer.firstChild != null) {
                Payload2 ks = segment.activeDelegate().getPayload();
                seekable = ks instanceof TextPayload || ks instanceof ItemPayload;
                return IndexRange.startingAt(segment.nextIndex);
            }
            return null;
        }
        if (segment.indent < skipLength) {
            return null;
        }
        // Content starts skipLength columns past the request's column. With skipLength 2 and
        // column 4 it starts at column 6, and the first value is -1.
        return new IndexRange(-1, segment.column + skipLength, false);
    }
}
