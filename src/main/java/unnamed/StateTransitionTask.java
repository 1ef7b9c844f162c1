/*
 * Task with two behaviours chosen by the constructor and stored in mode. In mode 0 it replaces the
 * host's text highlight with a new one on start, and on finish it removes that highlight and
 * reports completion as false. In mode 1 it marks a quote in the chat fragment on start and, after
 * a false completion, schedules a deferred chat action. Cases an override does not handle fall
 * back to GiftLoader.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;

public final class StateTransitionTask extends GiftLoader {
    /**
     * tertiary, primary and secondary hold the sticker task, host and text layout in mode 0, and
     * the chat host, message and message cell in mode 1.
     */
    public final Object tertiary;
    public final Object primary;
    public final Object secondary;
    public final byte mode;
    
    public StateTransitionTask(HighlightHost host, TextLayout textLayout, StickerTask task) {
        super();
        mode = 0;
        primary = host;
        secondary = textLayout;
        tertiary = task;
    }
    
    public StateTransitionTask(ChatHost3 chatHost, MessageObject messageObject, MessageCell messageCell) {
        super();
        mode = 1;
        tertiary = chatHost;
        primary = messageObject;
        secondary = messageCell;
    }
    
    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                final HighlightHost host = (HighlightHost) this.primary;
                host.highlightManager.removeHighlight(host.highlight, true);
                View view = host.targetView;
                if (view != null) {
                    view.invalidate();
                }
                // In mode 0 this reaches GiftLoader.onCompleted(false).
                onCompleted(false);
                break;
            default:
                super.onFinish();
                break;
        }
    }
    
    @Override
    public final void onCompleted(final boolean r) {
        switch (mode) {
            case 1:
                // Only a false result posts ChatDeferredAction code 23 to run after 250 ms; true
                // does nothing, and GiftLoader's version is not called.
                if (!r) {
                    ChatFragment3 chatFragment = ((ChatHost3) tertiary).fragment;
                    AndroidUtilities.runOnUIThread(new ChatDeferredAction(chatFragment, (byte) 23), 250L);
                }
                break;
            default:
                super.onCompleted(r);
                break;
        }
    }
    
    @Override
    public final void onStart() {
        byte m = mode;
        Object sec = secondary;
        Object prim = primary;
        Object tert = tertiary;
        switch (m) {
            case 0:
                StickerTask task = (StickerTask) tert;
                HighlightHost host = (HighlightHost) prim;
                host.getClass();
                View v;
                DownloadManager2 downloadManager = host.highlightManager;
                TextLayout textLayout = (TextLayout) sec;
                // A null text layout clears targetView and the old highlight but adds no new one.
                if (textLayout != null) {
                    v = textLayout.view;
                } else {
                    v = null;
                }
                host.targetView = v;
                // task.content must be an InputOption or null, otherwise this cast throws before
                // the old highlight is removed.
                InputOption inputOption = (InputOption) task.content;
                downloadManager.removeHighlight(host.highlight, true);
                if (textLayout != null) {
                    host.highlight = DownloadManager2.createHighlight(textLayout.shape, task.content, 0.0F);
                    // Fill and stroke colors are the theme highlight color with its alpha scaled
                    // by 0.8, 1.3, 1.0 and 4.0, drawn with a 1.25 dp stroke.
                    int color = Theme.getColor(null, Theme.highlightColorKey, false);
                    host.highlight.setColors(Theme.multAlpha(0.8F, color), Theme.multAlpha(1.3F, color),
                            Theme.multAlpha(1.0F, color), Theme.multAlpha(4.0F, color));
                    host.highlight.strokePaint.setStrokeWidth(AndroidUtilities.dpFloat(1.25F));
                    downloadManager.addHighlight(host.highlight, textLayout);
                }
                v = host.targetView;
                if (v != null) {
                    v.invalidate();
                }
                // Only mode 0 calls GiftLoader.onStart.
                super.onStart();
                break;
            default:
                ChatFragment3 chatFragment = ((ChatHost3) tert).fragment;
                MessageObject messageObject = (MessageObject) prim;
                // Offset is reset to 0 and the span cleared, so the invalidated cell redraws from
                // the new highlight state.
                chatFragment.highlightQuote = messageObject.getHighlightText();
                chatFragment.highlightOffset = 0;
                chatFragment.highlightSpan = null;
                ((MessageCell) sec).invalidate();
                break;
        }
    }
}
