/*
 * Shows a full-screen transparent dialog that highlights one span of a chat message cell and hosts
 * an options menu. The constructor builds the root and content layouts and a transition helper,
 * and attachContent puts the menu's view inside them. showHighlight finds the span's text layout
 * in the cell, builds a rounded highlight path, an optional mask bitmap and a layout that shows
 * only the span, and wraps them in a HighlightDrawable placed in screen coordinates. show and
 * dismiss drive one shared fade animator through animateAlpha, and the dismissed flag both stops
 * repeated dismissal and answers isShowing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;

public final class MessageSelectionDialog extends Dialog {
    public static final int DEFAULT_FLAGS = 0;

    public ValueAnimator fadeAnimator;
    /**
     * animateAlpha starts each fade from this value, so a fade reversed midway continues from
     * where it is instead of jumping.
     */
    public float animationProgress;

    public final PasscodeContext rootLayout;
    public final KeyboardAwareLayout contentLayout;
    public FrameLayout explanationContainer;
    public ViewGroup contentView;

    public ButtonDrawable animationHelper;
    public ItemOptions presenter;
    public final CenterCropDrawer callbacks;
    public final ViewStateBuilder transitionHelper;
    public final RenderHost settings;
    public final Context context;

    /**
     * showHighlight lowers dragY and dragZ by how far a replacement highlight would run past the
     * right or bottom screen edge.
     */
    public float dragX, dragY, dragZ;

    public Matrix shaderMatrix;
    public BitmapShader shader;
    public Drawable highlightDrawable;
    public Paint paint;
    public Bitmap overlayBitmap;

    /**
     * These stay at 1 unless showHighlight gets a replacement text; then they hold the original
     * span size divided by the replacement's size.
     */
    public float scaleX = 1f, scaleY = 1f;
    public boolean animating;
    /**
     * Set by the first dismiss call and never reset, so isShowing turns false as soon as the
     * fade-out starts.
     */
    public boolean dismissed = false;

    public MessageSelectionDialog(Context ownerContext, RenderHost themeSettings) {
        super(ownerContext, R.style.TransparentDialog);
        context = ownerContext;
        settings = themeSettings;
        rootLayout = new PasscodeContext((byte) 20, ownerContext, this);
        rootLayout.setOnClickListener(new ClickAction(this, (byte) 14));

        contentLayout = new KeyboardAwareLayout(ownerContext, null);
        contentLayout.setClipToPadding(false);
        rootLayout.addView(contentLayout, LayoutHelper.createGravity(-1, -1, Gravity.FILL));

        callbacks = new CenterCropDrawer();
        // The same CenterCropDrawer fills all three callback slots. The helper is tied to
        // rootLayout both as its parent and through its BoundsUtil scheduler.
        transitionHelper = new ViewStateBuilder(callbacks, callbacks, callbacks);
        transitionHelper.scheduler = new BoundsUtil(rootLayout);
        transitionHelper.parent = rootLayout;

        ActionAdapter listener = new ActionAdapter(this, (byte) 14);
        WeakHashMap viewMap = ViewRegistry.viewMap;
        ViewListenerHelper.setListener(rootLayout, listener);
    }

    public static void runDelayed(Callback action) {
        // Runs the action wrapped in ThemeConfig on the UI thread after 15 ms.
        AndroidUtilities.runOnUIThread(new ThemeConfig(action, (byte) 1), 15L);
    }

    public void animateAlpha(Runnable onEnd, boolean show) {
        // Cancelling first keeps a single animator driving the fade.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        // The fade runs from the current progress to 1 or 0 over 350 ms. For example, dismissing
        // at 0.6 during a fade-in animates 0.6 to 0 rather than starting again from 1.
        fadeAnimator = ValueAnimator.ofFloat(animationProgress, show ? 1 : 0);
        fadeAnimator.addUpdateListener(new ValueAnimatorUpdater(this, (byte) 10));
        fadeAnimator.addListener(new AnimatorEndListener(this, show, onEnd, (byte) 11));
        fadeAnimator.setInterpolator(Interpolators2.decelerateInterpolator);
        fadeAnimator.setDuration(350);
        fadeAnimator.start();
    }

    public void superDismiss() {
        // Both this method and dismissWithoutAnimation call Dialog.dismiss directly. They skip the
        // fade and leave the dismissed flag untouched.
        super.dismiss();
    }

    public void dismissWithoutAnimation() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Repeated calls return here, so the fade-out and its DismissRunnable are started only
        // once.
        if (dismissed) {
            return;
        }

        dismissed = true;
        animateAlpha(new DismissRunnable(this, (byte) 3), false);
        rootLayout.invalidate();
    }

    public void attachContent(ItemOptions content) {
        SpacingModel spacingModel;

        // The menu scrim is the theme accent colour at 6 % of its alpha.
        int background = Theme.multAlpha(0.06f, Theme.getColor(Theme.accentKey, settings));
        content.setScrimColor(background);

        spacingModel = ComponentStyles.switchStyle(settings);

        // presenter.view is read only after setup has run with the transition helper and switch
        // style.
        content.setup(transitionHelper, spacingModel, false);
        presenter = content;
        contentView = presenter.view;

        explanationContainer = new FrameLayout(context);
        // The menu view is wrapped at its own size in a FrameLayout, and that wrapper is added to
        // the keyboard-aware content layout.
        explanationContainer.addView(contentView, LayoutHelper.createFrame(-2.0f, -2));
        FrameLayout.LayoutParams layoutParams = LayoutHelper.createFrame(-2.0f, -2);
        contentLayout.addView(explanationContainer, layoutParams);
    }

    /**
     * Searches for the exact span instance in a fixed order: explanation or caption rows (else the
     * message text rows), the description layout, poll buttons, then instant-page blocks. The
     * first match supplies the layout, span offsets, width and origin x/y. If nothing matches, the
     * explanation exists and the fallback was not allowed, the method retries once with the
     * fallback allowed. The result goes into highlightDrawable and its bounds, and may also adjust
     * dragY, dragZ, scaleX and scaleY.
     */
    public void showHighlight(MessageCell cell, CharacterStyle characterStyle, SpannableString source, boolean allowFallbackLayout) {
        if (cell == null) {
            return;
        }

        cell.getCurrentMessagesGroup();
        MessageObject msgObj = cell.getMessageObject();
        float x = 0, y = 0;
        ArrayList<TextLayoutBlock> lines = null;
        float indentWidth = 0;
        boolean hasExplanationLayout = cell.getExplanationLayout() != null && msgObj.hasExplanation;
        // The explanation rows are used only on the retry pass, where allowFallbackLayout is true.
        boolean shouldUseExplanation = hasExplanationLayout && allowFallbackLayout;

        if (shouldUseExplanation) {
            x = cell.getExplanationX();
            y = cell.getExplanationY();
            lines = cell.getExplanationLayout().rows;
            indentWidth = cell.getExplanationLayout().indent;
        } else if (cell.getCaptionLayout() != null) {
            x = cell.getCaptionX();
            y = cell.getCaptionY();
            lines = cell.getCaptionLayout().rows;
            indentWidth = cell.getCaptionLayout().indent;
        }

        // When neither explanation nor caption rows were taken, the main text rows are used, with
        // the extra textYOffset added to y.
        if (lines == null) {
            x = cell.getTextX();
            y = cell.getTextY() + cell.textYOffset;
            lines = msgObj.textRows;
            indentWidth = msgObj.indentWidth;
        }

        int start = 0;
        int stop = 0;
        int width = 0;
        StaticLayout textLayout = null;

        // Find the text layout that holds the span
        if (lines != null) {
            // Spans are compared by identity. The labelled break leaves both loops at the first
            // row that holds this exact span object.
            search:
            for (int i = 0; i < lines.size(); i++) {
                TextLayoutBlock line = lines.get(i);
                if (line.layout == null || !(line.layout.getText() instanceof Spanned)) {
                    continue;
                }

                Spanned spanned = (Spanned) line.layout.getText();
                CharacterStyle[] spans = spanned.getSpans(0, line.layout.getText().length(), CharacterStyle.class);
                if (spans == null) {
                    continue;
                }

                for (int a = 0; a < spans.length; a++) {
                    if (spans[a] != characterStyle) {
                        continue;
                    }

                    Spanned spannedLayout = (Spanned) line.layout.getText();
                    start = spannedLayout.getSpanStart(characterStyle);
                    stop = ((Spanned) line.layout.getText()).getSpanEnd(characterStyle);
                    width = line.width;
                    textLayout = line.layout;
                    // x gains the indent, rounded up, only for indented rows. y gains the row's
                    // top offset plus its offset computed against the cell's blockIndex.
                    x += line.hasIndent() ? (int) Math.ceil(indentWidth) : 0;
                    y += line.topOffset + line.getOffset(lines, cell.blockIndex);
                    break search;
                }
            }
        }

        // For the description layout, x and y are replaced by that layout's own origin rather than
        // added to the text origin.
        if (textLayout == null && cell.getDescriptionlayout() != null) {
            StaticLayout descriptionLayout = cell.getDescriptionlayout();
            if (descriptionLayout != null && descriptionLayout.getText() instanceof Spanned) {
                Spanned spanned = (Spanned) descriptionLayout.getText();
                CharacterStyle[] span = spanned.getSpans(0, descriptionLayout.getText().length(), CharacterStyle.class);
                if (span != null) {
                    for (int a = 0; a < span.length; a++) {
                        if (span[a] != characterStyle) {
                            continue;
                        }
                        Spanned sp = (Spanned) descriptionLayout.getText();
                        start = sp.getSpanStart(characterStyle);
                        stop = ((Spanned) descriptionLayout.getText()).getSpanEnd(characterStyle);
                        x = cell.getDescriptionLayoutX();
                        y = cell.getDescriptionLayoutY();
                        width = descriptionLayout.getWidth();
                        textLayout = descriptionLayout;
                        break;
                    }
                }
            }
        }

        if (textLayout == null && (msgObj.isPoll() || msgObj.isQuiz())) {
            ArrayList<PollButton> buttons = cell.getPollButtons();
            if (buttons != null) {
                for (int i = 0; i < buttons.size(); i++) {
                    PollButton button = buttons.get(i);
                    if (button.layout == null || !(button.layout.getText() instanceof Spanned)) {
                        continue;
                    }

                    Spanned spanned = (Spanned) button.layout.getText();
                    CharacterStyle[] spans = spanned.getSpans(0, button.layout.getText().length(), CharacterStyle.class);
                    if (spans == null) {
                        continue;
                    }

                    for (int a = 0; a < spans.length; a++) {
                        if (spans[a] != characterStyle) {
                            continue;
                        }

                        Spanned spannedLayout = (Spanned) button.layout.getText();
                        start = spannedLayout.getSpanStart(characterStyle);
                        stop = ((Spanned) button.layout.getText()).getSpanEnd(characterStyle);
                        width = button.layout.getWidth();
                        textLayout = button.layout;
                        // For poll buttons, the button's own layoutX and layoutY become the
                        // origin.
                        x = button.layoutX;
                        y = button.layoutY;
                        break;
                    }
                }
            }
        }

        if (textLayout == null && msgObj != null && msgObj.pageLayout != null) {
            ArrayList localBlocks = msgObj.pageLayout.blocks;
            SpanPosition spanInfo = null;
            if (characterStyle != null) {
                spanInfo = new SpanPosition();
                // offset adds up the lengths of the text blocks before the one searched, so
                // findSpan receives that block's start in the combined text. With text blocks of
                // length 10 and 7, the third text block is searched at offset 17.
                int offset = 0;
                boolean found = false;
                for (int blockIndex = 0; blockIndex < localBlocks.size(); blockIndex++) {
                    InstantPageLayout block = (InstantPageLayout) localBlocks.get(blockIndex);
                    if (!block.hasText()) {
                        continue;
                    }

                    if (block.findSpan(characterStyle, offset, spanInfo)) {
                        found = true;
                        break;
                    }

                    offset += block.getLength();
                }
                // spanInfo becomes null when characterStyle is null or no block holds the span, so
                // the origin is left unchanged.
                if (!found) {
                    spanInfo = null;
                }
            }

            if (spanInfo != null) {
                textLayout = spanInfo.layout;
                start = spanInfo.start;
                stop = spanInfo.end;
                width = spanInfo.width;
                x = cell.getTextX() + spanInfo.offsetX;
                y = cell.getTextY() + spanInfo.offsetY;
            }
        }

        if (textLayout == null && hasExplanationLayout && !allowFallbackLayout) {
            // The recursion happens at most once, because the inner call passes true and cannot
            // reach this branch again.
            showHighlight(cell, characterStyle, source, true);
            return;
        }

        if (textLayout == null) {
            // Without a match nothing is updated, and highlightDrawable keeps whatever it held
            // before.
            return;
        }

        // With a replacement text, lay it out in place of the span
        RectF tempRectF = null;
        if (source != null) {
            // The original span's line top, left edge and selection bounds are measured here,
            // before textLayout is replaced by the source laid out at the same width and paint.
            // After that, the whole source is the span, from 0 to its length.
            int startLine = textLayout.getLineForOffset(start);
            y += textLayout.getLineTop(startLine);
            float left = textLayout.getPrimaryHorizontal(start);
            float lineWidth = textLayout.getLineWidth(startLine);

            HighlightPath selectionPath = new HighlightPath(0);
            selectionPath.startLayout(textLayout, start, 0f);
            textLayout.getSelectionPath(start, stop, selectionPath);
            tempRectF = new RectF();
            selectionPath.computeBounds(tempRectF, true);

            TextPaint paint = textLayout.getPaint();
            textLayout = MessageObject.createLayout(1, 0, textLayout.getWidth(), Layout.Alignment.ALIGN_NORMAL, paint, source, false);
            stop = source.length();

            float minX = textLayout.getWidth();
            float widthLocal = 0;
            for (int i = 0; i < textLayout.getLineCount(); i++) {
                minX = Math.min(minX, textLayout.getLineLeft(i));
                widthLocal = Math.max(widthLocal, textLayout.getLineRight(i));
            }
            // The replacement starts at the span's left edge but is pulled left so its widest line
            // fits in the original line width, and never below 0. For example, left 120, line
            // width 300 and replacement width 250 give min(120, 50) = 50.
            x += Math.max(0f, Math.min(left, lineWidth - Math.max(0f, widthLocal - minX)));
            start = 0;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The highlight colour depends on whether the message is outgoing, and the corners are
        // rounded by 5 dp.
        paint.setColor(Theme.getColor(msgObj.isOutgoing() ? Theme.highlightOutgoing : Theme.highlightIncoming, settings));
        paint.setPathEffect(new CornerPathEffect(AndroidUtilities.dp(5)));
        HighlightPath highlightPath = new HighlightPath(0);
        // The path is marked closed before the selection is added, and finish is called once the
        // selection path is complete.
        highlightPath.closed = true;
        highlightPath.startLayout(textLayout, start, 0f);
        textLayout.getSelectionPath(start, stop, highlightPath);
        highlightPath.finish();

        RectF backgroundBounds = new RectF();
        highlightPath.computeBounds(backgroundBounds, true);
        // The mask is 5 dp wider than the path bounds. It is built only for a highlightable cell
        // with a non-empty area; otherwise maskBitmap stays null.
        int cornersWidth = (int) (backgroundBounds.width() + AndroidUtilities.dp(5));
        Bitmap maskBitmap = null;
        if (cell.isHighlightable() && cornersWidth > 0 && backgroundBounds.height() > 0) {
            // The ALPHA_8 mask is filled opaque and then the rounded highlight shape is cleared.
            // What remains covers only the area around the shape. The translate moves the path
            // from layout coordinates to the mask's origin.
            maskBitmap = Bitmap.createBitmap(cornersWidth, (int) backgroundBounds.height(), Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(maskBitmap);
            Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(0xffffffff);
            canvas.drawRect(0, 0, cornersWidth, backgroundBounds.height(), backgroundPaint);
            Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clipPaint.setColor(0xffffffff);
            clipPaint.setPathEffect(new CornerPathEffect(AndroidUtilities.dp(5f)));
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.translate(-backgroundBounds.left, -backgroundBounds.top);
            canvas.drawPath(highlightPath, clipPaint);
        }

        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // DST_OUT erases the destination wherever this paint draws. The paint is handed to
        // HighlightDrawable along with the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cell.prepareForHighlight();
        // The copied paint lets the new layout change its paint without touching the cell's own
        // layout paint.
        TextPaint textPaint = new TextPaint(textLayout.getPaint());
        TextPaint oldPaint = textLayout.getPaint();
        textPaint.set(oldPaint);
        // Hide everything outside the span
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(AnimatedEmojiDrawer.cloneSpans(textLayout.getText(), -1, textPaint.getFontMetricsInt()));
        // Text before start and after stop is made transparent, so only the span shows but every
        // character keeps its position. For text of length 40 with a span from 10 to 18, ranges 0
        // to 10 and 18 to 40 turn transparent.
        if (start > 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (stop < spannableStringBuilder.length()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), stop, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        textLayout = MessageObject.createLayout(1, msgObj.alignment >= 4 ? -1 : 0, width, Layout.Alignment.ALIGN_NORMAL, textPaint, spannableStringBuilder, false);

        int[] location = new int[2];
        int[] drawLoc = new int[2];
        cell.getLocationOnScreen(location);
        // The drawing origin is the cell's screen position plus the text origin found above.
        drawLoc[0] = location[0] + (int) x;
        drawLoc[1] = location[1] + (int) y;
        highlightDrawable = new HighlightDrawable(highlightPath, drawLoc, cell, location, maskBitmap, backgroundBounds, clearPaint, paint, textLayout);
        float cx = location[0] + x + backgroundBounds.left;
        // The bounds take the size of the path and are shifted right by half of 5 dp.
        int sx = (int) (cx + AndroidUtilities.dp(5) / 2f);
        int sy = (int) (location[1] + y + backgroundBounds.top);
        highlightDrawable.setBounds(sx, sy, (int) backgroundBounds.width() + sx, (int) backgroundBounds.height() + sy);

        // Keep the replacement inside the screen and scale it from the original span
        if (source != null) {
            // The right limit is the screen width less 8 dp. For example, sx 900, width 200 and a
            // limit of 1056 lower dragY by 44.
            if (sx + backgroundBounds.width() > AndroidUtilities.screenSize.x - AndroidUtilities.dp(8)) {
                dragY -= (sx + backgroundBounds.width() - (AndroidUtilities.screenSize.x - AndroidUtilities.dp(8)));
            }
            // The bottom limit also subtracts the status bar and navigation bar heights.
            if (sy + backgroundBounds.height() > AndroidUtilities.screenSize.y - AndroidUtilities.statusBarHeight - AndroidUtilities.navigationBarHeight - AndroidUtilities.dp(8)) {
                dragZ -= (sy + backgroundBounds.height() - (AndroidUtilities.screenSize.y - AndroidUtilities.statusBarHeight - AndroidUtilities.navigationBarHeight - AndroidUtilities.dp(8)));
            }
            if (tempRectF != null) {
                // The ratios map the replacement back to the original span's size. For example, an
                // original 100 px wide and a replacement 200 px wide give scaleX 0.5.
                scaleX = tempRectF.width() / backgroundBounds.width();
                scaleY = tempRectF.height() / backgroundBounds.height();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return !dismissed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Window animations are turned off because the fade is done by animateAlpha.
        window.setWindowAnimations(R.style.DialogNoAnimation);
        setContentView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen, gets no dim amount and has FLAG_DIM_BEHIND cleared, so the
        // cell stays visible behind the highlight.
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.FILL;
        params.dimAmount = 0;
        int flags = params.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // System bar backgrounds, translucent bars, layout in screen, fullscreen, keep screen on
        params.flags = flags | 0x8c030580;
        AndroidUtilities.setupWindow(params);
        window.setAttributes(params);

        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The status bar uses light mode when the current theme is not dark.
        AndroidUtilities.setLightStatusBar(rootLayout, !Theme.currentTheme.isDark());
    }

    @Override
    public void show() {
        // When the context cannot show a dialog, nothing is shown, posted or animated.
        if (!AndroidUtilities.canShowDialog(getContext())) {
            return;
        }
        super.show();
        // An ItemListBuilder is posted 15 ms later, and the fade-in starts at once from the
        // current progress toward 1.
        runDelayed(new ItemListBuilder(this, (byte) 15));
        animateAlpha(null, true);
    }
}
