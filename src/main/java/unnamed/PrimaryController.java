package unnamed;

/**
 * The primary controller a ControllerState holds.
 */
public interface PrimaryController {
}
