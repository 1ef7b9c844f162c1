/*
 * Lays out a single input row for a link name: a fixed prefix label sits left of a one-line edit
 * field. Both views and the row's background take their colours from theme bindings. updateColors
 * pushes the hint, cursor and handle colours into the field again and then redraws it. The row
 * draws nothing but an optional bottom divider. setWillNotDraw(false) in the constructor is what
 * lets onDraw run for this layout at all.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class EmojiPackLinkView extends LinearLayout implements ColorKeyProvider {

    public final StickerSetFragment owner;
    public final OffsetView input;
    public final EmojiPackLinkListener listener = new EmojiPackLinkListener(this);
    public String link;
    public int linkState;
    public boolean drawDivider;
    public DelayedRunnable3 pendingRunnable;

    public EmojiPackLinkView(StickerSetFragment owner, Context context) {
        super(context);
        this.owner = owner;
        TextView prefix = StringFormat.createTextView(context, 1, 16.0f);
        ThemeUtils3.bindTextColor(prefix, Theme.secondaryTextColorKey, null);
        prefix.setText("t.me/addemoji/");

        OffsetView input = new OffsetView(context, null);
        this.input = input;
        input.setLines(1);
        input.setSingleLine(true);
        input.setInputType(16384);
        input.setTextSize(1, 16.0f);
        ThemeUtils3.bindTextColor(input, Theme.textColorKey, null);
        ThemeUtils3.bindHighlightColor(input, Theme.highlightColorKey, null);
        ThemeUtils3.bindLinkColor(input, Theme.linkColorKey, null);
        ThemeUtils3.bindProperty(input, 34, Theme.hintColorKey, null);
        ThemeUtils3.bindHintColor(input, Theme.hintColorKey, null);
        ThemeUtils3.bindProperty(input, 30, Theme.cursorColorKey, null);
        ThemeUtils3.bindProperty(input, 36, Theme.handlesColorKey, null);
        input.setBackground(null);
        input.setHint(LocaleController.getString(2131754364, null));

        // The prefix wraps its content with a 20dp left margin. The input, with a match-parent
        // width, takes the rest of the row, and its -4 left margin pulls it toward the prefix.
        // Gravity 16 centres both vertically.
        addView(prefix, LayoutHelper.createLinear(-2, -2, 16, 20, 0, 0, 0));
        addView(input, LayoutHelper.createLinear(-1, -2, 16, -4, 0, 0, 0));

        ThemeUtils3.bindBackgroundColor(Theme.backgroundColorKey, null, this);

        // Adds 5dp above and below; the sides stay at zero, so the children's margins set the
        // horizontal inset.
        setPadding(0, AndroidUtilities.dp(5.0f), 0, AndroidUtilities.dp(5.0f));
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.drawDivider) {
            // The divider runs 1px above the bottom edge, from 20dp in, matching the prefix
            // margin, to the right padding edge. It uses the theme's shared divider paint.
            canvas.drawLine(AndroidUtilities.dp(20.0f), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    public final void updateColors() {
        // A failure while reading theme colours is logged instead of thrown, and the invalidate
        // after it is then skipped.
        try {
            this.input.setHintColor(Theme.getColor(null, Theme.hintColorKey, false));
            this.input.setCursorColor(Theme.getColor(null, Theme.cursorColorKey, false));
            this.input.setHandlesColor(Theme.getColor(null, Theme.handlesColorKey, false));
            invalidate();
        } catch (Exception e2) {
            Logger2.error(e2);
        }
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }
}
