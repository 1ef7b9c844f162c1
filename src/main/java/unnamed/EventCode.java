package unnamed;

/** An event type, told apart by its code. */
public final class EventCode {

    public final byte code;

    public EventCode(byte code) {
        this.code = code;
    }
}
