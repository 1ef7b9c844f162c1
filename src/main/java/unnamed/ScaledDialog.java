package unnamed;

/** The scaled container that ScaleYAnimator is given; it adds nothing to ScaledContainer. */
public class ScaledDialog extends ScaledContainer {
}
