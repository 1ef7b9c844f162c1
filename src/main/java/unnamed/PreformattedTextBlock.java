/*
 * Renders a preformatted code block from an instant page as a rounded card holding one monospace
 * text layout, an optional language label and a copy icon, and lets wide code scroll sideways. The
 * constructor builds styled text (optionally extending an earlier block's text), lays it out
 * without a practical width limit, and derives contentWidth and maxScroll from it. updatePosition,
 * draw and getSpanPosition all apply the same offsets: dp(6) outer margin, dp(14) left padding,
 * top padding and the current scrollX. onTouchEvent first serves the copy button, then turns
 * horizontal drags into scrollX changes or flings, and otherwise forwards touches to the text
 * layout.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

public final class PreformattedTextBlock extends BaseBlock{
   public final String language;
   public final String text;
   public final SpannedTextBlock textLayout;
   public final SpannedTextBlock[] layouts;
   public TextLabel languageLabel;
   public final int contentWidth;
   /**
    * Set from the inherited availableWidth once the super constructor has run; any contentWidth
    * beyond it becomes scrollable range.
    */
   public final int maxWidth = availableWidth;
   public final int sizeLevel;
   public SpannableString spannedText;
   /**
    * Furthest horizontal scroll, never negative; zero means the code fits and dragging is ignored.
    */
   public final int maxScroll;
   /**
    * Current horizontal offset in pixels, kept within 0..maxScroll by the drag clamp, the
    * constructor clamp and the fling bounds.
    */
   public int scrollX;
   public boolean pressed;
   public Drawable copyIcon;
   public int iconColor;
   public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Path clipPath = new Path();
   public boolean scrolling;
   public OverScroller scroller;
   public int touchSlop;
   public int minFlingVelocity;
   public int maxFlingVelocity;
   public VelocityTracker velocityTracker;
   public float downX;
   public int scrollStartX;
   /**
    * True when the text layout accepted the last ACTION_DOWN, so a later UP or a cancel is still
    * owed to it.
    */
   public boolean touchDownHandled;
   public final RunnableDispatcher flingRunnable = new RunnableDispatcher(this, (byte)21);
   
   public PreformattedTextBlock(final InstantPageLayout instantPageLayout, final Rect rect, final int index, final TL_iv.pageBlockPreformatted pageBlockPreformatted, final PreformattedTextBlock preformattedTextBlock) {
      super(instantPageLayout, rect, index);
      this.language = pageBlockPreformatted.language;
      this.text = InstantPageLayout.getPlainText(pageBlockPreformatted.text);
      final SpannableString spannedText = new SpannableString(this.text);
      this.spannedText = spannedText;
      // Longer text gets a larger sizeDelta, e.g. 300 characters falls in the 220..500 band and
      // yields sizeLevel 2, while exactly 80 characters yields 0.
      final int length = this.text.length();
      int sizeLevel = 0;
      if (length > 500) {
         sizeLevel = 3;
      }
      else if (length > 220) {
         sizeLevel = 2;
      }
      else if (length > 80) {
         sizeLevel = 1;
      }
      this.sizeLevel = sizeLevel;
      if (spannedText.length() > 0) {
         final TextStyleSpan styleSpan = new TextStyleSpan(this.owner, 8, false);
         styleSpan.sizeDelta = this.sizeLevel;
         // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; both spans cover the whole text so style
         // and copy data apply to every character.
         spannedText.setSpan(styleSpan, 0, spannedText.length(), 33);
         spannedText.setSpan(new CopySpan(pageBlockPreformatted.text, 0), 0, spannedText.length(), 33);
         if (preformattedTextBlock != null) {
            // When a previous block is given, its already styled text is reused; an unfinished
            // SpannedHolder exposes its pending transitionText instead of itself.
            CharSequence charSequence = preformattedTextBlock.spannedText;
            if (charSequence instanceof SpannedHolder) {
               final SpannedHolder spannedHolder = (SpannedHolder)charSequence;
               if (!spannedHolder.finished) {
                  charSequence = spannedHolder.transitionText;
               }
            }
            int reuse = 0;
            checkReuse:
            {
               // Reuse needs non-empty previous text that is no longer than the new text, because
               // the new tail is cut with substring(previousLength), which would fail if the old
               // text were longer.
               if (charSequence != null && charSequence.length() > 0) {
                  if (this.text.length() >= charSequence.length()) {
                     reuse = 1;
                     break checkReuse;
                  }
               }
               reuse = 0;
            }
            if (reuse != 0) {
               if (charSequence instanceof SpannedHolder) {
                  ((SpannedHolder)charSequence).transitionText = null;
               }
               final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
               // Only the characters past the old length are appended, e.g. old length 40 and new
               // length 55 appends text.substring(40), the last 15 characters.
               spannableStringBuilder.append(this.text.substring(charSequence.length()));
               // The old TextStyleSpans covered only the old length and carried the old sizeLevel,
               // so they are dropped and one new span over the full builder replaces them.
               final TextStyleSpan[] array = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), TextStyleSpan.class);
               for (int i = 0; i < array.length; ++i) {
                  spannableStringBuilder.removeSpan(array[i]);
               }
               final TextStyleSpan textStyleSpan = new TextStyleSpan(this.owner, 8, false);
               textStyleSpan.sizeDelta = this.sizeLevel;
               spannableStringBuilder.setSpan(textStyleSpan, 0, spannableStringBuilder.length(), 33);
               final MonospaceSpan[] array2 = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MonospaceSpan.class);
               // Each MonospaceSpan is removed and set again over the same range so its flags
               // become 33 like the other spans.
               for (int j = 0; j < array2.length; ++j) {
                  final int spanStart = spannableStringBuilder.getSpanStart(array2[j]);
                  final int spanEnd = spannableStringBuilder.getSpanEnd(array2[j]);
                  spannableStringBuilder.removeSpan(array2[j]);
                  spannableStringBuilder.setSpan(array2[j], spanStart, spanEnd, 33);
               }
               // The new holder wraps the freshly styled plain text and carries the extended
               // builder as its transitionText.
               final SpannedHolder spannedText2 = new SpannedHolder(this.spannedText);
               spannedText2.transitionText = spannableStringBuilder;
               this.spannedText = spannedText2;
            }
         }
         if (!TextUtils.isEmpty(pageBlockPreformatted.language)) {
            // Highlighting runs on whatever spannedText now is, which may be the SpannedHolder
            // rather than the plain SpannableString.
            SpanRegistry.highlight(this.spannedText, this.spannedText.length(), pageBlockPreformatted.language);
         }
      }
      // Laid out with a width of dp(5000) so lines are effectively not wrapped; horizontal
      // overflow is handled by scrolling instead.
      this.layouts = new SpannedTextBlock[] { this.textLayout = new SpannedTextBlock(instantPageLayout, this.spannedText, AndroidUtilities.dp(5000.0f), Layout.Alignment.ALIGN_NORMAL, 1.22f) };
      if (!TextUtils.isEmpty(this.language)) {
         // The label font is four steps below the reading size but never under 8.
         this.languageLabel = new TextLabel(this.language, Math.max(8, TextSettings.fontSize - 4), null);
      }
      final int padding = AndroidUtilities.dp(14.0f);
      int labelWidth;
      if (this.languageLabel != null) {
         labelWidth = (int)Math.ceil(this.languageLabel.width);
         labelWidth += AndroidUtilities.dp(12.0f);
      }
      else {
         labelWidth = 0;
      }
      // The header needs the left padding plus the label and its dp(12) gap; minWidth adds dp(28)
      // on top.
      final int headerWidth = padding + labelWidth;
      final int minWidth = headerWidth + AndroidUtilities.dp(28.0f);
      final int horizontalPadding = AndroidUtilities.dp(14.0f);
      final SpannedTextBlock textLayout = this.textLayout;
      // Width of the widest line relative to leftOffset, clamped at zero, plus dp(14) padding on
      // both sides.
      int textWidth = Math.max(0, textLayout.maxRight - textLayout.leftOffset) + (horizontalPadding << 1);
      if (this.languageLabel == null) {
         final SpannedTextBlock textLayout2 = this.textLayout;
         if (textLayout2.layout != null && textLayout2.layout.getLineCount() > 0) {
            final SpannedTextBlock textLayout3 = this.textLayout;
            // With no label, the width is recomputed through LayoutUtils.clampValue from 36, the
            // first line's right edge plus dp(14), and the padded text width.
            textWidth = LayoutUtils.clampValue(36.0f, AndroidUtilities.dp(14.0f) + ((int)Math.ceil(textLayout3.layout.getLineRight(0)) - textLayout3.leftOffset), textWidth);
         }
      }
      this.contentWidth = Math.max(minWidth, textWidth);
      // E.g. contentWidth 900 and maxWidth 600 give maxScroll 300; a block narrower than maxWidth
      // gives 0.
      this.maxScroll = Math.max(0, this.contentWidth - this.maxWidth);
      if (preformattedTextBlock != null) {
         // The previous block's scroll position is carried over, clamped to this block's range
         // since the content width may have changed.
         this.scrollX = Utilities.clamp(preformattedTextBlock.scrollX, this.maxScroll, 0);
      }
   }
   
    @Override
    public void onAttached() {
       this.textLayout.attachView(this.hostView);
    }
    
    @Override
    public void onDetached() {
        this.textLayout.detachView(this.hostView);
    }
    
    @Override
    public int computeMinWidth() {
        return this.computeWidth();
    }
    
    @Override
    public int computeWidth() {
        // bounds act as margins around the block; the visible card is at most maxWidth wide even
        // if the content is wider.
        return super.bounds.left + Math.min(this.maxWidth, this.contentWidth) + super.bounds.right;
    }
    
    @Override
    public int computeHeight() {
        // dp(6) is added above and below, matching the translate used when drawing.
        return super.bounds.top + (AndroidUtilities.dp(6.0f) << 1) + this.getContentHeight() + super.bounds.bottom;
    }
    
    @Override
    public void updatePosition(final int x, final int y, final int row) {
        super.x = x;
        super.y = y;
        super.row = row;
        // The layout's screen x moves left as scrollX grows, and leftOffset is subtracted so the
        // first glyph starts exactly at the dp(14) padding.
        this.textLayout.x = x + AndroidUtilities.dp(14.0f) - this.scrollX - this.textLayout.leftOffset;
        this.textLayout.y = y + AndroidUtilities.dp(6.0f) + this.getTopPadding();
        this.textLayout.row = row;
    }
    
    @Override
    public void applySpans(final SpannableStringBuilder spannableStringBuilder) {
        BaseBlock.appendLayouts(spannableStringBuilder, this.textLayout, this.layouts);
    }
    
    @Override
    public void draw(final Canvas canvas) {
        canvas.save();
        canvas.translate(0.0f, AndroidUtilities.dp(6.0f));
        this.drawBackground(canvas);
        this.drawText(canvas, false, 0, 0.0f);
        this.drawCopyButton(canvas);
        canvas.restore();
    }
    
    @Override
    public void drawLine(final Canvas canvas, final int line, final float progress) {
        // Falls back to a normal draw when the line index is outside the layout or no layout
        // exists.
        if (this.textLayout.layout != null && line >= 0 && line < this.textLayout.layout.getLineCount()) {
            canvas.save();
            canvas.translate(0.0f, AndroidUtilities.dp(6.0f));
            this.drawBackground(canvas);
            this.drawText(canvas, true, line, progress);
            this.drawCopyButton(canvas);
            canvas.restore();
            return;
        }
        this.draw(canvas);
    }
    
    @Override
    public TextRunInfo[] getLayouts() {
        return this.layouts;
    }
    
    @Override
    public Layout getLayout() {
        return this.textLayout.layout;
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Action codes used below are the MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL.
        final int actionMasked = motionEvent.getActionMasked();
        // Position of the text layout inside the block, used to map touches onto it
        final float offsetX = (float)(AndroidUtilities.dp(14.0f) - this.scrollX);
        final float offsetY = (float)(this.getTopPadding() + AndroidUtilities.dp(6.0f));
        // Touch y is shifted by dp(6) because drawing is translated by that margin, so the hit
        // test works in card coordinates.
        if (actionMasked == 0 && this.isInsideButton(motionEvent.getX(), motionEvent.getY() - AndroidUtilities.dp(6.0f))) {
            this.pressed = true;
            if (super.hostView != null) {
                super.hostView.invalidate();
                return true;
            }
            return true;
        }
        else if (this.pressed) {
            // Sliding off the copy button cancels the press without firing; the gesture stays
            // consumed.
            if (actionMasked == 2 && !this.isInsideButton(motionEvent.getX(), motionEvent.getY() - AndroidUtilities.dp(6.0f))) {
                this.pressed = false;
                if (super.hostView != null) {
                    super.hostView.invalidate();
                    return true;
                }
                return true;
            }
            else {
                if (actionMasked == 1 || actionMasked == 3) {
                    this.pressed = false;
                    if (super.hostView != null) {
                        super.hostView.invalidate();
                    }
                    final ChatListener2 actionListener = super.owner.actionListener;
                    // Only an UP inside a pressed button copies the code; CANCEL just releases the
                    // pressed state.
                    if (actionMasked == 1 && actionListener != null) {
                        actionListener.copyCode(this.text, this.language);
                        return true;
                    }
                }
                return true;
            }
        }
        else {
            final SpannedTextBlock textLayout = this.textLayout;
            if (actionMasked == 0) {
                // Touch slop and fling limits are read lazily once a host view exists; touchSlop
                // zero marks them as not yet loaded.
                if (this.touchSlop == 0 && super.hostView != null) {
                    final ViewConfiguration configuration = ViewConfiguration.get(super.hostView.getContext());
                    this.touchSlop = configuration.getScaledTouchSlop();
                    this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
                    this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
                }
                OverScroller scroller;
                if ((scroller = this.scroller) == null && super.hostView != null) {
                    this.scroller = new OverScroller(super.hostView.getContext());
                    scroller = this.scroller;
                }
                // A new DOWN stops any running fling so the drag starts from the current scrollX.
                if (scroller != null && !scroller.isFinished()) {
                    this.scroller.forceFinished(true);
                }
                this.downX = motionEvent.getX();
                this.scrollStartX = this.scrollX;
                this.scrolling = false;
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                else {
                    this.velocityTracker.clear();
                }
                this.velocityTracker.addMovement(motionEvent);
                // The shared event is moved into the text layout's coordinates for the call and
                // moved back afterwards so the caller sees it unchanged.
                motionEvent.offsetLocation(-offsetX, -offsetY);
                this.touchDownHandled = textLayout.onTouchEvent(motionEvent);
                motionEvent.offsetLocation(offsetX, offsetY);
                return true;
            }
            else if (actionMasked == 2) {
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(motionEvent);
                }
                final float dx = motionEvent.getX() - this.downX;
                // Dragging starts only when there is something to scroll and the finger has moved
                // past touch slop horizontally.
                if (!this.scrolling && this.maxScroll > 0 && Math.abs(dx) > this.touchSlop) {
                    this.scrolling = true;
                    this.onScrollingChanged(true);
                    // Once scrolling begins, the text layout gets a synthetic CANCEL so a link
                    // pressed on DOWN does not fire on release.
                    if (this.touchDownHandled) {
                        final MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                        cancelEvent.setAction(3);
                        cancelEvent.offsetLocation(-offsetX, -offsetY);
                        textLayout.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        this.touchDownHandled = false;
                    }
                }
                if (!this.scrolling) {
                    return this.touchDownHandled;
                }
                // Dragging right reduces the offset, e.g. scrollStartX 100 and dx 40 give 60,
                // clamped into 0..maxScroll.
                final int min = Math.min(Math.max((int)(this.scrollStartX - dx), 0), this.maxScroll);
                if (min != this.scrollX) {
                    this.scrollX = min;
                    // Re-running updatePosition moves the text layout to match the new scrollX.
                    this.updatePosition(super.x, super.y, super.row);
                    if (super.hostView != null) {
                        super.hostView.invalidate();
                        return true;
                    }
                }
                return true;
            }
            else if (actionMasked == 1 || actionMasked == 3) {
                final boolean scrolling = this.scrolling;
                this.scrolling = false;
                if (scrolling) {
                    this.onScrollingChanged(false);
                    if (actionMasked == 1 && this.velocityTracker != null && this.scroller != null && super.hostView != null) {
                        this.velocityTracker.addMovement(motionEvent);
                        // Velocity is in pixels per second, capped at maxFlingVelocity, and
                        // negated because a leftward swipe must increase scrollX.
                        this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                        final float velocityX = -this.velocityTracker.getXVelocity();
                        if (Math.abs(velocityX) > this.minFlingVelocity) {
                            // The fling is bounded to 0..maxScroll horizontally with no vertical
                            // range; flingRunnable is posted on the next animation frame.
                            this.scroller.fling(this.scrollX, 0, (int)velocityX, 0, 0, this.maxScroll, 0, 0);
                            super.hostView.postOnAnimation(this.flingRunnable);
                        }
                    }
                }
                // A tap that never became a scroll is completed on the text layout so its link or
                // selection can react.
                if (!scrolling && this.touchDownHandled) {
                    motionEvent.offsetLocation(-offsetX, -offsetY);
                    textLayout.onTouchEvent(motionEvent);
                    motionEvent.offsetLocation(offsetX, offsetY);
                }
                this.touchDownHandled = false;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // A CANCEL with no scrolling returns false; every other end of gesture is reported
                // as consumed.
                if (scrolling || actionMasked == 1) {
                    return true;
                }
            }
            return false;
        }
    }
    
    @Override
    public boolean isAnimating() {
       if (this.scrolling) {
          return true;
       }
       // Also animating while a fling's scroller has not finished, so the host keeps redrawing.
       return this.scroller != null && !this.scroller.isFinished();
    }
    
    @Override
    public boolean getSpanPosition(final CharacterStyle characterStyle, final int top, final SpanPosition spanPosition) {
        if (this.textLayout.getSpanBounds(characterStyle, spanPosition)) {
            // Uses the same horizontal offsets as updatePosition, relative to bounds.left, so the
            // reported span lines up with the scrolled text.
            spanPosition.x = super.bounds.left + AndroidUtilities.dp(14.0f) - this.scrollX - this.textLayout.leftOffset;
            spanPosition.y = top + super.bounds.top + AndroidUtilities.dp(6.0f) + this.getTopPadding();
            return true;
        }
        return false;
    }
    
    @Override
    public CharSequence getDescription() {
        final CharSequence description = super.getDescription();
        final String language = this.language;
        if (!TextUtils.isEmpty(language)) {
            final String languageName = StringUtils2.getLanguageName(language);
            if (!TextUtils.isEmpty(languageName)) {
                // The readable language name is appended in parentheses only when both the
                // language code and its lookup result are non-empty.
                return TextUtils.concat(new CharSequence[] { description, " (", languageName, ")" });
            }
        }
        return description;
    }
    
    public final void drawBackground(final Canvas canvas) {
        final InstantPageLayout owner = super.owner;
        // Background colour depends on whether the owning page is a channel post; the rounded rect
        // spans the inner width, not contentWidth.
        this.backgroundPaint.setColor(Theme.getColor(owner.isChannelPost() ? Theme.colorCodeBackgroundChannel : Theme.colorCodeBackground, owner.resourcesProvider));
        final RectF tempRectF = AndroidUtilities.tempRectF;
        tempRectF.set(0.0f, 0.0f, (float)this.getInnerWidth(), (float)this.getContentHeight());
        canvas.drawRoundRect(tempRectF, (float)AndroidUtilities.dp(12.0f), (float)AndroidUtilities.dp(12.0f), this.backgroundPaint);
    }
    
    public final void drawCopyButton(final Canvas canvas) {
        final InstantPageLayout owner = super.owner;
        // Label and icon share the text colour at half alpha; iconColor caches it so a new color
        // filter is built only when it changes.
        final int color = Theme.multAlpha(0.5f, Theme.getColor(owner.isChannelPost() ? Theme.colorTextChannel : Theme.colorText, owner.resourcesProvider));
        if (this.languageLabel != null) {
            // The label is limited so it cannot run into the copy icon at the right edge.
            this.languageLabel.maxWidth = this.getInnerWidth() - AndroidUtilities.dp(54.0f);
            this.languageLabel.draw((float)AndroidUtilities.dp(14.0f), (float)AndroidUtilities.dp(17.0f), 1.0f, color, canvas);
        }
        Drawable copyIcon;
        if ((copyIcon = this.copyIcon) == null) {
            copyIcon = MathUtils2.loadMutableDrawable(ApplicationLoader.applicationContext, 2131232354);
            this.copyIcon = copyIcon;
        }
        if (this.iconColor != color) {
            this.iconColor = color;
            copyIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        // A pressed button is drawn at half opacity as touch feedback.
        this.copyIcon.setAlpha(this.pressed ? 128 : 255);
        final int right = this.getInnerWidth() - AndroidUtilities.dp(10.0f);
        final int top = this.getButtonTop();
        // The 18dp icon sits dp(10) from the inner right edge, its top taken from getButtonTop so
        // it matches the hit area in isInsideButton.
        this.copyIcon.setBounds(right - AndroidUtilities.dp(18.0f), top, right, AndroidUtilities.dp(18.0f) + top);
        this.copyIcon.draw(canvas);
    }
    
    public final void drawText(final Canvas canvas, final boolean highlighted, final int line, final float progress) {
        final int innerWidth = this.getInnerWidth();
        final int contentHeight = this.getContentHeight();
        final boolean hasScroll = this.maxScroll > 0;
        canvas.save();
        this.clipPath.rewind();
        AndroidUtilities.tempRectF.set(0.0f, 0.0f, (float)innerWidth, (float)contentHeight);
        // Text is clipped to the same rounded rectangle as the background, so scrolled text never
        // leaks past the card.
        this.clipPath.addRoundRect(AndroidUtilities.tempRectF, (float)AndroidUtilities.dp(12.0f), (float)AndroidUtilities.dp(12.0f), Path.Direction.CW);
        canvas.clipPath(this.clipPath);
        if (hasScroll) {
            // An offscreen layer is opened only when scrolling is possible, so the edge strips
            // below are composited over the clipped text before being merged back.
            canvas.saveLayerAlpha(0.0f, 0.0f, (float)innerWidth, (float)contentHeight, 255, 31);
        }
        canvas.save();
        // Shifted by the left padding minus scrollX, and down by the top padding, to mirror
        // updatePosition.
        canvas.translate((float)(AndroidUtilities.dp(14.0f) - this.scrollX), (float)this.getTopPadding());
        if (highlighted) {
            this.textLayout.drawHighlighted(canvas, line, progress);
        }
        else {
            this.textLayout.drawChild(canvas, this.textLayout.hostView);
        }
        canvas.restore();
        if (hasScroll) {
            float fadeTop = 0.0f;
            if (this.languageLabel != null) {
                // With a language label, the edge strips start dp(30) down so they skip the header
                // row.
                fadeTop = (float)AndroidUtilities.dp(30.0f);
            }
            final InstantPageLayout owner = super.owner;
            if (this.scrollX > 0) {
                AndroidUtilities.tempRectF.set(0.0f, fadeTop, (float)AndroidUtilities.dp(14.0f), (float)contentHeight);
                // The left strip appears once scrolled and its strength grows with scrollX, e.g.
                // scrollX dp(7) gives 0.5, reaching 1 at dp(14).
                owner.quoteDrawer.n(canvas, AndroidUtilities.tempRectF, 0, Math.min(1.0f, this.scrollX / (float)AndroidUtilities.dp(14.0f)));
            }
            if (this.scrollX < this.maxScroll) {
                AndroidUtilities.tempRectF.set((float)(innerWidth - AndroidUtilities.dp(14.0f)), fadeTop, (float)innerWidth, (float)contentHeight);
                // The right strip weakens as the end is approached and is skipped entirely at
                // maxScroll.
                owner.quoteDrawer.n(canvas, AndroidUtilities.tempRectF, 2, Math.min(1.0f, (this.maxScroll - this.scrollX) / (float)AndroidUtilities.dp(14.0f)));
            }
            // Pops the layer saved above; the final restore pops the clip.
            canvas.restore();
        }
        canvas.restore();
    }
    
    public final int getContentHeight() {
        // Requires a non-null text layout; the dp(12) is padding below the text.
        return AndroidUtilities.dp(12.0f) + (this.getTopPadding() + this.textLayout.layout.getHeight());
    }
    
    public final int getInnerWidth() {
        // Derived from the owner's content width minus side margins, independent of this block's
        // own contentWidth.
        return owner.contentWidth - bounds.left - bounds.right;
    }
    
    public final int getTopPadding() {
        // A language label needs dp(32) of header space above the text; otherwise dp(12).
        return AndroidUtilities.dp((float)((this.languageLabel != null) ? 32 : 12));
    }
    
    public final int getButtonTop() {
        if (this.languageLabel == null) {
            final SpannedTextBlock textLayout = this.textLayout;
            if (textLayout.layout != null && textLayout.layout.getLineCount() != 0) {
                final float topPadding = this.getTopPadding();
                final float baseline = textLayout.layout.getLineBaseline(0);
                // Estimates the first line's font size, e.g. fontSize 16 and sizeLevel 3 give
                // max(10, 11) = 11, while fontSize 12 gives max(10, 7) = 10.
                final float textSize = Math.max(Math.min(10, TextSettings.fontSize - 2), TextSettings.fontSize - 2 - this.sizeLevel);
                // Places the 18dp icon centred about 0.36 of the text size above the first
                // baseline, so it lines up with the first line of code.
                return Math.round(topPadding + baseline - AndroidUtilities.dp(textSize) * 0.36f - AndroidUtilities.dp(18.0f) / 2.0f);
            }
        }
        // Falls back to dp(8) when a label occupies the header or there is no text to align to.
        return AndroidUtilities.dp((float)8);
    }
    
    public final boolean isInsideButton(final float x, final float y) {
        final int innerWidth = this.getInnerWidth();
        // The hit area is the rightmost dp(38) of the card, reaching from the top down to dp(26)
        // below the icon's top, larger than the drawn icon.
        return x >= innerWidth - AndroidUtilities.dp(38.0f) && x <= innerWidth && y >= 0.0f && y <= this.getButtonTop() + AndroidUtilities.dp(26.0f);
    }
}
