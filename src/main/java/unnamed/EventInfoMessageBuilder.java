package unnamed;

/**
 * The builder of EventInfoMessage: adds nothing to GeneratedBuilder beyond binding the given
 * instance.
 */
public final class EventInfoMessageBuilder extends GeneratedBuilder {
    public EventInfoMessageBuilder(GeneratedMessageBase3 instance) {
        super(instance);
    }
}
