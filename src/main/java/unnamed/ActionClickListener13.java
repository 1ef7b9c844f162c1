/*
 * Dialog click listener that stores a link's text, style, message, two cells, a request code and
 * secondary text. On click it passes them, together with the pressed button index, to
 * DownloadsFragment.handleLinkAction.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.style.CharacterStyle;

import org.telegram.messenger.MessageObject;

public final class ActionClickListener13 implements DialogInterface.OnClickListener {
    public final String secondaryText;
    public final MessageCell entry;
    public final MessageObject messageObject;
    public final MessageCell message;
    public final DownloadsFragment owner;
    public final int requestCode;
    public final String text;
    public final CharacterStyle tag;

    public ActionClickListener13(DownloadsFragment downloadsFragment, String text, CharacterStyle characterStyle, MessageObject messageObject, MessageCell messageCell, MessageCell messageCell2, int requestCode, String secondaryText) {
        this.owner = downloadsFragment;
        this.text = text;
        this.tag = characterStyle;
        this.messageObject = messageObject;
        this.message = messageCell;
        this.entry = messageCell2;
        this.requestCode = requestCode;
        this.secondaryText = secondaryText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i goes last. message comes before entry, in the same order the two
        // cells were given to the constructor.
        this.owner.handleLinkAction(this.text, this.tag, this.messageObject, this.message, this.entry, this.requestCode, this.secondaryText, i);
    }
}
