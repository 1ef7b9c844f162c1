/*
 * Draws quote blocks, tappable quote spans and spoiler overlays around the normal text of a
 * TextView. onMeasure copies sourceText, inserts hard line breaks at every wrap point inside quote
 * spans for the current width, and applies the result. onDraw rebuilds its per-layout caches of
 * quote positions, quoteLines and spoilers whenever the Layout object changes; nulling
 * cachedLayout on a size or text change forces that rebuild. It then paints the quote backgrounds,
 * the text with spoiler areas clipped out, and the spoiler drawables. onTouchEvent sorts a press
 * into spoiler, quote copy or mono-span click through touchMode, acts on release, and drops the
 * press once the finger moves past touch slop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

public final class QuoteTextView extends AnimatedHintTextView {

  public final RenderHost theme;

  /**
   * Text without inserted breaks. onMeasure always works on a copy, so breaks from an earlier
   * width never build up.
   */
  public SpannableStringBuilder sourceText;
  public MonoCopier monoCopier;
  public int accentColor;

  public boolean measuring;
  /**
   * Text width that sourceText was last broken for. It stops every measure pass from setting the
   * text again.
   */
  public int lastWidth;
  /**
   * Colour last set on quoteIcon's filter, so a filter is only created when the colour changes.
   */
  public int lastColor;
  /**
   * Set once a spoiler reveal starts. While it is true, a tap does not start another reveal.
   */
  public boolean pressActive;
  /**
   * Whether super consumed the down event. If so, moving past slop sends super a synthetic cancel.
   */
  public boolean touchHandled;
  public float downX;
  public float downY;
  /**
   * 0 means no custom press, 1 a spoiler, 2 a quote copy and 3 a mono-span click, as set on
   * ACTION_DOWN.
   */
  public byte touchMode = 0;
  /**
   * Layout the caches were built for. It is compared by identity in onDraw.
   */
  public Layout cachedLayout;
  public Drawable quoteIcon;
  public ArrayList quoteLines;
  public ClickSpan pressedSpan;
  public QuoteLine pressedQuote;

  public final ArrayList<QuoteLine> quoteSpans = new ArrayList<>();
  public final ArrayList<SpoilerDrawable> spoilers = new ArrayList<>();
  /**
   * layoutSpoilers moves the previous drawables here and passes them to SpoilerDrawable.build with
   * the new list.
   */
  public final Stack spoilerStack = new Stack<>();
  private final Path clipPath = new Path();
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path quotePath = new Path();
  /**
   * Eight values, an x and y radius for each corner, as Path.addRoundRect expects.
   */
  public final float[] cornerRadii = new float[8];

  public QuoteTextView(Context ctx, RenderHost tp) {
    super(ctx, tp);
    theme = tp;
  }

  /**
   * After setting the text, every QuoteSpan with non-empty monoText gets MonoSpanHelper applied
   * over its range. Exceptions are swallowed so that one bad span does not stop the rest.
   */
  public final void applyText(SpannableStringBuilder spannable) {
    setText(spannable, TextView.BufferType.SPANNABLE);
    Spannable text;
    if (getText() instanceof Spannable) text = (Spannable) getText();
    else return;
    int len = text.length();
    QuoteSpan[] spans = text.getSpans(0, len, QuoteSpan.class);
    for (QuoteSpan span : spans) {
      if (!TextUtils.isEmpty(span.info.monoText)) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        try {
          MonoSpanHelper.apply(text, start, end, span.info.monoText);
        } catch (Exception ignored) {
        }
      }
    }
  }

  /**
   * Invalidates only when a quote was highlighted, since only that changes the drawing.
   */
  public final void resetPress() {
    touchHandled = false;
    touchMode = 0;
    pressedSpan = null;
    if (pressedQuote != null) {
      pressedQuote = null;
      invalidate();
    }
  }

  /**
   * The old drawables are moved aside and the list is cleared every time. The list is refilled
   * only when not measuring and a Spanned layout exists. An unmeasured view passes WRAP_CONTENT,
   * which is -2, as the width.
   */
  public final void layoutSpoilers() {
    if (spoilers == null) return;
    Stack dummy = spoilerStack;
    dummy.addAll(spoilers);
    spoilers.clear();
    if (!measuring && getLayout() != null && getText() instanceof Spanned) {
      ArrayList quoteLinesCache = quoteLines;
      short state = SpoilerDrawable.staticState;
      int layoutWidth = getMeasuredWidth() <= 0
              ? ViewGroup.LayoutParams.WRAP_CONTENT : getMeasuredWidth();
      SpoilerDrawable.build(this, getLayout(), 0, layoutWidth, (Spanned) getText(),
              dummy, spoilers, quoteLinesCache);
    }
    invalidate();
  }

  /**
   * Lays the text out with the view's own paint and line settings at the given width. It records
   * every wrap point strictly inside a span of spanClass that is not already a newline, then
   * inserts newlines. For example, a span over 0..30 that wraps at 12 and 25 gets a newline at 25
   * first and then at 12, so the earlier offset stays valid.
   */
  public final boolean insertLineBreaks(SpannableStringBuilder sb, Class spanClass, int width) {
    Object[] spans = sb.getSpans(0, sb.length(), spanClass);
    if (spans.length == 0 || width <= 0) return false;
    Layout layout = StaticLayout.Builder.obtain(sb, 0, sb.length(), getPaint(), width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
            .setIncludePad(getIncludeFontPadding())
            .setBreakStrategy(getBreakStrategy())
            .setHyphenationFrequency(getHyphenationFrequency())
            .build();
    ArrayList<Integer> breaks = new ArrayList<>();
    for (Object span : spans) {
      int spanStart = sb.getSpanStart(span);
      int spanEnd = sb.getSpanEnd(span);
      if (spanStart < 0 || spanEnd <= spanStart) continue;
      int startLine = layout.getLineForOffset(spanStart);
      int endLine = layout.getLineForOffset(spanEnd - 1);
      // The last line's end is the span's own end, so only the lines before it are checked.
      for (int i = startLine; i < endLine; i++) {
        int lineEnd = layout.getLineEnd(i);
        if (lineEnd > spanStart && lineEnd < spanEnd) {
          if (sb.charAt(lineEnd - 1) != '\n') {
            breaks.add(lineEnd);
          }
        }
      }
    }
    if (breaks.isEmpty()) return false;
    // Spans come back in no fixed order, so sorting is what makes the reverse loop insert from the
    // highest offset down.
    Collections.sort(breaks);
    for (int i = breaks.size() - 1; i >= 0; i--) {
      sb.insert(breaks.get(i), "\n");
    }
    return true;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    Layout layout = getLayout();
    // Caches are rebuilt only when getLayout returns a different object.
    if (layout != cachedLayout) {
      cachedLayout = layout;
      quoteLines = BlockQuoteSpan.collect(layout, quoteLines);
      quoteSpans.clear();
      if (layout != null && layout.getText() instanceof Spanned) {
        Spanned text = (Spanned) layout.getText();
        QuoteSpan[] spans = text.getSpans(0, text.length(), QuoteSpan.class);
        for (QuoteSpan span : spans) {
          int start = text.getSpanStart(span);
          int end = text.getSpanEnd(span);
          if (start >= 0 && end > start) {
            QuoteLine ql = new QuoteLine();
            ql.span = span;
            int startLine = layout.getLineForOffset(start);
            // Math.max keeps the offset inside the span when end - 1 falls before start.
            int endLine = layout.getLineForOffset(Math.max(start, end - 1));
            ql.top = layout.getLineTop(startLine) + span.topPadding();
            int bottom = layout.getLineBottom(endLine) - span.bottomPadding();
            // Padding can make bottom fall above top, so the height is clamped at zero.
            span.background.height = Math.max(0, bottom - ql.top);
            quoteSpans.add(ql);
          }
        }
      }
      layoutSpoilers();
    }
    // Translation from layout coordinates to view coordinates. It is also used for the spoiler
    // clip.
    float tx = getTotalPaddingLeft() - getScrollX();
    float ty = getTotalPaddingTop() - getScrollY();
    Layout layoutFinal = getLayout();
    if (layoutFinal != null && ((quoteLines != null && !quoteLines.isEmpty()) || !quoteSpans.isEmpty())) {
      canvas.save();
      canvas.translate(tx, ty);

      if (layoutFinal.getText() instanceof Spanned) {
        Spanned text = (Spanned) layoutFinal.getText();
        BlockQuoteSpan[] spans = text.getSpans(0, text.length(), BlockQuoteSpan.class);
        if (spans.length != 0) {
          // An accentColor of zero means the theme's quote accent is used.
          int clr = accentColor != 0
                  ? accentColor : Theme.getColor(Theme.keyQuoteAccent, theme);
          // Loaded once and mutated so its colour filter does not change other users of the same
          // drawable.
          Drawable icon = quoteIcon != null
                  ? quoteIcon : (quoteIcon = getContext().getResources().getDrawable(R.drawable.quote2).mutate());
          if (lastColor != clr) {
            lastColor = clr;
            icon.setColorFilter(new PorterDuffColorFilter(clr, PorterDuff.Mode.SRC_IN));
          }
          float viewW = layoutFinal.getWidth();
          float rad = AndroidUtilities.dp(5);
          for (BlockQuoteSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start < 0 || end <= start) continue;
            int startLine = layoutFinal.getLineForOffset(start);
            int endLine = layoutFinal.getLineForOffset(Math.max(start, end - 1));
            // Each block is inset 4dp inside the top of its first line and the bottom of its last.
            float topV = layoutFinal.getLineTop(startLine) + AndroidUtilities.dp(4);
            float botV = layoutFinal.getLineBottom(endLine) - AndroidUtilities.dp(4);
            AndroidUtilities.rectTmp.set(0, topV, viewW, botV);
            for (int i = 0; i < 8; i++) cornerRadii[i] = rad;
            quotePath.rewind();
            quotePath.addRoundRect(AndroidUtilities.rectTmp, cornerRadii, Path.Direction.CW);
            canvas.save();
            // Clipping to the rounded rect also rounds the corners of the 3dp accent bar at the
            // left edge.
            canvas.clipPath(quotePath);
            paint.setColor(Theme.multAlpha(0.10f, clr));
            canvas.drawRect(AndroidUtilities.rectTmp, paint);
            paint.setColor(clr);
            canvas.drawRect(0, topV, AndroidUtilities.dp(3), botV, paint);
            canvas.restore();
            int iw = quoteIcon.getIntrinsicWidth();
            int ih = quoteIcon.getIntrinsicHeight();
            // Icon sits 4dp in from the block's right and top edges at its intrinsic size.
            quoteIcon.setBounds(
                    (int) (viewW - AndroidUtilities.dp(4) - iw),
                    (int) (topV + AndroidUtilities.dp(4)),
                    (int) (viewW - AndroidUtilities.dp(4)),
                    (int) (topV + AndroidUtilities.dp(4) + ih));
            quoteIcon.draw(canvas);
          }
        }
      }

      int bgColor = Theme.multAlpha(0.5f, Theme.getColor(Theme.keyQuoteBackground, theme));
      int texClr = Theme.getColor(Theme.keyQuoteText, theme);
      for (QuoteLine ql : quoteSpans) {
        canvas.save();
        canvas.translate(0, ql.top);
        ql.span.background.draw(canvas, layoutFinal.getWidth(), texClr, bgColor,
                pressedQuote == ql, 1f);
        canvas.restore();
      }

      canvas.restore();
    }
    // Without spoilers the text is drawn once, with no clipping.
    if (spoilers.isEmpty()) {
      super.onDraw(canvas);
    } else {
      canvas.save();
      clipPath.rewind();
      for (SpoilerDrawable sp : spoilers) {
        Rect bounds = sp.getBounds();
        // Union of all spoiler bounds in view coordinates.
        clipPath.addRect(
                tx + bounds.left, ty + bounds.top, tx + bounds.right, ty + bounds.bottom,
                Path.Direction.CW);
      }
      // Text is drawn everywhere except under the spoilers.
      canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
      super.onDraw(canvas);
      canvas.restore();
      // While the first spoiler is active, text is also drawn where its fill path meets the
      // spoiler rects. The clip was already applied, so clipPath can be rewound and reused.
      if (spoilers.get(0).isActive()) {
        canvas.save();
        canvas.clipPath(clipPath);
        clipPath.rewind();
        spoilers.get(0).fillPath(clipPath);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
      }
      // A progress other than -1 draws the spoilers into a separate layer. The first spoiler's
      // fill path is then painted over them with Theme.quoteBackgroundPaint inside that layer.
      boolean clip = spoilers.get(0).progress != -1f;
      if (clip) canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null,
              Canvas.ALL_SAVE_FLAG);
      else canvas.save();
      canvas.translate(tx, ty + AndroidUtilities.dp(2));
      for (SpoilerDrawable sp : spoilers) {
        // Spoilers take the current text colour.
        sp.setColor(getPaint().getColor());
        sp.draw(canvas);
      }
      if (clip) {
        clipPath.rewind();
        spoilers.get(0).fillPath(clipPath);
        canvas.drawPath(clipPath, Theme.quoteBackgroundPaint);
      }
      canvas.restore();
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int spec = View.MeasureSpec.getSize(widthMeasureSpec);
    // Width left for the text after compound paddings.
    int width = spec - getCompoundPaddingLeft() - getCompoundPaddingRight();
    if (sourceText != null && width > 0 && width != lastWidth) {
      lastWidth = width;
      SpannableStringBuilder sb = new SpannableStringBuilder(sourceText);
      boolean changed = false;
      // Block quotes break 26dp narrower than the text width, and quote spans 14dp narrower. At
      // 400px, those are 400 - dp(26) and 400 - dp(14).
      changed |= insertLineBreaks(sb, BlockQuoteSpan.class, width - AndroidUtilities.dp(26));
      changed |= insertLineBreaks(sb, QuoteSpan.class, width - AndroidUtilities.dp(14));
      // Also applies when no break was added but the shown text is longer than the source because
      // an earlier width added breaks.
      if (changed || getText() == null || getText().length() != sourceText.length())
        applyText(sb);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // Nulling the cache makes the next onDraw rebuild, even if getLayout returns the same object.
    cachedLayout = null;
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    cachedLayout = null;
    invalidate();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked();

    // Moving beyond touch slop drops both our own press and the one super is tracking.
    if ((touchHandled || touchMode != 0) && action == MotionEvent.ACTION_MOVE) {
      float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
      if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
        if (touchHandled) {
          // A synthetic cancel ends super's pending press so it does not fire a click later.
          MotionEvent cancel = MotionEvent.obtain(ev);
          cancel.setAction(MotionEvent.ACTION_CANCEL);
          super.onTouchEvent(cancel);
          cancel.recycle();
        }
        resetPress();
        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
      }
    }

    // During a custom press super never sees the events, and every event is consumed.
    if (touchMode != 0) {
      if (action == MotionEvent.ACTION_UP) {
        float fx = ev.getX(), fy = ev.getY();
        switch (touchMode) {
          case 1: {  // spoiler
            // Converts the touch into layout coordinates to use as the reveal origin.
            float tx = fx - getTotalPaddingLeft() + getScrollX();
            float ty = fy - getTotalPaddingTop() + getScrollY();
            if (!measuring && !pressActive && !spoilers.isEmpty()) {
              pressActive = true;
              spoilers.get(0).revealListener = new RevealListener(this, (byte) 1);
              // The view's diagonal is used as the radius, so the reveal covers the whole view
              // from any origin.
              float rad = (float) Math.hypot(getWidth(), getHeight());
              for (SpoilerDrawable s : spoilers)
                s.startReveal(tx, ty, rad, false);
            }
            break;
          }
          case 2: {  // quote copy
            if (pressedQuote != null) {
              String copyText = pressedQuote.span.info.copyText;
              if (copyText != null) {
                AndroidUtilities.addToClipboard(copyText);
                SnackbarBuilder.getInstance()
                        .text(LocaleController.getString(R.string.CopiedQuote, null))
                        .show();
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
              }
            }
            break;
          }
          case 3: {  // mono copy
            if (pressedSpan != null && monoCopier != null) {
              // Assumes the copier is a CellMonoCopier and only clicks when its cell has a host
              // and a message.
              ExpandableCell cell = ((CellMonoCopier) monoCopier).cell;
              if (cell.host != null && cell.message != null)
                ((PinnedHeaderRecyclerView) cell.host)
                        .pinchHelper
                        .dispatchClick(cell.message, pressedSpan);
            }
            break;
          }
        }
        resetPress();
        return true;
      }
      // A cancel clears the press. Moves within slop keep it.
      if (action == MotionEvent.ACTION_CANCEL) {
        resetPress();
      }
      return true;
    }

    // Custom hit testing runs only when super did not take the down event.
    boolean handled = super.onTouchEvent(ev);
    if (action == MotionEvent.ACTION_DOWN) {
      downX = ev.getX();
      downY = ev.getY();
      touchHandled = handled;
      if (!handled) {
        float fx = ev.getX(), fy = ev.getY();
        byte resultMode = 0;  // NONE
        Layout layout = getLayout();
        if (layout != null) {
          float tx = fx - getTotalPaddingLeft() + getScrollX();
          float ty = fy - getTotalPaddingTop() + getScrollY();
          // First match wins: spoiler bounds, then quote backgrounds, then a ClickSpan under the
          // character.
          check:
          {
            for (SpoilerDrawable s : spoilers) {
              if (s.getBounds().contains((int) tx, (int) ty)) {
                resultMode = 1;
                break check;
              }
            }
            for (QuoteLine ql : quoteSpans) {
              // The y value is shifted by ql.top because onDraw translates each background to that
              // top.
              if (ql.span.background.containsPoint(tx, ty - ql.top, layout.getWidth())) {
                pressedQuote = ql;
                resultMode = 2;
                break check;
              }
            }
            if (ty < 0 || ty > layout.getHeight()) break check;

            int line = layout.getLineForVertical((int) ty);
            // Taps beyond the text on a line are ignored, so blank space does not hit the nearest
            // character's span.
            if (tx < layout.getLineLeft(line) || tx > layout.getLineRight(line)) break check;

            int charPos = layout.getOffsetForHorizontal(line, tx);
            if (!(layout.getText() instanceof Spanned)) break check;

            ClickSpan[] spans = ((Spanned) layout.getText())
                    .getSpans(charPos, charPos, ClickSpan.class);
            // Mono mode is chosen only when a copier is set, because release needs it.
            if (spans.length > 0 && monoCopier != null) {
              pressedSpan = spans[0];
              resultMode = 3;
            }
          }
        }
        touchMode = resultMode;
        handled = resultMode != 0;
        // Redraws so the pressed quote shows its highlight at once.
        if (resultMode == 2) invalidate();
      }
      // Keeps a scrolling parent from stealing the gesture. This is undone when the finger passes
      // slop.
      if (handled) getParent().requestDisallowInterceptTouchEvent(true);
      return handled;
    }
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      touchHandled = false;
    }
    return handled;
  }

  /**
   * Redraws only when the colour changes. Zero restores the theme accent.
   */
  public void setAccentColor(int color) {
    if (accentColor != color) {
      accentColor = color;
      invalidate();
    }
  }

  public void setMonoCopier(MonoCopier monoCopier) {
    this.monoCopier = monoCopier;
  }
}
