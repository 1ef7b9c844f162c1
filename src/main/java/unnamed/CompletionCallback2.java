package unnamed;

/**
 * Callback handed one value when something completes. The callers name the call in several ways;
 * each name hands on to the next, so any of them reaches whichever name the implementor overrides.
 */
public interface CompletionCallback2 {

    default void onResult(Object value) { onComplete(value); }
    default void complete(Object value) { onComplete(value); }
    default void onComplete(Object value) { onValueChanged(value); }
    default void onValueChanged(Object value) { throw new AbstractMethodError(getClass().getName() + ".onComplete"); }
}
