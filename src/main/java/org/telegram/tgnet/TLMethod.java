package org.telegram.tgnet;

/** A TL object sent as a request whose answer is a {@code T}. */
public abstract class TLMethod<T extends TLObject> extends TLObject {
    @SuppressWarnings("unchecked")
    public T deserializeResponseT(InputSerializedData stream, int constructor, boolean exception) {
        return (T) deserializeResponse(stream, constructor, exception);
    }
}
