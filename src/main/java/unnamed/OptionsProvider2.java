/*
 * Single-method interface for objects that supply a ContextElementSet of options.
 */
package unnamed;

public interface OptionsProvider2 {
    ContextElementSet getOptions();
}
