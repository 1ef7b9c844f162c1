/*
 * Sticker-picker callback set bound to a ChatController; its active methods edit the controller's
 * input text field. Most interface methods are no-ops or return a fixed false, zero or null. The
 * active ones insert emoji-rendered text or an animated-emoji span at the caret, send a delete key
 * press, or show a two-button alert. Each text insertion reads the selection end, clamps it to
 * zero, inserts at that point, then moves the caret past the inserted text. Exceptions thrown
 * during insertion are logged, not rethrown.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class StickerInsertCallbacks
        implements StickerPickerCallbacks {

    /**
     * Controller whose inputView is edited; the text-editing callbacks expect that view to be a
     * BaseTextItem.
     */
    public final ChatController host;

    public StickerInsertCallbacks (final ChatController host) {
        this.host = host;
    }

    /**
     * The query methods here return constants, so lock, loading, selection, expansion and search
     * state are never reported as active by this object.
     */
    @Override
    public final boolean isPremiumLocked() {
        return false;
    }

    @Override
    public final long getStickerSetId() {
        return 0;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final void bindItem (final Object view, final Object adapter) {
    }

    @Override
    public final boolean isExpanded() {
        return false;
    }

    @Override
    public final void showStickerSet (final TLRPC.StickerSetCovered set) {
    }

    /**
     * Sends one DEL key-down event to the edit text, which deletes like a backspace, and returns
     * true. It returns false without sending anything when the field is null or empty.
     */
    @Override
    public final boolean isVisible() {
        final int keyCode = KeyEvent.KEYCODE_DEL;

        // This cast throws ClassCastException when inputView is not a BaseTextItem; onSearchQuery
        // checks the type first instead.
        final ShadowTextView2 field2 = ((BaseTextItem) host.inputView).getEditText();

        if (
                field2 == null ||
                field2.length() == 0
        ) {
            return false;
        } else {
            field2.dispatchKeyEvent (
                        new KeyEvent (
                                KeyEvent.ACTION_DOWN,
                                keyCode
                        )
            );

            return true;
        }
    }

    @Override
    public final float getProgress() {
        return 0.0f;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void removeStickerSet (final TLRPC.StickerSetCovered set) {
    }

    @Override
    public final void scrollToPosition (final int index) {
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void showPopup (
            final View popupContent,
            final Object outputItem,
            final String query,
            final Object limit,
            final boolean paginate, final int a,
            final int b
    ) {
    }

    @Override
    public final void onDocumentClicked (
            final View paramKeyboardView,
            final TLRPC.Document paramKeyboardListener,
            final String paramSwitcherViewFactory,
            final Object paramAlphaPrefs, final StickerSendParams result,
            final boolean paramTextwatcher1,
            final int paramInt1
    ) {
    }

    @Override
    public final void setStickerSetId (final long id) {
    }

    @Override
    public final void installStickerSet (
            final TLRPC.StickerSet set,
            final TLRPC.InputStickerSet input,
            final boolean paramTypedList
    ) {
    }

    @Override
    public final int getStickerCount() {
        return 0;
    }

    @Override
    public final void setListener (final SheetContentView view) {
    }

    @Override
    public final void onPageChanged (final int pos) {
    }

    @Override
    public final boolean isSearchMode() {
        return false;
    }

    /**
     * Inserts the query at the caret as emoji-rendered text. Does nothing when inputView is not a
     * BaseTextItem or has no edit text.
     */
    @Override
    public final void onSearchQuery (final String query) {
        final ActiveScreen field = host.inputView;
        if (field instanceof BaseTextItem) {
            final BaseTextItem actualInput = (BaseTextItem) field;
            final ShadowTextView2 field1 = actualInput.getEditText();
            if (field1 == null)
                return;

            // getSelectionEnd returns -1 when there is no selection; clamping it to 0 inserts at
            // the start instead of passing a negative index to insert.
            int position = field1.getSelectionEnd();
            if (position < 0)
                position = 0;

            int start = position;
            try {
                // Emoji are converted using the input's font metrics, so they are sized to match
                // the surrounding text.
                final CharSequence editable = Emoji.replaceEmoji (
                            query,
                            actualInput.getFontMetricsInt(),
                            false,
                            null, 0
                );

                if (editable instanceof Spanned) {
                    final CharSequence editable2 = editable;
                    final CustomReplacementSpan[] animatedEmojiSpans2 = (CustomReplacementSpan[]) ((Spanned) editable2).getSpans (0,
                                                                editable2.length(),
                                                                CustomReplacementSpan.class);

                    // Scales only the custom replacement spans created by this conversion; spans
                    // already in the field are left unchanged.
                    if (animatedEmojiSpans2 != null)
                        for (int j = 0; j < animatedEmojiSpans2.length; j++)
                            animatedEmojiSpans2[j].scale = 0.85f;
                }

                // The caret target uses the length after conversion. For example, a caret at 5 and
                // a converted length of 2 put the caret at 7.
                start += editable.length();
                // The insert is applied to the field's current Editable, and the result is set
                // back as the field text.
                field1.setText (
                            field1.getText().insert (position, editable)
                );

                field1.setSelection (start, start);
            } catch (final Exception ex) {
                Logger2.logError (ex);
            }
        }

    }

    /**
     * Shows a two-button alert that uses the host's resources provider and context. The positive
     * button runs a LayoutLineDrawer bound to this object; the negative button gets no listener.
     */
    @Override
    public final void hideKeyboard() {
        final AlertDialog.Builder photoAlertDialogBuilder = new AlertDialog.Builder (
                0, host.resourcesProvider,
                host.getContext()
        );

        photoAlertDialogBuilder.dialog.title =
                LocaleController.getString (
                        2131_751_639, null
                );

        photoAlertDialogBuilder.dialog.message =
                LocaleController.getString (
                        2131_751_640, null
                );

        photoAlertDialogBuilder.setPositiveButton (
                    LocaleController.getString (
                            2131_751_678, null
                    ),
                    new LayoutLineDrawer (
                            this,
                             (byte) 15
                    )
        );

        photoAlertDialogBuilder.setNegativeButton (
                    LocaleController.getString (
                            2131_752_291, null
                    ),
                    null
        );

        photoAlertDialogBuilder.show();
    }

    @Override
    public final void setStickerSets (final ArrayList list) {
    }

    @Override
    public final void onBackPressed() {
    }

    /**
     * Inserts stickerToSend at the caret and covers all of it with one AnimatedEmojiDrawer span,
     * so that text is drawn as the animated emoji.
     */
    @Override
    public final void onStickerSelected (
            final long id,
            final TLRPC.Document document,
            final String stickerToSend,
            final boolean sendDirectly
    ) {
        // Unchecked cast: this method expects inputView to be a BaseTextItem.
        final ShadowTextView2 field = ((BaseTextItem) host.inputView).getEditText();

        if (field == null)
            return;

        int position = field.getSelectionEnd();

        if (position < 0)
            position = 0;

        SpannableString spannableString;
        Object span;
        try {
            spannableString = new SpannableString (
                    stickerToSend
            );

            // When a document is given, the span is built from document.id and keeps a reference
            // to the document. Otherwise the caller's id alone identifies the emoji.
            if (document != null) {
                final Paint.FontMetricsInt fontMetricsInt = field.getPaint()
                                                                    .getFontMetricsInt();

                span = new AnimatedEmojiDrawer (
                            document.id,
                            1.0f,
                            fontMetricsInt
                     );

                ((AnimatedEmojiDrawer) span).document =
                        document;
            } else {
                final Paint.FontMetricsInt fontMetricsInt2 = field.getPaint()
                                                                        .getFontMetricsInt();

                span = new AnimatedEmojiDrawer (
                            id, 1.0f,
                            fontMetricsInt2
                );
            }

            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
            // inserted emoji is not added to the span.
            spannableString.setSpan (
                        span, 0,
                        spannableString.length(),
                        33
            );

            field.setText (
                    field.getText().insert (position, spannableString)
            );

            // Moves the caret past the inserted text; for example, from 4 to 6 for a two-character
            // sticker string.
            position += spannableString.length();
            field.setSelection (position, position);
        } catch (final Exception ex) {
            Logger2.logError (ex);
        }
    }

    @Override
    public final boolean isInstalled() {
        return false;
    }
}
