package org.telegram.tgnet;

/** Gets a result, a TL error or a failure. */
public interface ResultCallback<T> {
    void onComplete(T result);

    default void onError(TLRPC.TL_error error) {
    }

    default void onError(Throwable throwable) {
    }
}
