package unnamed;

/**
 * Hands out track ids (and their string form, prefixed by the program number when there is
 * one) to the readers of a media stream.
 */
public final class Callback11 {
    public final String prefix;
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int trackId;
    public String formatId;

    public Callback11(int firstTrackId, int trackIdIncrement) {
        this(Integer.MIN_VALUE, firstTrackId, trackIdIncrement, (byte) 0);
    }

    public Callback11(int programNumber, int firstTrackId, int trackIdIncrement, byte kind) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
        this.trackId = Integer.MIN_VALUE;
        this.formatId = "";
    }

    public final void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    public final void ensureInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    public final void checkInitialized() {
        ensureInitialized();
    }
}
