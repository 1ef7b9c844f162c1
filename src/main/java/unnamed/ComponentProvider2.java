package unnamed;

/** Reads a float value from the object it is given. */
public interface ComponentProvider2 {

    float get(Object target);
}
