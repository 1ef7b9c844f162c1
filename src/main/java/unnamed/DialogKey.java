package unnamed;

import java.util.Objects;

/** A dialog and a topic in it (0 for the whole dialog), as one key; the dialog id reads as dialogId or id. */
public class DialogKey {

    public final long dialogId;
    public final long id;
    public final long topicId;

    private DialogKey(long dialogId, long topicId) {
        this.dialogId = dialogId;
        this.id = dialogId;
        this.topicId = topicId;
    }

    public static DialogKey of(long dialogId, long topicId) {
        return new DialogKey(dialogId, topicId);
    }

    public static DialogKey create(long dialogId, long topicId) {
        return of(dialogId, topicId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DialogKey)) {
            return false;
        }
        DialogKey other = (DialogKey) o;
        return dialogId == other.dialogId && topicId == other.topicId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialogId, topicId);
    }
}
