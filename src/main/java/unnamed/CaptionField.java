/*
 * Binds a caption editor to the caption of the block that pageController reports as selected.
 * refreshText copies the caption text into the editor, and saveText writes it back. Both call
 * ensureCaption first, so caption, text and credit are never null when used. The owner must call
 * measureHeight before layout, because layout reuses the measured height. draw, isTouchOnText and
 * addTextLayout share one origin, the editor's left and top plus its padding, so layout
 * coordinates match across drawing, hit-testing and region collection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

/**
 * Caption editor, a {@link CaptionEditText} bound to the caption of the currently selected page block.
 */
public final class CaptionField {
    public final CaptionEditText editor;
    public final RenderHost host;
    public final EditorHost pageController;

    public boolean modified;

    public CaptionField(Context context, RenderHost host, EditorHost pageController) {
        this.host = host;
        this.pageController = pageController;
        editor = new CaptionEditText(context, host);
        editor.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(4), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        editor.setAllowNewlines(false);
        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editor.setGravity(Gravity.TOP | Gravity.START);
        // Font size is two below the shared setting but at least 8dip: fontSize 16 gives 14, and
        // fontSize 9 gives 8.
        editor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Math.max(8, SharedConfig.fontSize - 2));
        editor.setHint(LocaleController.getString(2131754395, null));
        editor.setListener(new AdSessionFactory(this, pageController, (byte) 14));
        editor.setDelegate(new CallbackHost(this, pageController, (byte) 1));
        applyColors();
    }

    /**
     * Makes sure the block has a caption whose text and credit are not null.
     */
    public static void ensureCaption(TL_iv.PageBlock block) {
        if (block == null) return;
        if (block.caption == null) block.caption = new TL_iv.PageCaption();
        if (block.caption.text == null) block.caption.text = new TL_iv.textEmpty();
        if (block.caption.credit == null) block.caption.credit = new TL_iv.textEmpty();
    }

    /**
     * Re-tints the editor for the current theme: its colours, the hint tint and the underline.
     */
    public final void applyColors() {
        CaptionEditText editText = editor;
        editText.updateColors();
        int color = Theme.accentColor;
        RenderHost host = this.host;
        Theme.setAccent(color, host);
        // The hint tint is the accent at 0.5 alpha, and the underline uses the fill and stroke of
        // the accent at 0.35 alpha.
        ColorPair alpha = ThemeUtils3.alphaColor(0.5F, color);
        ThemeUtils3.tint(editText, alpha, host);
        ColorPair underline = ThemeUtils3.alphaColor(0.35F, color);
        ThemeUtils3.setBorder(editText, 1, underline.fill, -1, 2, underline.stroke, host);
    }

    public final void addTextLayout(ArrayList output) {
        CaptionEditText editText = editor;
        Layout layout = editText.getLayout();
        // Before the editor's first layout pass there is no Layout, so nothing is added.
        if (layout == null) return;
        output.add(new TextLayoutRegion(this, layout, editText.getLeft() + editText.getPaddingLeft(), editText.getTop() + editText.getPaddingTop()));
    }

    public final void draw(Canvas canvas) {
        EditorHost controller = pageController;
        TextSelector undoStack = controller.getUndoStack();
        if (undoStack == null) return;
        CaptionEditText editText = editor;
        if (editText.getLayout() == null) return;
        canvas.save();
        // Moving the canvas to the text origin lets the segment draw in layout coordinates; save
        // and restore keep that shift out of later drawing.
        canvas.translate(editText.getLeft() + editText.getPaddingLeft(), editText.getTop() + editText.getPaddingTop());
        undoStack.drawSegment(canvas, controller.getEditorState(), 0);
        canvas.restore();
    }

    /** Whether a touch point (in the editor's parent space) lands on the editor's drawn text. */
    public final boolean isTouchOnText(int x, int y) {
        CaptionEditText editText = editor;
        Layout layout = editText.getLayout();
        if (layout == null) return false;
        // Example: an editor at left 40 with 2dp padding at density 2 (4px) turns x 50 into localX
        // 6. A hit must also fall between that line's left and right edges, inclusive, so blank
        // space after a short line misses.
        int localX = x - (editText.getLeft() + editText.getPaddingLeft());
        int localY = y - (editText.getTop() + editText.getPaddingTop());
        if (localY < 0 || localY >= layout.getHeight()) return false;
        int line = layout.getLineForVertical(localY);
        return line >= 0 && line < layout.getLineCount()
                && (float) localX >= layout.getLineLeft(line) && (float) localX <= layout.getLineRight(line);
    }

    public final void layout(int left, int right, int width, int top) {
        int dp = AndroidUtilities.dp(16);
        // The right edge is 16dp short of width minus right, but never left of the left edge. With
        // dp(16)=32px, left 0, right 100 and width 1000 span 32 to 868.
        int maxX = Math.max(left + dp, width - right - AndroidUtilities.dp(16));
        CaptionEditText editText = editor;
        editText.layout(left + dp, top, maxX, top + editText.getMeasuredHeight());
    }

    public final int measureHeight(int right, int horizontalPadding, int availableWidth) {
        // With dp(16)=32px, availableWidth 1000, right 100 and padding 20 give 1000-100-20-64 =
        // 816. Negative results clamp to 0, and the unconstrained height yields the full wrapped
        // text height.
        int innerWidth = Math.max(0, availableWidth - right - horizontalPadding - (AndroidUtilities.dp(16) << 1));
        int spec = View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY);
        CaptionEditText editText = editor;
        editText.measure(spec, View.MeasureSpec.UNSPECIFIED);
        return editText.getMeasuredHeight();
    }

    public final void refreshText() {
        PageBlockHolder ps = pageController.getSelection();
        if (ps == null || ps.block == null) return;
        ensureCaption(ps.block);
        TL_iv.RichText captionText = ps.block.caption.text;
        String plain = RichTextConverter.toPlainText(captionText);
        CaptionEditText editText = editor;
        // Rewrites only when the plain text differs, so an editor already showing the caption is
        // left alone; a change in formatting alone does not trigger a rewrite.
        if (!String.valueOf(editText.getText()).equals(plain)) {
            editText.setTextSilently(RichTextConverter.toCharSequence(captionText, null, true));
            editText.updateText();
        }
    }

    /** Writes the editor's text into the selected block's caption. */
    public final void saveText() {
        PageBlockHolder ps = pageController.getSelection();
        if (ps == null || ps.block == null) return;
        ensureCaption(ps.block);
        // Only the caption text is replaced; the credit is kept.
        ps.block.caption.text = RichTextConverter.fromText(editor.getText());
    }
}
