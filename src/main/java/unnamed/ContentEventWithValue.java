package unnamed;

/**
 * A ContentEvent and its content.
 */
public final class ContentEventWithValue extends ContentEvent {
    public final Object content;

    public ContentEventWithValue(Object content) {
        this.content = content;
    }
}
