package unnamed;

/**
 * Base of ChatListener, whose implementors are AlertDialog button listeners (onClick,
 * onDismiss(AlertDialog, int) ...): a ChangeListener.
 */
public interface ListenerBase extends ChangeListener {
}
