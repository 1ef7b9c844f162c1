package unnamed;

/** The builder of ClientInfo messages. */
public final class ClientInfoBuilder extends BaseWrapper {
    public ClientInfoBuilder(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
