package unnamed;

/**
 * Single-method callback that turns a Value2 into an object using the given context.
 */
public interface ValueResolver {
    Object resolve(Value2 value, ActionAdapter resolverContext);
}
