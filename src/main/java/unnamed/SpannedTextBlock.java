/*
 * Lays out one run of rich text as a StaticLayout for a page built by InstantPageLayout. It draws
 * that text with spoilers, animated emoji, flag-driven highlights and a fading selection
 * background, and it turns touches into spoiler reveals, inline-button presses, link or anchor
 * clicks and emoji clicks. Before layout, the constructor gives lines made mostly of emoji or
 * inline buttons one common height and computes the horizontal extent of the text. Touch handling
 * records one pressed target on ACTION_DOWN in the pressed fields, and ACTION_UP or ACTION_CANCEL
 * consumes and clears it. attachToView and detachFromView keep parentView, the emoji handle, the
 * link highlighter and the nested button blocks pointing at the same host view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class SpannedTextBlock implements TextRunInfo, ViewRenderer {
   /**
    * Shared by every instance and created lazily in draw by the first block that has a
    * highlightPath; its color is set again on every draw, so one block's color never stays with
    * the next.
    */
   public static Paint highlightPaint;
   /**
    * Handle returned by EmojiSpan.update in attachToView and passed back on the next update;
    * detachFromView releases it and sets it to null, so it is null while detached.
    */
   public EmojiSpanSet emojiSpans;
   /**
    * Built once, on the first draw with a positive animatedAlpha, and it covers the whole text; it
    * is never rebuilt, which depends on layout being final.
    */
   public HighlightPath selectionPath;
   public RoundedBackgroundDrawable selectionDrawable;
   /**
    * Created lazily on the first link press; its parentView mirrors this.parentView through
    * attachToView and detachFromView.
    */
   public DownloadManager2 linkHighlighter;
   /**
    * Runnable posted by scheduleLongPress, or null when none is pending; cancelLongPress removes
    * it from the UI thread queue.
    */
   public ButtonClickListener longPressRunnable;
   /**
    * Reset to false at each press; when it is true at ACTION_UP, the tap action for a button or
    * link is skipped.
    */
   public boolean longPressed;
   /**
    * x, y and row are only stored and returned here; placement is decided by the caller.
    */
   public int x;
   public AnimatedSpan pressedSpoiler;
   public int y;
   /**
    * Set on ACTION_DOWN to either a ClickableSpan or a TextStyleSpan with flag 256; the start and
    * end below hold the range that is highlighted and later passed to RtlSpan.
    */
   public CharacterStyle pressedLink;
   public int row;
   public int pressedLinkStart;
   public int pressedLinkEnd;
   public EmojiSpan pressedEmoji;
   public InlineButtonSpan pressedButton;
   public View parentView;
   /**
    * When true, getOffsetX returns 0, so drawing and touch mapping no longer shift the text left
    * by minLeft.
    */
   public boolean ignoreOffset;
   public boolean emojiDisabled;
   /**
    * Filled once by AnimatedSpan.addSpoilers in the constructor, taking objects from spoilersPool.
    */
   public final ArrayList<AnimatedSpan> spoilers = new ArrayList<>();
   public final Stack<AnimatedSpan> spoilersPool = new Stack<>();
   public final AtomicReference spoilerLayout = new AtomicReference<>();
   /**
    * Fallback hit area read by isInButton when the text consists of a single button.
    */
   public final RectF buttonArea = new RectF();
   public final InstantPageLayout page;
   public final int textFlags;
   public final StaticLayout layout;
   /**
    * minLeft starts at the layout width and maxRight at 0 so that the per-line min and max in the
    * constructor converge on the real extent.
    */
   public int minLeft;
   public int maxRight;
   public int lastLineRight;
   public final HighlightPath highlightPath;

   public SpannedTextBlock(InstantPageLayout page, SpannableStringBuilder text, int width) {
      this(page, text, width, Layout.Alignment.ALIGN_NORMAL);
   }

   public SpannedTextBlock(InstantPageLayout page, SpannableStringBuilder text, int width, Layout.Alignment alignment) {
      this(page, text, width, alignment, 1.0F);
   }

   /**
    * Builds the layout in stages: emoji replacement, line-height normalisation, text-flag
    * analysis, StaticLayout creation, extent measurement, and finally the spoilers and flagged
    * highlight path.
    */
   public SpannedTextBlock(InstantPageLayout page, CharSequence text, int width, Layout.Alignment alignment, float lineSpacing) {
      this.page = page;
      TextPaint textPaint = page.textPaint;
      // Defaults to the page paint's metrics; the first style span whose low four flag bits are
      // from 1 to 6 replaces them, and the emoji scale below drops to 0.85.
      Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
      boolean hasHeaderStyle = false;
      if (text instanceof Spanned) {
         for (TextStyleSpan span : ((Spanned) text).getSpans(0, text.length(), TextStyleSpan.class)) {
            // Only the low four bits of flags are compared here and for value 14 further down.
            int style = span.flags & 0xf;
            if (style >= 1 && style <= 6) {
               TextPaint paint = new TextPaint(textPaint);
               span.applyTextStyle(paint);
               fontMetrics = paint.getFontMetricsInt();
               hasHeaderStyle = true;
               break;
            }
         }
      }

      CharSequence processed = MessageSpan.replaceEmoji(text, fontMetrics, false, null, 0, hasHeaderStyle ? 0.85F : 1.0F, 0);
      if (processed instanceof Spanned) {
         Spanned spanned = (Spanned) processed;
         // The text is copied into a builder only when emoji, replacement or button spans exist,
         // so plain text skips both the copy and the per-line pass.
         if (spanned.getSpans(0, spanned.length(), EmojiSpan.class).length != 0
               || spanned.getSpans(0, spanned.length(), CustomReplacementSpan.class).length != 0
               || spanned.getSpans(0, spanned.length(), InlineButtonSpan.class).length != 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(processed);
            EmojiSpan[] emojis = builder.getSpans(0, builder.length(), EmojiSpan.class);
            for (EmojiSpan emoji : emojis) {
               // Every emoji and replacement span keeps its font metrics, and buttons whose nested
               // block has nonzero flags are marked expanded before their lines are measured.
               emoji.setPreserveFontMetrics(true);
            }

            CustomReplacementSpan[] replacements = builder.getSpans(0, builder.length(), CustomReplacementSpan.class);
            int count = replacements.length;
            for (int index = 0; index < count; index++) {
               replacements[index].preserveFontMetrics = true;
            }

            for (InlineButtonSpan button : builder.getSpans(0, builder.length(), InlineButtonSpan.class)) {
               if (button.buttonDrawable.textLayout.textFlags > 0) {
                  button.expanded = true;
               }
            }

            // Lines made mostly of emoji get one common line height
            int lineEnd;
            // Walks the text one newline-separated segment at a time, and lineEnd + 1 steps over
            // the newline. For "ab\ncd" the segments are [0,2) and [3,5).
            for (int lineStart = 0; lineStart < builder.length(); lineStart = lineEnd + 1) {
               lineEnd = TextUtils.indexOf(builder, '\n', lineStart);
               boolean hasNewline;
               if (lineEnd >= 0) {
                  hasNewline = true;
               } else {
                  hasNewline = false;
               }

               // The last segment has no newline: it runs to the end of the text and the loop then
               // breaks.
               if (!hasNewline) {
                  lineEnd = builder.length();
               }

               LineStats stats = measureLine(builder, lineStart, lineEnd, textPaint);
               int totalCount = stats.totalCount;
               // A line qualifies when counted spans reach 70% of the counted units; long
               // multiplication keeps the products from overflowing. With 7 emoji in 10 units, 700
               // >= 700 qualifies, while 6 in 10 does not.
               if (totalCount > 0 && stats.emojiCount * 100L >= totalCount * 70L) {
                  int height = stats.maxHeight;
                  if (height > 0) {
                     for (EmojiSpan emoji : builder.getSpans(lineStart, lineEnd, EmojiSpan.class)) {
                        int spanStart = builder.getSpanStart(emoji);
                        // getSpans also returns spans that only overlap the range, so spans must
                        // start inside this line to receive its height; a span that began on an
                        // earlier line is left alone.
                        if (spanStart >= lineStart && spanStart < lineEnd) {
                           emoji.setMinimumLineHeight(height);
                        }
                     }

                     for (CustomReplacementSpan replacement : builder.getSpans(lineStart, lineEnd, CustomReplacementSpan.class)) {
                        int spanStart = builder.getSpanStart(replacement);
                        if (spanStart >= lineStart && spanStart < lineEnd) {
                           replacement.minimumLineHeight = height;
                        }
                     }

                     for (InlineButtonSpan button : builder.getSpans(lineStart, lineEnd, InlineButtonSpan.class)) {
                        int spanStart = builder.getSpanStart(button);
                        // Only expanded buttons, whose nested block has nonzero flags, get the
                        // extra height.
                        if (button.buttonDrawable.textLayout.textFlags > 0 && spanStart >= lineStart && spanStart < lineEnd) {
                           button.extraHeight = height;
                        }
                     }
                  }
               }

               if (!hasNewline) {
                  break;
               }
            }

            processed = builder;
         }
      }

      int flags = RichTextUtil.analyze(processed);
      nestedFlags: {
         // When the text itself has no flags but holds buttons, each button's range is replaced
         // with its nested block's text and the combined text is analysed again. The first button
         // with an empty range, or with a nested block whose flags are 0, abandons this and leaves
         // the flags at 0.
         if (flags == 0 && processed instanceof Spanned) {
            Spanned spanned = (Spanned) processed;
            InlineButtonSpan[] buttons = spanned.getSpans(0, processed.length(), InlineButtonSpan.class);
            if (buttons.length > 0) {
               Arrays.sort(buttons, new SpanStartComparator(spanned, (byte) 2));
               SpannableStringBuilder builder = new SpannableStringBuilder(processed);
               for (InlineButtonSpan button : buttons) {
                  int spanStart = spanned.getSpanStart(button);
                  int spanEnd = spanned.getSpanEnd(button);
                  if (spanStart < 0 || spanEnd <= spanStart) {
                     break nestedFlags;
                  }

                  SpannedTextBlock nested = button.buttonDrawable.textLayout;
                  if (nested.textFlags == 0) {
                     break nestedFlags;
                  }

                  builder.replace(spanStart, spanEnd, nested.layout.getText());
               }

               flags = RichTextUtil.analyze(builder);
            }
         }
      }
      this.textFlags = flags;

      // Style spans with value 14 become spoilers only when the text has nonzero flags.
      if (this.textFlags > 0 && processed instanceof Spanned) {
         for (TextStyleSpan span : ((Spanned) processed).getSpans(0, processed.length(), TextStyleSpan.class)) {
            if ((span.flags & 0xf) == 14) {
               span.spoiler = true;
            }
         }
      }

      if (processed instanceof Spanned) {
         TextStyleSpan[] styles = ((Spanned) processed).getSpans(0, processed.length(), TextStyleSpan.class);
         int count = styles.length;
         for (int index = 0; index < count && (styles[index].flags & 0xf) == 0; index++) {
         }
      }

      this.layout = MessageObject.createStaticLayout(lineSpacing, 0.0F, width, alignment, page.textPaint, processed, false);
      this.minLeft = width;
      this.maxRight = 0;

      // Extent of the widest line in whole pixels. With line lefts 12.3 and 4.7 and a right edge
      // of 100.2, minLeft becomes 4 and maxRight 101.
      for (int line = 0; line < this.layout.getLineCount(); line++) {
         this.minLeft = Math.min(this.minLeft, (int) Math.floor(this.layout.getLineLeft(line)));
         this.maxRight = Math.max(this.maxRight, (int) Math.ceil(this.layout.getLineRight(line)));
      }

      this.lastLineRight = 0;
      // With no lines, lastLineRight stays 0.
      if (this.layout.getLineCount() > 0) {
         StaticLayout staticLayout = this.layout;
         this.lastLineRight = (int) Math.ceil(staticLayout.getLineRight(staticLayout.getLineCount() - 1));
      }

      HighlightPath path = null;
      AnimatedSpan.addSpoilers(null, this.layout, this.spoilersPool, this.spoilers);
      if (this.layout.getText() instanceof Spanned) {
         Spanned layoutText = (Spanned) this.layout.getText();
         for (TextStyleSpan span : layoutText.getSpans(0, layoutText.length(), TextStyleSpan.class)) {
            int spanFlags = span.flags;
            // Every span with flag 8192 adds its selection outline to one shared path. The path
            // stays open while spans are added and is closed once at the end.
            if (TLObject.hasFlag(spanFlags, 8192)) {
               int spanStart = layoutText.getSpanStart(span);
               int spanEnd = layoutText.getSpanEnd(span);
               if (spanStart >= 0 && spanEnd > spanStart) {
                  if (path == null) {
                     path = new HighlightPath(0);
                     path.closed = false;
                  }

                  path.setCurrentLayout(this.layout, spanStart, 0.0F);
                  int shift;
                  // Flag 4096 is checked first, so it wins when both flags are set; 4096 shifts
                  // the path up by 6dp and 2048 shifts it down by 2dp.
                  if (TLObject.hasFlag(spanFlags, 4096)) {
                     shift = -AndroidUtilities.dp(6.0F);
                  } else if (TLObject.hasFlag(spanFlags, 2048)) {
                     shift = AndroidUtilities.dp(2.0F);
                  } else {
                     shift = 0;
                  }

                  // A nonzero shift grows by 5dp when it is positive and by -2dp when it is
                  // negative. At density 1 this gives 7 for flag 2048 and -8 for flag 4096; with
                  // neither flag the offset is 0.
                  path.extraOffset = shift != 0 ? shift + AndroidUtilities.dp(shift > 0 ? 5.0F : -2.0F) : 0;
                  this.layout.getSelectionPath(spanStart, spanEnd, path);
               }
            }
         }

         if (path != null) {
            path.closed = true;
         }
      }

      // Stays null when no span carries flag 8192, and draw then skips the highlight.
      this.highlightPath = path;
   }

   /**
    * Counts one text range for the line-height rule. emojiCount is the number of emoji and
    * replacement spans. totalCount adds those spans to the non-whitespace code points, and each
    * expanded button adds its nested text's own counts. maxHeight is the largest span size. When
    * the range has no such spans or buttons, no characters are walked and all counts stay 0, so
    * the constructor skips that line.
    */
   public static LineStats measureLine(Spanned text, int start, int end, TextPaint paint) {
      LineStats stats = new LineStats(0);
      int length = end - start;
      if (length > 0) {
         EmojiSpan[] emojis = text.getSpans(start, end, EmojiSpan.class);
         CustomReplacementSpan[] replacements = text.getSpans(start, end, CustomReplacementSpan.class);
         int[] spanEnds;
         if (emojis.length == 0 && replacements.length == 0) {
            spanEnds = null;
         } else {
            // Indexed by offset from start; each slot holds the furthest end of any span beginning
            // there, or 0.
            spanEnds = new int[length];
         }

         for (EmojiSpan emoji : emojis) {
            int spanStart = text.getSpanStart(emoji);
            // Ends are clamped to the range, so a span crossing the end is counted only up to it.
            int spanEnd = Math.min(end, text.getSpanEnd(emoji));
            if (spanStart >= start && spanStart < end && spanEnd > spanStart) {
               int index = spanStart - start;
               spanEnds[index] = Math.max(spanEnds[index], spanEnd);
               // Emoji sizes get one extra pixel; replacement sizes are used as they are.
               stats.maxHeight = Math.max(stats.maxHeight, emoji.getSize(paint, text, spanStart, spanEnd, null) + 1);
            }
         }

         for (CustomReplacementSpan replacement : replacements) {
            int spanStart = text.getSpanStart(replacement);
            int spanEnd = Math.min(end, text.getSpanEnd(replacement));
            if (spanStart >= start && spanStart < end && spanEnd > spanStart) {
               int index = spanStart - start;
               spanEnds[index] = Math.max(spanEnds[index], spanEnd);
               stats.maxHeight = Math.max(stats.maxHeight, replacement.getSize(paint, text, spanStart, spanEnd, null));
            }
         }

         InlineButtonSpan[] buttons = text.getSpans(start, end, InlineButtonSpan.class);
         InlineButtonSpan[] buttonsAt;
         if (buttons.length > 0) {
            buttonsAt = null;
            for (InlineButtonSpan button : buttons) {
               int spanStart = text.getSpanStart(button);
               if (button.buttonDrawable.textLayout.textFlags > 0 && spanStart >= start && spanStart < end) {
                  if (buttonsAt == null) {
                     buttonsAt = new InlineButtonSpan[length];
                  }

                  // One button per start offset; a later button at the same start replaces an
                  // earlier one.
                  buttonsAt[spanStart - start] = button;
               }
            }
         } else {
            buttonsAt = null;
         }

         if (spanEnds != null || buttonsAt != null) {
            int position = start;
            while (position < end) {
               int index = position - start;
               InlineButtonSpan button;
               if (buttonsAt == null) {
                  button = null;
               } else {
                  button = buttonsAt[index];
               }

               if (button != null) {
                  SpannedTextBlock nested = button.buttonDrawable.textLayout;
                  if (nested.layout.getText() instanceof Spanned) {
                     // A button counts as the contents of its own text
                     Spanned nestedText = (Spanned) nested.layout.getText();
                     LineStats nestedStats = measureLine(nestedText, 0, nestedText.length(), nested.layout.getPaint());
                     stats.emojiCount += nestedStats.emojiCount;
                     int totalCount = stats.totalCount;
                     // A button adds at least 1 to the total even when its nested text counts
                     // nothing. A nested text of 2 emoji and nothing else adds 2 to both counts.
                     stats.totalCount = Math.max(1, nestedStats.totalCount) + totalCount;
                     stats.maxHeight = Math.max(stats.maxHeight, nestedStats.maxHeight);
                     // Jumps to the button's end, clamped to the range, so its characters are not
                     // counted again.
                     position = Math.min(end, text.getSpanEnd(button));
                     continue;
                  }
               }

               int spanEnd;
               if (spanEnds == null) {
                  spanEnd = 0;
               } else {
                  spanEnd = spanEnds[index];
               }

               // A span start counts the whole span as one unit and skips past it. For an emoji
               // span, then a space, then "a", the counts are 1 emoji and 2 total: 50%, below the
               // threshold.
               if (spanEnd > position) {
                  stats.emojiCount++;
                  stats.totalCount++;
                  position = spanEnd;
                  continue;
               }

               // Uses code points so a surrogate pair outside any span counts once; whitespace
               // advances the position without being counted.
               int codePoint = Character.codePointAt(text, position);
               if (!Character.isWhitespace(codePoint)) {
                  stats.totalCount++;
               }

               position += Character.charCount(codePoint);
            }
         }
      }

      return stats;
   }

   @Override
   public final Layout getLayout() {
      return this.layout;
   }

   @Override
   public final void detachFromView(View view) {
      View current = this.parentView;
      if (current == view && current != null) {
         this.parentView = null;
         EmojiSpan.release(null, this.emojiSpans);
         this.emojiSpans = null;
         DownloadManager2 highlighter = this.linkHighlighter;
         if (highlighter != null) {
            highlighter.parentView = null;
         }

         InlineButtonSpan[] buttons = this.getButtonSpans();
         if (buttons != null) {
            for (InlineButtonSpan button : buttons) {
               View nestedView = current;
               button.hostView = null;
               button.buttonDrawable.textLayout.detachFromView(nestedView);
            }
         }
      }
   }

   @Override
   public final void setRow(int row) {
      this.row = row;
   }

   @Override
   public final void setY(int y) {
      this.y = y;
   }

   @Override
   public final void setX(int x) {
      this.x = x;
   }

   @Override
   public final int getTextFlags() {
      return this.textFlags;
   }

   @Override
   public final Rect getRect() {
      return null;
   }

   @Override
   public final CharSequence getPrefix() {
      return null;
   }

   @Override
   public final int getRow() {
      return this.row;
   }

   @Override
   public final CharSequence getText() {
      if (this.getLayout() == null) {
         return null;
      }

      return this.getLayout().getText();
   }

   @Override
   public final int getX() {
      return this.x;
   }

   @Override
   public final int getY() {
      return this.y;
   }

   @Override
   public final void draw(Canvas canvas, View view) {
      canvas.save();
      canvas.translate(-this.getOffsetX(), 0.0F);
      InstantPageLayout page = this.page;
      boolean channelPost = page.isChannelPost();
      TextPaint textPaint = page.textPaint;
      int textColor = Theme.getColor(channelPost ? Theme.channelTextColorKey : Theme.textColorKey, page.resourcesProvider);
      textPaint.setColor(textColor);
      textPaint.linkColor = Theme.getColor(page.isChannelPost() ? Theme.channelLinkColorKey : Theme.linkColorKey, page.resourcesProvider);
      HighlightPath path = this.highlightPath;
      if (path != null) {
         if (highlightPaint == null) {
            highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highlightPaint.setPathEffect(HighlightPath.createPathEffect());
         }

         int color = page.colors.getHighlightColor();
         // Keeps the highlight color's RGB and forces alpha to 0x33. For example, 0xFF2A7FFF
         // becomes 0x332A7FFF.
         highlightPaint.setColor(color & 0xffffff | 0x33000000);
         canvas.drawPath(path, highlightPaint);
      }

      View targetView;
      if (view != null) {
         targetView = view;
      } else {
         targetView = this.parentView;
      }

      DownloadManager2 highlighter = this.linkHighlighter;
      // When the highlighter reports that it drew something, the view is invalidated again so its
      // animation keeps running.
      if (highlighter != null && highlighter.draw(canvas) && targetView != null) {
         targetView.invalidate();
      }

      StaticLayout staticLayout = this.layout;
      AnimatedSpan.drawSpoilers(targetView, false, textColor, 0, this.spoilerLayout, 0, staticLayout, this.spoilers, canvas, false);
      Layout textLayout = this.layout;
      TextEffects.draw(canvas, textLayout);
      // Animated emoji are drawn here only when the page text is not selectable.
      if (!page.isTextSelectable()) {
         EmojiSpan.drawAnimatedEmojis(canvas, this.layout, this.emojiSpans, 0.0F, this.spoilers, 0.0F, 0.0F, 0.0F, 1.0F);
      }

      float alpha = page.animatedAlpha;
      if (!(alpha <= 0.0F)) {
         MessageObject messageObject = page.messageObject;
         // Selected when the page has a selection or its message is in the account's selected set.
         boolean selected = page.hasSelection
               || messageObject != null && MessagesController.getInstance(page.accountId).selectedMessages.contains(messageObject);
         if (this.selectionDrawable == null) {
            this.selectionDrawable = new RoundedBackgroundDrawable();
            this.selectionDrawable.usePath = true;
            HighlightPath backgroundPath = new HighlightPath(0);
            this.selectionPath = backgroundPath;
            backgroundPath.collectRects = true;
            this.selectionDrawable.path = backgroundPath;
            this.selectionDrawable.setRadius(5.0F);
            this.selectionDrawable.startTime = -1L;
            this.selectionPath.reset();
            this.selectionPath.setCurrentLayout(textLayout, 0, 0.0F);
            this.selectionPath.closed = false;
            textLayout.getSelectionPath(0, textLayout.getText().length(), this.selectionPath);
            this.selectionPath.closed = true;
            this.selectionPath.closeRects();
            this.selectionDrawable.prepare();
         }

         RoundedBackgroundDrawable drawable = this.selectionDrawable;
         // While selected, a drawable that has started or finished goes back to start and finish
         // times of -1, the state it has when new; when unselected, an idle drawable is told to
         // finish.
         if (selected) {
            if (drawable.isStarted() || drawable.isFinished()) {
               drawable.startTime = -1L;
               drawable.finishTime = -1L;
            }
         } else if (!drawable.isStarted() && !drawable.isFinished()) {
            drawable.finish();
         }

         int linkColor = Theme.getColor(page.isChannelPost() ? Theme.channelLinkColorKey : Theme.linkColorKey, page.resourcesProvider);
         // Four tints come from the link color at 5%, 15%, 10% and 30% of its alpha, and the
         // drawable is faded by the page's animatedAlpha.
         drawable.setColors(Theme.multAlpha(0.05F, linkColor), Theme.multAlpha(0.15F, linkColor), Theme.multAlpha(0.1F, linkColor), Theme.multAlpha(0.3F, linkColor));
         drawable.setAlpha((int) (alpha * 255.0F));
         drawable.draw(canvas);
      }

      canvas.restore();
   }

   @Override
   public final void attachToView(View view) {
      View current = this.parentView;
      if (view != current) {
         if (current != null) {
            this.detachFromView(current);
         }

         this.parentView = view;
         boolean animateEmoji = this.page.animateEmoji;
         this.emojiSpans = EmojiSpan.update(0, view, animateEmoji && !this.emojiDisabled, this.emojiSpans, new Layout[]{this.layout});
         DownloadManager2 highlighter = this.linkHighlighter;
         if (highlighter != null) {
            highlighter.parentView = this.parentView;
         }

         InlineButtonSpan[] buttons = this.getButtonSpans();
         if (buttons != null) {
            for (InlineButtonSpan button : buttons) {
               button.attach(this.parentView);
            }
         }
      }
   }

   /**
    * Hit test with 8dp of padding around the button. At density 2, bounds 100..200 accept x from
    * 84 up to, but not including, 216.
    */
   public final boolean isInButton(InlineButtonSpan button, float x, float y) {
      float padding = AndroidUtilities.dp(8.0F);
      RectF bounds = button.bounds;
      if (!(x >= bounds.left - padding) || !(x < bounds.right + padding) || !(y >= bounds.top - padding) || !(y < bounds.bottom + padding)) {
         // Outside the button itself: only accepted when the text is nothing but this one button
         Layout textLayout = this.layout;
         InlineButtonSpan onlyButton = null;
         findOnly: {
            if (textLayout.getText() instanceof Spanned) {
               Spanned text = (Spanned) textLayout.getText();
               InlineButtonSpan[] buttons = text.getSpans(0, text.length(), InlineButtonSpan.class);
               if (buttons.length == 1) {
                  int spanStart = text.getSpanStart(buttons[0]);
                  int spanEnd = text.getSpanEnd(buttons[0]);
                  for (int index = 0; index < text.length(); index++) {
                     // Any non-whitespace character outside the button's range means the text is
                     // more than this button, so no fallback applies.
                     if ((index < spanStart || index >= spanEnd) && !Character.isWhitespace(text.charAt(index))) {
                        break findOnly;
                     }
                  }

                  onlyButton = buttons[0];
               }
            }
         }

         // Outside the padded bounds, the touch counts only when this is that sole button and the
         // point lies inside buttonArea.
         if (button != onlyButton || !this.buttonArea.contains(x, y)) {
            return false;
         }
      }

      return true;
   }

   public final void cancelLongPress() {
      ButtonClickListener runnable = this.longPressRunnable;
      if (runnable != null) {
         AndroidUtilities.cancelRunOnUIThread(runnable);
         this.longPressRunnable = null;
      }
   }

   /**
    * Taps on URL spans whose link starts with "#" are handled as anchors. Text found in
    * anchorTexts opens in a bottom sheet, and an index in anchorIndexes scrolls the list; in both
    * cases the click sound plays and the method returns. A missing view, context, anchor text or
    * RecyclerView, or a key that decodes to empty, falls through to the generic handling below.
    */
   public final void onSpanClick(CharacterStyle style, boolean longPress) {
      if (style != null) {
         InstantPageLayout page = this.page;
         anchorClick: {
            if (!longPress && style instanceof URLSpan && !(style instanceof UnderlineExempt)) {
               String url = ((URLSpan) style).getURL();
               if (url != null && url.startsWith("#")) {
                  if (url.startsWith("#")) {
                     try {
                        // The fragment is URL-decoded as UTF-8; if decoding fails, the raw text
                        // after "#" is used.
                        url = URLDecoder.decode(url.substring(1), "UTF-8");
                     } catch (Exception e) {
                        url = url.substring(1);
                     }

                     if (!TextUtils.isEmpty(url)) {
                        String key = url.toLowerCase();
                        TL_iv.textAnchor anchor = (TL_iv.textAnchor) page.anchorTexts.get(key);
                        if (anchor != null) {
                           View attachedView = page.attachedView;
                           if (attachedView == null) {
                              break anchorClick;
                           }

                           Context context = attachedView.getContext();
                           if (context == null) {
                              break anchorClick;
                           }

                           TL_iv.RichText anchorRichText = anchor.text;
                           if (anchorRichText == null || anchorRichText instanceof TL_iv.textEmpty) {
                              break anchorClick;
                           }

                           String name = anchor.name;
                           String anchorName = name == null ? "" : name.toLowerCase();
                           SpannableStringBuilder anchorText = page.buildText(EntitySpan5.toCharSequence(anchor.text, "", anchorName), 0);
                           BottomSheet sheet = StringFormat.createBottomSheet(1, page.resourcesProvider, context, true);
                           sheet.allowNestedScroll = false;
                           sheet.allowDrag = false;
                           ViewGroup container = StringFormat.createContainer(context, 1);
                           TextView titleView = StringFormat.createTitleView(context, 1, 16.0F);
                           titleView.setTypeface(AndroidUtilities.getBoldTypeface());
                           titleView.setText(LocaleController.getString(2131748007, null));
                           // Gravity is RIGHT for right-to-left locales and LEFT otherwise,
                           // vertically centred.
                           titleView.setGravity((LocaleController.isRTL ? 5 : 3) | 16);
                           int textColorKey = Theme.dialogTextColorKey;
                           ThemeUtils3.setTextColor(titleView, textColorKey, page.resourcesProvider);
                           titleView.setPadding(AndroidUtilities.dp(22.0F), 0, AndroidUtilities.dp(22.0F), 0);
                           container.addView(titleView, new LinearLayout.LayoutParams(-1, AndroidUtilities.dp(48.0F)));
                           LinkTextView textView = new LinkTextView(context, page.resourcesProvider);
                           textView.setTextSize(1, SharedConfig.fontSize);
                           ThemeUtils3.setTextColor(textView, textColorKey, page.resourcesProvider);
                           ThemeUtils3.setLinkColor(textView, Theme.dialogLinkColorKey, page.resourcesProvider);
                           textView.setMovementMethod(LinkMovementMethod.getInstance());
                           textView.setPadding(AndroidUtilities.dp(22.0F), 0, AndroidUtilities.dp(22.0F), AndroidUtilities.dp(16.0F));
                           textView.setText(anchorText);
                           container.addView(textView, new LinearLayout.LayoutParams(-1, -2));
                           FrameLayout frame = new FrameLayout(context);
                           frame.addView(container, LayoutHelper.createFrame(-2.0F, -1));
                           sheet.customView = frame;
                           sheet.show();
                        } else {
                           // A key found in neither map plays the sound and returns without doing
                           // anything else.
                           Integer index = (Integer) page.anchorIndexes.get(key);
                           if (index != null) {
                              int blockIndex = index;
                              RecyclerView listView = null;
                              // The index must fall within page.blocks; the list is the nearest
                              // RecyclerView above the message cell.
                              if (page.messageCell != null && blockIndex >= 0 && blockIndex < page.blocks.size()) {
                                 ViewParent parent = page.messageCell.getParent();
                                 while (parent != null && !(parent instanceof RecyclerView)) {
                                    parent = parent.getParent();
                                 }

                                 if (parent != null) {
                                    listView = (RecyclerView) parent;
                                 }
                              }

                              if (listView == null) {
                                 break anchorClick;
                              }

                              int blockTop = page.getBlockTop(blockIndex, null);
                              // Scrolls so the block's top sits 8dp below the list padding. With
                              // cell top 300, contentTop 40, block top 500, padding 0 and dp(8) of
                              // 16, the list scrolls by 824.
                              listView.smoothScrollBy(0,
                                    page.messageCell.getTop() + page.messageCell.contentTop + blockTop - listView.getPaddingTop()
                                    - AndroidUtilities.dp(8.0F));
                           }
                        }

                        View view = this.parentView;
                        if (view != null) {
                           view.playSoundEffect(0);
                        }

                        return;
                     }
                  }
               }
            }
         }

         // A style span with flag 256 is replaced by an RtlSpan over the range stored by the last
         // ACTION_DOWN, so that range must be current when this is called.
         CharacterStyle clickedStyle = style instanceof TextStyleSpan && TLObject.hasFlag(((TextStyleSpan) style).flags, 256)
               ? new RtlSpan(this.layout.getText(), this.pressedLinkStart, this.pressedLinkEnd, (byte) (page.isChannelPost() ? 1 : 0), null) : style;
         ChatActivity listener = page.actionListener;
         MessageCell cell = page.messageCell;
         // With a listener, long presses are forwarded as well and the sound plays only for taps.
         // Without one, only a tap on a ClickableSpan does anything.
         if (listener != null && cell != null) {
            View view = this.parentView;
            if (view != null && !longPress) {
               view.playSoundEffect(0);
            }

            listener.onLinkClick(cell, clickedStyle, longPress);
         } else if (!longPress) {
            View view = this.parentView;
            if (view != null && style instanceof ClickableSpan) {
               view.playSoundEffect(0);
               ((ClickableSpan) style).onClick(this.parentView);
            }
         }
      }
   }

   /**
    * Uses the same shift and colors as draw, but hands the layout to TextLayoutDrawer with the
    * given mode and progress.
    */
   public final void drawEffect(Canvas canvas, int mode, float progress) {
      canvas.save();
      canvas.translate(-this.getOffsetX(), 0.0F);
      InstantPageLayout page = this.page;
      boolean channelPost = page.isChannelPost();
      TextPaint textPaint = page.textPaint;
      int textColor = Theme.getColor(channelPost ? Theme.channelTextColorKey : Theme.textColorKey, page.resourcesProvider);
      textPaint.setColor(textColor);
      textPaint.linkColor = Theme.getColor(page.isChannelPost() ? Theme.channelLinkColorKey : Theme.linkColorKey, page.resourcesProvider);
      View view = this.parentView;
      TextDrawCallback callback = new TextDrawCallback(this, view, textColor, (byte) 18);
      TextLayoutDrawer.draw(canvas, this.layout, mode, progress, callback);
      canvas.restore();
   }

   public final int getOffsetX() {
      if (this.ignoreOffset) {
         return 0;
      }

      return this.minLeft;
   }

   /**
    * Fills the position only when the style is attached to this text with a non-empty range;
    * otherwise returns false and leaves the position untouched.
    */
   public final boolean getSpanPosition(CharacterStyle style, SpanPosition position) {
      StaticLayout staticLayout = this.layout;
      if (staticLayout.getText() instanceof Spanned) {
         Spanned text = (Spanned) staticLayout.getText();
         int spanStart = text.getSpanStart(style);
         int spanEnd = text.getSpanEnd(style);
         if (spanStart >= 0 && spanEnd > spanStart) {
            position.layout = staticLayout;
            position.start = spanStart;
            position.end = spanEnd;
            position.width = staticLayout.getWidth();
            return true;
         }
      }

      return false;
   }

   /**
    * Returns null for text that is not Spanned; otherwise an array that may be empty.
    */
   public final InlineButtonSpan[] getButtonSpans() {
      Layout textLayout = this.layout;
      if (!(textLayout.getText() instanceof Spanned)) {
         return null;
      }

      Spanned text = (Spanned) textLayout.getText();
      return text.getSpans(0, text.length(), InlineButtonSpan.class);
   }

   /**
    * Both widths are measured from minLeft and clamped at 0. With minLeft 4 and lastLineRight 60,
    * the last line is 56 wide.
    */
   public final int getLastLineWidth() {
      return Math.max(0, this.lastLineRight - this.minLeft);
   }

   public final int getContentWidth() {
      return Math.max(0, this.maxRight - this.minLeft);
   }

   /**
    * Touch x is moved into layout coordinates by adding the same offset that draw subtracts.
    * ACTION_DOWN checks spoilers, then buttons, then links, then flag-256 style spans, then emoji,
    * and returning true claims the gesture.
    */
   public final boolean onTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      int eventX = (int) event.getX();
      int touchX = this.getOffsetX() + eventX;
      int touchY = (int) event.getY();
      ArrayList<AnimatedSpan> spoilers = this.spoilers;
      InstantPageLayout page = this.page;
      StaticLayout staticLayout = this.layout;
      if (action == MotionEvent.ACTION_DOWN) {
         this.pressedSpoiler = null;
         this.pressedLink = null;
         this.pressedEmoji = null;
         this.pressedButton = null;
         int size = spoilers.size();
         for (int index = 0; index < size; index++) {
            AnimatedSpan spoiler = spoilers.get(index);
            if (spoiler.getBounds().contains(touchX, touchY)) {
               this.pressedSpoiler = spoiler;
               return true;
            }
         }

         InlineButtonSpan[] buttons = this.getButtonSpans();
         if (buttons != null) {
            for (InlineButtonSpan button : buttons) {
               if (this.isInButton(button, touchX, touchY)) {
                  PageButtonView buttonView = button.buttonDrawable;
                  // A button that is loading swallows the touch without being pressed.
                  if (buttonView.loading) {
                     return true;
                  }

                  this.pressedButton = button;
                  this.longPressed = false;
                  buttonView.setButtonPressed(true);
                  View view = this.parentView;
                  if (view != null) {
                     view.invalidate();
                  }

                  this.scheduleLongPress();
                  return true;
               }
            }
         }

         // The point must lie vertically inside the layout and horizontally inside the line's
         // drawn extent; otherwise nothing on that line is hit.
         if (staticLayout.getText() instanceof Spannable && touchY >= 0 && touchY < staticLayout.getHeight()) {
            int line = staticLayout.getLineForVertical(touchY);
            float lineLeft = staticLayout.getLineLeft(line);
            float lineRight = staticLayout.getLineWidth(line) + lineLeft;
            float pointX = touchX;
            if (pointX >= lineLeft && pointX <= lineRight) {
               int offset = staticLayout.getOffsetForHorizontal(line, pointX);
               Spannable text = (Spannable) staticLayout.getText();
               // Only the first ClickableSpan at the offset is used; its selection outline becomes
               // the press highlight, and a long press is scheduled.
               ClickableSpan[] links = text.getSpans(offset, offset, ClickableSpan.class);
               if (links != null && links.length > 0) {
                  this.pressedLink = links[0];
                  this.pressedLinkStart = text.getSpanStart(this.pressedLink);
                  this.pressedLinkEnd = text.getSpanEnd(this.pressedLink);
                  this.longPressed = false;
                  LinkPressDrawable pressDrawable = new LinkPressDrawable(this.pressedLink, page.resourcesProvider, pointX, touchY, 0);
                  HighlightPath path = pressDrawable.getPath();
                  path.setCurrentLayout(staticLayout, this.pressedLinkStart, 0.0F);
                  staticLayout.getSelectionPath(this.pressedLinkStart, this.pressedLinkEnd, path);
                  DownloadManager2 highlighter = this.linkHighlighter;
                  if (highlighter == null) {
                     highlighter = new DownloadManager2(this.parentView);
                     this.linkHighlighter = highlighter;
                  }

                  highlighter.addLink(pressDrawable, null);
                  View view = this.parentView;
                  if (view != null) {
                     view.invalidate();
                  }

                  this.scheduleLongPress();
                  return true;
               }

               TextStyleSpan[] styles = text.getSpans(offset, offset, TextStyleSpan.class);
               TextStyleSpan codeSpan = null;
               if (styles != null) {
                  for (TextStyleSpan span : styles) {
                     if (TLObject.hasFlag(span.flags, 256)) {
                        codeSpan = span;
                        break;
                     }
                  }
               }

               // The range grows across neighbouring spans that also carry flag 256, so the whole
               // run is highlighted. Spans [0,5) and [5,9) pressed at 2 give the range 0 to 9.
               if (codeSpan != null) {
                  int spanStart = text.getSpanStart(codeSpan);
                  int spanEnd = text.getSpanEnd(codeSpan);
                  // Extend the range over adjacent spans with the same flag
                  extendStart:
                  while (spanStart > 0) {
                     int previous = spanStart - 1;
                     // A flagged span covering the previous character that starts earlier extends
                     // the range and repeats the loop; a flagged span that starts no earlier ends
                     // the loop, as does finding no flagged span.
                     for (TextStyleSpan span : text.getSpans(previous, previous, TextStyleSpan.class)) {
                        if (TLObject.hasFlag(span.flags, 256)) {
                           int adjacentStart = text.getSpanStart(span);
                           if (adjacentStart < spanStart) {
                              spanStart = adjacentStart;
                              continue extendStart;
                           }

                           break extendStart;
                        }
                     }

                     break;
                  }

                  extendEnd:
                  while (spanEnd < text.length()) {
                     for (TextStyleSpan span : text.getSpans(spanEnd, spanEnd, TextStyleSpan.class)) {
                        if (TLObject.hasFlag(span.flags, 256)) {
                           int adjacentEnd = text.getSpanEnd(span);
                           if (adjacentEnd > spanEnd) {
                              spanEnd = adjacentEnd;
                              continue extendEnd;
                           }

                           break extendEnd;
                        }
                     }

                     break;
                  }

                  this.pressedLink = codeSpan;
                  this.pressedLinkStart = spanStart;
                  this.pressedLinkEnd = spanEnd;
                  this.longPressed = false;
                  LinkPressDrawable pressDrawable = new LinkPressDrawable(codeSpan, page.resourcesProvider, pointX, touchY, 0);
                  HighlightPath path = pressDrawable.getPath();
                  path.setCurrentLayout(staticLayout, spanStart, 0.0F);
                  staticLayout.getSelectionPath(spanStart, spanEnd, path);
                  DownloadManager2 highlighter = this.linkHighlighter;
                  if (highlighter == null) {
                     highlighter = new DownloadManager2(this.parentView);
                     this.linkHighlighter = highlighter;
                  }

                  highlighter.addLink(pressDrawable, null);
                  View view = this.parentView;
                  if (view != null) {
                     view.invalidate();
                  }

                  this.scheduleLongPress();
                  return true;
               }

               EmojiSpan[] emojis = text.getSpans(offset, offset, EmojiSpan.class);
               if (emojis != null && emojis.length > 0) {
                  this.pressedEmoji = emojis[0];
                  return true;
               }

               return false;
            }
         }

         return false;
      }

      if (action == MotionEvent.ACTION_MOVE) {
         InlineButtonSpan button = this.pressedButton;
         if (button == null) {
            return false;
         }

         // Moving out of the padded button area cancels the press and the long press. A move with
         // no pressed button returns false; a move inside the button ends up returning true.
         if (!this.isInButton(button, touchX, touchY)) {
            this.cancelLongPress();
            this.pressedButton.buttonDrawable.setButtonPressed(false);
            this.pressedButton = null;
            this.longPressed = false;
            return true;
         }
      } else {
         if (action != MotionEvent.ACTION_UP) {
            // Cancel clears all pressed state and the link highlight, and always returns false.
            if (action == MotionEvent.ACTION_CANCEL) {
               this.pressedSpoiler = null;
               this.pressedEmoji = null;
               if (this.pressedButton != null) {
                  this.cancelLongPress();
                  this.pressedButton.buttonDrawable.setButtonPressed(false);
                  this.pressedButton = null;
                  this.longPressed = false;
               }

               if (this.pressedLink != null) {
                  this.cancelLongPress();
                  DownloadManager2 highlighter = this.linkHighlighter;
                  if (highlighter != null) {
                     highlighter.clear(true);
                  }

                  this.pressedLink = null;
                  this.longPressed = false;
                  return false;
               }
            }

            return false;
         }

         if (this.pressedButton != null) {
            this.cancelLongPress();
            InlineButtonSpan button = this.pressedButton;
            this.pressedButton = null;
            button.buttonDrawable.setButtonPressed(false);
            // The button's click goes to the listener only when no long press fired, and only when
            // both cell and listener exist.
            if (!this.longPressed) {
               View view = this.parentView;
               if (view != null) {
                  view.playSoundEffect(0);
               }

               MessageCell cell = page.messageCell;
               ChatActivity listener = page.actionListener;
               if (cell != null && listener != null) {
                  listener.onButtonClick(cell, button.button);
               }
            }

            this.longPressed = false;
            return true;
         }

         if (this.pressedSpoiler != null) {
            float width = staticLayout.getWidth();
            float height = staticLayout.getHeight();
            // The ripple radius is the layout's diagonal, so it reaches every corner from any
            // touch point; a 300 by 400 layout gives 500. Every spoiler starts the ripple, but
            // only the pressed one gets the callback.
            float radius = (float) Math.sqrt(height * height + width * width);
            View view = this.parentView;
            this.pressedSpoiler.rippleCallback = new SpoilerRippleCallback(this, view, page);
            int size = spoilers.size();
            for (int index = 0; index < size; index++) {
               spoilers.get(index).startRipple(touchX, touchY, radius, false);
            }

            if (view != null) {
               view.playSoundEffect(0);
            }

            this.pressedSpoiler = null;
            return true;
         }

         if (this.pressedLink != null) {
            this.cancelLongPress();
            // The click is skipped if a long press already fired; the highlight is cleared either
            // way.
            if (!this.longPressed) {
               this.onSpanClick(this.pressedLink, false);
            }

            DownloadManager2 highlighter = this.linkHighlighter;
            if (highlighter != null) {
               highlighter.clear(true);
            }

            this.pressedLink = null;
            this.longPressed = false;
            return true;
         }

         EmojiSpan emoji = this.pressedEmoji;
         if (emoji == null) {
            return false;
         }

         // An emoji press is cleared on ACTION_UP; when cell or listener is missing, it falls
         // through and the method still returns true.
         this.pressedEmoji = null;
         MessageCell cell = page.messageCell;
         ChatActivity listener = page.actionListener;
         if (cell != null && listener != null) {
            View view = this.parentView;
            if (view != null) {
               view.playSoundEffect(0);
            }

            listener.onEmojiClick(emoji);
            return true;
         }
      }

      return true;
   }

   public final void scheduleLongPress() {
      // Cancels first so only one long-press runnable is pending, then posts a new one after the
      // system long-press timeout.
      this.cancelLongPress();
      AndroidUtilities.runOnUIThread(this.longPressRunnable = new ButtonClickListener(this, (byte) 3), ViewConfiguration.getLongPressTimeout());
   }
}
