package unnamed;

/** The request result callback, under the names its callers use. */
public interface ResultCallback extends org.telegram.tgnet.ResultCallback {

    // One result callback under several names: each name hands on to the next, so a call to
    // accept reaches whichever name the implementor overrides.
    default void accept(Object result) { invoke(result); }
    default void invoke(Object result) { onComplete(result); }
    @Override
    default void onComplete(Object result) { onResult(result); }
    default void onResult(Object result) { throw new AbstractMethodError(getClass().getName() + ".onResult"); }

    default void onResult(Object result, Object extra) { throw new AbstractMethodError(getClass().getName() + ".onResult(2)"); }

    default void onResult(Object result, Object extra, boolean flag) { throw new AbstractMethodError(getClass().getName() + ".onResult(3)"); }
}
