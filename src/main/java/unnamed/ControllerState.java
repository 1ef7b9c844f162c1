/*
 * Mutable holder pairing a primary and a secondary controller with an enabled switch.
 */
package unnamed;

public final class ControllerState {
  public SecondaryController secondary;
  public PrimaryController primary;
  public boolean enabled;
}
