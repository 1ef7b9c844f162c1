package unnamed;

/** Turns a value into another: a check that answers a Boolean, a request built from its input. */
public interface Transformer2 {

    Object transform(Object value);
}
