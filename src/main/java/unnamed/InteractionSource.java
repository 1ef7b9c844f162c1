/*
 * Lists the sources an interaction can be attributed to.
 */
package unnamed;

public enum InteractionSource {
  UNKNOWN,
  API,
  GESTURE,
  DEBUG_MENU,
}
