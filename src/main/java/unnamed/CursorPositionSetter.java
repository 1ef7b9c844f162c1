/*
 * Moves an editor's cursor to a stored offset when run, and as a Runnable it can be handed to a
 * handler or view to run later. Every type value, including unknown ones, does the same steps:
 * prepareSelection on the editor, clamp the offset into the text, then setSelection.
 */
package unnamed;

public final class CursorPositionSetter implements Runnable {

    public CursorPositionSetter(CaptionEditText editor, int i, byte b) {
        type = b;
        this.editor = editor;
        this.position = i;
    }

    public final CaptionEditText editor;
    public final int position;

    /**
     * Picks a case in run(); all cases, including default, do identical work.
     */
    public final byte type;


    @Override
    public final void run() {
        int position;
        switch (type){
            case 0:editor.prepareSelection();
                // Clamping keeps setSelection inside the text: with length 5, an offset of 12
                // becomes 5 and -3 becomes 0. The length is read after prepareSelection returns.
                position = Math.max(0, Math.min(this.position, editor.length()));
                editor.setSelection(position);
                return;
            case 1: editor.prepareSelection();
                position = Math.max(0, Math.min(this.position, editor.length()));
                editor.setSelection(position);
                return;
            case 2: editor.prepareSelection();
                position = Math.max(0, Math.min(this.position, editor.length()));
                editor.setSelection(position);
                return;
            case 3: editor.prepareSelection();
                // Type 3 clamps into [0, length] like the other types.
                position = Math.max(0, Math.min(this.position, editor.length()));
                editor.setSelection(position);
                return;
            default: editor.prepareSelection();
                position = Math.max(0, Math.min(this.position, editor.length()));
                editor.setSelection(position);
        }
    }
}
