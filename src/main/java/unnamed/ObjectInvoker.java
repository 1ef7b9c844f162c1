package unnamed;

/**
 * Single-method callback that maps one object to a result.
 */
public interface ObjectInvoker extends tl5 {
    Object invoke(Object obj);
}
