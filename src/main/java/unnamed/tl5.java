package unnamed;

/** Marks a function object; the arity-specific interfaces extending it declare invoke. */
public interface tl5 {
}
