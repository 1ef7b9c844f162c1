package unnamed;

/**
 * Declares what a text-editor host offers: setting text, reading state, selection and undo stack,
 * and controlling editing.
 */
public interface EditorHost {
    void setComposeText(CharSequence text);

    BoundedContent getEditorState();

    PageBlockHolder getSelection();

    void finishEditing();

    void refreshEditor();

    boolean isEditing();

    void setListener(CaptionEditText editText);

    void setSelectionRange(int start, int end);

    void clearEditor();

    TextSelector getUndoStack();
}
