/*
 * Three priority levels, declared from HIGH to LOW with ordinals 0 to 2.
 */
package unnamed;

public enum Priority2 {
  HIGH,

  MEDIUM,

  LOW;
}
