/*
 * The menu helper that AlertDialogParams holds, whose members no file in the tree uses (so it
 * declares none).
 */
package unnamed;

public interface MenuHelper {
}
