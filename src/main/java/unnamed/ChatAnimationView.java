/*
 * A panel that, after the base refresh, brings the parent editor's overlay and preview cell up to
 * date with the current state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ChatAnimationView extends AnimatedPanel {
    public final EditorView parentLayout;

    public ChatAnimationView(EditorView layout, Context context) {
        super(layout, context);
        this.parentLayout = layout;
    }

    @Override
    public final void refresh() {
        super.refresh();
        EditorView parent = this.parentLayout;
        if (parent.overlayView.getVisibility() == View.VISIBLE) {
            parent.overlayPanel.update();
        }
        ImageCell2 cell = parent.previewCell;
        if (cell != null) {
            BotPreviewMedias player = this.media;
            // The cell's loading indicator follows media.loading. When there is no media object,
            // the indicator is shown as not loading.
            cell.setLoading(player != null && player.loading, true);
        }
    }
}
