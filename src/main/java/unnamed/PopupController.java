/*
 * The controller that a popup menu (PopupMenuBuilder) is handed to be told of its items' clicks; no file in the build
 * uses a member of it (so it declares none).
 */
package unnamed;

public interface PopupController {
}
