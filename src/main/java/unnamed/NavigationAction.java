/*
 * Two navigation actions, BACK and MENU, with no extra state.
 */
package unnamed;

public enum NavigationAction {
    BACK,
    MENU,
}
