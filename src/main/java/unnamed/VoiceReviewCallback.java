/*
 * A callback with two behaviours chosen by the action byte. Any action other than 0 takes a style
 * choice: it stops live voice input, puts the session into state 3, and asks the helper to restyle
 * the session's original text, passing a new callback with action 0. Action 0 takes the restyled
 * string, clears the busy flag and shows the text, but only while the session is still in state 3.
 * Results that arrive after the state has moved on are therefore dropped.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.EnterViewVoiceHelper;

public final class VoiceReviewCallback implements Acceptor {
    public final VoiceLiveField controller;
    public final byte action;

    public VoiceReviewCallback(VoiceLiveField owner, byte what) {
        this.action = what;
        this.controller = owner;
    }

    @Override
    public final void accept(final Object result) {
        switch (this.action) {
            // Action 0 casts its result to String; every other action takes any object.
            case 0 -> this.buildIcon((String) result);
            default -> this.buildEditText(result);
        }
    }

    private void buildEditText(Object styleResult) {
        final VoiceLiveField session = this.controller;
        if (session.text.trim().isEmpty()) return;
        final EnterViewVoiceHelper sheet = session.helper;
        final String base = session.text.trim();
        if (base.isEmpty() || session.panel == null) return;
        // Both pending timeouts are cancelled before the recognizer and recorder are torn down, so
        // neither fires on a stopped session.
        AndroidUtilities.cancelRunOnUIThread(session.idleTimeout);
        AndroidUtilities.cancelRunOnUIThread(session.silenceTimeout);
        // The shared registry is cleared only when it still points at this session.
        if (VoiceLiveRegistry.active == session) VoiceLiveRegistry.active = null;
        if (session.recognizer != null) { session.recognizer.stop(); session.recognizer = null; }
        if (session.recorder != null) { session.recorder.release(); session.recorder = null; }
        session.pendingRequest = null;
        // State 3 is the value buildIcon checks before accepting a result.
        session.state = 3;
        Log.d("VoiceLive", "review: voice paused, restyling " + base.length() + " chars");
        session.panel.setListening(false);
        sheet.stopListening();
        // Stored only once, so each later restyle starts from the first text and not from the
        // output of an earlier restyle.
        if (session.originalText == null) session.originalText = base;
        // Non-SearchItem choices leave the label null.
        session.panel.setStyleLabel(styleResult instanceof SearchItem ? ((SearchItem) styleResult).getLabel() : null);
        session.panel.setStyleIcon(resolveStyleIcon(sheet, styleResult));
        session.panel.setReview(true);
        // Stays busy until buildIcon clears it.
        session.panel.setBusy(true);
        sheet.restyle(styleResult, session.originalText, new VoiceReviewCallback(session, (byte) 0));
        AndroidUtilities.runOnUIThread(session.reviewRunnable, 400L);
    }

    /**
     * A non-zero emoji id wins over hasIcon; any other choice gets no icon.
     */
    private static Drawable resolveStyleIcon(EnterViewVoiceHelper sheet, Object styleResult) {
        if (!(styleResult instanceof SearchItem)) return null;
        SearchItem item = (SearchItem)styleResult;
        ChatActivityEnterView enterView = sheet.enterView;
        if (item.emojiId != 0L) {
            return EmojiCache.getDrawable(enterView.currentAccount, item.emojiId, null, 2);
        } else if (item.hasIcon) {
            AnimatedIconDrawable icon = new AnimatedIconDrawable(enterView.getContext());
            // -1 is opaque white as an ARGB int, used in dark themes instead of the themed color.
            int color = Theme.current.isDark() ? -1 : enterView.getThemedColor(Theme.keyStyleIcon);
            icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            return icon;
        }

        return null;
    }

    private void buildIcon(String result) {
        VoiceLiveField session = this.controller;
        if (session.state != 3) return;
        if (session.panel == null) return;
        // Busy is cleared even when the result is null or blank, and in that case the shown text
        // stays as it was.
        session.panel.setBusy(false);
        if (result == null) return;
        String cleaned = result;
        if (cleaned.trim().isEmpty()) return;
        // The next buildEditText checks this new text for emptiness but still restyles
        // originalText.
        session.text = cleaned;
        session.panel.setText(cleaned);
    }
}
