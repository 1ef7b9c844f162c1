/*
 * Text view whose drawing, text handling and two measured values change with a type code and a
 * target object that is cast to a type-specific class, so every constructor must pair the type
 * with a matching target. Types 0 and 1 turn incoming text into a spannable, flatten its first
 * newline and swap font spans for clickable spans. Type 2 renders emoji and notifies the target
 * after drawing. Type 3 lets a PlaceholderView wrap drawing and override the display value, and
 * type 4 reads its vertical offset from an UndoView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.UndoView;

public final class SpannableTextView extends BaseTextView {

    /**
     * Every override switches on this value; any value outside 0 to 4 falls through to plain
     * superclass behavior.
     */
    public final byte type;
    public final Object target;

    /**
     * Fields are set right after super, so overrides called from the superclass constructor, such
     * as setText, see type 0 and no target yet.
     */
    public SpannableTextView(byte type, Context context, Object target) {
        super(context, null);
        this.type = type;
        this.target = target;
    }

    public SpannableTextView(PlaceholderView placeholder, Context context, DownloadManager2 downloadManager,
            RenderHost renderHost) {
        // Fixes type 3, so the casts in getDisplayValue and onDraw always find a PlaceholderView.
        super(context, downloadManager, renderHost);
        type = 3;
        target = placeholder;
    }

    public SpannableTextView(UndoView undoView, Context context, RenderHost renderHost) {
        // Fixes type 4, so getOffsetY can cast the target to UndoView.
        super(context, renderHost);
        type = 4;
        target = undoView;
    }

    @Override
    public final int getOffsetY() {
        switch (type) {
            case 4:
                return ((UndoView) target).offsetY;
            default:
                return super.getOffsetY();
        }
    }

    @Override
    public final int getDisplayValue() {
        switch (type) {
            case 3:
                // A non-null overrideValue wins; null falls back to the superclass value.
                Integer line = ((PlaceholderView) target).overrideValue;
                if (line != null) {
                    return line.intValue();
                } else {
                    return super.getDisplayValue();
                }
            default:
                return super.getDisplayValue();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Object target = this.target;
        byte type = this.type;
        switch (type) {
            case 2:
                // The target is notified only after the superclass has finished drawing.
                super.onDraw(canvas);
                ((OverlayRenderer2) target).afterTextDraw();
                return;
            case 3:
                ((PlaceholderView) target).beforeDraw();
                super.onDraw(canvas);
                ((PlaceholderView) target).afterDraw();
                return;
            default:
                super.onDraw(canvas);
                return;
        }
    }

    @Override
    public final void setText(CharSequence value, TextView.BufferType bufferType) {
        SpannableStringBuilder text2;
        Object target = this.target;
        byte type = this.type;
        switch (type) {
            case 0:
                // Null text skips all rewriting and reaches the superclass as null.
                if (value != null) {
                    text2 = AndroidUtilities.toSpannable(value.toString());
                    value = text2;
                    String string = text2.toString();
                    // Only the first newline (char code 10) is touched: it becomes a space, and
                    // the text before it gets the theme color. For example, "Title\nBody" gives
                    // "Title Body" with the color over 0 to 5; flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    int num3 = string.indexOf(10);
                    if (num3 >= 0) {
                        text2.replace(num3, num3 + 1, " ");
                        ThemeColorSpan colorSpan = new ThemeColorSpan(Theme.textColorKey,
                                ((TextOwnerHolder) target).owner.getResourceProvider());
                        text2.setSpan(colorSpan, 0, num3, 33);
                    }
                    // The spans are fetched into an array first, so removing each one inside the
                    // loop does not disturb iteration; each TypefaceSpan's range gets a
                    // TextClickSpan in its place.
                    TypefaceSpan[] fontSpans = text2.getSpans(0, text2.length(), TypefaceSpan.class);
                    for (TypefaceSpan fontSpan : fontSpans) {
                        TextClickSpan clickableSpan = new TextClickSpan(this, (byte) 1);
                        int startPos = text2.getSpanStart(fontSpan);
                        int endPos = text2.getSpanEnd(fontSpan);
                        text2.setSpan(clickableSpan, startPos, endPos, 33);
                        text2.removeSpan(fontSpan);
                    }
                }
                super.setText(value, bufferType);
                return;
            case 1:
                EditTextDialogView dialogView = (EditTextDialogView) target;
                if (value != null) {
                    text2 = AndroidUtilities.toSpannable(value.toString());
                    value = text2;
                    String string2 = text2.toString();
                    // Same first-newline handling as type 0, except that the color span takes its
                    // resource provider from the dialog view.
                    int num4 = string2.indexOf(10);
                    if (num4 >= 0) {
                        text2.replace(num4, num4 + 1, " ");
                        ThemeColorSpan colorSpan = new ThemeColorSpan(Theme.textColorKey,
                                dialogView.getResourceProvider());
                        text2.setSpan(colorSpan, 0, num4, 33);
                    }
                    TypefaceSpan[] fontSpans2 = text2.getSpans(0, text2.length(), TypefaceSpan.class);
                    // The edit text content is read once before the loop, with an empty string as
                    // fallback, and every ActionSpan receives that same text.
                    EditText editText = dialogView.editText;
                    String text;
                    if (editText != null && editText.getText() != null) {
                        text = dialogView.editText.getText().toString();
                    } else {
                        text = "";
                    }
                    for (TypefaceSpan fontSpan2 : fontSpans2) {
                        ActionSpan clickableSpan = new ActionSpan(this, text, (byte) 2);
                        int startPos2 = text2.getSpanStart(fontSpan2);
                        int endPos2 = text2.getSpanEnd(fontSpan2);
                        text2.setSpan(clickableSpan, startPos2, endPos2, 33);
                        text2.removeSpan(fontSpan2);
                    }
                }
                super.setText(value, bufferType);
                return;
            case 2:
                // Emoji are sized from the font metrics of the paint at the moment the text is
                // set.
                super.setText(Emoji.replaceEmoji(value, getPaint().getFontMetricsInt(), false, null, 0),
                        bufferType);
                return;
            default:
                super.setText(value, bufferType);
                return;
        }
    }
}
