/*
 * The shared config type that GlobalState holds, whose members no file in the build uses (so it declares none).
 */
package unnamed;

public interface SharedConfigHolder {
}
