/*
 * Supplies an Options object to whoever holds it.
 */
package unnamed;

public interface OptionsProvider {
    Options getOptions();
}
