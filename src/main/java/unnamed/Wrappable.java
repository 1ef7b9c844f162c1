package unnamed;

/** Marks an object that another can wrap; declares no methods. */
public interface Wrappable {
}
