/*
 * The session that CallbackHolder2 keeps a weak reference to, whose members no file in the build
 * uses (so it declares none).
 */
package unnamed;

public interface Session2 {
}
