package org.telegram.tgnet;

/** A TL object sent as a request whose answer is a {@code T}; it reads the answer in deserializeResponse. */
public abstract class TLMethod<T extends TLObject> extends TLObject {
}
