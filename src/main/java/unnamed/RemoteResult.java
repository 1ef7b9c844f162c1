/*
 * The result type that ResultCallback13.onResult takes, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface RemoteResult {
}
