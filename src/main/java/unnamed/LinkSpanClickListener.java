/*
 * Handles a tap on a link span inside a message's text cell. The message menu is dismissed first.
 * URL spans whose trimmed target starts with $ or # then open a tag search in the chat, and every
 * other span runs its own click on the cell's text view.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import org.telegram.messenger.MessageObject;

public final class LinkSpanClickListener implements SpanClickCallback {
    public final LinkTextCell hostView;
    public final ChatFragment3 chatFragment;
    public final MessageObject dialog;

    public LinkSpanClickListener(LinkTextCell hostView, ChatFragment3 chatFragment, MessageObject dialog) {
        this.hostView = hostView;
        this.chatFragment = chatFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onLinkClick(ClickableSpan clickableSpan) {
        MessageObject messageObject = this.dialog;

        this.chatFragment.dismissMessageMenu(messageObject, false, false);

        if (clickableSpan instanceof URLSpan) {
            String url = ((URLSpan) clickableSpan).getURL();
            // Trimming means leading spaces don't hide the $ or # prefix.
            if (url != null) {
                url = url.trim();
            }
            if (url != null && (url.startsWith("$") || url.startsWith("#"))) {
                this.chatFragment.openTagSearch(url, true);
                return;
            }
        }
        clickableSpan.onClick(this.hostView.textView);
    }
}
