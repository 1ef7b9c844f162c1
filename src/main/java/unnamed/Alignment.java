/*
 * Three horizontal alignment choices: left, centered and right.
 */
package unnamed;

public enum Alignment {
  LEFT,
  CENTER,
  RIGHT;
}
