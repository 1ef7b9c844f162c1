package unnamed;

public interface Lists {

    /** Runs the suspended call; continuation receives the result when it suspends. */
    Object l(Object argument, ContinuationBase continuation);
}
