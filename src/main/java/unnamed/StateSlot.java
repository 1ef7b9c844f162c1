package unnamed;

/** A slot guarded by StateGuard: state 0 is free, any other value is held. */
public class StateSlot {
    public volatile int state;
}
