package unnamed;

/**
 * The recorder's callback for one recorder start of a voice recording session: the session, the
 * output entry being written and the number of that start. Tasks posted back to the session check
 * the number so that results of an older start are dropped.
 */
public final class CacheIo {
    public final int type;
    public Object session;
    public Object entry;
    public long id;
    public Object value;

    public CacheIo(int type) {
        this.type = type;
    }
}
