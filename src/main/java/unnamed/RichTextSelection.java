/*
 * Maps a selection on a laid-out rich message back onto the message's rich-text blocks, and turns
 * those blocks into plain text with message entities. createSelection finds the CopySpan under
 * each end of the selection with findSpan, orders both ends by their index in the flat list from
 * getMessageTexts, then clips the range to 32 texts and to the account's text limit. It returns
 * the selected texts plus the selection's start within the newline-joined text that buildText
 * produces. findSelectionRange goes the other way, from a string in that joined text to layout
 * positions. appendText, getTextLength and findOffsetInSpans flatten texts in the same order, and
 * the offsets only line up while they stay in step.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

/**
 * Result of a selection: the texts it covers, plus where it begins in the whole message's joined
 * text.
 */
public final class RichTextSelection {

    /**
     * Built by createSelection, this holds 1 to 32 texts, each non-empty and with buttons replaced
     * by plain text.
     */
    public final ArrayList<TL_iv.RichText> richTexts;
    /**
     * Position in UTF-16 chars within all message texts joined by '\n', as buildText joins them.
     */
    public final int offset;

    public RichTextSelection(ArrayList<TL_iv.RichText> richTexts, int offset) {
        this.richTexts = richTexts;
        this.offset = offset;
    }

    /**
     * Both positions are global layout positions (a row's lineStarts entry plus the index within
     * that row) and may come in either order. Returns null when there is no active rich message,
     * when no span lies under either end, when the ends are inverted or when nothing is left after
     * trimming.
     */
    public static RichTextSelection createSelection(int startGlobalX, int endGlobalX, MessageObject message) {
        if (!isRichMessageActive(message)) {
            return null;
        }

        InstantPageLayout layout = message.pageLayout;
        // The limit is compared against code point counts in the trimming loop below.
        int textLimit = MessagesController.getInstance(message.accountId).resourceCache.config.getLimit();
        ArrayList<TL_iv.RichText> allTexts = getMessageTexts(layout.richMessage);
        // Keyed by identity, so equal-looking texts from different blocks keep separate indexes;
        // findSpan uses it to accept only spans of the message's own texts.
        IdentityHashMap<TL_iv.RichText, Integer> textMap = new IdentityHashMap<>();

        for (int i = 0; i < allTexts.size(); i++) {
            textMap.put(allTexts.get(i), i);
        }

        // The start is searched forward from the smaller position and the end backward from the
        // larger one.
        SpanMatch startSpan = findSpan(layout, Math.min(startGlobalX, endGlobalX), true, textMap);
        SpanMatch endSpan = findSpan(layout, Math.max(startGlobalX, endGlobalX), false, textMap);

        if (startSpan != null && endSpan != null) {
            // findSpan only returns spans whose richText is a key of textMap, so unboxing these
            // lookups cannot hit a missing key.
            int startIndex = textMap.get(((CopySpan) startSpan.span).richText);
            int endIndex = textMap.get(((CopySpan) endSpan.span).richText);

            // The end text must not come before the start text, and within one text the end offset
            // must be past the start offset; otherwise the selection is empty.
            if (startIndex <= endIndex && (startIndex != endIndex || startSpan.offset < endSpan.offset)) {
                RangeBuilder startRange = RangeBuilder.create(layout, startSpan);
                // Both ends in one text share a single builder.
                RangeBuilder endRange = startIndex == endIndex ? startRange : RangeBuilder.create(layout, endSpan);

                if (startRange != null && endRange != null) {
                    SpanRange range = new SpanRange(layout, allTexts, startIndex, startSpan.offset, startRange, endIndex, endSpan.offset, endRange);

                    // Caps the range at 32 texts. For example, startIndex 5 and endIndex 50 span
                    // 46 texts, so endIndex becomes 36 (5 to 36 is 32). Its endRange belonged to
                    // text 50 and is dropped, and an endOffset of Integer.MAX_VALUE keeps all of
                    // text 36.
                    if (endIndex - startIndex + 1 > 32) {
                        range.endIndex = startIndex + 31;
                        if (range.endIndex != endIndex) {
                            range.endRange = null;
                        }
                        range.endOffset = Integer.MAX_VALUE;
                    }

                    // Trim the selection so that it fits within the account's text limit.
                    for (int limitStep = 0; limitStep < 8 && range.endIndex >= startIndex; limitStep++) {
                        // Each pass measures from the start text again. A pass that finds no
                        // overflow ends the loop, and after 8 passes the last cut stands.
                        int length = 0;
                        boolean exceeded = false;

                        for (int i = startIndex; i <= range.endIndex; i++) {
                            TL_iv.RichText richText = range.textAt(i);
                            StringBuilder sb = new StringBuilder();
                            appendText(richText, sb, null);
                            String text = sb.toString();
                            // Counted in code points, matching how textLimit is applied.
                            int nextLength = length + text.codePointCount(0, text.length());
                            if (nextLength > textLimit) {
                                // Code points still allowed. For example, a limit of 100 with 90
                                // used and a 30-code-point text leaves 10, so the cut falls after
                                // the 10th code point of this text.
                                int remaining = textLimit - length;
                                int offset = Integer.MAX_VALUE;
                                if (remaining > 0) {
                                    // Converts the code point count to a UTF-16 index in this
                                    // text.
                                    int textLimitOffset = text.offsetByCodePoints(0, remaining);
                                    RangeBuilder builder = range.rangeAt(i);
                                    // In the start text the measured part begins at startOffset.
                                    // Adding the length of the part before it turns the cut into
                                    // an offset from the start of the whole text.
                                    if (i == startIndex && range.startOffset > 0) {
                                        TL_iv.RichText prefix = range.startRange.getRangeText(0, range.startOffset);
                                        if (prefix != null) {
                                            textLimitOffset += getTextLength(prefix);
                                        }
                                    }

                                    // Turns the flat-text offset into an offset in the layout's
                                    // string for this text.
                                    offset = findOffset(range.layout, range.texts.get(i), builder.offset, textLimitOffset, false);
                                }

                                // Text i is dropped entirely when nothing fits, or when the cut
                                // would land at or before the selection start, at 0, or at or past
                                // the current end. Otherwise the selection now ends inside text i
                                // at the cut.
                                if (remaining <= 0 || (i == startIndex && offset <= range.startOffset) || (i != startIndex && offset <= 0) || (i == range.endIndex && offset >= range.endOffset)) {
                                    int newEndIndex = i - 1;
                                    // An end builder only stays valid while the end index it was
                                    // made for is unchanged.
                                    if (newEndIndex != range.endIndex) {
                                        range.endRange = null;
                                    }
                                    range.endIndex = newEndIndex;
                                    range.endOffset = Integer.MAX_VALUE;
                                } else {
                                    if (i != range.endIndex) {
                                        range.endRange = null;
                                    }
                                    range.endIndex = i;
                                    range.endOffset = offset;
                                }
                                exceeded = true;
                                break;
                            }

                            length = nextLength;
                        }

                        if (!exceeded) {
                            break;
                        }
                    }

                    // Trimming removed every text.
                    if (range.endIndex < startIndex) {
                        return null;
                    }

                    ArrayList<TL_iv.RichText> resultTexts = new ArrayList<>();

                    for (int i = startIndex; i <= range.endIndex; i++) {
                        // Buttons become plain text, and texts that flatten to nothing are
                        // skipped.
                        TL_iv.RichText richText = stripButtons(range.textAt(i));
                        if (richText != null && getTextLength(richText) > 0) {
                            resultTexts.add(richText);
                        }
                    }

                    if (resultTexts.isEmpty() || resultTexts.size() > 32) {
                        return null;
                    }
                    // Rebuilds the start position in buildText's joined text. Each earlier text
                    // adds its length plus 1 for the '\n': texts of length 5 and 3 give 6 + 4 =
                    // 10, and then the part of the start text before startOffset is added.
                    int offset = 0;
                    for (int i = 0; i < startIndex; i++) {
                        offset += getTextLength(allTexts.get(i)) + 1;
                    }
                    // Uses the untouched startRange, since trimming only moves the end.
                    TL_iv.RichText prefix = startRange.getRangeText(0, range.startOffset);
                    if (prefix != null) {
                        offset += getTextLength(prefix);
                    }
                    return new RichTextSelection(resultTexts, offset);
                }
            }
        }

        return null;
    }

