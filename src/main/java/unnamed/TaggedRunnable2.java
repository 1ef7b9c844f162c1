/*
 * Passes an index and text from the UI to its owner, chosen by kind. Kind 0 sends them to a reader
 * stored on the owner's view model and creates a DefaultZigZagReader the first time. Every other
 * kind calls the owner's updateText.
 */
package unnamed;

/** Forwards an indexed text update to its owner; the handling is selected by {@code kind}. */
public final class TaggedRunnable2
implements Runnable {
    public final byte kind;
    public final ViewHost owner;
    public final int index;
    public final CharSequence text;

    public TaggedRunnable2(ViewHost owner, int index, CharSequence text, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.owner.updateText(this.index, this.text);
                return;
            }
            case 0: 
        }
        DeferredLoadViewModel deferredLoadViewModel = this.owner.viewModel;
        ZigZagReader zigZagReader = deferredLoadViewModel.mutex;
        // Created once on demand and then reused by later runs.
        if (zigZagReader == null) {
            zigZagReader = new DefaultZigZagReader();
            deferredLoadViewModel.mutex = zigZagReader;
        }
        zigZagReader.visitText(this.index, this.text);
    }
}
