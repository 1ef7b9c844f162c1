package unnamed;

public interface ErrorListener {

    // One event callback under several names: each name hands on to the next, so a call to
    // onEvent reaches whichever name the implementor overrides.
    default void onEvent(Object target) { handle(target); }
    default void handle(Object target) { release(target); }
    default void release(Object target) { accept2(target); }
    default void accept2(Object target) { dispatch(target); }
    default void dispatch(Object target) { throw new AbstractMethodError(getClass().getName() + ".onEvent"); }
}
