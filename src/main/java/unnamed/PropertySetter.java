package unnamed;

/** Writes a float value into the object it is given. */
public interface PropertySetter {

    void set(Object target, float value);
}
