/*
 * Relays a message effect change from the host to the chat input view, then redraws the voice
 * overlay so it shows the new effect.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatEffectListener extends ActivityHost {
    public final VoiceLiveView overlay;
    public final ChatActivityEnterView view;

    public ChatEffectListener(ChatActivityEnterView chatActivityEnterView, Context context, RenderHost renderHost, VoiceLiveView voiceLiveView) {
        super(context, renderHost);
        this.view = chatActivityEnterView;
        this.overlay = voiceLiveView;
    }

    @Override
    public final void onEffectChanged(long j) {
        this.view.setEffectId(j);
        View view2 = this.overlay;
        // The overlay is optional; with no overlay, only the input view is updated.
        if (view2 != null) {
            view2.invalidate();
        }
    }
}
