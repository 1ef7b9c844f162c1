package unnamed;

public final class MessageLiteWrapper
extends AccountRequestBase {
    public MessageLiteWrapper(akf message) {
        super(message);
    }
}
