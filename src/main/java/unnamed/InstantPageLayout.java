/*
 * Turns a rich message's page blocks into a flat, vertically stacked list of drawable blocks, then
 * measures, draws, hit-tests and exports them. relayout rebuilds everything from the message:
 * createBlock recurses through nested lists, quotes and details, appending blocks in document
 * order and recording quote ranges, anchors and synthesized audio messages. updateLayoutState then
 * stacks the visible blocks and joins their text rows into one plain string, and that string's
 * offsets are what getSelectedText maps back to blocks when it emits HTML. draw and drawBlocks
 * paint quote backgrounds and every block at positions interpolated between the previous and the
 * current layout. For partial messages they also add a bottom fade and an expand button, and
 * onTouchEvent later hit-tests that button's rectangle. The static distributeWidths helper
 * arranges grouped media on a 1000-unit wide grid on its own.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxBase;
import org.telegram.ui.PageBlockUtils;

/**
 * Holds one message's laid-out blocks together with the shared paints and view state. Every block
 * receives this layout in its constructor, so textSize, textPaint, labelPaint and availableWidth
 * are set before createBlock runs. The blocks list, the quote ranges and the text-row lists all
 * refer to positions in the same flat block order.
 */
public final class InstantPageLayout {
    /**
     * Null when the first constructor is used, in which case relayout builds no blocks; the
     * lookups that need it check for null first.
     */
    public final MessageObject messageObjectRef;
    public final int accountId;
    /**
     * The cell this layout is bound to via bind. detachView clears it, together with
     * actionListener, when the detached view is this same cell. The expand button and
     * hasMediaSpace both depend on it.
     */
    public MessageCell messageObject;
    public ChatListener2 actionListener;
    public RenderHost resourcesProvider;
    public boolean isPart;
    public boolean animating;
    public boolean scrolling;
    public boolean extraFlag;
    /**
     * Non-null only while relayout's block-building loop runs, so createBlock can look for
     * matching code blocks in the previous layout; relayout resets it to null right after.
     */
    public InstantPageLayout parentLayout;
    /**
     * Width in pixels that blocks are built against. createBlock refuses any block whose padding
     * leaves no room inside it, and needsRelayout treats a different width as a reason to rebuild.
     */
    public final int availableWidth;
    public TL_iv.RichMessage richMessage;
    public int contentWidth;
    public int contentHeight;
    public int paddingLeft;
    public int paddingRight;
    /**
     * Every unsupported-block placeholder, including nested ones. topLevelUnsupported keeps only
     * those created at nest level 0.
     */
    public final ArrayList<BaseBlock> unsupportedBlocks = new ArrayList<>();
    public final ArrayList<BaseBlock> topLevelUnsupported = new ArrayList<>();
    /**
     * Flat list of all blocks in document order, with nested children placed right after their
     * container. quoteRanges, anchorIndexes, lineBlockIndexes and the details chains all store
     * indexes into this list, so its order must not change between building and drawing.
     */
    public final ArrayList<BaseBlock> blocks = new ArrayList<>();
    /**
     * Inclusive start and end indexes into blocks for each quote. Ranges can nest, and drawBlocks
     * paints one background per range.
     */
    public final ArrayList<QuoteRange> quoteRanges = new ArrayList<>();
    /**
     * Maps a lowercased anchor name to blocks.size() at the moment the anchor was met, that is,
     * the index of the block that follows it.
     */
    public final HashMap<String, Integer> anchorIndexes = new HashMap<>();
    public final HashMap<String, TL_iv.textAnchor> anchorTexts = new HashMap<>();
    public final ArrayList<MessageObject> audioMessages = new ArrayList<>();
    /**
     * Lets createBlock skip building a second synthetic message when the same audio block object
     * is visited twice during one build; relayout clears it along with audioMessages.
     */
    public final HashMap<TL_iv.pageBlockAudio, MessageObject> audioMessagesByBlock = new HashMap<>();
    /**
     * Null except while buildTextWithMap runs. During that time appendRichText records each
     * RichText node's start and end offsets in it, keyed by identity.
     */
    public IdentityHashMap<TL_iv.RichText, int[]> anchorMap;
    public final BlockDrawer blockDrawer = new BlockDrawer(null);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final SharedHelper quoteDrawer = new SharedHelper((byte) 15);
    /**
     * textScale and textSize capture the density and text size the blocks were built with, so
     * needsRelayout can tell when the settings have changed.
     */
    public float textScale;
    public int textSize;

    /**
     * textRows, lineStarts and lineBlockIndexes are parallel lists. Entry k is a text row, the
     * offset in plainText where that row's text begins, and the index of the block it belongs to.
     */
    public final ArrayList<TextRunInfo> textRows = new ArrayList<>();
    public final ArrayList<Integer> lineStarts = new ArrayList<>();
    public final ArrayList<Integer> lineBlockIndexes = new ArrayList<>();
    /**
     * All text rows joined with '\n'. Selection offsets handed to getSelectedText are positions in
     * this string.
     */
    public CharSequence plainText = "";

    /**
     * Transition progress from 0 to 1 used by drawBlocks to blend each block's previous and
     * current position. It is 1 when no transition is running.
     */
    public float animationProgress = 1f;
    public PageState2 pageState;
    public View attachedView;
    public ViewCallback viewCallback;
    public boolean pressed;
    public boolean hasSelection;
    public TimedAnimator progressAnimator;
    /**
     * Block that accepted the last ACTION_DOWN. Later events in the same gesture go straight to
     * it, shifted by touchedOffsetY, the block's top as it was computed at touch-down.
     */
    public BaseBlock touchedBlock;
    public int touchedOffsetY;
    /**
     * Lazily loaded, tinted and drawn twice per pullquote; its alpha is set back to 255 after each
     * use because the same instance is reused.
     */
    public Drawable fallbackDrawable;

    /**
     * Builds an empty layout with no message. It only fixes the account, the width and the text
     * size taken from the current settings.
     */
    public InstantPageLayout(int accountId, int width, RenderHost resourcesProvider) {
        messageObjectRef = null;
        this.accountId = accountId;
        this.availableWidth = width;
        this.resourcesProvider = resourcesProvider;
        int size = textSize = SharedConfig.messageTextSize;
        textScale = AndroidUtilities.density;
        textPaint.setTextSize(AndroidUtilities.dp(size));
        labelPaint.setTextSize(AndroidUtilities.dp(textSize));
    }

    /**
     * Builds a layout for a message and lays it out right away. parent is a previous layout whose
     * preformatted blocks may be reused while the text grows.
     */
    public InstantPageLayout(MessageObject messageObject, int width, InstantPageLayout parent) {
        messageObjectRef = messageObject;
        availableWidth = width;
        accountId = messageObject.currentAccount;
        relayout(parent);
    }

    /**
     * Throws away all blocks and derived data and rebuilds them from the message. Blocks attached
     * to the current view are detached first, and the new blocks are attached to the same view
     * afterwards, so the host view does not need to re-attach.
     */
    public final void relayout(InstantPageLayout parent) {
        contentHeight = 0;
        contentWidth = 0;
        View currentView = attachedView;
        // Only blocks attached to this layout's own view are detached; their check boxes are also
        // marked as no longer in a window.
        if (currentView != null) {
            for (int i = 0; i < blocks.size(); i++) {
                BaseBlock b = blocks.get(i);
                if (b.attachedView != null && b.attachedView == currentView) {
                    b.onDetached();
                    CheckBoxBase checkBox = b.checkBox;
                    if (checkBox != null) {
                        checkBox.attachedToWindow = false;
                    }
                    b.attachedView = null;
                }
            }
        }
        unsupportedBlocks.clear();
        topLevelUnsupported.clear();
        blocks.clear();
        quoteRanges.clear();
        anchorIndexes.clear();
        anchorTexts.clear();
        audioMessages.clear();
        audioMessagesByBlock.clear();
        textRows.clear();
        lineStarts.clear();
        lineBlockIndexes.clear();
        plainText = "";
        // Re-reads the text size and density so that needsRelayout compares against the values
        // these new blocks were actually built with.
        textSize = SharedConfig.messageTextSize;
        textScale = AndroidUtilities.density;
        textPaint.setTextSize(AndroidUtilities.dp(SharedConfig.messageTextSize));
        labelPaint.setTextSize(AndroidUtilities.dp(SharedConfig.messageTextSize));
        isPart = false;
        richMessage = null;
        // A message without rich content leaves the layout empty: no blocks, zero content size,
        // and isPart false.
        if (messageObjectRef != null && messageObjectRef.messageOwner != null && messageObjectRef.getRichMessage() != null) {
            richMessage = messageObjectRef.getRichMessage();
            isPart = richMessage.part;
            parentLayout = parent;
            for (int i = 0; i < richMessage.blocks.size(); i++) {
                TL_iv.PageBlock block = richMessage.blocks.get(i);
                // Top-level blocks start at nest level 0 with zero padding. The fifth argument
                // removes the top gap of a paragraph that follows another paragraph.
                BaseBlock b = createBlock(block, 0, new Rect(), 0, isPrecededByParagraph(i, richMessage.blocks));
                // Only text blocks returned for a top-level paragraph or heading are adjusted;
                // containers such as lists return null and are skipped here.
                if (b instanceof TextBlock) {
                    boolean isParagraph = block instanceof TL_iv.pageBlockParagraph;
                    if (isParagraph || PageBlockUtils.isHeading(block)) {
                        TextBlock tb = (TextBlock) b;
                        // A first block that is a paragraph gets no top gap, and the last block
                        // gets no bottom gap. Blocks in between keep the offsets that createBlock
                        // gave them.
                        tb.setOffsets(i == 0 && isParagraph ? 0 : tb.topOffset, i == richMessage.blocks.size() - 1 ? 0 : tb.bottomOffset);
                    }
                }
            }
            // list items next to other list items get tighter spacing
            for (int i = 0; i < blocks.size(); i++) {
                BaseBlock b = blocks.get(i);
                // This replaces the offsets of every list-item text block, including paragraphs
                // inside item blocks. For three items in a row the offsets become 6/3, 3/3 and 3/6
                // dp (top/bottom).
                if (b instanceof TextBlock && b.listLevel > 0) {
                    boolean prevList = i > 0 && blocks.get(i - 1).listLevel > 0;
                    boolean nextList = i + 1 < blocks.size() && blocks.get(i + 1).listLevel > 0;
                    TextBlock tb = (TextBlock) b;
                    tb.setOffsets(AndroidUtilities.dp(prevList ? 3f : 6f), AndroidUtilities.dp(nextList ? 3f : 6f));
                }
            }
            // Cleared so that later calls to createBlock outside relayout never reuse blocks from
            // the old layout.
            parentLayout = null;
            // New blocks do not know the page state yet, so it is copied into each one, and the
            // selection handles are collected again from the new blocks.
            if (pageState != null) {
                for (int i = 0; i < blocks.size(); i++) {
                    blocks.get(i).pageState = pageState;
                }
                pageState.setHandles(collectHandles());
            }
            if (currentView != null) {
                for (int i = 0; i < blocks.size(); i++) {
                    blocks.get(i).attach(currentView);
                }
            }
            // Positions are computed first; refreshAnimations then lets each block save that fresh
            // layout state, which drawBlocks later blends from.
            updateLayoutState();
            refreshAnimations();
        }
    }

    /**
     * Density counts as changed only beyond 0.1. For example, 2.625 against 2.75 differs by 0.125
     * and forces a rebuild, while 2.75 against 2.8 does not.
     */
    public final boolean needsRelayout(TL_iv.RichMessage newMessage, int newWidth) {
        return richMessage != newMessage || textSize != SharedConfig.messageTextSize
                || Math.abs(textScale - AndroidUtilities.density) > 0.1f || newWidth != availableWidth;
    }

    /**
     * Runs three passes. The first finds the widest block, the second fits tables to that width,
     * and the third stacks the visible blocks top to bottom while gathering their text rows. The
     * table pass must come after the width pass because table width depends on it.
     */
    public final void updateLayoutState() {
        contentHeight = 0;
        contentWidth = 0;
        textRows.clear();
        lineStarts.clear();
        lineBlockIndexes.clear();
        for (int i = 0; i < blocks.size(); i++) {
            contentWidth = Math.max(contentWidth, blocks.get(i).getContentWidth());
        }
        for (int i = 0; i < blocks.size(); i++) {
            BaseBlock b = blocks.get(i);
            if (b instanceof PageTableBlock) {
                PageTableBlock tb = (PageTableBlock) b;
                // A table gets at least its visible width and at most its own content width,
                // limited by the layout width minus its padding. Example: visible 300, table 800,
                // layout 600 with padding 20 and 20 gives min(800, 560) = 560, then max(300, 560)
                // = 560.
                tb.availableWidth = Math.max(tb.visibleWidth,
                        Math.min(tb.contentWidth, Math.max(0, contentWidth - tb.padding.left - tb.padding.right)));
                tb.tableLayout.setRenderWidth(tb.availableWidth);
                tb.tableHeight = tb.tableLayout.getRenderHeight();
            }
        }
        StringBuilder plain = new StringBuilder();
        int y = 0;
        for (int i = 0; i < blocks.size(); i++) {
            BaseBlock b = blocks.get(i);
            boolean hasText = b.isVisible();
            // Hidden blocks also get layoutTop = y and height 0, so animations can still read a
            // position for them.
            b.layoutTop = y;
            b.layoutHeight = 0;
            b.layoutVisible = hasText;
            // The block's position includes its own left and top padding, and its index is passed
            // along.
            b.setPosition(b.padding.left, b.padding.top + y, i);
            if (hasText) {
                TextRunInfo[] rows = b.getTextLayouts();
                if (rows != null) {
                    for (TextRunInfo row : rows) {
                        CharSequence text;
                        if (row == null || row.getLayout() == null) {
                            continue;
                        }
                        // Rows are separated by one '\n'. Rows "ab" and "cde" give the plain text
                        // "ab\ncde" with lineStarts [0, 3].
                        if (plain.length() > 0) {
                            plain.append('\n');
                        }
                        lineStarts.add(plain.length());
                        lineBlockIndexes.add(i);
                        textRows.add(row);
                        text = row.getLayout().getText();
                        if (text != null) {
                            plain.append(text);
                        }
                    }
                }
                // Only visible blocks advance y, so contentHeight is the sum of getHeight over the
                // visible blocks.
                y += b.layoutHeight = b.getHeight();
            }
        }
        contentHeight = y;
        plainText = plain;
    }

