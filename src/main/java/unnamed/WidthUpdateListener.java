package unnamed;

/**
 * Runs when a label's text width changes, so that the views placed beside the text follow it.
 * Kind 12: the label of a ColoredIconLayout, whose icon is moved to the text's end.
 */
public final class WidthUpdateListener implements Runnable {
    public final Object target;
    public final byte kind;

    public WidthUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ColoredIconLayout) target).updateIconPosition();
    }
}
