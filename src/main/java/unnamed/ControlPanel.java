package unnamed;

/**
 * The panel whose TouchBlockingButton buttons drop touches while the panel blocks them
 * (touchBlocked).
 */
public class ControlPanel {
    public boolean touchBlocked;
}
