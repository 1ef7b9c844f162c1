/*
 * Provides a single shared BaseOptions subclass instance that adds no members.
 */
package unnamed;

public final class EmptyOptions extends BaseOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();
}
