/*
 * Input-panel callbacks for a chat page, where most events are ignored. Only selection changes,
 * keyboard close, back press and sticker dismissal act, and each does so by reaching through owner
 * to the page's f0 object. Keyboard close and back press act on f0 only when this page is held in
 * slot 0 of f0's M0 array. A back press first tries to close an existing panel controller. Queries
 * return fixed answers: not recording, the status text "UNSUPPORTED" and no bot commands.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class EmptyInputCallbacks implements InputCallbacks {
    public final org.telegram.ui.m owner;

    public EmptyInputCallbacks(org.telegram.ui.m chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public final void onTextChanged(String str) {
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onMediaSelected(ArrayList arrayList) {
    }

    @Override
    public final void onInvoiceSelected(TLRPC.InputInvoice inputInvoice, String str, TLObject tLObject) {
    }

    @Override
    public final void onTypingChanged(boolean isTyping) {
    }

    @Override
    public final void onAudioRecorded(boolean isVideo, boolean isSecured, String caption, long dialogId, int replyTo, int replyToTop, boolean localOnly, boolean isEncryptedChat) {
    }

    @Override
    public final void onEmojiToggled(boolean visible) {
    }

    @Override
    public final void onPanelHeightChanged(int height, int state, boolean keyboardVisible) {
    }

    @Override
    public final void onStickersToggled(boolean visible) {
    }

    @Override
    public final boolean isRecording() {
        return false;
    }

    @Override
    public final void onMessageSent(boolean needAnimation, boolean isVideo, String text, long dialogId, int types, int replyTo, boolean isNewView, boolean isFrontal, String flags) {
    }

    @Override
    public final void onDocumentSelected(TLRPC.Document document) {
    }

    @Override
    public final void onBotKeyboardToggled(boolean visible) {
    }

    @Override
    public final void onMentionSelected(TLRPC.User user, String startsWithInContext, ArrayList allMentions) {
    }

    @Override
    public final void onSelectionChanged(int selectionStart, boolean replyClicked) {
        // Passes the selection position and reply flag unchanged to the owning page's g method.
        this.owner.g(selectionStart, replyClicked);
    }

    @Override
    public final String getStatusText(boolean editExpanded, boolean showBotCommands) {
        return "UNSUPPORTED";
    }

    @Override
    public final void onCloseKeyboard() {
        org.telegram.ui.m page = this.owner;
        org.telegram.ui.o parent = page.f0;
        // Acts only when this page is the one in the first slot of M0; otherwise the keyboard
        // close is dropped.
        if (parent.M0[0] == page) {
            parent.G();
        }
    }

    @Override
    public final void onPeerChanged(int peerId) {
    }

    @Override
    public final BotCommandList getBotCommands() {
        return null;
    }

    @Override
    public final void onSilentToggled(boolean visible) {
    }

    @Override
    public final void onInlineResult(int selectionStart) {
    }

    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    public final void onLocationRequested() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onBackPressed() {
        org.telegram.ui.m page = this.owner;
        org.telegram.ui.o parent = page.f0;
        PanelController panelController = parent.b0;
        // An existing panel controller takes priority: back closes it, and the M0 check is skipped
        // even when the controller is already closing, in which case the press does nothing.
        if (panelController != null) {
            if (!panelController.closing) {
                // The closing flag is set before release and before the host is notified, so a
                // repeated back press during the close falls through without acting.
                panelController.closing = true;
                panelController.release();
                panelController.host.onClosed();
                return;
            }
        } else if (parent.M0[0] == page) {
            parent.G();
        }
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onStickerDismiss() {
        // Closes the panel controller with true as its argument, and does nothing when there is no
        // controller.
        PanelController panelController = this.owner.f0.b0;
        if (panelController != null) {
            panelController.close(true);
        }
    }
}
