package unnamed;

/** A dialog whose notification settings differ from the defaults. */
public final class NotificationException {
    public long dialogId;
    public boolean enabled;
    /** The stored notify2_ value; 0 means default. */
    public int type;
    public int muteUntil;
}
