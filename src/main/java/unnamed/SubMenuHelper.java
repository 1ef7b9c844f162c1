/*
 * The submenu's dialog helper that AlertDialogParams holds as its selected-items holder. No file in
 * the build uses a member of it, so it declares none; ListMenuPresenter (left out) makes one for
 * each submenu it opens.
 */
package unnamed;

public class SubMenuHelper {
}
