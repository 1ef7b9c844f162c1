/*
 * Resolves a FirestoreValue from a SplitterBase; loading the class constructs a ResolverImpl.
 */
package unnamed;

public abstract class TypeResolver {
    static {
        new ResolverImpl(NodeUtil.DEFAULT);
    }

    public abstract String describe();

    public abstract FirestoreValue resolve(SplitterBase splitterBase);
}
