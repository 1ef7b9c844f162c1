/*
 * Returns a count of 1 for every type in both modes, after reading the owner's delegate. The
 * getClass call throws NullPointerException when the delegate is null.
 */
package unnamed;

public final class ReceiverRegistration extends TriggerBase {
    public final byte mode;
    public final EditorView owner;

    public ReceiverRegistration(EditorView owner, byte mode) {
        super((byte) 2);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int getCount(int type) {
        switch (this.mode) {
            case 0:
            default:
                EditorView editorView = this.owner;
                editorView.delegate.getClass();
                return 1;
            case 1:
                EditorView editorView2 = this.owner;
                editorView2.delegate.getClass();
                return 1;
        }
    }
}
