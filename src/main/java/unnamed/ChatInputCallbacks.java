/*
 * Connects an input panel to the StoryQualityFragment's chat entry view: font metrics, text
 * replacement and sending go straight to that view, while sticker and inline-result picks are
 * wrapped in tasks and handed to FileUtils.confirmAndRun with the fragment's account and dialog.
 */
package unnamed;

import android.graphics.Paint;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatInputCallbacks implements InputPanelDelegate {

    public ChatInputCallbacks(StoryQualityFragment fragment) {
        this.fragment = fragment;
    }

    public final StoryQualityFragment fragment;

    @Override
    public final Paint.FontMetricsInt getFontMetrics() {
        return fragment.chatActivityEnterView.getEditField().getPaint().getFontMetricsInt();
    }

    @Override
    public final void onStickerSelected(TLRPC.TL_document sticker, String query, Object parent) {
        final StoryQualityFragment fragment = this.fragment;
        // The sticker, query and parent are captured in the task that confirmAndRun receives, so
        // nothing is sent from this method itself.
        FileUtils.confirmAndRun(fragment.account, fragment.dialogId, 1, new DispatchTask8(this, sticker, query, parent, (byte) 13));
    }

    @Override
    public final void replaceText(int start, int end, CharSequence c, boolean parseLinks) {
        fragment.chatActivityEnterView.replaceWithText(start, end, c, parseLinks);
    }

    @Override
    public final void onInlineResultSelected(TLRPC.BotInlineResult hasMedia, boolean notify, int scheduleDate) {
        final StoryQualityFragment fragment = this.fragment;
        FileUtils.confirmAndRun(fragment.account, fragment.dialogId, 1, new TaskDispatcher(this, scheduleDate, hasMedia, (byte) 1, notify));
    }

    @Override
    public final void onSendMessage(String message) {
        final ChatActivityEnterView enterView = fragment.chatActivityEnterView;

        // The entry view's input state is reset before the message delegate receives the text.
        enterView.resetInputState();
        enterView.messageDelegate.sendText(message);
    }
}