    /**
     * The layout is used only when it was built for this very rich_message object (reference
     * comparison), so a layout left over from other content is ignored.
     */
    public static boolean isRichMessageActive(MessageObject message) {
        return message != null && message.message != null && message.message.rich_message != null && message.pageLayout != null && message.pageLayout.richMessage == message.message.rich_message;
    }

    /**
     * The list's order and indexes are what createSelection and findSelectionRange treat as
     * positions in the message.
     */
    public static ArrayList<TL_iv.RichText> getMessageTexts(TL_iv.RichMessage richMessage) {
        ArrayList<TL_iv.RichText> texts = new ArrayList<>();
        if (richMessage != null) {
            collectTextBlocks(richMessage.blocks, texts);
        }

        return texts;
    }

    /**
     * Counts UTF-16 chars of the flattened text, not code points.
     */
    public static int getTextLength(TL_iv.RichText richText) {
        StringBuilder sb = new StringBuilder();
        appendText(richText, sb, null);
        return sb.toString().length();
    }

    /**
     * Texts are joined with '\n'. Entities, when a list is given, are appended to it with offsets
     * into the returned string.
     */
    public static String buildText(ArrayList<TL_iv.RichText> texts, ArrayList<TLRPC.MessageEntity> entities) {
        StringBuilder sb = new StringBuilder();
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                appendText(texts.get(i), sb, entities);
            }
        }
        return sb.toString();
    }

    /**
     * Flattens a rich-text tree depth first. Empty texts and images add nothing, a custom emoji
     * with no alt gets a fallback character, and a diff adds its new text unless that is empty, in
     * which case it adds the old text.
     */
    public static void appendText(TL_iv.RichText richText, StringBuilder sb, ArrayList<TLRPC.MessageEntity> entities) {
        if (richText == null || richText instanceof TL_iv.textEmpty || richText instanceof TL_iv.textImage) {
            return;
        }

        if (richText instanceof TL_iv.textPlain) {
            TL_iv.textPlain texts = (TL_iv.textPlain) richText;
            if (texts.text != null) {
                sb.append(texts.text);
            }
        } else if (richText instanceof TL_iv.textMath) {
            String source = ((TL_iv.textMath) richText).source;
            if (source != null) {
                sb.append(source);
            }
        } else {
            // Recorded before the children are appended, so a style's entity covers everything its
            // nested texts add. Inner entities are therefore added to the list before outer ones.
            int start = sb.length();
            if (richText instanceof TL_iv.textCustomEmoji) {
                TL_iv.textCustomEmoji emoji = (TL_iv.textCustomEmoji) richText;
                sb.append(TextUtils.isEmpty(emoji.alt) ? "😀" : emoji.alt);

                if (entities != null) {
                    TLRPC.TL_messageEntityCustomEmoji entity = new TLRPC.TL_messageEntityCustomEmoji();
                    entity.document_id = emoji.document_id;
                    int end = sb.length();
                    // Zero-length output yields no entity.
                    if (end > start) {
                        entity.offset = start;
                        entity.length = end - start;
                        entities.add(entity);
                    }
                }
            } else if (richText instanceof TL_iv.textConcat) {
                for (TL_iv.RichText t : ((TL_iv.textConcat) richText).texts) {
                    appendText(t, sb, entities);
                }
            } else if (richText instanceof TL_iv.textDiff) {
                TL_iv.textDiff t = (TL_iv.textDiff) richText;
                appendText(RichTextUtil.isEmpty(t.text) ? t.old_text : t.text, sb, entities);
            } else {
                // Other wrappers hold a single child in text. Wrapper kinds without an entity
                // mapping, such as buttons, add only their child's text.
                appendText(richText.text, sb, entities);

                if (entities != null) {
                    TLRPC.MessageEntity entity = null;
                    if (richText instanceof TL_iv.textBold) {
                        entity = new TLRPC.TL_messageEntityBold();
                    } else if (richText instanceof TL_iv.textItalic) {
                        entity = new TLRPC.TL_messageEntityItalic();
                    } else if (richText instanceof TL_iv.textUnderline) {
                        entity = new TLRPC.TL_messageEntityUnderline();
                    } else if (richText instanceof TL_iv.textStrike) {
                        entity = new TLRPC.TL_messageEntityStrike();
                    } else if (richText instanceof TL_iv.textFixed) {
                        entity = new TLRPC.TL_messageEntityCode();
                    } else if (richText instanceof TL_iv.textSpoiler) {
                        entity = new TLRPC.TL_messageEntitySpoiler();
                    } else if (richText instanceof TL_iv.textUrl) {
                        TLRPC.TL_messageEntityTextUrl url = new TLRPC.TL_messageEntityTextUrl();
                        url.url = ((TL_iv.textUrl) richText).url;
                        entity = url;
                    }

                    if (entity != null) {
                        int end = sb.length();
                        if (end > start) {
                            entity.offset = start;
                            entity.length = end - start;
                            entities.add(entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds this text's layout string along with a map from each node to its [start, end] in that
     * string, then resolves the flat-text offset against it. When no leaf claims the offset, the
     * string's length is returned, so the end of the text is used.
     */
    public static int findOffset(InstantPageLayout layout, TL_iv.RichText richText, int textIndex, int offset, boolean end) {
        IdentityHashMap<TL_iv.RichText, int[]> textMap = new IdentityHashMap<>();
        SpannableStringBuilder builder = layout.buildTextWithMap(richText, textIndex, textMap);
        int result = findOffsetInSpans(richText, textMap, offset, end, new int[1]);
        return result >= 0 ? result : builder.length();
    }

    /**
     * Walks the tree in appendText's order, with startOffset[0] as the running flat position
     * shared across the recursion. Returns a layout offset, or -1 when the offset is not in this
     * subtree.
     */
    public static int findOffsetInSpans(TL_iv.RichText richText, IdentityHashMap<TL_iv.RichText, int[]> textMap, int offset, boolean end, int[] startOffset) {
        if (richText == null || richText instanceof TL_iv.textEmpty || richText instanceof TL_iv.textImage) {
            return -1;
        }

        int[] range = textMap.get(richText);
        if (richText instanceof TL_iv.textConcat) {
            for (TL_iv.RichText t : richText.texts) {
                int result = findOffsetInSpans(t, textMap, offset, end, startOffset);
                if (result >= 0) {
                    return result;
                }
            }

            return -1;
        }

        if (richText instanceof TL_iv.textDiff) {
            TL_iv.textDiff diff = (TL_iv.textDiff) richText;
            // Follows the same branch that appendText flattens.
            return findOffsetInSpans(RichTextUtil.isEmpty(diff.text) ? diff.old_text : diff.text, textMap, offset, end, startOffset);
        }

        // Leaves advance the running position by their flat length whether or not they match.
        if (richText instanceof TL_iv.textPlain || richText instanceof TL_iv.textMath || richText instanceof TL_iv.textCustomEmoji || richText instanceof TL_iv.textButton) {
            int textLength = getTextLength(richText);
            int currentStart = startOffset[0];
            int localOffset = offset - currentStart;
            startOffset[0] = currentStart + textLength;
            // With end set, an offset equal to the leaf's length still matches, so a boundary
            // belongs to the leaf before it. A leaf with no layout range never matches.
            if (range == null || (end ? localOffset > textLength : localOffset >= textLength)) {
                return -1;
            }

            // Plain text whose layout range is as long as its flat text maps char for char: a
            // range of [40, 52], a length of 12 and a localOffset of 5 give 45. A negative
            // localOffset clamps to the range start.
            if (richText instanceof TL_iv.textPlain && range[1] - range[0] == textLength) {
                return range[0] + Math.max(0, localOffset);
            }

            // Other leaves are treated as one unit: they snap to their start, or to their end when
            // an end offset lies past their start.
            return end && localOffset > 0 ? range[1] : range[0];
        }

        // Style wrappers defer to their single child.
        return findOffsetInSpans(richText.text, textMap, offset, end, startOffset);
    }

    /**
     * Finds text in the joined message text at the match chosen by MessageObject.findTextOffset
     * for term. Returns its global layout [start, end), or null when it is not found or cannot be
     * mapped.
     */
    public static int[] findSelectionRange(MessageObject message, String text, int term) {
        if (message == null || message.pageLayout == null || TextUtils.isEmpty(text)) {
            return null;
        }

        InstantPageLayout layout = message.pageLayout;
        TL_iv.RichMessage richMessage = layout.richMessage;
        ArrayList<TextRunInfo> runs = layout.textRows;
        ArrayList<TL_iv.RichText> texts = getMessageTexts(richMessage);

        if (texts.isEmpty()) {
            return null;
        }
        // starts[i] is where text i begins in the joined string built below, which matches
        // buildText without entities.
        int[] starts = new int[texts.size()];
        StringBuilder originalText = new StringBuilder();

        for (int i = 0; i < texts.size(); i++) {
            if (i > 0) {
                originalText.append('\n');
            }

            starts[i] = originalText.length();
            appendText(texts.get(i), originalText, null);
        }

        int textIndex = MessageObject.findTextOffset(term, originalText.toString(), text);
        if (textIndex < 0) {
            return null;
        }

        int selectionEnd = textIndex + text.length();
        IdentityHashMap<TL_iv.RichText, int[]> plainRanges = new IdentityHashMap<>();

        // Keeps the first span seen for each text: its global start, its global end and its value,
        // which is passed to findOffset.
        for (int i = 0; i < runs.size(); i++) {
            CharSequence spannable = getLayoutText(runs.get(i));
            if (spannable instanceof Spanned) {
                Spanned sp = (Spanned) spannable;
                int lineStart = (Integer) layout.lineStarts.get(i);
                CopySpan[] spans = sp.getSpans(0, spannable.length(), CopySpan.class);
                for (CopySpan span : spans) {
                    if (!plainRanges.containsKey(span.richText)) {
                        plainRanges.put(span.richText, new int[]{lineStart + sp.getSpanStart(span), lineStart + sp.getSpanEnd(span), span.value});
                    }
                }
            }
        }

        int startIndex = -1;
        int endIndex = -1;
        for (int i = 0; i < texts.size(); i++) {
            int start = starts[i];
            int end = start + getTextLength(texts.get(i));
            // The start text is the first one on the layout that ends after the match start. The
            // end text is the last one on the layout that begins before the match end. Texts with
            // no span in the layout are skipped.
            if (startIndex < 0 && textIndex < end && plainRanges.containsKey(texts.get(i))) {
                startIndex = i;
            }
            if (starts[i] < selectionEnd && plainRanges.containsKey(texts.get(i))) {
                endIndex = i;
            }
        }

        if (startIndex < 0 || endIndex < 0 || startIndex > endIndex) {
            return null;
        }

        int[] startRange = plainRanges.get(texts.get(startIndex));
        int[] endRange = plainRanges.get(texts.get(endIndex));
        // Both offsets are local to their text and clamped to its bounds before they are mapped.
        int startOffset = findOffset(layout, texts.get(startIndex), startRange[2], Math.max(0, textIndex - starts[startIndex]), false);
        int endOffset = findOffset(layout, texts.get(endIndex), endRange[2], Math.min(getTextLength(texts.get(endIndex)), selectionEnd - starts[endIndex]), true);
        // Keeps each mapped offset inside its span's global range.
        startOffset = startRange[0] + Math.min(startOffset, startRange[1] - startRange[0]);
        endOffset = endRange[0] + Math.min(endOffset, endRange[1] - endRange[0]);
        // An empty or inverted result gives null.
        return endOffset > startOffset ? new int[]{startOffset, endOffset} : null;
    }

    /**
     * Texts that flatten to nothing are not collected.
     */
    public static void addIfNonEmpty(TL_iv.RichText richText, ArrayList<TL_iv.RichText> rich) {
        if (richText != null && getTextLength(richText) > 0) {
            rich.add(richText);
        }
    }

    /**
     * Collects texts in document order: a block's own text before its caption, captions before
     * credits, and a table's title before its cells in row order. Nested block lists are collected
     * in place. Block kinds not listed add nothing.
     */
    public static void collectTextBlocks(ArrayList<TL_iv.PageBlock> blocks, ArrayList<TL_iv.RichText> rich) {
        if (blocks == null) {
            return;
        }

        for (TL_iv.PageBlock block : blocks) {
            if (block instanceof TL_iv.pageBlockParagraph ||
                    block instanceof TL_iv.pageBlockHeading1 ||
                    block instanceof TL_iv.pageBlockHeading2 ||
                    block instanceof TL_iv.pageBlockHeading3 ||
                    block instanceof TL_iv.pageBlockHeading4 ||
                    block instanceof TL_iv.pageBlockHeading5 ||
                    block instanceof TL_iv.pageBlockHeading6 ||
                    block instanceof TL_iv.pageBlockFooter ||
                    block instanceof TL_iv.pageBlockThinking ||
                    block instanceof TL_iv.pageBlockPreformatted) {
                addIfNonEmpty(block.text, rich);
            } else if (block instanceof TL_iv.pageBlockMath) {
                String source = ((TL_iv.pageBlockMath) block).source;
                if (!TextUtils.isEmpty(source)) {
                    // Each call wraps the source in a new textMath so it can be measured like any
                    // other text.
                    TL_iv.textMath math = new TL_iv.textMath();
                    math.source = source;
                    rich.add(math);
                }
            } else if (block instanceof TL_iv.pageBlockBlockquote) {
                addIfNonEmpty(block.text, rich);
                addIfNonEmpty(((TL_iv.pageBlockBlockquote) block).caption, rich);
            } else if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
                TL_iv.pageBlockBlockquoteBlocks quote = (TL_iv.pageBlockBlockquoteBlocks) block;
                collectTextBlocks(quote.blocks, rich);
                addIfNonEmpty(quote.caption, rich);
            } else if (block instanceof TL_iv.pageBlockPullquote) {
                addIfNonEmpty(block.text, rich);
                addIfNonEmpty(((TL_iv.pageBlockPullquote) block).caption, rich);
            } else if (block instanceof TL_iv.pageBlockList) {
                for (TL_iv.PageListItem item : ((TL_iv.pageBlockList) block).items) {
                    if (item instanceof TL_iv.TL_pageListItemText) {
                        addIfNonEmpty(((TL_iv.TL_pageListItemText) item).text, rich);
                    } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                        collectTextBlocks(((TL_iv.TL_pageListItemBlocks) item).blocks, rich);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockOrderedList) {
                for (TL_iv.PageListOrderedItem item : ((TL_iv.pageBlockOrderedList) block).items) {
                    if (item instanceof TL_iv.TL_pageListOrderedItemText) {
                        addIfNonEmpty(((TL_iv.TL_pageListOrderedItemText) item).text, rich);
                    } else if (item instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                        collectTextBlocks(((TL_iv.TL_pageListOrderedItemBlocks) item).blocks, rich);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockTable) {
                TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) block;
                addIfNonEmpty(table.title, rich);
                for (TL_iv.pageTableRow row : table.rows) {
                    for (TL_iv.pageTableCell cell : row.cells) {
                        addIfNonEmpty(cell.text, rich);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockDetails) {
                TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) block;
                addIfNonEmpty(details.title, rich);

                collectTextBlocks(details.blocks, rich);
            } else if (block instanceof TL_iv.pageBlockPhoto || block instanceof TL_iv.pageBlockVideo || block instanceof TL_iv.pageBlockAudio || block instanceof TL_iv.pageBlockMap) {
                if (block.caption != null) {
                    addIfNonEmpty(block.caption.text, rich);
                    addIfNonEmpty(block.caption.credit, rich);
                }
            } else if (block instanceof TL_iv.pageBlockCollage) {
                collectTextBlocks(((TL_iv.pageBlockCollage) block).items, rich);
                if (block.caption != null) {
                    addIfNonEmpty(block.caption.text, rich);
                    addIfNonEmpty(block.caption.credit, rich);
                }
            } else if (block instanceof TL_iv.pageBlockSlideshow) {
                collectTextBlocks(((TL_iv.pageBlockSlideshow) block).items, rich);
                if (block.caption != null) {
                    addIfNonEmpty(block.caption.text, rich);
                    addIfNonEmpty(block.caption.credit, rich);
                }
            }
        }
    }

    /**
     * Returns null when the row or its layout is absent.
     */
    public static CharSequence getLayoutText(TextRunInfo row) {
        Layout layout = row == null ? null : row.getLayout();
        return layout == null ? null : layout.getText();
    }

    /**
     * A start search walks rows forward from the first one that reaches past x; an end search
     * walks rows backward. Returns the first span of a known text at or after x (start) or at or
     * before x (end), with its offset relative to the span start, or null.
     */
    public static SpanMatch findSpan(InstantPageLayout layout, int x, boolean start, IdentityHashMap<TL_iv.RichText, Integer> textMap) {
        ArrayList<TextRunInfo> rows = layout.textRows;
        ArrayList<Integer> lineStarts = layout.lineStarts;
        boolean firstRow = true;
        int rowStart = 0;
        int rowStep = 1;

        if (!start) {
            rowStart = rows.size() - 1;
            rowStep = -1;
        }

        // Skip rows that lie entirely before (or after) the position.
        int row = rowStart;
        while (start ? row < rows.size() : row >= 0) {
            int lineStart = lineStarts.get(row);
            CharSequence text = getLayoutText(rows.get(row));
            int end = lineStart + (text == null ? 0 : text.length());
            // Forward, rows ending at or before x are skipped. Backward, rows starting at or after
            // x are skipped.
            if (start ? end <= x : lineStart >= x) {
                row += rowStep;
            } else {
                break;
            }
        }

        while (start ? row < rows.size() : row >= 0) {
            int lineStart = lineStarts.get(row);
            CharSequence text = getLayoutText(rows.get(row));
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                // Only the first row examined uses x, clamped into the row: a lineStart of 100, x
                // of 130 and a row length of 20 give 20. Later rows are taken whole, from 0 going
                // forward and from the row's length going backward.
                int localX = firstRow ? Math.max(0, Math.min(text.length(), x - lineStart)) : start ? 0 : text.length();
                CopySpan[] spans = spanned.getSpans(0, text.length(), CopySpan.class);
                if (spans != null && spans.length != 0) {
                    // SpanOrderComparator orders the spans for the search direction, so the first
                    // match wins.
                    Arrays.sort(spans, new SpanOrderComparator(start, spanned));
                    for (CopySpan span : spans) {
                        if (textMap.containsKey(span.richText)) {
                            int spanStart = spanned.getSpanStart(span);
                            int spanEnd = spanned.getSpanEnd(span);
                            // Going forward, a span ending at or before localX is passed over, and
                            // a gap before a span snaps to that span's start. Going backward it is
                            // the mirror image, snapping to the span's end.
                            int offset = start ? (spanEnd <= localX ? -1 : Math.max(localX, spanStart)) : (spanStart >= localX ? -1 : Math.min(localX, spanEnd));
                            if (offset >= 0) {
                                return new SpanMatch(span, offset - spanStart, spanned, spanStart);
                            }
                        }
                    }
                }
            }

            row += rowStep;
            firstRow = false;
        }

        return null;
    }

    /**
     * Returns the same object when there is no button inside. Otherwise it rebuilds the path down
     * to each button, replacing the button with plain text. Returns null when copying a wrapper
     * fails.
     */
    public static TL_iv.RichText stripButtons(TL_iv.RichText richText) {
        if (richText == null || !containsButton(richText)) {
            return richText;
        }

        if (richText instanceof TL_iv.textButton) {
            TL_iv.textPlain plain = new TL_iv.textPlain();
            plain.text = InstantPageLayout.getPlainText(richText.text);
            return plain;
        }

        if (richText instanceof TL_iv.textConcat) {
            TL_iv.RichText result = new TL_iv.textConcat();
            for (TL_iv.RichText text : richText.texts) {
                result.texts.add(stripButtons(text));
            }
            return result;
        }

        TL_iv.RichText copy = null;
        try {
            // The copy keeps the wrapper's own fields, and its child is then replaced with a
            // stripped version.
            copy = TLObject.deepCopy(richText, new CopyFilter((byte) 19));
        } catch (Exception e) {
            Logger2.error(e);
        }

        if (copy == null) {
            return null;
        }
        copy.text = stripButtons(richText.text);
        return copy;
    }

    /**
     * Searches concat children and single-child wrappers recursively.
     */
    public static boolean containsButton(TL_iv.RichText richText) {
        if (richText == null) {
            return false;
        }

        if (richText instanceof TL_iv.textButton) {
            return true;
        }

        if (richText instanceof TL_iv.textConcat) {
            for (TL_iv.RichText text : richText.texts) {
                if (containsButton(text)) {
                    return true;
                }
            }

            return false;
        }

        return containsButton(richText.text);
    }
}
