package unnamed;

/** Marks an object that holds a piece of state; declares no methods. */
public interface StateSource {
}
