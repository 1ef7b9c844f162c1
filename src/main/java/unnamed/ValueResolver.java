package unnamed;

/**
 * Single-method callback that turns a ValueElement into an object using the given context.
 */
public interface ValueResolver {
    Object resolve(ValueElement value, ActionAdapter resolverContext);
}