    /**
     * Routes a touch gesture in three stages. First, a press that starts outside the horizontal
     * bounds is rejected. Next, for a partial message, presses on the expand button are handled.
     * Finally, the press is hit-tested against the stacked blocks, and later events go to the
     * block that accepted the press.
     */
    public final boolean onTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        float xMin;
        // The left bound depends on the content. A leading embed accepts touches inside the left
        // padding, a self message accepts from x = 0, and any other message accepts only from
        // paddingLeft.
        if (startsWithMedia() && blocks.get(0) instanceof PageEmbedBlock) {
            xMin = -paddingLeft;
        } else {
            xMin = isSelfMessage() ? 0 : paddingLeft;
        }
        // Only ACTION_DOWN is checked against the bounds. Move, up and cancel events always pass,
        // so a gesture that already started can keep going outside them.
        if (action != MotionEvent.ACTION_DOWN || !(e.getX() < xMin) && !(e.getX() > contentWidth + paddingRight)) {
            if (isPart) {
                float tx = e.getX();
                float ty = e.getY();
                if (action == MotionEvent.ACTION_DOWN) {
                    // highlightRect is assigned in draw. Before the first draw of a partial layout
                    // it is empty, so no button press can start.
                    if (highlightRect.contains(tx, ty)) {
                        pressed = true;
                        if (longPressHelper != null) {
                            longPressHelper.setPressed(true);
                        }
                        return true;
                    }
                } else if (pressed) {
                    // Moving off the button cancels the press but still consumes the event, so
                    // blocks under the finger do not react.
                    if (action == MotionEvent.ACTION_MOVE) {
                        if (!highlightRect.contains(tx, ty)) {
                            if (longPressHelper != null) {
                                longPressHelper.setPressed(false);
                            }
                            pressed = false;
                        }
                        return true;
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (longPressHelper != null) {
                            longPressHelper.setPressed(false);
                        }
                        // The expand action fires only on ACTION_UP inside the button.
                        // ACTION_CANCEL, or lifting the finger outside, just clears the press.
                        boolean fire = action == MotionEvent.ACTION_UP && highlightRect.contains(tx, ty);
                        pressed = false;
                        if (fire && actionListener != null && messageObject != null) {
                            if (attachedView != null) {
                                attachedView.performHapticFeedback(3, 2);
                            }
                            actionListener.onExpandPressed(messageObject);
                        }
                        return true;
                    }
                }
            }
            // The hit test adds up the heights of visible blocks from the top. Example: with
            // heights 100 and 80 and y = 130, the second block is hit and receives the event
            // shifted by -100, that is, at local y 30.
            if (action == MotionEvent.ACTION_DOWN) {
                touchedBlock = null;
                float ty = e.getY();
                int y = 0;
                for (int i = 0; i < blocks.size(); i++) {
                    BaseBlock b = blocks.get(i);
                    if (b.isVisible()) {
                        int height = b.getHeight();
                        if (ty >= y && ty < y + height) {
                            e.offsetLocation(0, -y);
                            boolean handled = b.onTouch(e);
                            // The offset is undone right away because the same MotionEvent object
                            // is passed on to the caller and to later handlers.
                            e.offsetLocation(0, y);
                            if (handled) {
                                touchedBlock = b;
                                touchedOffsetY = y;
                                return true;
                            }
                            // If the block under the finger declines the press, the gesture ends
                            // here; blocks below it are never tried.
                            return false;
                        }
                        y += height;
                    }
                }
            } else if (touchedBlock != null) {
                e.offsetLocation(0, -touchedOffsetY);
                boolean handled = touchedBlock.onTouch(e);
                e.offsetLocation(0, touchedOffsetY);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // The target is forgotten only on up or cancel, so every move in between goes
                    // to the same block.
                    touchedBlock = null;
                }
                return handled;
            }
        }
        return false;
    }

    public final boolean isSelfMessage() {
        return messageObjectRef != null && messageObjectRef.isOutOwner() && !messageObjectRef.isPost();
    }

    public final boolean isChannelPost() {
        return messageObjectRef != null && messageObjectRef.isPost();
    }

    public final boolean hasMediaSpace() {
        return messageObject != null && messageObject.mediaSpace > 0;
    }

    public final boolean isTextSelectable() {
        return pageState == null || !pageState.selectionDisabled;
    }

    public final boolean isRtl() {
        TL_iv.RichMessage message = richMessage;
        return message != null && message.rtl;
    }

    /**
     * Looks only at the rows of the block under the current gesture, and reports whether any
     * spanned row has an overlay or a highlight set.
     */
    public final boolean hasDrawableText() {
        BaseBlock block = touchedBlock;
        if (block == null) {
            return false;
        }
        TextRunInfo[] rows = block.getTextLayouts();
        if (rows == null) {
            return false;
        }
        for (TextRunInfo row : rows) {
            if (row instanceof SpannedTextBlock) {
                SpannedTextBlock tb = (SpannedTextBlock) row;
                if (tb.overlay != null || tb.highlight != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any text row carries a non-empty set of emoji spans; when the page state
     * disables selection it always returns false.
     */
    public final boolean hasSelectedText() {
        if (!isTextSelectable()) {
            return false;
        }
        for (int i = 0; i < textRows.size(); i++) {
            TextRunInfo row = textRows.get(i);
            if (row instanceof SpannedTextBlock) {
                EmojiSpanSet holder = ((SpannedTextBlock) row).emojiHolder;
                if (holder != null && !holder.spans.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasDocumentMedia() {
        return messageObject != null && messageObject.hasDocument();
    }

    /**
     * Stores the state and passes it to every existing block; relayout repeats this for the blocks
     * it creates.
     */
    public final void setPageState(PageState2 state) {
        pageState = state;
        for (int i = 0; i < blocks.size(); i++) {
            blocks.get(i).pageState = state;
        }
    }

    /**
     * Asks each block to save its current layout state. drawBlocks calls this once a transition
     * reaches 1, so the next transition starts from the settled positions.
     */
    public final void refreshAnimations() {
        for (int i = 0; i < blocks.size(); i++) {
            blocks.get(i).saveLayoutState();
        }
    }

    /**
     * True when the first block is a photo, video, collage, slideshow or embed. onTouchEvent uses
     * this to widen the touch area for a leading embed.
     */
    public final boolean startsWithMedia() {
        if (blocks.isEmpty()) return false;
        BaseBlock first = blocks.get(0);
        return first instanceof PagePhotoBlock || first instanceof PageVideoBlock
                || first instanceof CollageBlock
                || first instanceof SlideshowBlock || first instanceof PageEmbedBlock;
    }

    /**
     * For each text row that has a parent view, the old emoji holder is released before a new one
     * is requested, so the view does not keep references to stale drawables. Rows without a view
     * keep their holder.
     */
    public final void updateAnimatedEmojis(int cacheType) {
        for (int i = 0; i < textRows.size(); i++) {
            TextRunInfo row = textRows.get(i);
            if (row instanceof SpannedTextBlock) {
                SpannedTextBlock tb = (SpannedTextBlock) row;
                View view = tb.parentView;
                if (view != null) {
                    AnimatedEmojiDrawer.release(view, tb.emojiHolder);
                    tb.emojiHolder = null;
                    tb.emojiHolder = AnimatedEmojiDrawer.update(cacheType, tb.parentView,
                            tb.owner.emojiPlaceholders && !tb.expanded, null, new Layout[]{tb.layout});
                }
            }
        }
    }

    /**
     * Returns 1000 divided by the sum of speed[start..end). For scales [1, 1] this gives 500. The
     * 0.0001 floor keeps an empty or zero range from dividing by zero.
     */
    public static float calcSpeedScale(int start, int end, float[] speed) {
        float sum = 0;
        for (int i = start; i < end; i++) {
            sum += speed[i];
        }
        return 1000f / Math.max(0.0001f, sum);
    }

    /**
     * Works through the options in a fixed order. An explicit number comes first, gaining a
     * trailing '.' if it lacks one, so "iv" becomes "iv.". Next comes the item's value list joined
     * with '.', then the list's start value, counting down when reversed (start 5, reversed, index
     * 2 gives "3."). The last option is the 1-based index.
     */
    public static String getOrderedItemNumber(TL_iv.pageBlockOrderedList parent, TL_iv.PageListOrderedItem item, int idx) {
        if (!TextUtils.isEmpty(item.num)) {
            return item.num.endsWith(".") ? item.num : Strings.concat(item.num, ".");
        }
        if (TLObject.hasFlag(item.flags, 8))
            return TextJoin.join(item.value, ".", new StringBuilder());
        else if (TLObject.hasFlag(parent.flags, 1))
            return new StringBuilder().append(parent.start + (parent.reversed ? -idx : idx)).append(".").toString();
        else return idx + 1 + ".";
    }

    /**
     * The first block of a sequence is never treated as preceded by a paragraph.
     */
    public static boolean isPrecededByParagraph(int idx, List<TL_iv.PageBlock> blocks) {
        return idx > 0 && blocks.get(idx - 1) instanceof TL_iv.pageBlockParagraph;
    }

    public RoundedBackgroundDrawable selectionBorder;
    public TextLabel collapseLabel;

    public float animatedAlpha;
    public Paint highlightPaint;
    public ViewAnimator3 longPressHelper;

    /**
     * Brings the open blockquote stack in line with the needed stack. It closes every open quote
     * after the longest common prefix, compared by identity, then opens the missing ones. Example:
     * open [A, B] and needed [A, C] emit one closing tag and one opening tag, and leave [A, C]
     * open.
     */
    public static void syncBlockquotes(StringBuilder result, ArrayList<QuoteRange> open, ArrayList<QuoteRange> needed) {
        int common = 0;
        while (common < open.size() && common < needed.size() && open.get(common) == needed.get(common)) {
            common++;
        }
        for (int i = open.size() - 1; i >= common; i--) {
            result.append("</blockquote>");
            open.remove(i);
        }
        for (int i = open.size(); i < needed.size(); i++) {
            result.append("<blockquote>");
            open.add(needed.get(i));
        }
    }

    /**
     * A partial message is capped: above 900dp of content it reports a fixed 950dp, and otherwise
     * the content plus 50dp. The extra 50dp holds the expand button that draw places 4dp below the
     * content and 42dp tall, which ends 46dp below.
     */
    public final int getHeight() {
        if (isPart && contentHeight > AndroidUtilities.dp(900f)) {
            return AndroidUtilities.dp(950f);
        }
        return contentHeight + (isPart ? AndroidUtilities.dp(50f) : 0);
    }

    /**
     * Works on a copy and leaves the original text untouched. For each non-empty style span it
     * adds a StyleRunSpan over the same range, translating the style bits set in appendRichText
     * into the bits createFlagsSpan expects. For example, bold (0x10) becomes 1 and italic (0x20)
     * becomes 2. The original spans stay on the copy.
     */
    public static SpannableStringBuilder convertSpans(CharSequence text) {
        SpannableStringBuilder copy = new SpannableStringBuilder(text);
        TextStyleSpan[] spans = copy.getSpans(0, copy.length(), TextStyleSpan.class);
        for (TextStyleSpan span : spans) {
            int spanStart = copy.getSpanStart(span);
            int spanEnd = copy.getSpanEnd(span);
            if (spanEnd > spanStart) {
                int flags = 0;
                if ((span.flags & 0x10) != 0) flags |= 1;
                if ((span.flags & 0x20) != 0) flags |= 2;
                if ((span.flags & 0x40) != 0) flags |= 16;
                if ((span.flags & 0x80) != 0) flags |= 8;
                if ((span.flags & 0x100) != 0) flags |= 4;
                if ((span.flags & 0x800) != 0) flags |= 0x4000;
                if ((span.flags & 0x1000) != 0) flags |= 0x8000;
                if ((span.flags & 0x2000) != 0) flags |= 0x10000;
                if (flags != 0) {
                    copy.setSpan(new StyleRunSpan(createFlagsSpan(flags), 0), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return copy;
    }

    /**
     * Pops the list stack and writes one closing tag per level, </ol> for ordered entries and
     * </ul> for the others, leaving the stack empty.
     */
    public static void closeLists(StringBuilder result, ArrayList<Boolean> listStack) {
        while (!listStack.isEmpty()) {
            result.append(((Boolean) BundleUtils.removeFromEnd(1, listStack)).booleanValue() ? "</ol>" : "</ul>");
        }
    }

    /**
     * Writes nothing when the range is empty or when the converted HTML is empty, so an empty
     * range never produces bare <p> or <cite> tags.
     */
    public static void appendCiteOrParagraph(StringBuilder result, CharSequence original, int from, int to, boolean cite) {
        if (to > from) {
            SpannableStringBuilder part = convertSpans(original.subSequence(from, to));
            StringBuilder partHtml = new StringBuilder();
            HtmlConverter.appendSpanned(partHtml, part);
            String content = partHtml.toString();
            if (!content.isEmpty()) {
                result.append(cite ? "<cite>" : "<p>");
                result.append(content);
                result.append(cite ? "</cite>" : "</p>");
            }
        }
    }

    // Lays out media items of a group on a 1000-unit wide grid, picking a row split by aspect ratios
    public static ItemState[] distributeWidths(float[] naturalWidths) {
        // Each returned state carries a height fraction of the 814-unit tall grid, a width in
        // 1000-unit columns, and edge flags. An empty input returns an empty array.
        int count = naturalWidths.length;
        ItemState[] itemStates = new ItemState[count];

        if (count == 0) {
            return itemStates;
        }

        StringBuilder rat = new StringBuilder();

        float totalWidth = 0;
        boolean dominant = false;

        for (int i = 0; i < count; i++) {
            // Non-positive or NaN ratios count as square (1), so they never cause a division by
            // zero further down.
            float w = !(naturalWidths[i] <= 0) ? naturalWidths[i] : 1;
            itemStates[i] = new ItemState();
            itemStates[i].aspectRatio = w;

            // Each item is classified as wide above 1.2, narrow below 0.8, and square otherwise.
            // Ratios 1.5, 0.5 and 1.0 give "wnq". The templates below are chosen by this string.
            if (w > 1.2f) {
                rat.append("w");
            } else if (w < 0.8f) {
                rat.append("n");
            } else {
                rat.append("q");
            }

            totalWidth += w;
            // Any ratio above 2 skips the fixed templates for two to four items and sends the
            // group to the general row search.
            if (w > 2.0f) dominant = true;
        }

        float avg = totalWidth / count;
        int minWidth = AndroidUtilities.dp(120f);
        float preferredWidth = AndroidUtilities.dp(120f);
        Point displaySize = AndroidUtilities.displaySize;
        // Converts 120dp into grid units across the shorter screen side. With a 1080px side and a
        // density of 3 this is 360 / 1.08 = 333 units. minSpacing does the same for 40dp.
        int maxSpacing = (int) (preferredWidth / (Math.min(displaySize.x, displaySize.y) / 1000f));
        int minSpacing = (int) (AndroidUtilities.dp(40f) / (Math.min(displaySize.x, displaySize.y) / 1000f));

        // Lower bound for computed row heights, taken as dp(100) divided by 814.
        float smallImgSize = AndroidUtilities.dp(100f) / 814f;

        // A single item spans the full 1000 width, with its height limited to 407 units. Ratio 2
        // gives min(500, 407) / 814 = 0.5, and ratio 4 gives 250 / 814 ≈ 0.307. The value 15
        // combines all four edge bits.
        if (count == 1) {
            ItemState p = itemStates[0];
            float sz = Math.round(Math.min(1000f / p.aspectRatio, 407f)) / 814f;
            p.set(sz, 0, 0, 0, 0, 1000, 15);
            return itemStates;
        }

        if (!dominant && (count == 2 || count == 3 || count == 4)) {
            if (count == 2) {
                ItemState p1 = itemStates[0];
                ItemState p2 = itemStates[1];
                String ar = rat.toString();

                // Two similar wide items with an average ratio above about 1.72 are stacked as
                // full-width rows. For 1.8 and 1.75, min(555.6, 571.4, 407) gives 407 / 814 = 0.5
                // for each.
                if (ar.equals("ww") && avg > 1.7199017f && p1.aspectRatio - p2.aspectRatio < 0.2f) {
                    float sz = Math.round(Math.min(1000f / p1.aspectRatio, Math.min(1000f / p2.aspectRatio, 407f))) / 814f;
                    p1.set(sz, 0, 0, 0, 0, 1000, 7);
                    p2.set(sz, 0, 0, 1, 1, 1000, 11);
                    return itemStates;
                } else if (ar.equals("ww") || ar.equals("qq")) {
                    float sz = Math.round(Math.min(500f / p1.aspectRatio, Math.min(500f / p2.aspectRatio, 814f))) / 814f;
                    p1.set(sz, 0, 0, 0, 0, 500, 13);
                    p2.set(sz, 1, 1, 0, 0, 500, 14);
                    return itemStates;
                } else {
                    // Mixed pairs split the width in inverse proportion to their ratios; here h1
                    // and h2 are used as widths. For ratios 0.5 and 1.5, h1 = 1000 / 0.5 / 2.667 =
                    // 750 and h2 = 250. With maxSpacing 333 this shifts to 667 and 333, and the
                    // height becomes min(666, 444.7) = 445 / 814.
                    float w1 = p1.aspectRatio;
                    float w2 = p2.aspectRatio;
                    int h1 = (int) Math.max(400f, Math.round(1000f / w1 / (1f / w2 + 1f / w1)));
                    int h2 = 1000 - h1;
                    if (h2 < maxSpacing) {
                        h1 -= maxSpacing - h2;
                        h2 = maxSpacing;
                    }
                    float sc = Math.min(814f, Math.round(Math.min(h2 / w1, h1 / w2))) / 814f;
                    p1.set(sc, 0, 0, 0, 0, h2, 13);
                    p2.set(sc, 1, 1, 0, 0, h1, 14);
                    return itemStates;
                }
            } else if (count == 3) {
                ItemState p1 = itemStates[0];
                ItemState p2 = itemStates[1];
                ItemState p3 = itemStates[2];
                char firstChar = rat.charAt(0);

                // For three items with a narrow first one, the first fills a left column and the
                // other two stack in a right column of width rowWidth. Their heights h1 and h2 add
                // up to 814.
                if (firstChar == 'n') {
                    float w2 = p2.aspectRatio;
                    float h1 = Math.min(407f, Math.round(w2 * 1000f / (p3.aspectRatio + w2)));
                    float h2 = 814f - h1;
                    int rowWidth = (int) Math.max(maxSpacing, Math.min(500f, Math.round(Math.min(p3.aspectRatio * h1, p2.aspectRatio * h2))));
                    p1.set(1f, 0, 0, 0, 1, Math.round(Math.min(p1.aspectRatio * 814f + minSpacing, 1000 - rowWidth)), 13);
                    p2.set(h2 / 814f, 1, 1, 0, 0, rowWidth, 6);
                    p3.set(h1 / 814f, 1, 1, 1, 1, rowWidth, 10);
                    return itemStates;
                } else {
                    float sc1 = Math.round(Math.min(1000f / p1.aspectRatio, 537.24005f)) / 814f;
                    p1.set(sc1, 0, 1, 0, 0, 1000, 7);
                    float sc2 = Math.min(814f - sc1, Math.round(Math.min(500f / p2.aspectRatio, 500f / p3.aspectRatio))) / 814f;
                    sc2 = sc2 < smallImgSize ? smallImgSize : sc2;
                    p2.set(sc2, 0, 0, 1, 1, 500, 9);
                    p3.set(sc2, 1, 1, 1, 1, 500, 10);
                    return itemStates;
                }
            } else {
                ItemState p1 = itemStates[0];
                ItemState p2 = itemStates[1];
                ItemState p3 = itemStates[2];
                ItemState p4 = itemStates[3];

                char firstChar = rat.charAt(0);
                // For four items with a wide first one, it spans the top row and the other three
                // share a row below. w2 is limited to 400, w4 is at least max(spacing, 330), and
                // w3 takes what is left.
                if (firstChar == 'w') {
                    float sc1 = Math.round(Math.min(1000f / p1.aspectRatio, 537.24005f)) / 814f;
                    p1.set(sc1, 0, 2, 0, 0, 1000, 7);
                    float rowHeight = Math.round(1000f / (p2.aspectRatio + p3.aspectRatio + p4.aspectRatio));
                    float spacing = maxSpacing;
                    int w2 = (int) Math.max(spacing, Math.min(400f, p2.aspectRatio * rowHeight));
                    int w4 = (int) Math.max(Math.max(spacing, 330f), p4.aspectRatio * rowHeight);
                    int w3 = 1000 - w2 - w4;
                    // When the middle item would be narrower than 58dp, it is raised to that width
                    // and the shortage is taken from its neighbours. A shortage of 15 takes 7 from
                    // w2 and 8 from w4.
                    if (w3 < AndroidUtilities.dp(58f)) {
                        int shortage = AndroidUtilities.dp(58f) - w3;
                        w3 = AndroidUtilities.dp(58f);
                        int half = shortage / 2;
                        w2 -= half;
                        w4 -= shortage - half;
                    }
                    float xs = Math.min(814f - sc1, rowHeight) / 814f;
                    xs = xs < smallImgSize ? smallImgSize : xs;
                    p2.set(xs, 0, 0, 1, 1, w2, 9);
                    p3.set(xs, 1, 1, 1, 1, w3, 8);
                    p4.set(xs, 2, 2, 1, 1, w4, 10);
                    return itemStates;
                } else {
                    float inv2 = 1f / p2.aspectRatio;
                    float inv23 = 1f / p3.aspectRatio + inv2;
                    int w2 = Math.max(maxSpacing, Math.round(814f / (1f / p4.aspectRatio + inv23)));
                    float minW = minWidth;
                    float rowW = w2;
                    float xs = Math.min(0.33f, Math.max(minW, rowW / p2.aspectRatio) / 814f);
                    float es = Math.min(0.33f, Math.max(minW, rowW / p3.aspectRatio) / 814f);
                    float as = 1f - xs - es;

                    p1.set(xs + es + as, 0, 0, 0, 2, Math.round(Math.min(p1.aspectRatio * 814f + minSpacing, 1000 - w2)), 13);
                    p2.set(xs, 1, 1, 0, 0, w2, 6);
                    p3.set(es, 1, 1, 1, 1, w2, 2);
                    p4.set(as, 1, 1, 2, 2, w2, 10);
                    return itemStates;
                }
            }
        }

        float[] scale = new float[count];
        for (int i = 0; i < count; i++) {
            ItemState p = itemStates[i];
            float ps = p.aspectRatio;
            // In a mostly wide group (average above 1.1) each item's scale is raised to at least
            // 1; otherwise it is lowered to at most 1. Either way it is then clamped to [0.66667,
            // 1.7].
            if (avg > 1.1f) {
                scale[i] = Math.max(1f, ps);
            } else {
                scale[i] = Math.min(1f, ps);
            }
            scale[i] = Math.max(0.66667f, Math.min(1.7f, scale[i]));
        }

        List<int[]> bestSolutions = new ArrayList<>();
        List<float[]> solutionScales = new ArrayList<>();

        // Two-row splits with at most three items in each row are added as candidates.
        // calcSpeedScale gives each row's height in grid units.
        for (int i = 1; i < count; i++) {
            int rowSize = i;
            int rem = count - rowSize;

            if (rowSize > 3 || rem > 3) continue;

            bestSolutions.add(new int[]{rowSize, rem});
            solutionScales.add(new float[]{
                    calcSpeedScale(0, rowSize, scale),
                    calcSpeedScale(rowSize, count, scale)
            });
        }

        // Three-row splits are added next. The middle row may hold four items when the group is
        // narrow (average below 0.85).
        for (int i = 1; i < count - 1; i++) {
            for (int j = 1; j < count - i; j++) {
                int rowSize = i;
                int rowSize2 = j;
                int rowSize3 = count - rowSize - rowSize2;

                if (rowSize > 3 || rowSize2 > (avg < 0.85f ? 4 : 3) || rowSize3 > 3) continue;

                bestSolutions.add(new int[]{rowSize, rowSize2, rowSize3});
                float sc1 = calcSpeedScale(0, rowSize, scale);
                float sc2 = calcSpeedScale(rowSize, rowSize + rowSize2, scale);
                float sc3 = calcSpeedScale(rowSize + rowSize2, count, scale);
                solutionScales.add(new float[]{sc1, sc2, sc3});
            }
        }

        // Four-row splits with at most three items per row are added last. Together the three
        // loops cover groups of 2 to 12 items.
        for (int i = 1; i < count - 2; i++) {
            for (int j = 1; j < count - i - 1; j++) {
                for (int k = 1; k < count - i - j; k++) {
                    int rowSize = i;
                    int rowSize2 = j;
                    int rowSize3 = k;
                    int rowSize4 = count - rowSize - rowSize2 - rowSize3;

                    if (rowSize > 3 || rowSize2 > 3 || rowSize3 > 3 || rowSize4 > 3) continue;

                    bestSolutions.add(new int[]{rowSize, rowSize2, rowSize3, rowSize4});
                    float sc1 = calcSpeedScale(0, rowSize, scale);
                    float sc2 = calcSpeedScale(rowSize, rowSize + rowSize2, scale);
                    float sc3 = calcSpeedScale(rowSize + rowSize2, rowSize + rowSize2 + rowSize3, scale);
                    float sc4 = calcSpeedScale(rowSize + rowSize2 + rowSize3, count, scale);
                    solutionScales.add(new float[]{sc1, sc2, sc3, sc4});
                }
            }
        }

        int bestSolutionIdx = -1;
        float maxWeight = 0;

        // Each candidate is scored by how far the sum of its row heights is from 1333.33. The
        // score is multiplied by 1.2 when a row holds more items than the next row, and by 1.5
        // when any row is shorter than maxSpacing. The lowest score wins, and on a tie the earlier
        // candidate is kept.
        for (int s = 0; s < bestSolutions.size(); s++) {
            float[] sc = solutionScales.get(s);
            int[] rowSizes = bestSolutions.get(s);
            float ssc = 0;
            float min = Float.MAX_VALUE;

            for (float v : sc) {
                ssc += v;
                if (v < min) min = v;
            }

            float wssc = Math.abs(ssc - 1333.3334f);
            if (rowSizes.length > 1) {
                if (rowSizes[0] > rowSizes[1] ||
                        (rowSizes.length > 2 && rowSizes[1] > rowSizes[2]) ||
                        (rowSizes.length > 3 && rowSizes[2] > rowSizes[3])) {
                    wssc *= 1.2f;
                }
            }

            if (min < maxSpacing) {
                wssc *= 1.5f;
            }

            if (bestSolutionIdx == -1 || wssc < maxWeight) {
                bestSolutionIdx = s;
                maxWeight = wssc;
            }
        }

        // No candidate exists only for 13 or more items. Then each item gets its own full-width
        // row with height 0.4.
        if (bestSolutionIdx == -1) {
            for (int i = 0; i < count; i++) {
                itemStates[i].set(0.4f, 0, 0, i, i, 1000, 3);
            }
            return itemStates;
        }

        int[] rowSizes = bestSolutions.get(bestSolutionIdx);
        float[] scales = solutionScales.get(bestSolutionIdx);

        // Widths come from each item's scale times the row height, cut down to whole units. Five
        // squares choose rows of 2 and 3 (heights 500 and 333.3), so the widths are 500, 500 and
        // then 333, 333, 333 with 1 unit left over.
        int start = 0;
        for (int i = 0; i < rowSizes.length; i++) {
            int rowSize = rowSizes[i];
            float sc = scales[i];
            int nw = 1000;
            ItemState bp = null;

            for (int j = 0; j < rowSize; j++) {
                int nwo = (int) (scale[start] * sc);
                nw -= nwo;

                ItemState p = itemStates[start];
                int gravity = 0;

                // Bit 4 marks the first row, bit 8 the last row, bit 1 the first item in a row,
                // and bit 2 the last item in a row.
                if (i == 0) gravity |= 4;
                if (i == rowSizes.length - 1) gravity |= 8;
                if (j == 0) gravity |= 1;
                if (j == rowSize - 1) {
                    gravity |= 2;
                    bp = p;
                }

                // The height fraction is the row height divided by 814, never below smallImgSize.
                float nSc = Math.max(smallImgSize, sc / 814f);
                p.set(nSc, j, j, i, i, nwo, gravity);
                start++;
            }

            // the last item of a row takes up the rounding remainder
            if (bp != null) {
                bp.width += nw;
                bp.spanWidth += nw;
            }
        }

        return itemStates;
    }

    /**
     * Appends the block or blocks for one page block to blocks and returns the main one. Lists,
     * quote containers, anchors, skipped tables or embeds, and unknown types return null, so
     * callers must handle null. textPadding carries the accumulated indentation of enclosing
     * containers.
     */
    public final BaseBlock createBlock(TL_iv.PageBlock pageBlock, int nestLevel, Rect textPadding, int inheritedTextFlags, boolean isPrevBlockParagraph) {
        int W = availableWidth;
        // When the padding uses up the whole width, nothing is built. This is what stops very deep
        // nesting.
        if (textPadding.left + textPadding.right >= W) {
            return null;
        }
        // Thinking blocks become a title block built from text with no style flags and zero
        // padding.
        if (pageBlock instanceof TL_iv.pageBlockThinking) {
            Rect rect = new Rect();
            SpannableStringBuilder spannedText = buildText(pageBlock.text, 0);
            PageTitleBlock title = new PageTitleBlock(this, rect, W, spannedText);
            blocks.add(title);
            return title;
        } else if (PageBlockUtils.isHeading(pageBlock)
                || pageBlock instanceof TL_iv.pageBlockFooter
                || pageBlock instanceof TL_iv.pageBlockParagraph) {
            final boolean isTitle = PageBlockUtils.isHeading(pageBlock);
            // Headings, footers and quotes put their level into the low four bits of the inherited
            // flags through mergeTextFlags.
            final int textFlags = mergeTextFlags(inheritedTextFlags, getHeadingLevel(pageBlock));
            SpannableStringBuilder spannedText = buildText(pageBlock.text, textFlags);
            TextBlock tb = new TextBlock(this, textPadding, W, spannedText);
            if (isTitle) {
                // Headings get 10dp above and 6dp below. Paragraphs get 6dp below, and 6dp above
                // unless another paragraph comes right before. Footers keep the block's defaults.
                tb.setOffsets(AndroidUtilities.dp(10f), AndroidUtilities.dp(6f));
            } else if (pageBlock instanceof TL_iv.pageBlockParagraph) {
                tb.setOffsets(isPrevBlockParagraph ? 0 : AndroidUtilities.dp(6f), AndroidUtilities.dp(6f));
            }
            tb.contentDescriptionRes = pageBlock instanceof TL_iv.pageBlockHeading1 ? R.string.InstantPageH1 :
                    pageBlock instanceof TL_iv.pageBlockHeading2 ? R.string.InstantPageH2 :
                            pageBlock instanceof TL_iv.pageBlockHeading3 ? R.string.InstantPageH3 :
                                    pageBlock instanceof TL_iv.pageBlockHeading4 ? R.string.InstantPageH4 :
                                            pageBlock instanceof TL_iv.pageBlockHeading5 ? R.string.InstantPageH5 :
                                                    pageBlock instanceof TL_iv.pageBlockHeading6 ? R.string.InstantPageH6 :
                                                            pageBlock instanceof TL_iv.pageBlockFooter ? R.string.InstantPageFooter : 0;
            blocks.add(tb);
            return tb;
        } else if (pageBlock instanceof TL_iv.pageBlockPreformatted) {
            TL_iv.pageBlockPreformatted preformatted = (TL_iv.pageBlockPreformatted) pageBlock;
            // Looks for a code block in the previous layout whose text is a prefix of this one.
            // Old "abc" matches new "abcd", while an empty new text never matches. The first match
            // found is passed to the new block.
            PreformattedTextBlock prevBlock = null;
            // reuse the matching code block of the previous layout while the text keeps growing
            if (parentLayout != null) {
                for (BaseBlock prevBlock2 : parentLayout.blocks) {
                    Class<PreformattedTextBlock> pClass = PreformattedTextBlock.class;
                    if (pClass.isInstance(prevBlock2)) {
                        String prevText = ((PreformattedTextBlock) prevBlock2).text;
                        String text = getPlainText(pageBlock.text);
                        if (prevText != null && prevText.length() <= text.length() && text.length() > 0) {
                            if (text.startsWith(prevText)) {
                                prevBlock = pClass.cast(prevBlock2);
                                break;
                            }
                        }
                    }
                }
            }
            BaseBlock pre = new PreformattedTextBlock(this, textPadding, availableWidth, preformatted, prevBlock);
            pre.contentDescriptionRes = R.string.PreCodeBlock;
            blocks.add(pre);
            return pre;
        } else if (pageBlock instanceof TL_iv.pageBlockList) {
            TL_iv.pageBlockList list = (TL_iv.pageBlockList) pageBlock;
            int listLevel = nestLevel + 1;
            labelPaint.setTextSize(AndroidUtilities.dp(SharedConfig.messageTextSize));
            // The bullet column is 16dp wide, or 26dp when any item has a checkbox. The same width
            // is added to every item's padding, on the right for right-to-left text and on the
            // left otherwise.
            int maxNumberWidth = AndroidUtilities.dp(16f);
            for (int i = 0; i < list.items.size(); i++) {
                TL_iv.PageListItem item = list.items.get(i);
                maxNumberWidth = Math.max(maxNumberWidth, item.checkbox ? AndroidUtilities.dp(26f) : AndroidUtilities.dp(16f));
            }
            Rect rect = new Rect(textPadding);
            if (isRtl()) rect.right += maxNumberWidth;
            else rect.left += maxNumberWidth;
            for (int i = 0; i < list.items.size(); i++) {
                TL_iv.PageListItem item = list.items.get(i);
                if (item instanceof TL_iv.TL_pageListItemText) {
                    TL_iv.TL_pageListItemText textItem = (TL_iv.TL_pageListItemText) item;
                    Rect childRect = new Rect(rect);
                    SpannableStringBuilder spannedText = buildText(textItem.text, inheritedTextFlags);
                    BaseBlock childBlock = new TextBlock(this, childRect, W, spannedText);
                    childBlock.bulletWidth = maxNumberWidth;
                    if (textItem.checkbox) childBlock.setCheckbox(textItem, textItem.checked);
                    else childBlock.setBullet("" + ("•◦▪".charAt(nestLevel % 3)));
                    childBlock.listLevel = listLevel;
                    childBlock.ordered = false;
                    childBlock.checkbox = textItem.checkbox;
                    childBlock.checked = textItem.checked;
                    blocks.add(childBlock);
                } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                    TL_iv.TL_pageListItemBlocks blocksItem = (TL_iv.TL_pageListItemBlocks) item;
                    // Items made of blocks are built recursively one level deeper. Only the first
                    // child that produces a block shows the bullet or checkbox.
                    if (!blocksItem.blocks.isEmpty()) {
                        int oldCount = blocks.size();
                        boolean added = false;
                        for (int b = 0; b < blocksItem.blocks.size(); b++) {
                            BaseBlock childBlock = createBlock(blocksItem.blocks.get(b), listLevel, new Rect(rect), inheritedTextFlags, isPrecededByParagraph(b, blocksItem.blocks));
                            if (childBlock != null && !added) {
                                childBlock.bulletWidth = maxNumberWidth;
                                if (blocksItem.checkbox) childBlock.setCheckbox(blocksItem, blocksItem.checked);
                                else childBlock.setBullet("" + ("•◦▪".charAt(nestLevel % 3)));
                                childBlock.listLevel = listLevel;
                                childBlock.ordered = false;
                                childBlock.checkbox = blocksItem.checkbox;
                                childBlock.checked = blocksItem.checked;
                                added = true;
                            }
                        }
                        int newCount = blocks.size();
                        // Blocks added for this item that still have level 0, such as a quote
                        // caption, take the item's level. Blocks from nested lists already have
                        // their own level and are left alone.
                        for (int b = oldCount; b < newCount; b++) {
                            BaseBlock childBlock = blocks.get(b);
                            if (childBlock.listLevel == 0) {
                                childBlock.listLevel = listLevel;
                                childBlock.ordered = false;
                            }
                        }
                    }
                }
            }
        } else if (pageBlock instanceof TL_iv.pageBlockOrderedList) {
            TL_iv.pageBlockOrderedList list = (TL_iv.pageBlockOrderedList) pageBlock;
            // nestLevel is raised in place here, so items and their children use the incremented
            // value directly.
            nestLevel++;
            labelPaint.setTextSize(AndroidUtilities.dp(SharedConfig.messageTextSize));
            Paint paint = new TextPaint(labelPaint);
            paint.setTypeface(AndroidUtilities.getMediumTypeface());
            int maxNumberWidth = AndroidUtilities.dp(16f);
            for (int i = 0; i < list.items.size(); i++) {
                TL_iv.PageListOrderedItem item = list.items.get(i);
                String num = getOrderedItemNumber(list, item, i);
                int cbWidth = item.checkbox ? AndroidUtilities.dp(26f) : 0;
                // The column must fit the widest number plus 8dp, plus 26dp when that item has a
                // checkbox. If "10." measures 20px and dp(8) is 24px, the column needs at least
                // 44px.
                int w = (int) Math.ceil(paint.measureText(num));
                maxNumberWidth = Math.max(maxNumberWidth, AndroidUtilities.dp(8f) + w + cbWidth);
            }
            Rect rect = new Rect(textPadding);
            if (isRtl()) rect.right += maxNumberWidth;
            else rect.left += maxNumberWidth;
            for (int i = 0; i < list.items.size(); i++) {
                TL_iv.PageListOrderedItem item = list.items.get(i);
                if (item instanceof TL_iv.TL_pageListOrderedItemText) {
                    TL_iv.TL_pageListOrderedItemText textItem = (TL_iv.TL_pageListOrderedItemText) item;
                    Rect childRect = new Rect(rect);
                    SpannableStringBuilder spannedText = buildText(textItem.text, inheritedTextFlags);
                    BaseBlock childBlock = new TextBlock(this, childRect, W, spannedText);
                    childBlock.bulletWidth = maxNumberWidth;
                    childBlock.setBullet(getOrderedItemNumber(list, textItem, i));
                    if (textItem.checkbox) childBlock.setCheckbox(textItem, textItem.checked);
                    childBlock.listLevel = nestLevel;
                    childBlock.ordered = true;
                    childBlock.checkbox = textItem.checkbox;
                    childBlock.checked = textItem.checked;
                    blocks.add(childBlock);
                } else if (item instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    TL_iv.TL_pageListOrderedItemBlocks blocksItem = (TL_iv.TL_pageListOrderedItemBlocks) item;
                    if (!blocksItem.blocks.isEmpty()) {
                        int oldCount = blocks.size();
                        boolean added = false;
                        for (int b = 0; b < blocksItem.blocks.size(); b++) {
                            BaseBlock childBlock = createBlock(blocksItem.blocks.get(b), nestLevel, new Rect(rect), inheritedTextFlags, isPrecededByParagraph(b, blocksItem.blocks));
                            if (childBlock != null && !added) {
                                childBlock.bulletWidth = maxNumberWidth;
                                if (blocksItem.checkbox) childBlock.setCheckbox(blocksItem, blocksItem.checked);
                                childBlock.setBullet(getOrderedItemNumber(list, blocksItem, i));
                                if (blocksItem.checkbox) childBlock.setCheckbox(blocksItem, blocksItem.checked);
                                childBlock.listLevel = nestLevel;
                                childBlock.ordered = true;
                                childBlock.checkbox = blocksItem.checkbox;
                                childBlock.checked = blocksItem.checked;
                                added = true;
                            }
                        }
                        int newCount = blocks.size();
                        for (int b = oldCount; b < newCount; b++) {
                            BaseBlock childBlock = blocks.get(b);
                            if (childBlock.listLevel == 0) {
                                childBlock.listLevel = nestLevel;
                                childBlock.ordered = true;
                            }
                        }
                    }
                }
            }
        } else if (pageBlock instanceof TL_iv.pageBlockBlockquote) {
            // The range starts at the current end of blocks and, after the quote block is added,
            // ends at it, so it covers exactly one block.
            int left = textPadding.left;
            int lo = blocks.size();
            TL_iv.pageBlockBlockquote quote = (TL_iv.pageBlockBlockquote) pageBlock;
            SpannableStringBuilder spannedText = buildText(pageBlock.text, mergeTextFlags(inheritedTextFlags, getHeadingLevel(pageBlock)));
            SpannableStringBuilder caption = null;
            // A caption is built only when its plain text is non-empty. It uses level 11 within
            // the inherited flags.
            if (quote.caption != null && !TextUtils.isEmpty(getPlainText(quote.caption))) {
                caption = buildText(quote.caption, mergeTextFlags(inheritedTextFlags, 11));
            }
            BaseBlock qb;
            // A collapsed quote keeps its text and caption in one string separated by '\n'.
            // captionStart records where the caption begins, or -1 when there is none.
            if (quote.collapsed) {
                SpannableStringBuilder collapsedText = new SpannableStringBuilder(spannedText);
                int captionStart = -1;
                if (caption != null) {
                    collapsedText.append('\n');
                    captionStart = collapsedText.length();
                    collapsedText.append(caption);
                }
                // Collapsed quotes pad 12dp left, 20dp right and 4dp top and bottom. Expanded
                // quotes pad 12dp at the sides, 12dp on top and 14dp at the bottom.
                Rect quoteTextPadding = new Rect(textPadding.left + AndroidUtilities.dp(12f),
                        textPadding.top + AndroidUtilities.dp(4f),
                        textPadding.right + AndroidUtilities.dp(20f),
                        textPadding.bottom + AndroidUtilities.dp(4f));
                PageQuoteBlock p = new PageQuoteBlock(this, quoteTextPadding, availableWidth, quote, collapsedText);
                p.captionStart = captionStart;
                p.setOffsets(AndroidUtilities.dp(8f), AndroidUtilities.dp(8f));
                qb = p;
            } else {
                Rect quoteTextPadding = new Rect(textPadding.left + AndroidUtilities.dp(12f),
                        textPadding.top + AndroidUtilities.dp(12f),
                        textPadding.right + AndroidUtilities.dp(12f),
                        textPadding.bottom + AndroidUtilities.dp(14f));
                QuoteBlock textBlock = new QuoteBlock(this, quoteTextPadding, availableWidth, spannedText, caption,
                        Layout.Alignment.ALIGN_NORMAL);
                qb = textBlock;
            }
            qb.contentDescriptionRes = R.string.Quote;
            blocks.add(qb);
            int hi = blocks.size() - 1;
            // Collapsed quotes pass 8dp for both insets of the range, expanded ones 8dp and 0.
            quoteRanges.add(new QuoteRange(lo, hi, left, nestLevel, AndroidUtilities.dp(8f),
                    quote.collapsed ? AndroidUtilities.dp(8f) : 0));
            return qb;
        } else if (pageBlock instanceof TL_iv.pageBlockBlockquoteBlocks) {
            int left = textPadding.left;
            // Children are one level deeper than the quote, while the range itself records the
            // quote's own level.
            int childLevel = nestLevel + 1;
            int lo = blocks.size();
            TL_iv.pageBlockBlockquoteBlocks item = (TL_iv.pageBlockBlockquoteBlocks) pageBlock;
            boolean hasCaption = item.caption != null && !TextUtils.isEmpty(getPlainText(item.caption));
            for (int b = 0; b < item.blocks.size(); b++) {
                boolean first = b == 0;
                boolean last = b == item.blocks.size() - 1;
                // Each child is indented 12dp on both sides. The first child gets 4dp more on top,
                // and the last gets 4dp more at the bottom unless a caption follows. Children
                // inherit level 9 through the flags.
                createBlock(item.blocks.get(b), childLevel, new Rect(textPadding.left + AndroidUtilities.dp(12f),
                                textPadding.top + (first ? AndroidUtilities.dp(4f) : 0),
                                textPadding.right + AndroidUtilities.dp(12f),
                                textPadding.bottom + (last && !hasCaption ? AndroidUtilities.dp(4f) : 0)),
                        mergeTextFlags(inheritedTextFlags, 9), isPrecededByParagraph(b, item.blocks));
            }
            if (blocks.size() > lo) {
                // Only the first child announces the quote for accessibility, not every block
                // inside it.
                blocks.get(lo).quoteDescriptionRes = R.string.Quote;
            }
            // The caption is a text block whose whole text counts as caption (captionStart 0),
            // which getSelectedText exports as a cite element.
            if (hasCaption) {
                SpannableStringBuilder spannedText = buildText(item.caption, mergeTextFlags(inheritedTextFlags, 11));
                Rect captionPadding = new Rect(textPadding.left + AndroidUtilities.dp(12f),
                        textPadding.top, textPadding.right + AndroidUtilities.dp(12f),
                        textPadding.bottom + AndroidUtilities.dp(6f));
                TextBlock qb = new TextBlock(this, captionPadding, W,
                        new SpannableStringBuilder(spannedText));
                qb.captionStart = 0;
                qb.setOffsets(AndroidUtilities.dp(2f), 0);
                blocks.add(qb);
            }
            // If neither children nor a caption were added, hi is lo - 1 and no range is added.
            int hi = blocks.size() - 1;
            if (hi >= lo) {
                quoteRanges.add(new QuoteRange(lo, hi, left, nestLevel, 0, 0));
            }
            // Always returns null, even when children were built, so callers such as list items
            // attach their bullet to a later block or to none.
            return null;
        } else if (pageBlock instanceof TL_iv.pageBlockPullquote) {
            TL_iv.pageBlockPullquote quote = (TL_iv.pageBlockPullquote) pageBlock;
            SpannableStringBuilder spannedText = buildText(pageBlock.text, mergeTextFlags(inheritedTextFlags, getHeadingLevel(pageBlock)));
            SpannableStringBuilder caption = null;
            if (quote.caption != null && !TextUtils.isEmpty(getPlainText(quote.caption))) {
                caption = buildText(quote.caption, mergeTextFlags(inheritedTextFlags, 11));
            }
            // Pullquotes are padded 30dp at the sides and 16dp at top and bottom, and centred.
            // drawBlocks paints their background and quote marks separately.
            Rect quoteTextPadding = new Rect(textPadding.left + AndroidUtilities.dp(30f),
                    textPadding.top + AndroidUtilities.dp(16f),
                    textPadding.right + AndroidUtilities.dp(30f),
                    textPadding.bottom + AndroidUtilities.dp(16f));
            BaseBlock qb = new PageCellBlock(this, quoteTextPadding, availableWidth, spannedText, caption,
                    Layout.Alignment.ALIGN_CENTER);
            qb.contentDescriptionRes = R.string.QuoteReason;
            blocks.add(qb);
            return qb;
        } else if (pageBlock instanceof TL_iv.pageBlockButtonRow) {
            TL_iv.pageBlockButtonRow buttonRow = (TL_iv.pageBlockButtonRow) pageBlock;
            BaseBlock rowBlock = new ButtonRowBlock(this, textPadding, W, buttonRow);
            rowBlock.contentDescriptionRes = R.string.ActionRequestKey;
            blocks.add(rowBlock);
            return rowBlock;
        } else if (pageBlock instanceof TL_iv.pageBlockTable) {
            BaseBlock table;
            // A table whose constructor rejects its data with IllegalArgumentException is left
            // out, and nothing is added to blocks.
            try {
                TL_iv.pageBlockTable t = (TL_iv.pageBlockTable) pageBlock;
                table = new PageTableBlock(this, textPadding, W, t);
            } catch (IllegalArgumentException e) {
                return null;
            }
            table.contentDescriptionRes = R.string.Table;
            blocks.add(table);
            return table;
        } else if (pageBlock instanceof TL_iv.pageBlockMath) {
            TL_iv.pageBlockMath block = (TL_iv.pageBlockMath) pageBlock;
            MathBlock math = new MathBlock(this, textPadding, W, block);
            blocks.add(math);
            return math;
        } else if (pageBlock instanceof TL_iv.pageBlockDivider) {
            RoundedDividerCell divider = new RoundedDividerCell(this, textPadding, W);
            blocks.add(divider);
            return divider;
        } else if (pageBlock instanceof TL_iv.pageBlockPhoto) {
            TL_iv.pageBlockPhoto photo = (TL_iv.pageBlockPhoto) pageBlock;
            // Media blocks are told whether they are the first block of the layout, and a caption
            // block, if any, is added right after them.
            PagePhotoBlock p = new PagePhotoBlock(this, textPadding, availableWidth, photo, blocks.isEmpty());
            blocks.add(p);
            addCaption(photo.caption, textPadding, inheritedTextFlags);
            return p;
        } else if (pageBlock instanceof TL_iv.pageBlockVideo) {
            TL_iv.pageBlockVideo video = (TL_iv.pageBlockVideo) pageBlock;
            PageVideoBlock v = new PageVideoBlock(this, textPadding, availableWidth, video, blocks.isEmpty());
            blocks.add(v);
            addCaption(video.caption, textPadding, inheritedTextFlags);
            return v;
        } else if (pageBlock instanceof TL_iv.pageBlockCollage) {
            TL_iv.pageBlockCollage collage = (TL_iv.pageBlockCollage) pageBlock;
            CollageBlock c = new CollageBlock(this, textPadding, availableWidth, collage, blocks.isEmpty());
            blocks.add(c);
            addCaption(collage.caption, textPadding, inheritedTextFlags);
            return c;
        } else if (pageBlock instanceof TL_iv.pageBlockSlideshow) {
            TL_iv.pageBlockSlideshow slideshow = (TL_iv.pageBlockSlideshow) pageBlock;
            SlideshowBlock s = new SlideshowBlock(this, textPadding, availableWidth, slideshow, blocks.isEmpty());
            blocks.add(s);
            addCaption(slideshow.caption, textPadding, inheritedTextFlags);
            return s;
        } else if (pageBlock instanceof TL_iv.pageBlockMap) {
            TL_iv.pageBlockMap map = (TL_iv.pageBlockMap) pageBlock;
            MapBlockView m = new MapBlockView(this, textPadding, W, map);
            blocks.add(m);
            addCaption(map.caption, textPadding, inheritedTextFlags);
            return m;
        } else if (pageBlock instanceof TL_iv.pageBlockAudio) {
            TL_iv.pageBlockAudio block = (TL_iv.pageBlockAudio) pageBlock;
            // Builds one outgoing message per audio block from the matching document so that audio
            // can be handled like a message. When no document matches, only the block is created.
            if (audioMessagesByBlock.get(block) == null) {
                TLRPC.Document doc = findDocument(block.audio_id);
                if (doc != null) {
                    TLRPC.Message message = new TLRPC.TL_message();
                    message.out = true;
                    // The message id is the negated hash of the audio id; an id of 5 hashes to 5
                    // and gives -5. The same value is also written to the block's mid.
                    message.id = block.mid = -Long.valueOf(block.audio_id).hashCode();
                    message.realId = messageObjectRef.getRealId();
                    message.dialog_id = MessageObject.getDialogId(messageObjectRef.messageOwner);
                    message.peer_id = messageObjectRef.messageOwner.peer_id;
                    // When the source message has no peer, the current user is used, so the
                    // message always has a peer and a sender.
                    if (message.peer_id == null) {
                        message.peer_id = new TLRPC.TL_peerUser();
                        message.peer_id.user_id = UserConfig.getInstance(accountId).getClientUserId();
                    }
                    message.from_id = new TLRPC.TL_peerUser();
                    message.from_id.user_id = UserConfig.getInstance(accountId).getClientUserId();
                    message.date = (int) (System.currentTimeMillis() / 1000);
                    message.message = "";
                    message.media = new TLRPC.TL_messageMediaDocument();
                    message.media.flags |= 3;
                    message.media.document = doc;
                    message.flags |= 0x300;
                    MessageObject objectToUse = new MessageObject(accountId, message, false, true);
                    audioMessages.add(objectToUse);
                    audioMessagesByBlock.put(block, objectToUse);
                }
            }
            PageAudioCell b = new PageAudioCell(this, textPadding, W, block);
            blocks.add(b);
            addCaption(block.caption, textPadding, inheritedTextFlags);
            return b;
        } else if (pageBlock instanceof TL_iv.pageBlockDocument) {
            TL_iv.pageBlockDocument doc = (TL_iv.pageBlockDocument) pageBlock;
            PageDocumentCell a = new PageDocumentCell(this, textPadding, W, doc);
            blocks.add(a);
            addCaption(doc.caption, textPadding, inheritedTextFlags);
            return a;
        } else if (pageBlock instanceof TL_iv.pageBlockCover) {
            // A cover has no block of its own; it is built as its inner block at the same level
            // and padding.
            return createBlock(((TL_iv.pageBlockCover) pageBlock).cover, nestLevel, textPadding, inheritedTextFlags, false);
        } else if (pageBlock instanceof TL_iv.pageBlockAnchor) {
            TL_iv.pageBlockAnchor item = (TL_iv.pageBlockAnchor) pageBlock;
            // Anchor names are lowercased, and a later page anchor with the same name replaces the
            // earlier index. No block is created.
            if (item.name != null) {
                String anchorName = item.name.toLowerCase();
                anchorIndexes.put(anchorName, blocks.size());
            }
        } else if (pageBlock instanceof TL_iv.pageBlockEmbed) {
            TL_iv.pageBlockEmbed embed = (TL_iv.pageBlockEmbed) pageBlock;
            AtomicInteger embedIds = PageEmbedBlock.idCounter;
            // An embed is built only when it has HTML and its URL is in the widget cache.
            // Otherwise it returns null without adding a block.
            if (embed.html != null && WidgetCache.contains(embed.url)) {
                if (WidgetCache.contains(embed.url)) {
                    String url = embed.url;
                    // The width is limited to the cached widget's own width, never below 200dp.
                    // Example: W 600 and padding 10 give maxWidth 620; a 150-wide widget at
                    // density 2 limits it to 400, so W becomes 380.
                    int maxWidth = W + (PageEmbedBlock.getPadding() << 1);
                    BotWidgetData widget;
                    if (WidgetCache.contains(url)) {
                        widget = (BotWidgetData) WidgetCache.entries.get(url);
                    } else {
                        widget = null;
                    }
                    if (widget != null) {
                        int widgetWidth = widget.width;
                        if (widgetWidth != 0) {
                            maxWidth = Math.min(maxWidth, AndroidUtilities.dp(Math.max(200, widgetWidth)));
                        }
                    }
                    W = maxWidth - (PageEmbedBlock.getPadding() << 1);
                }
                PageEmbedBlock p = new PageEmbedBlock(this, textPadding, W, embed, blocks.isEmpty());
                blocks.add(p);
                addCaption(embed.caption, textPadding, inheritedTextFlags);
                return p;
            }
        } else if (pageBlock instanceof TL_iv.pageBlockUnsupported) {
            // Placeholders are indented 6dp more inside quotes (level 9), 4dp more when otherwise
            // nested, and 7dp less on each side. Their vertical padding is at least 14dp.
            int additionalRight = TextFlags.hasLevel(inheritedTextFlags, 9) ? AndroidUtilities.dp(6f) : nestLevel > 0 ? AndroidUtilities.dp(4f) : 0;
            LoadingFooterItem unsupported = new LoadingFooterItem(this, new Rect(
                    textPadding.left + additionalRight - AndroidUtilities.dp(7f),
                    Math.max(AndroidUtilities.dp(14f), textPadding.top),
                    textPadding.right + additionalRight - AndroidUtilities.dp(7f),
                    Math.max(AndroidUtilities.dp(14f), textPadding.bottom)
            ), availableWidth, blocks.size(), nestLevel);

            unsupportedBlocks.add(unsupported);
            if (nestLevel == 0) {
                topLevelUnsupported.add(unsupported);
            }
            blocks.add(unsupported);
            return unsupported;
        } else if (pageBlock instanceof TL_iv.pageBlockDetails) {
            TL_iv.pageBlockDetails detailsBlock = (TL_iv.pageBlockDetails) pageBlock;
            // The title is built with bit 0x10, the bit textBold sets, removed from the inherited
            // flags.
            SpannableStringBuilder spannedText = buildText(detailsBlock.title, inheritedTextFlags & ~0x10);
            PageDetailsBlock header = new PageDetailsBlock(this, textPadding, availableWidth, detailsBlock, spannedText);
            blocks.add(header);
            int bn = blocks.size();
            for (int b = 0; b < detailsBlock.blocks.size(); b++) {
                TL_iv.PageBlock childPageBlock = detailsBlock.blocks.get(b);
                // Children are built at the same padding, one level deeper, and a footer block
                // closes the section.
                createBlock(childPageBlock, nestLevel + 1, textPadding, inheritedTextFlags, isPrecededByParagraph(b, detailsBlock.blocks));
            }
            BaseBlock footer = new DetailsFooterBlock(this, new Rect(textPadding.left, 0, textPadding.right, 0), W);
            blocks.add(footer);
            // Each block added after the header that has no details owner yet, including the
            // footer, is assigned this header. Blocks inside nested details already point to the
            // inner header, whose own owner becomes this one, so the chain runs up to the
            // outermost details.
            for (int b = bn; b < blocks.size(); b++) {
                BaseBlock block = blocks.get(b);
                if (block.details == null) {
                    block.details = header;
                }
            }
            return header;
        } else {
            boolean debug = BuildFlags.debug;
        }
        return null;
    }

    /**
     * The result goes into the low four bits of the text flags. Values 1 to 6 also decide emoji
     * sizing in appendRichText, and 0 leaves the inherited level unchanged.
     */
    public static int getHeadingLevel(TL_iv.PageBlock pageBlock) {
        return pageBlock instanceof TL_iv.pageBlockHeading1 ? 1 :
                pageBlock instanceof TL_iv.pageBlockHeading2 ? 2 :
                        pageBlock instanceof TL_iv.pageBlockHeading3 ? 3 :
                                pageBlock instanceof TL_iv.pageBlockHeading4 ? 4 :
                                        pageBlock instanceof TL_iv.pageBlockHeading5 ? 5 :
                                                pageBlock instanceof TL_iv.pageBlockHeading6 ? 6 :
                                                        pageBlock instanceof TL_iv.pageBlockBlockquote ? 9 :
                                                                pageBlock instanceof TL_iv.pageBlockBlockquoteBlocks ? 9 :
                                                                        pageBlock instanceof TL_iv.pageBlockPullquote ? 12 :
                                                                                pageBlock instanceof TL_iv.pageBlockFooter ? 7 : 0;
    }

    /**
     * Adds one caption block only when the caption has text or credit that is not textEmpty. Both
     * parts use level 10.
     */
    public final void addCaption(final TL_iv.PageCaption caption, Rect textPadding, int inheritedTextFlags) {
        if (caption == null) {
            return;
        }
        final boolean hasText = caption.text != null && !(caption.text instanceof TL_iv.textEmpty);
        final boolean hasCredit = caption.credit != null && !(caption.credit instanceof TL_iv.textEmpty);
        if (!hasText && !hasCredit) {
            return;
        }
        final int textFlags = mergeTextFlags(inheritedTextFlags, 10);
        SpannableStringBuilder caption_text = null;
        SpannableStringBuilder cr = null;
        if (hasText) {
            caption_text = buildText(caption.text, textFlags);
        }
        if (hasCredit) {
            cr = buildText(caption.credit, textFlags);
        }
        blocks.add(new DualTextBlock(this, textPadding, availableWidth, caption_text, cr));
    }

    public final RectF highlightRect = new RectF();

    /**
     * Returns every range containing the index, sorted by the shared comparator. syncBlockquotes
     * and getSelectedText compare these lists entry by entry, so the order must stay the same
     * between calls. A negative index returns an empty list.
     */
    public final ArrayList<QuoteRange> getQuotesForIndex(int blockIndex) {
        ArrayList<QuoteRange> indexes = new ArrayList<>();
        if (blockIndex < 0) {
            return indexes;
        }
        for (QuoteRange q : quoteRanges) {
            if (blockIndex >= q.startIndex && blockIndex <= q.endIndex) {
                indexes.add(q);
            }
        }
        Collections.sort(indexes, new ComparatorBy((byte) 25));
        return indexes;
    }

    /**
     * Paints the whole layout. For a partial message, the blocks go into a layer limited to 900dp,
     * which is faded at the bottom and followed by the expand button. The button's rectangle is
     * stored in highlightRect for onTouchEvent.
     */
    public final void draw(Canvas canvas, int leftPadding, int rightPadding, BlockTransition transition) {
        setPaddings(leftPadding, rightPadding);
        int color = Theme.getColor(isChannelPost() ? Theme.altLinkColorKey : Theme.linkColorKey, resourcesProvider);
        textPaint.linkColor = color;
        boolean part = isPart;
        int neededHeight = Math.min(contentHeight, AndroidUtilities.dp(900f));
        if (part) {
            canvas.saveLayerAlpha(-leftPadding, 0, contentWidth + rightPadding, neededHeight, 0xFF, Canvas.ALL_SAVE_FLAG);
        }
        MessageCell cell = messageObject;
        float revealStart = 0, revealEnd = 0;
        // The reveal window maps the cell's visible area into layout coordinates. visibleTop 300,
        // textTop 100 and visibleHeight 500 give a window of 200 to 700.
        boolean revealEnabled = cell != null && cell.visibleHeight > 0;
        if (revealEnabled) {
            revealStart = cell.visibleTop - cell.textTop;
            revealEnd = cell.visibleHeight + revealStart;
        }
        drawBlocks(canvas, transition, revealEnabled, revealStart, revealEnd);
        if (part) {
            RectF fadeRect = AndroidUtilities.rectTmp;
            fadeRect.set(-leftPadding, neededHeight - AndroidUtilities.dp(32f), contentWidth + rightPadding, neededHeight);
            // The fade covers the last 32dp of the clipped area and must be drawn before restore
            // so it blends inside the layer.
            quoteDrawer.drawFade(canvas, fadeRect, 3, 1.0f);
            canvas.restore();

            int accent = Theme.getColor(isChannelPost() ? Theme.altAccentColorKey : Theme.accentColorKey, resourcesProvider);

            if (collapseLabel == null) {
                collapseLabel = new TextLabel(LocaleController.getString(R.string.ExpandKey, null), 16f, AndroidUtilities.getMediumTypeface());
            }

            if (longPressHelper == null) {
                // The press helper is created lazily and follows the currently attached view, so
                // the press scale animates on the right view.
                longPressHelper = new ViewAnimator3(attachedView, 1.5f, 2f);
            } else if (longPressHelper.view != attachedView) {
                longPressHelper.view = attachedView;
            }

            if (highlightPaint == null) {
                highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            highlightPaint.setColor(Theme.multAlpha(0.1f, accent));

            float buttonH = AndroidUtilities.dp(42f);
            float textWidth = collapseLabel.width;
            // The button spans the full padded width minus 24dp, is centred across the paddings,
            // starts 4dp below the clipped content and is 42dp tall.
            float viewW = contentWidth + paddingLeft + paddingRight - AndroidUtilities.dp(24f);
            float xOffset = (contentWidth + paddingLeft + paddingRight) / 2f - paddingLeft;
            float yOffset = AndroidUtilities.dp(4f) + neededHeight;
            highlightRect.set(
                    xOffset - viewW / 2f,
                    yOffset,
                    xOffset + viewW / 2f,
                    buttonH + yOffset
            );

            // The animated border runs only while the listener reports action 7 as available. When
            // that stops, a running border is finished, and when it becomes available again, a
            // finished or finishing border restarts by resetting its times.
            boolean updateContent = messageObject != null && actionListener != null && actionListener.isActionAvailable(messageObject, 7);
            if (selectionBorder != null && !updateContent && !selectionBorder.isFinished() && !selectionBorder.isFinishing()) {
                selectionBorder.finish();
            }
            if (selectionBorder == null) {
                if (updateContent) {
                    selectionBorder = new RoundedBackgroundDrawable();
                    selectionBorder.strokePaint.setStrokeWidth(AndroidUtilities.dp(1.25f));
                    selectionBorder.strokeEnabled = true;
                }
            } else if (updateContent) {
                if (selectionBorder.isFinished() || selectionBorder.isFinishing()) {
                    selectionBorder.startTime = -1;
                    selectionBorder.finishTime = -1;
                }
            }

            if (selectionBorder != null) {
                selectionBorder.setColors(
                        Theme.multAlpha(0.1f, accent),
                        Theme.multAlpha(0.3f, accent),
                        Theme.multAlpha(0.3f, accent),
                        Theme.multAlpha(1.2f, accent)
                );
            }

            // While pressed, the helper returns a scale other than 1, and the button shrinks or
            // grows around its own centre.
            float scale = longPressHelper.getScale(0.075f);
            boolean scaleUp = scale != 1f;
            if (scaleUp) {
                canvas.save();
                canvas.scale(scale, scale, highlightRect.centerX(), highlightRect.centerY());
            }
            canvas.drawRoundRect(highlightRect, AndroidUtilities.dp(8f), AndroidUtilities.dp(8f), highlightPaint);
            if (selectionBorder != null && !selectionBorder.isFinished()) {
                selectionBorder.setRect(highlightRect);
                selectionBorder.setRadius(8f);
                selectionBorder.draw(canvas);
                // The view is invalidated each frame until the border animation finishes.
                if (attachedView != null) {
                    attachedView.invalidate();
                }
            }
            collapseLabel.draw(highlightRect.centerX() - textWidth / 2, highlightRect.centerY(),
                    1f, accent, canvas);
            if (scaleUp) {
                canvas.restore();
            }
        }
    }

    /**
     * Runs only when a padding actually changes. It moves each details title by 53dp plus the
     * header's left offset relative to the layout padding, minus the title's text left.
     */
    public final void setPaddings(int left, int right) {
        if (paddingLeft != left || paddingRight != right) {
            paddingLeft = left;
            paddingRight = right;
            for (int i = 0; i < blocks.size(); i++) {
                BaseBlock b = blocks.get(i);
                if (b instanceof PageDetailsBlock) {
                    PageDetailsBlock details = (PageDetailsBlock) b;
                    SpannedTextBlock title = details.titleLayout;
                    int x = details.blockLeft - details.layout.paddingLeft;
                    title.offsetX = AndroidUtilities.dp(53f) + x - title.textLeft;
                }
            }
        }
    }

    /**
     * Paints in three stages: quote backgrounds first, then pullquote backgrounds and quote marks,
     * then every block on top. Block positions are blended from the previous to the current layout
     * by the transition progress, and details sections clip their children while they animate.
     */
    public final void drawBlocks(Canvas canvas, BlockTransition transition, boolean revealEnabled, float revealStart, float revealEnd) {
        if (!quoteRanges.isEmpty()) {
            for (QuoteRange c : quoteRanges) {
                // The top comes from getBlockTop. The bottom is either summed block by block or,
                // during a transition with a valid end index, blended from the end block's saved
                // bounds.
                int r = getBlockTop(c.startIndex, transition);
                int s;

                if (c.endIndex < 0 || c.endIndex >= blocks.size() || transition == null || !animating && !scrolling) {
                    int offset = 0;
                    int j = 0;
                    while (true) {
                        if (j >= blocks.size()) {
                            offset = contentHeight;
                            break;
                        }
                        BaseBlock b = blocks.get(j);
                        boolean visible = b.isVisible();
                        Rect p = b.padding;
                        if (visible) {
                            offset += transition != null && (animating || scrolling)
                                    ? AndroidUtilities.lerpInt(Math.max(0, Math.min(1, transition.progress)), b.prevLayoutHeight, b.layoutHeight)
                                    : b.getHeight();
                            // The end block's bottom padding above 4dp is cut off, so the
                            // background stops near the text. A padding of 14dp removes 10dp.
                            if (j == c.endIndex && p.bottom > AndroidUtilities.dp(4f)) {
                                offset -= p.bottom - AndroidUtilities.dp(4f);
                            }
                        }
                        if (j == c.endIndex) {
                            break;
                        }
                        j++;
                    }
                    s = offset;
                } else {
                    float progress = Math.max(0, Math.min(1, transition.progress));
                    BaseBlock endBlock = blocks.get(c.endIndex);
                    int offset = MathUtils2.clampMin(4f, endBlock.padding.bottom, 0);
                    float from = endBlock.prevLayoutTop + endBlock.prevLayoutHeight - (endBlock.prevLayoutVisible ? offset : 0);
                    float to = endBlock.layoutTop + endBlock.layoutHeight;
                    if (!endBlock.layoutVisible) {
                        offset = 0;
                    }
                    s = Math.round(AndroidUtilities.lerp(from, to - offset, progress));
                }

                float a = 1.0f;
                // The background scales with the product of the member blocks' scales, so it
                // shrinks along with pressed or animating children.
                for (int i = c.startIndex; i < Math.min(c.endIndex + 1, blocks.size()); i++) {
                    BaseBlock b = blocks.get(i);
                    if (b.isVisible()) {
                        a *= b.getScale();
                    }
                }

                // Nested quotes are inset 3dp per level at top and bottom and 12dp per level on
                // the right. The insets are skipped when the range is too short to hold them.
                int l0 = AndroidUtilities.dp(3f) * c.level;
                int topInset = c.topInset + l0;
                int bottomInset = l0 + c.bottomInset;

                if (s - r > topInset + bottomInset) {
                    r += topInset;
                    s -= bottomInset;
                }

                RectF rect = AndroidUtilities.rectTmp;
                rect.set(c.left,
                        r,
                        contentWidth - AndroidUtilities.dp(c.level * 12),
                        s);

                canvas.save();
                canvas.scale(a, a, rect.centerX(), rect.centerY());
                float radius = (float) Math.floor(SharedConfig.bubbleRadius / 3f);
                blockDrawer.drawBackground(canvas, rect, radius, radius, radius, 1, false, false);
                blockDrawer.drawBorder(canvas, rect, 1);
                canvas.restore();
            }
        }

        for (int i = 0; i < blocks.size(); ++i) {
            BaseBlock b = blocks.get(i);
            // Pullquote backgrounds are centred and span the wider of the text and caption widths
            // plus 30dp on each side, inset 8dp at top and bottom.
            if (b instanceof PageCellBlock && (b.layoutVisible || b.prevLayoutVisible)) {
                PageCellBlock cellBlock = (PageCellBlock) b;
                int leftHeight = cellBlock.textLayout.getTextWidth();
                int rightHeight = cellBlock.captionLayout == null ? 0 : cellBlock.captionLayout.getTextWidth();
                int height = Math.max(leftHeight, rightHeight);
                if (height <= 0)
                    continue;

                boolean isScrolling = transition != null && (animating || scrolling);
                float progress = isScrolling ? Math.max(0.0f, Math.min(1.0f, transition.progress)) : 1f;

                // During a transition, a pullquote that appears or disappears fades by the same
                // progress that moves it.
                float alpha = isScrolling ? AndroidUtilities.lerp(cellBlock.prevLayoutVisible ? 1.0f : 0.0f, cellBlock.layoutVisible ? 1.0f : 0.0f, progress) : cellBlock.layoutVisible ? 1 : 0;
                if (alpha <= 0) continue;

                float x = (contentWidth + paddingRight - paddingLeft) / 2f;
                float left = x - height / 2f - AndroidUtilities.dp(30f);
                float right = x + height / 2f + AndroidUtilities.dp(30f);

                float top = isScrolling ? AndroidUtilities.lerp(cellBlock.prevLayoutTop, cellBlock.layoutTop, progress) : cellBlock.layoutTop;
                int currentH = isScrolling ? AndroidUtilities.lerpInt(progress, cellBlock.prevLayoutHeight, cellBlock.layoutHeight) : cellBlock.getHeight();

                float areaTop = AndroidUtilities.dp(8f) + top;
                float bottom = top + currentH - AndroidUtilities.dp(8f);
                if (bottom <= areaTop) continue;

                RectF rect = AndroidUtilities.rectTmp;
                rect.set(left, areaTop, right, bottom);
                float radius = (float) Math.floor(SharedConfig.bubbleRadius / 2f);
                blockDrawer.drawBackground(canvas, rect, radius, radius, radius, alpha, false, false);

                if (fallbackDrawable == null) {
                    fallbackDrawable = ApplicationLoader.applicationContext.getDrawable(R.drawable.photo_tile).mutate();
                }
                fallbackDrawable.setColorFilter(blockDrawer.getColor(), PorterDuff.Mode.SRC_IN);
                fallbackDrawable.setAlpha((int) (alpha * 255f));

                int dx = fallbackDrawable.getIntrinsicWidth();
                int dy = fallbackDrawable.getIntrinsicHeight();

                // opening quote mark in the top-left corner
                canvas.save();
                canvas.clipRect(left, areaTop, right, bottom);
                int leftPx = (int) left;
                int topPx = (int) areaTop;
                fallbackDrawable.setBounds(AndroidUtilities.dp(8f) + leftPx, AndroidUtilities.dp(7f) + topPx,
                        ResourceUtils2.computeOffset(8f, leftPx, dx), ResourceUtils2.computeOffset(7f, topPx, dy));
                canvas.scale(-1, -1, fallbackDrawable.getBounds().centerX(), fallbackDrawable.getBounds().centerY());
                fallbackDrawable.draw(canvas);
                canvas.restore();

                // closing quote mark in the bottom-right corner
                canvas.save();
                canvas.clipRect(left, areaTop, right, bottom);
                int rightPx = (int) right;
                int bottomPx = (int) bottom;
                fallbackDrawable.setBounds(MathUtils.dpMinus(8f, rightPx, dx), MathUtils.dpMinus(7f, bottomPx, dy),
                        rightPx - AndroidUtilities.dp(8f), bottomPx - AndroidUtilities.dp(7f));
                canvas.scale(1, -1, fallbackDrawable.getBounds().centerX(), fallbackDrawable.getBounds().centerY());
                fallbackDrawable.draw(canvas);
                canvas.restore();

                // The alpha is restored because the same drawable is reused for later pullquotes
                // and frames.
                fallbackDrawable.setAlpha(255);
            }
        }

        // A selected message fades an overlay in over 350ms, and the animator is kept afterwards
        // so it can fade out again. While the value is above 0, the view keeps invalidating.
        boolean wasAnimatedAlpha = hasSelection || messageObjectRef != null && MessagesController.getInstance(accountId).selectionState.isSelected(messageObjectRef);
        if (wasAnimatedAlpha || progressAnimator != null) {
            if (progressAnimator == null) {
                progressAnimator = new TimedAnimator(0, 350, Interpolators2.easeOut);
            }
            animatedAlpha = progressAnimator.animateTo(false, wasAnimatedAlpha ? 1 : 0);
            if (animatedAlpha > 0 && attachedView != null) {
                attachedView.invalidate();
            }
        } else animatedAlpha = 0;

        animationProgress = transition != null && (animating || scrolling) ? Math.max(0, Math.min(1, transition.progress)) : 1f;
        // Once progress reaches 1, both transition flags are cleared, so later frames draw the
        // settled layout directly.
        if (animationProgress >= 1f) {
            animating = false;
            scrolling = false;
        }

        // Culling against the reveal window happens only when nothing is moving, because blended
        // positions could place a block inside the window that its current bounds put outside.
        boolean suppressProgress = !animating && !scrolling && revealEnabled;
        boolean hasAnimation = animating && animationProgress < 1f;
        // While animating, each details header gets a clip window. It starts at the header's
        // blended top plus its height and ends at the blended top of the first later block that is
        // not nested under it.
        if (hasAnimation) {
            for (int i = 0; i < blocks.size(); ++i) {
                BaseBlock b = blocks.get(i);
                if (b instanceof PageDetailsBlock) {
                    PageDetailsBlock detailsBlock = (PageDetailsBlock) b;
                    detailsBlock.clipTop = AndroidUtilities.lerp(detailsBlock.prevLayoutTop, detailsBlock.layoutTop, animationProgress) + detailsBlock.getHeight();
                    float maxY = Float.MAX_VALUE;
                    for (int j = i + 1; j < blocks.size(); ++j) {
                        BaseBlock next = blocks.get(j);
                        boolean same = false;
                        // Walks the block's details chain upward to check whether this header
                        // encloses it.
                        while ((next = next.details) != null) {
                            if (next == detailsBlock) {
                                same = true;
                                break;
                            }
                        }
                        if (!same) {
                            maxY = AndroidUtilities.lerp(blocks.get(j).prevLayoutTop, blocks.get(j).layoutTop, animationProgress);
                            break;
                        }
                    }
                    detailsBlock.clipBottom = maxY;
                }
            }
        }
        for (int i = 0; i < blocks.size(); ++i) {
            BaseBlock b = blocks.get(i);
            if (b instanceof PageQuoteBlock) {
                PageQuoteBlock quoteBlock = (PageQuoteBlock) b;
                // Collapsed quotes read their expand progress and animated height from the same
                // transition progress as every block.
                quoteBlock.expandProgress = AndroidUtilities.lerp(quoteBlock.wasExpanded ? 1f : 0f, quoteBlock.expanded ? 1f : 0f, animationProgress);
                quoteBlock.animatedHeight = AndroidUtilities.lerpInt(animationProgress, quoteBlock.prevLayoutHeight, quoteBlock.layoutHeight);
            }
        }
        for (int i = 0; i < blocks.size(); ++i) {
            BaseBlock b = blocks.get(i);
            if (b.layoutVisible || b.prevLayoutVisible) {
                // Blocks that are visible now, or were visible before, are drawn. Their alpha goes
                // from the old visibility to the new one, except details footers, which stay
                // opaque.
                float top = AndroidUtilities.lerp(b.prevLayoutTop, b.layoutTop, animationProgress);
                boolean isFooter = b instanceof DetailsFooterBlock;
                float alpha = isFooter ? 1 : AndroidUtilities.lerp(b.prevLayoutVisible ? 1.0f : 0.0f, b.layoutVisible ? 1.0f : 0.0f, animationProgress);
                if (alpha <= 0) {
                    continue;
                }
                int blockHeight = b.getHeight();
                if (suppressProgress && (blockHeight + top <= revealStart || top >= revealEnd)) {
                    continue;
                }
                canvas.save();
                if (hasAnimation) {
                    PageDetailsBlock parentDetails = b.details;
                    // A block inside details is clipped to the overlap of all its ancestors'
                    // windows, so it is hidden under the header while a section opens or closes.
                    // When the overlap is empty, it is not drawn.
                    if (parentDetails != null && !isFooter) {
                        float topLine = -Float.MAX_VALUE;
                        float bottomLine = Float.MAX_VALUE;
                        while (parentDetails != null) {
                            topLine = Math.max(topLine, parentDetails.clipTop);
                            bottomLine = Math.min(bottomLine, parentDetails.clipBottom);
                            parentDetails = parentDetails.details;
                        }
                        if (bottomLine <= topLine) {
                            canvas.restore();
                            continue;
                        }
                        canvas.clipRect(-paddingLeft, topLine, contentWidth + paddingRight, bottomLine);
                    }
                }
                canvas.translate(0, top);
                if (alpha < 1.0f) {
                    // A partially faded block is drawn into its own layer so its alpha applies to
                    // the whole block at once, not to each stroke.
                    int count = canvas.saveLayerAlpha(-paddingLeft, 0, contentWidth + paddingRight, blockHeight, (int) (alpha * 255), Canvas.ALL_SAVE_FLAG);
                    b.draw(canvas);
                    canvas.restoreToCount(count);
                } else {
                    b.draw(canvas);
                }
                canvas.restore();
            }
        }
        // When the transition is complete, each block saves its layout state, so the next
        // transition starts from the current positions.
        if (animationProgress >= 1.0f) {
            refreshAnimations();
        }
    }

    /**
     * Draws at the settled positions only, with no transitions, and draws nothing when selection
     * is disabled.
     */
    public final void drawWithFilter(Canvas canvas, ColorFilter colorFilter) {
        if (!isTextSelectable()) {
            return;
        }
        for (int i = 0; i < blocks.size(); i++) {
            BaseBlock b = blocks.get(i);
            if (b.layoutVisible) {
                canvas.save();
                canvas.translate(0, b.layoutTop);
                b.drawWithFilter(canvas, colorFilter);
                canvas.restore();
            }
        }
    }

    /**
     * True for collectible peer colours, and for plain peer colours with flag bit 1 set.
     */
    public static boolean isCollectibleColor(TLRPC.PeerColor peerColor) {
        return peerColor instanceof TLRPC.TL_peerColorCollectible || peerColor instanceof TLRPC.TL_peerColor && (peerColor.flags & 1) != 0;
    }

    /**
     * Replaces the low four level bits and keeps every other bit. Parent 0x19 (0x10 plus level 9)
     * with own level 10 gives 0x1A. An own level of 0 returns the parent unchanged.
     */
    public static int mergeTextFlags(int parent, int own) {
        if (own == 0) {
            return parent;
        } else {
            return parent & ~0xf | own;
        }
    }

    /**
     * A diff contributes its new text, or the old text when the new one is empty. Concatenations
     * recurse into each part, and other wrappers recurse into their inner text.
     */
    public static void appendPlainText(TL_iv.RichText span, StringBuilder builder) {
        if (span instanceof TL_iv.textPlain) {
            builder.append(((TL_iv.textPlain) span).text);
        } else if (span instanceof TL_iv.textDiff) {
            TL_iv.textDiff e = (TL_iv.textDiff) span;
            if (!RichTextUtil.isEmpty(e.text)) {
                appendPlainText(e.text, builder);
            } else if (!RichTextUtil.isEmpty(e.old_text)) {
                appendPlainText(e.old_text, builder);
            }
        } else if (span instanceof TL_iv.textConcat) {
            for (int i = 0; i < span.texts.size(); i++) {
                TL_iv.RichText s = span.texts.get(i);
                appendPlainText(s, builder);
            }
        } else if (span.text != null) {
            appendPlainText(span.text, builder);
        }
    }

    /**
     * When style spans already exist inside the range, a TextStyleSpan is only applied to the gaps
     * between them. Inner text is appended and styled before its wrapper, and its flags already
     * include the outer bits, so the inner span must not be overridden. Other styles are simply
     * laid over the whole range.
     */
    public final void applyStyle(CharacterStyle style, SpannableStringBuilder builder, int start, int end) {
        if (style instanceof TextStyleSpan) {
            int flags = ((TextStyleSpan) style).flags;
            TextStyleSpan[] inside = builder.getSpans(start, end, TextStyleSpan.class);
            if (inside != null && inside.length > 0) {
                // style only the gaps between already styled runs
                Arrays.sort(inside, Comparator.comparingInt(new IntExtractor(builder, (byte) 2)));
                // For bold text containing an italic "b" in "a b c", only "a " and " c" receive
                // the bold span, because "b" already carries an italic span with both bits.
                for (int i = 0; i < inside.length; ++i) {
                    int spanStart = builder.getSpanStart(inside[i]);
                    int spanEnd = builder.getSpanEnd(inside[i]);
                    if (spanStart > start) {
                        applyUrlStyle(builder, start, spanStart, flags);
                    }
                    start = Math.max(start, spanEnd);
                }
                if (start < end) {
                    applyUrlStyle(builder, start, end, flags);
                }
            } else {
                applyUrlStyle(builder, start, end, flags);
            }
        } else {
            builder.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Splits the range wherever a link starts or ends, so each piece knows whether it lies inside
     * a link. "see link here" with a link on "link" gives three style spans, the middle one marked
     * as linked.
     */
    public final void applyUrlStyle(SpannableStringBuilder builder, int start, int end, int flags) {
        int next;
        while (start < end) {
            next = builder.nextSpanTransition(start, end, URLSpan.class);
            boolean hasUrlSpans = builder.getSpans(start, next, URLSpan.class).length > 0;
            builder.setSpan(new TextStyleSpan(this, flags, hasUrlSpans), start, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = next;
        }
    }

    /**
     * With no flags the text is appended unstyled. Otherwise one TextStyleSpan covers the whole
     * text. A CopySpan recording the source and flags is added whenever the result is non-empty.
     */
    public final SpannableStringBuilder buildText(TL_iv.RichText richText, int flags) {
        SpannableStringBuilder string = new SpannableStringBuilder();
        if (flags == 0) {
            appendRichText(richText, string, 0);
        } else {
            appendStyledText(richText, string, flags, new TextStyleSpan(this, flags, false));
        }
        if (richText != null && string.length() > 0) {
            string.setSpan(new CopySpan(richText, flags), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * The style is applied only when the nested text added at least one character, so empty runs
     * never get zero-length spans.
     */
    public final void appendStyledText(TL_iv.RichText text, SpannableStringBuilder builder, int flags, CharacterStyle style) {
        int start = builder.length();
        appendRichText(text, builder, flags);
        if (builder.length() > start) {
            applyStyle(style, builder, start, builder.length());
        }
    }

    /**
     * Appends one rich-text node recursively. Each style wrapper adds its bit to the flags and
     * styles what its children appended. When an anchor map is installed, the node's start and end
     * offsets are recorded after its content is appended.
     */
    public final void appendRichText(TL_iv.RichText richText, SpannableStringBuilder string, int flags) {
        int start = string.length();
        if (richText instanceof TL_iv.textEmpty) {
        } else if (richText instanceof TL_iv.textPlain) {
            string.append(((TL_iv.textPlain) richText).text);
        } else if (richText instanceof TL_iv.textDiff) {
            // An inserted-only diff and a removed-only diff each get their own span flags. A diff
            // with both texts shows only the new text, with effects.
            TL_iv.textDiff e = (TL_iv.textDiff) richText;
            boolean textEmpty = RichTextUtil.isEmpty(e.text);
            boolean oldTextEmpty = RichTextUtil.isEmpty(e.old_text);
            if (textEmpty) {
                if (!oldTextEmpty) {
                    appendStyledText(e.old_text, string, flags, new StyleRunSpan(createFlagsSpan(8192), 0));
                }
            } else {
                if (oldTextEmpty) {
                    appendStyledText(e.text, string, flags, new StyleRunSpan(createFlagsSpan(4096), 0));
                } else {
                    appendStyledText(e.text, string, flags, new TextEffects());
                }
            }
        } else if (richText instanceof TL_iv.textBold) {
            // Style bits accumulate as wrappers nest: bold inside italic carries 0x30, which
            // applyStyle relies on.
            int newFlags = flags | 0x10;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textItalic) {
            int newFlags = flags | 0x20;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textUnderline) {
            int newFlags = flags | 0x40;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textStrike) {
            int newFlags = flags | 0x80;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textFixed) {
            int newFlags = flags | 0x100;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textUrl) {
            // Links wrap their text in a span that holds the target, which is the URL, mailto:
            // plus the address, or tel: plus the formatted number.
            appendStyledText(richText.text, string, flags, new UnderlineExempt(((TL_iv.textUrl) richText).url, createFlagsSpan(1024)));
        } else if (richText instanceof TL_iv.textEmail) {
            appendStyledText(richText.text, string, flags, new UnderlineExempt("mailto:" + ((TL_iv.textEmail) richText).email, createFlagsSpan(1024)));
        } else if (richText instanceof TL_iv.textConcat) {
            for (int i = 0; i < richText.texts.size(); i++) {
                TL_iv.RichText s = richText.texts.get(i);
                appendRichText(s, string, flags);
            }
        } else if (richText instanceof TL_iv.textSubscript) {
            int newFlags = flags | 0x800;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textSuperscript) {
            int newFlags = flags | 0x1000;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textMarked) {
            int newFlags = flags | 0x2000;
            appendStyledText(richText.text, string, newFlags, new TextStyleSpan(this, newFlags, false));
        } else if (richText instanceof TL_iv.textPhone) {
            TL_iv.textPhone e = (TL_iv.textPhone) richText;
            String formatted = PhoneFormatter.format(e.phone, false);
            // The plus sign is put back in front when the source number starts with '+'.
            String phone = e.phone.startsWith("+") ? Strings.concat("+", formatted) : formatted;
            appendStyledText(richText.text, string, flags, new UnderlineExempt(Strings.concat("tel:", phone), createFlagsSpan(1024)));
        } else if (richText instanceof TL_iv.textAnchor) {
            TL_iv.textAnchor anchor = (TL_iv.textAnchor) richText;
            // An anchor with text is remembered by name for lookup. An empty anchor marks the
            // index of the next block, unless a position for that name was already stored.
            if (anchor.name != null) {
                String anchorName = anchor.name.toLowerCase();
                if (!(anchor.text instanceof TL_iv.textEmpty)) {
                    anchorTexts.put(anchorName, anchor);
                } else if (!anchorIndexes.containsKey(anchorName)) {
                    anchorIndexes.put(anchorName, blocks.size());
                }
            }
            TL_iv.RichText inner = richText.text;
            if (anchor.name != null) {
                anchor.name.toLowerCase();
            }
            appendStyledText(inner, string, flags, new AnchorMarkerSpan((byte) 3));
        } else if (richText instanceof TL_iv.textMath) {
            TL_iv.textMath textMath = (TL_iv.textMath) richText;
            // Rendering is tried only once per node. The tried flag stops repeated attempts after
            // a failure, in which case nothing is appended.
            if (textMath.bitmap == null && !textMath.tried) {
                textMath.tried = true;
                MathRenderer res = MathRenderer.render(textMath.source, AndroidUtilities.dp(textSize + 4), true);
                if (res != null) {
                    textMath.w = res.width;
                    textMath.h = res.height;
                    textMath.depth = res.depth;
                    textMath.bitmap = res.bitmap;
                }
            }
            if (textMath.bitmap != null) {
                // The formula takes the place of a single space carrying the image span, plus the
                // source text for copying when it is not empty.
                int s = string.length();
                string.append(" ");
                int e = string.length();
                string.setSpan(new ImageReplacementSpan(null, textMath.bitmap, textMath.w, textMath.h,
                        Theme.getColor(Theme.textColorKey, resourcesProvider), textMath.depth), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(textMath.source)) {
                    string.setSpan(new SpanReplacement(textMath.source), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (richText instanceof TL_iv.textCustomEmoji) {
            TL_iv.textCustomEmoji textCustomEmoji = (TL_iv.textCustomEmoji) richText;
            // When the alt text is missing, a fixed fallback character is used so the span has a
            // character to cover.
            String e = TextUtils.isEmpty(textCustomEmoji.alt) ? "\uD83D\uDE00" : textCustomEmoji.alt;
            int emojiStart = string.length();
            string.append(e);
            int emojiEnd = string.length();

            boolean customSize = TextFlags.hasLevel(flags, 13);
            int level = flags & 0xf;
            AnimatedEmojiDrawer drawable;
            // Inside headings (levels 1 to 6) the emoji is sized from the heading's font metrics
            // at 0.85. Otherwise level 13 uses scale 1 and a size of textSize + 2 dp, and other
            // text uses scale 1.2 and textSize + 8 dp; with textSize 16 that is dp(18) and dp(24).
            if (level >= 1 && level <= 6) {
                // headings size the emoji by the heading font
                TextPaint headingPaint = new TextPaint(this.textPaint);
                new TextStyleSpan(this, flags, true).apply(headingPaint);
                drawable = new AnimatedEmojiDrawer(textCustomEmoji.document_id, 0.85f, headingPaint.getFontMetricsInt());
            } else {
                float scale = customSize ? 1f : 1.2f;
                drawable = new AnimatedEmojiDrawer(textCustomEmoji.document_id, scale, null)
                        .setSize(AndroidUtilities.dp(textSize + 4 + (customSize ? -2 : 4)));
            }

            string.setSpan(drawable, emojiStart, emojiEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (richText instanceof TL_iv.textSpoiler) {
            appendStyledText(richText.text, string, flags, new StyleRunSpan(createFlagsSpan(256), 0));
        } else if (richText instanceof TL_iv.textMention) {
            // Mentions, hashtags and cashtags become a link span built from the node's plain text,
            // with an entity of the matching type attached.
            TLRPC.TL_messageEntityMention entity = new TLRPC.TL_messageEntityMention();
            SpanStyler styler = new SpanStyler();
            styler.entity = entity;
            appendStyledText(richText.text, string, flags, new EntityLinkSpan(getPlainText(richText), styler));
        } else if (richText instanceof TL_iv.textHashtag) {
            TLRPC.TL_messageEntityHashtag entity = new TLRPC.TL_messageEntityHashtag();
            SpanStyler styler = new SpanStyler();
            styler.entity = entity;
            appendStyledText(richText.text, string, flags, new EntityLinkSpan(getPlainText(richText), styler));
        } else if (richText instanceof TL_iv.textBotCommand) {
            appendStyledText(richText.text, string, flags, new BotCommandSpan(getPlainText(richText), isChannelPost() ? 1 : 0, null));
        } else if (richText instanceof TL_iv.textCashtag) {
            TLRPC.TL_messageEntityCashtag entity = new TLRPC.TL_messageEntityCashtag();
            SpanStyler styler = new SpanStyler();
            styler.entity = entity;
            appendStyledText(richText.text, string, flags, new EntityLinkSpan(getPlainText(richText), styler));
        } else if (richText instanceof TL_iv.textAutoUrl) {
            appendStyledText(richText.text, string, flags, new UnderlineExempt(getPlainText(richText), createFlagsSpan(1024)));
        } else if (richText instanceof TL_iv.textAutoEmail) {
            appendStyledText(richText.text, string, flags, new UnderlineExempt("mailto:".concat(getPlainText(richText)), createFlagsSpan(1024)));
        } else if (richText instanceof TL_iv.textAutoPhone) {
            String plain = getPlainText(richText);
            String formatted = PhoneFormatter.format(plain, false);
            String phone = plain.startsWith("+") ? Strings.concat("+", formatted) : formatted;
            appendStyledText(richText.text, string, flags, new UnderlineExempt(Strings.concat("tel:", phone), createFlagsSpan(1024)));
        } else if (richText instanceof TL_iv.textTonAddress) {
            appendStyledText(richText.text, string, flags, new EntityLinkSpan("tonaddress:".concat(getPlainText(richText)), null));
        } else if (richText instanceof TL_iv.textBankCard) {
            appendStyledText(richText.text, string, flags, new EntityLinkSpan("card:".concat(getPlainText(richText)), null));
        } else if (richText instanceof TL_iv.textMentionName) {
            appendStyledText(richText.text, string, flags, new MentionNameSpan(String.valueOf(((TL_iv.textMentionName) richText).user_id), isChannelPost() ? 1 : 0, null));
        } else if (richText instanceof TL_iv.textDate) {
            TL_iv.textDate m = (TL_iv.textDate) richText;
            TLRPC.TL_messageEntityFormattedDate entity = new TLRPC.TL_messageEntityFormattedDate();
            entity.relative = m.relative;
            entity.short_time = m.short_time;
            entity.long_time = m.long_time;
            entity.short_date = m.short_date;
            entity.long_date = m.long_date;
            entity.day_of_week = m.day_of_week;
            entity.date = m.date;
            int newFlags = flags | 0x200;
            TL_iv.RichText inner = richText.text;
            // The date span and its style span are created before the contents are appended, and
            // both are applied over the full appended range, with the style span first.
            TextStyleSpan styleSpan = new TextStyleSpan(this, newFlags, false);
            FormattedDateSpan dateSpan = new FormattedDateSpan(getPlainText(richText), null, entity);
            int dateStart = string.length();
            appendRichText(inner, string, newFlags);
            if (string.length() > dateStart) {
                applyStyle(styleSpan, string, dateStart, string.length());
                applyStyle(dateSpan, string, dateStart, string.length());
            }
        } else if (richText instanceof TL_iv.textButton) {
            TL_iv.textButton button = (TL_iv.textButton) richText;
            // An inline button takes the place of one placeholder character carrying the button
            // span, drawn at 1.2 times its normal scale.
            int buttonStart = string.length();
            string.append("*");
            InlineButtonSpan buttonSpan = new InlineButtonSpan(this, availableWidth, button, null);
            buttonSpan.scale = 1.2f;
            string.setSpan(buttonSpan, buttonStart, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (anchorMap != null && richText != null) {
            anchorMap.put(richText, new int[]{start, string.length()});
        }
    }

    /**
     * Installs the given map for the duration of one build and restores the previous map in
     * finally, so nested or failing calls cannot leave it set. Unlike buildText, no outer style or
     * copy span is added.
     */
    public final SpannableStringBuilder buildTextWithMap(TL_iv.RichText richText, int flags, IdentityHashMap<TL_iv.RichText, int[]> map) {
        IdentityHashMap<TL_iv.RichText, int[]> prev = anchorMap;
        anchorMap = map;
        try {
            SpannableStringBuilder locInfo = new SpannableStringBuilder();
            appendRichText(richText, locInfo, flags);
            return locInfo;
        } finally {
            anchorMap = prev;
        }
    }

    public static String getPlainText(TL_iv.RichText pRichText) {
        StringBuilder builder = new StringBuilder();
        appendPlainText(pRichText, builder);
        return builder.toString();
    }

    public static SpanStyler createFlagsSpan(final int flags) {
        SpanStyler span = new SpanStyler();
        span.flags = flags;
        return span;
    }

    /**
     * Moves every block to the new view, detaching from the old one first; calling it again with
     * the same view does nothing.
     */
    public final void attachView(View view) {
        if (view != this.attachedView) {
            if (this.attachedView != null) {
                detachView(this.attachedView);
            }
            this.attachedView = view;
            for (int i = 0; i < blocks.size(); i++) {
                blocks.get(i).attach(view);
            }
        }
    }

    /**
     * Sets up the block drawer for the message first. Then, for ordinary messages that have no
     * peer colour of their own, it checks the colour of whoever the text is attributed to. That is
     * the forward source, the channel or signer, or the sender. Unless that colour is collectible,
     * the drawer falls back to the theme's quote colour.
     */
    public final void applyPeerColor(TLRPC.Chat chat, TLRPC.User userFrom) {
        blockDrawer.setup(messageObjectRef, userFrom, chat, resourcesProvider, 1);
        MessageObject message = messageObjectRef;
        if (message != null && !message.isPost() && !message.isSystemMessage()) {
            boolean isCollectible = true;
            TLRPC.PeerColor peerColor;
            // The check is skipped when the message already has a colour index, an override, or a
            // usable peer colour; the drawer then keeps what setup chose.
            if (message.peerColorIndex < 0 && message.peerColorOverride == null
                    && (!message.hasPeerColor() || (peerColor = message.peerColor) == null || peerColor.color == -1)) {
                TLRPC.Message owner = message.messageOwner;
                TLRPC.MessageFwdHeader fwdFrom;
                TLRPC.Peer fromId;
                if (owner != null && (fwdFrom = owner.fwd_from) != null && (fromId = fwdFrom.from_id) != null) {
                    long dialogId = DialogObject.getPeerDialogId(fromId);
                    if (dialogId < 0) {
                        TLRPC.Chat chat2 = MessagesController.getInstance(accountId).getChat(-dialogId);
                        if (chat2 == null || !isCollectibleColor(chat2.color)) {
                            isCollectible = false;
                        }
                    } else {
                        TLRPC.User user = MessagesController.getInstance(accountId).getUser(dialogId);
                        if (user == null || !isCollectibleColor(user.color)) {
                            isCollectible = false;
                        }
                    }
                } else if (!DialogObject.isUserDialog(MessageObject.getDialogId(owner)) && !message.isFromUser()) {
                    if (message.isFromChannel() && chat != null) {
                        if (!chat.signature_profiles) {
                            isCollectible = isCollectibleColor(chat.color);
                        } else {
                            long dialogId = message.getSenderId();
                            if (dialogId >= 0) {
                                TLRPC.User user = MessagesController.getInstance(accountId).getUser(dialogId);
                                if (user == null || !isCollectibleColor(user.color)) {
                                    isCollectible = false;
                                }
                            } else {
                                TLRPC.Chat chat2 = MessagesController.getInstance(accountId).getChat(-dialogId);
                                if (chat2 == null || !isCollectibleColor(chat2.color)) {
                                    isCollectible = false;
                                }
                            }
                        }
                    } else {
                        isCollectible = false;
                    }
                } else if (userFrom == null || !isCollectibleColor(userFrom.color)) {
                    isCollectible = false;
                }
            }
            if (!isCollectible) {
                boolean isDark = resourcesProvider != null ? resourcesProvider.isDark() : Theme.currentTheme.isDark();
                int color = Theme.getColor(Theme.quoteColorKey, resourcesProvider);
                blockDrawer.setColor(color, isDark);
            }
        }
    }

    /**
     * Ignores views other than the attached one. It notifies and drops the view callback once,
     * detaches the matching blocks, and unbinds the cell when that view is the cell itself.
     */
    public final void detachView(View view) {
        if (attachedView != view || attachedView == null) {
            return;
        }
        if (viewCallback != null) {
            viewCallback.onViewDetached(view);
            viewCallback = null;
        }
        attachedView = null;
        for (int i = 0; i < blocks.size(); i++) {
            BaseBlock b = blocks.get(i);
            if (b.attachedView != null && b.attachedView == view) {
                b.onDetached();
                if (b.checkBox != null) {
                    b.checkBox.attachedToWindow = false;
                }
                b.attachedView = null;
            }
        }
        if (view == messageObject) {
            messageObject = null;
            actionListener = null;
        }
    }

    public final void bind(MessageCell messageObject, ChatListener2 actionListener) {
        this.messageObject = messageObject;
        this.actionListener = actionListener;
    }

    /**
     * During a transition it returns the block's blended top. Otherwise it adds up the heights of
     * the visible blocks before the index, so heights 100, hidden and 50 put index 2 at 100. An
     * index outside the list returns contentHeight.
     */
    public final int getBlockTop(int blockIndex, BlockTransition transition) {
        if (blockIndex >= 0 && blockIndex < blocks.size() && transition != null && (animating || scrolling)) {
            float progress = Math.max(0, Math.min(1, transition.progress));
            BaseBlock b = blocks.get(blockIndex);
            return Math.round(AndroidUtilities.lerp(b.prevLayoutTop, b.layoutTop, progress));
        }
        int offset = 0;
        for (int i = 0; i < blocks.size(); i++) {
            BaseBlock b = blocks.get(i);
            boolean hasText = b.isVisible();
            if (i == blockIndex) {
                return offset;
            }
            if (hasText) {
                offset += transition != null && (animating || scrolling)
                        ? AndroidUtilities.lerpInt(Math.max(0, Math.min(1, transition.progress)), b.prevLayoutHeight, b.layoutHeight)
                        : b.getHeight();
            }
        }
        return contentHeight;
    }

    public final ArrayList<LayoutItem> collectHandles() {
        // Each block adds its own selection handles in block order.
        ArrayList<LayoutItem> handles = new ArrayList<>(blocks.size());
        for (int i = 0; i < blocks.size(); i++) {
            blocks.get(i).collectHandles(handles);
        }
        return handles;
    }

    /**
     * findDocument and findPhoto scan the message's list and return the first item with the given
     * id, or null when there is no rich message or no match.
     */
    public final TLRPC.Document findDocument(long docId) {
        if (richMessage == null) return null;
        for (TLRPC.Document document : richMessage.documents) {
            if (document.id == docId) {
                return document;
            }
        }
        return null;
    }

    public final TLRPC.Photo findPhoto(long photoId) {
        if (richMessage == null) return null;
        for (TLRPC.Photo photo : richMessage.photos) {
            if (photo.id == photoId) {
                return photo;
            }
        }
        return null;
    }

    // Builds HTML markup for the selected character range of the plain text
    public final String getSelectedText(int start, int end) {
        // Swapped bounds are accepted, and an empty selection or a layout with no text returns
        // null.
        if (textRows.isEmpty()) return null;
        int sel0 = Math.min(start, end);
        int sel1 = Math.max(start, end);
        if (sel1 <= sel0) return null;

        StringBuilder markup = new StringBuilder();
        ArrayList<QuoteRange> activeQuotes = new ArrayList<>();
        ArrayList<Boolean> activeLists = new ArrayList<>();

        int activeBlockIndex = -1;

        for (int i = 0; i < textRows.size(); i++) {
            Layout layout = textRows.get(i).getLayout();
            if (layout == null || layout.getText() == null)
                continue;

            CharSequence lineText = layout.getText();
            // A row's span in plainText is its start plus its text length. Selection 2 to 5 over
            // "ab\ncde" covers "b" in row 0 and "cd" in row 1.
            int lineStart = i < lineStarts.size() ? lineStarts.get(i) : 0;
            int lineEnd = lineText.length() + lineStart;

            int selectionStart = Math.max(sel0, lineStart);
            int selectionEnd = Math.min(sel1, lineEnd);
            if (selectionEnd <= selectionStart)
                continue;

            int blockIndex = i < lineBlockIndexes.size() ? lineBlockIndexes.get(i) : -1;
            BaseBlock b = blockIndex >= 0 && blockIndex < blocks.size() ? blocks.get(blockIndex) : null;

            // A selected table is written once, as the whole table, however many of its rows fall
            // in the selection. Lists are closed and quotes brought in line before it.
            if (b instanceof PageTableBlock) {
                if (blockIndex != activeBlockIndex) {
                    closeLists(markup, activeLists);
                    syncBlockquotes(markup, activeQuotes, getQuotesForIndex(blockIndex));

                    TL_iv.pageBlockTable t = ((PageTableBlock) b).table;
                    String table = "";
                    if (t != null) {
                        StringBuilder sb = new StringBuilder();
                        HtmlConverter.appendTable(sb, t);
                        table = sb.toString();
                    }
                    markup.append(table);
                    activeBlockIndex = blockIndex;
                }
                continue;
            }

            ArrayList<QuoteRange> rowQuotes = getQuotesForIndex(blockIndex);

            // The quote nesting is only rewritten when this row's quote ranges differ from the
            // open ones. Any open lists are closed first so the tags stay properly nested.
            boolean sameQuotes = activeQuotes.size() == rowQuotes.size();
            for (int k = 0; sameQuotes && k < activeQuotes.size(); ++k) {
                sameQuotes = activeQuotes.get(k) == rowQuotes.get(k);
            }
            if (!sameQuotes) {
                closeLists(markup, activeLists);
                syncBlockquotes(markup, activeQuotes, rowQuotes);
            }

            int from = selectionStart - lineStart;
            int to = selectionEnd - lineStart;

            int contentSplit = b instanceof TextBlock ? ((TextBlock) b).captionStart : -1;
            boolean caption = b instanceof PageTextBlock && ((PageTextBlock) b).captionLayout == textRows.get(i);

            int listLevel = b != null ? b.listLevel : 0;

            // Rows outside lists, and rows of blocks that have a caption part, are written as
            // standalone elements: code in pre with an optional escaped language, captions as
            // cite, and the rest as p.
            if (listLevel <= 0 || contentSplit >= 0) {
                closeLists(markup, activeLists);

                if (b instanceof PreformattedTextBlock) {
                    SpannableStringBuilder source = convertSpans(lineText.subSequence(from, to));
                    String language = ((PreformattedTextBlock) b).language;

                    StringBuilder htmlBuilder = new StringBuilder();
                    HtmlConverter.appendSpanned(htmlBuilder, source);
                    String inner = htmlBuilder.toString();

                    if (!inner.isEmpty()) {
                        if (!TextUtils.isEmpty(language)) {
                            markup.append("<pre language=\"").append(HtmlConverter.escape(language)).append("\">");
                        } else {
                            markup.append("<pre>");
                        }

                        markup.append(inner).append("</pre>");
                    }
                } else if (caption) {
                    appendCiteOrParagraph(markup, lineText, from, to, true);
                } else if (contentSplit < 0) {
                    appendCiteOrParagraph(markup, lineText, from, to, false);
                } else {
                    // The text part stops one character before contentSplit and the caption part
                    // starts at it. A contentSplit of 0 makes the text part empty, so the whole
                    // row becomes a cite.
                    appendCiteOrParagraph(markup, lineText, from, Math.min(to, contentSplit > 0 ? contentSplit - 1 : 0), false);
                    appendCiteOrParagraph(markup, lineText, Math.max(from, contentSplit), to, true);
                }
                continue;
            }

            boolean ordered = b.ordered;
            // The list stack grows or shrinks to this row's level. When the innermost list has the
            // wrong type, it is closed and reopened with the right one.
            while (activeLists.size() > listLevel) {
                markup.append(((Boolean) BundleUtils.removeFromEnd(1, activeLists)).booleanValue() ? "</ol>" : "</ul>");
            }
            while (activeLists.size() < listLevel) {
                markup.append(ordered ? "<ol>" : "<ul>");
                activeLists.add(ordered);
            }
            if (!activeLists.isEmpty() && ((Boolean) MathUtils2.getFromEnd(1, activeLists)).booleanValue() != ordered) {
                markup.append(((Boolean) BundleUtils.removeFromEnd(1, activeLists)).booleanValue() ? "</ol>" : "</ul>");
                markup.append(ordered ? "<ol>" : "<ul>");
                activeLists.add(ordered);
            }

            // Checkbox items are marked with data attributes, plus a checked attribute when
            // ticked.
            markup.append("<li");
            if (b.checkbox) {
                markup.append(" data-checkbox=\"1\"");
                if (b.checked) markup.append(" data-checked=\"1\"");
            }
            markup.append('>');

            SpannableStringBuilder itemText = convertSpans(lineText.subSequence(from, to));
            StringBuilder itemHtmlBuilder = new StringBuilder();
            HtmlConverter.appendSpanned(itemHtmlBuilder, itemText);
            String itemHtml = itemHtmlBuilder.toString();

            markup.append(itemHtml).append("</li>");
        }

        // Anything still open is closed, lists before quotes. A selection that produced no markup
        // returns null.
        closeLists(markup, activeLists);
        while (!activeQuotes.isEmpty()) {
            markup.append("</blockquote>");
            activeQuotes.remove(activeQuotes.size() - 1);
        }

        return markup.length() != 0 ? markup.toString() : null;
    }
}
