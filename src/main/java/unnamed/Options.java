/*
 * The options that an OptionsProvider hands out, whose members no file in the build uses (so it
 * declares none).
 */
package unnamed;

public interface Options {
}
