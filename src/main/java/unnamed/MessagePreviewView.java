/*
 * When the host cell has a dialog, the view draws that dialog's counters in place of the image.
 * Otherwise it draws the normal image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BackupImageView;

public final class MessagePreviewView extends BackupImageView {
    public final UserCell2 host;
    public final RenderHost theme;

    public MessagePreviewView(UserCell2 userView, Context context, RenderHost resourcesProvider) {
        super(context);
        host = userView;
        theme = resourcesProvider;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        UserCell2 userView = host;
        // The style object belongs to the host cell and is overwritten on every draw.
        CountersStyle counterStyle = userView.countersStyle;
        if (userView.dialog != null) {
            float topLayoutOffset = AndroidUtilities.dp(1);
            // The counters fit the view inset by 1dp on every side, so a 48dp square gives bounds
            // from 1 to 47dp.
            counterStyle.bounds.set(topLayoutOffset, topLayoutOffset, getMeasuredWidth() - topLayoutOffset, getMeasuredHeight() - topLayoutOffset);
            // Unread, mention and reaction badges are turned off for this preview.
            counterStyle.drawUnread = false;
            counterStyle.drawMention = false;
            counterStyle.fitBounds = true;
            counterStyle.drawReactions = false;
            counterStyle.renderHost = theme;
            counterStyle.dialog = userView.dialog;
            CountersRenderer.draw(counterStyle.dialog.dialogId, canvas, imageHolder, counterStyle);
        } else super.onDraw(canvas);
    }
}
