package unnamed;

/**
 * The secondary controller a ControllerState holds.
 */
public interface SecondaryController {
}
