/*
 * Holds one ExecutorHolder reference, fixed at construction and exposed as a public final field.
 */
package unnamed;

public final class DependencyHolder2 {

    public final ExecutorHolder delegate;

    public DependencyHolder2(ExecutorHolder delegate) {
        this.delegate = delegate;
    }
}
