/*
 * Lays out and paints one inline keyboard button: a rounded pill with text, an optional icon
 * chosen by button type, a selection outline and a press-scale animation. The constructor resolves
 * the style from the button flags, channel-post mode and theme, builds the text block, loads the
 * icon and fixes totalWidth, the fill colors and the text color once. draw() reads that state each
 * frame, calling drawCheck() for the outline and the padding and text getters, which all derive
 * from totalWidth and the icon. setPressed() and draw() move pressProgress, and every visible
 * change is reported through onChange.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;

/**
 * Draws a page button.
 */
public final class PageButtonView {
    /**
     * Shared by all instances. With SRC_OUT, a shape drawn through it keeps its color only where
     * the layer is empty, so already drawn text and icon become transparent holes in the pill. Its
     * color is set just before each use.
     */
    public static final Paint clearPaint;

    static {
        final PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        clearPaint = new Paint();
        clearPaint.setXfermode(mode);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused each frame for the outline bounds, so drawCheck() allocates nothing.
     */
    public final RectF contentRect = new RectF();
    public final RectF clipRect = new RectF();
    public final InstantPageLayout host;
    public final SpannedTextBlock textLayout;
    public final TL_keyboard.PageButton pageButton;
    /**
     * Run after every change that alters what draw() would paint, including each frame while a
     * press or outline animation runs.
     */
    public final Runnable onChange;

    public final int maxWidth;
    /**
     * Pill fill when released; in layer mode this is the text color, which is then cut around the
     * text.
     */
    public final int normalColor;
    public final int selectedColor;

    public final boolean disabled;
    public final boolean isGrouped;
    public final boolean isWide;
    public final boolean isTextOnly;
    public final boolean isSmall;

    /**
     * pressProgress runs from 0 (released, scale 1) to 1 (fully pressed, smallest scale).
     */
    public boolean pressed;
    public float pressProgress;
    public ValueAnimator pressAnimator;
    /**
     * True only when custom post colors apply to a primary button; draw() then knocks the text out
     * of the pill instead of painting text over it.
     */
    public boolean useLayer;
    /**
     * Last text color given to textColorFilter; the icon filter and the outline colors also derive
     * from it.
     */
    public int textColorValue;
    public int baseColor;
    public int linkColor;

    public PageButtonView(final InstantPageLayout host, final int maxWidth, final SpannableStringBuilder text, final TL_keyboard.PageButton pageButton, final TL_keyboard.InlineButtonType type, final TL_keyboard.RichButtonStyle style, final boolean disabled, final boolean isGrouped, final boolean isWide, final boolean isTextOnly, final boolean isSmall, final Boolean channelPost, final Runnable onChange) {
        this.host = host;
        // Clamped to at least 1, so getWidth() is never capped to zero or a negative value; e.g.
        // -5 becomes 1.
        this.maxWidth = Math.max(1, maxWidth);
        this.onChange = onChange;
        this.pageButton = pageButton;
        this.disabled = disabled;
        this.isGrouped = isGrouped;
        this.isWide = isWide;
        this.isSmall = isSmall;
        this.isTextOnly = isTextOnly;

        // An explicit channelPost wins; only null defers to the host.
        final boolean expandedChannelPost = channelPost != null ? channelPost : host.isChannelPost();

        // Flags are tested in the order primary, danger, success, so a style with both bg_primary
        // and bg_danger becomes PRIMARY; a null style or one with no flag gives DEFAULT.
        final ButtonStyle buttonType = style != null && style.bg_primary ? ButtonStyle.PRIMARY : style != null && style.bg_danger ?
                ButtonStyle.DANGER : style != null && style.bg_success ? ButtonStyle.SUCCESS : ButtonStyle.DEFAULT;

        // Only small DEFAULT buttons switch to the DEFAULT_IN_TEXT palette; other styles keep
        // theirs at any size.
        final ButtonStyle fixedButtonType = buttonType == ButtonStyle.DEFAULT && isSmall ? ButtonStyle.DEFAULT_IN_TEXT : buttonType;
        final ThemedTextStyle textStyle = new ThemedTextStyle(expandedChannelPost ? fixedButtonType.channelTextKey : fixedButtonType.textKey, null);
        // Disabled buttons draw their text at half alpha.
        textStyle.alpha = disabled ? 0.5f : 1f;

        final SpannableStringBuilder stringBlock = new SpannableStringBuilder(text);
        // Text-only buttons get an UnderlineExempt span instead of the themed color span.
        if (isTextOnly) {
            stringBlock.setSpan(new UnderlineExempt("", null), 0, stringBlock.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBlock.setSpan(textStyle, 0, stringBlock.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        AndroidUtilities.U2(stringBlock);

        Layout.getDesiredWidth(stringBlock, host.textPaint);
        // A wrap width of 100000 keeps normal labels on one line; overflow is handled in draw() by
        // clipping and fading, not by wrapping.
        textLayout = new SpannedTextBlock(host, stringBlock, 100000, Layout.Alignment.ALIGN_CENTER);
        textLayout.ignoreOffset = true;
        textLayout.noAnimation = true;

        // Copy, URL-auth, web-view, switch-inline, buy and user-profile types each map to an icon,
        // and URL buttons use the browser icon only when Callback7.opensInBrowser accepts the URL.
        // Any other type yields 0, so no icon is loaded.
        final int iconResId = type instanceof TL_keyboard.TL_inlineButtonTypeCopy ? R.drawable.msg_copy_plain : type instanceof TL_keyboard.TL_inlineButtonTypeUrlAuth ? R.drawable.msg_arrowright : type instanceof TL_keyboard.TL_inlineButtonTypeUrl ? Callback7.opensInBrowser(((TL_keyboard.TL_inlineButtonTypeUrl) type).url) ? R.drawable.browser : R.drawable.msg_arrowright : type instanceof TL_keyboard.TL_inlineButtonTypeWebView ? R.drawable.browser : type instanceof TL_keyboard.TL_inlineButtonTypeSwitchInline ? R.drawable.msg_prev_stat : type instanceof TL_keyboard.TL_inlineButtonTypeBuy ? R.drawable.ic_payment_card : type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile ? R.drawable.msg_prev_posts : 0;

        if (iconResId != 0) {
            this.icon = AlertPresenter.loadMutableDrawable(org.telegram.messenger.ApplicationLoader.applicationContext, iconResId);
        }

        // Computed after the icon is loaded because the paddings grow with the icon. It is set
        // only here, so the button never resizes later.
        totalWidth = getWidth();

        final MapColorsProvider resourcesProvider = host.resourcesProvider;
        final boolean mapColorsFixed = resourcesProvider != null ?
                resourcesProvider.isEnabled() : Theme.I.o();

        boolean useCustomPostColors = false;

        // Custom post colors count only in channel posts when the provider, or Theme.I.o() if
        // there is no provider, returns true, and at least one of the three theme colors is
        // nonzero.
        if (expandedChannelPost && mapColorsFixed) {
            useCustomPostColors = Theme.getColor(Theme.Qb, host.resourcesProvider) != 0 ||
                    Theme.getColor(Theme.Rb, host.resourcesProvider) != 0 || Theme.getColor(Theme.Sb, host.resourcesProvider) != 0;
        }

        // With custom post colors, every style except PRIMARY falls back to DEFAULT; e.g. a DANGER
        // button in such a post uses DEFAULT's keys.
        final ButtonStyle resolvedButtonType = useCustomPostColors && fixedButtonType != ButtonStyle.PRIMARY ? ButtonStyle.DEFAULT : fixedButtonType;

        final int baseColor = expandedChannelPost ? resolvedButtonType.channelBackgroundKey : resolvedButtonType.backgroundKey;
        final int pressedKey = expandedChannelPost ? resolvedButtonType.channelPressedBackgroundKey : resolvedButtonType.pressedBackgroundKey;

        final int fixedTextKey = expandedChannelPost ? resolvedButtonType.channelTextKey : resolvedButtonType.textKey;
        int dynamicColor = Theme.getColor(fixedTextKey, host.resourcesProvider);

        useLayer = false;

        final int normalColor;
        final int selectedColor;

        // Three cases. A custom-colored primary button fills with the text color in layer mode.
        // When Theme.n1 holds for the background key, or the button is primary, the background key
        // gives the fill, and the pressed fill comes from the pressed key or, failing n1 on it,
        // from a 0.1 blend of fill and text color. Otherwise both fills are the text color with
        // its alpha scaled: by 0.08 for DEFAULT and 0.1 for other styles when released, and by
        // 0.16 when pressed.
        if (useCustomPostColors && resolvedButtonType == ButtonStyle.PRIMARY) {
            selectedColor = normalColor = Theme.getColor(fixedTextKey, host.resourcesProvider);
            useLayer = true;
        } else if (Theme.n1(baseColor) || resolvedButtonType == ButtonStyle.PRIMARY) {
            normalColor = Theme.getColor(baseColor, host.resourcesProvider);
            selectedColor = Theme.n1(pressedKey) ?
                    Theme.getColor(pressedKey, host.resourcesProvider) : ColorUtils2.blend(0.1f, normalColor, dynamicColor);
        } else {
            final float baseAlpha = resolvedButtonType == ButtonStyle.DEFAULT ? 0.08f : 0.1f;
            normalColor = Theme.multAlpha(baseAlpha, Theme.getColor(fixedTextKey, host.resourcesProvider));
            selectedColor = Theme.multAlpha(0.16f, Theme.getColor(fixedTextKey, host.resourcesProvider));
        }

        this.normalColor = normalColor;
        this.selectedColor = selectedColor;

        // Applied after the fills are computed, so a disabled button keeps its fill colors while
        // text, icon and outline are dimmed.
        if (disabled) {
            dynamicColor = Theme.multAlpha(0.5f, dynamicColor);
        }

        // A new object starts with textColorFilter null, so the filter is always created here,
        // whatever the color.
        if (dynamicColor != textColorValue || textColorFilter == null) {
            textColorFilter = new PorterDuffColorFilter(textColorValue = dynamicColor, PorterDuff.Mode.SRC_IN);
        }

        // Replaces the key chosen before the custom-color fallback, so a DANGER button in a
        // custom-colored post takes DEFAULT's text key.
        textStyle.themeKey = fixedTextKey;

        onChange.run();
        if (icon != null) {
            // The icon is tinted with MULTIPLY using the final text color, dimmed if disabled.
            icon.setColorFilter(new PorterDuffColorFilter(textColorValue, PorterDuff.Mode.MULTIPLY));
        }
    }

    public PorterDuffColorFilter textColorFilter;
    public PorterDuffColorFilter linkColorFilter;
    public Drawable icon;
    /**
     * Created on first selection in drawCheck() and kept so that deselecting can animate it out.
     */
    public RoundedBackgroundDrawable borderEffect;
    /**
     * Selection state last seen by drawCheck(); a change triggers the outline show or hide.
     */
    public boolean selected;
    public int totalWidth;

    public final void draw(final Canvas canvas) {
        // While held, progress grows by min(40, 1000 / AndroidUtilities.t) / 100 per draw, so it
        // never grows by more than 0.4. onChange keeps frames coming until progress reaches 1.
        if (pressed && pressProgress != 1f) {
            pressProgress = Math.min(40f, 1000f / AndroidUtilities.t) / 100f +
                    pressProgress;
            pressProgress = Utilities.clamp(pressProgress, 1f, 0f);

            onChange.run();
        }

        // A fully pressed button shrinks to 0.91 when small and 0.96 otherwise; e.g. a regular
        // button at progress 0.5 scales to 0.96 + 0.5 × 0.04 = 0.98, about its center.
        final float pressedScale = 1f - (isSmall ? 0.09f : 0.04f);
        final float pressScale = pressedScale + (1f - pressProgress) * (isSmall ? 0.09f : 0.04f);

        canvas.save();
        if (pressScale != 1f) {
            canvas.scale(pressScale, pressScale, totalWidth / 2f, getHeight() / 2f);
        }

        // In layer mode the pill is painted after the text to cut it out. Otherwise the pill and
        // outline are painted first, and text-only buttons get no pill.
        final boolean useLayerDrawing = useLayer && !isTextOnly;
        final int fillColor = normalColor;
        final int pressedFillColor = selectedColor;

        if (useLayerDrawing) {
            canvas.saveLayer(0, 0, totalWidth, getHeight(), null);
        } else {
            paint.setColor(pressed ? pressedFillColor : fillColor);
            if (!isTextOnly) {
                // A corner radius of half the height gives fully rounded ends.
                canvas.drawRoundRect(0, 0, totalWidth, getHeight(), getHeight() / 2f, getHeight() / 2f, paint);
            }
            drawCheck(canvas);
        }

        {
            canvas.save();
            final int textStart = getTextStart();
            final int textEnd = getTextEnd();
            // At least 1, so the overflow test still works when the paddings leave no room.
            final int textWidth = Math.max(1, getTextEnd() - getTextStart());

            // Text wider than the available space gets a faded edge
            final boolean needQuoteClip = getTextWidth() > textWidth;
            if (needQuoteClip) {
                // The layer spans only the text range, so the fade painted later blends within the
                // text and not the pill.
                canvas.saveLayer(textStart, -AndroidUtilities.dp(10), textEnd, getHeight() + AndroidUtilities.dp(10), null);
            }

            // Vertical bounds extend by dp(10) on both sides, so only the horizontal text range is
            // cut.
            canvas.clipRect(textStart, -AndroidUtilities.dp(10), textEnd, getHeight() + AndroidUtilities.dp(10));

            canvas.save();
            final StaticLayout textLayout = this.textLayout.layout;
            final ArrayList textEmoji = this.textLayout.emojiDrawables;
            final Layout finalTextLayout = this.textLayout.layout;
            final int leftOffset = this.textLayout.leftOffset;
            // -1 when there is no layout or no line, which sends the text to the centered case
            // below.
            final int firstBaseline = textLayout != null && textLayout.getLineCount() > 0 ?
                    textLayout.getLineBaseline(0) : -1;
            final boolean isShort = this.textLayout.emojiCount > 0;

            // Text with emoji is centered by layout height. Other text places its first baseline
            // at 43/56 of the height when small and 65/102 otherwise, using integer math; e.g. a
            // 102 px button puts the baseline at y 65.
            if (isShort) {
                canvas.translate(getTextX() - leftOffset, (getHeight() - finalTextLayout.getHeight()) / 2f);
            } else if (firstBaseline > 0) {
                if (isSmall) {
                    canvas.translate(getTextX() - leftOffset, -firstBaseline + getHeight() * 43 / 56);
                } else {
                    canvas.translate(getTextX() - leftOffset, -firstBaseline + getHeight() * 65 / 102);
                }
            } else {
                // With no usable baseline, the text is centered and lifted by dp(1).
                canvas.translate(getTextX() - leftOffset, (getHeight() - finalTextLayout.getHeight()) / 2f - AndroidUtilities.dp(1f));
            }

            this.textLayout.drawChild(canvas, this.textLayout.hostView);

            // Emoji are drawn only when host.isTextSelectable() holds, shifted down by 0, 0.66 or
            // 2 dp. Text-only buttons tint them with the paint's link color, and others use the
            // text filter.
            if (host.isTextSelectable()) {
                canvas.translate(0, AndroidUtilities.dp(isShort ? 0 : isTextOnly ? 0.66f : 2f));
                if (isTextOnly) {
                    final int linkColor = this.textLayout.layout.getPaint().linkColor;
                    // The link filter is rebuilt only when the link color changes, so steady
                    // frames reuse one object.
                    if (this.linkColor != linkColor || linkColorFilter == null) {
                        linkColorFilter = new PorterDuffColorFilter(this.linkColor = linkColor, PorterDuff.Mode.SRC_IN);
                    }
                    AnimatedEmojiDrawer.drawAnimatedEmojis(canvas, this.textLayout.layout, this.textLayout.emojiHolder, 0f,
                            textEmoji, 0f, 0f, 0f, 1f, linkColorFilter);
                } else {
                    AnimatedEmojiDrawer.drawAnimatedEmojis(canvas, this.textLayout.layout, this.textLayout.emojiHolder, 0f,
                            textEmoji, 0f, 0f, 0f, 1f, textColorFilter);
                }
            }
            canvas.restore();

            if (needQuoteClip) {
                // The fade covers the last dp(8) of the text area, and restoring the layer merges
                // it.
                clipRect.set(textEnd - AndroidUtilities.dp(8), 0, textEnd, getHeight());
                host.quoteDrawer.drawFade(canvas, clipRect, 2, 1f);
                canvas.restore();
            }

            canvas.restore();
        }

        if (icon != null) {
            // The icon is placed at dp(12.33) from the right edge with center gravity, at a y of
            // dp(9.33) when small and dp(11.66) otherwise.
            DrawableUtils.setBounds(icon, totalWidth - AndroidUtilities.dp(12.33f), AndroidUtilities.dp(isSmall ? 9.33f : 11.66f), Gravity.CENTER);
            icon.draw(canvas);
        }

        // The pill is drawn through clearPaint, so text and icon become holes in it. Restoring
        // merges the layer, and only then is the outline drawn on top.
        if (useLayerDrawing) {
            final int layerColor = pressed ? selectedColor : normalColor;
            clearPaint.setColor(layerColor);
            canvas.drawRoundRect(0, 0, totalWidth, getHeight(), getHeight() / 2f, getHeight() / 2f, clearPaint);
            canvas.restore();
            drawCheck(canvas);
        }

        // Matches the save before the press scale, undoing it.
        canvas.restore();
    }

    public final void drawCheck(final Canvas canvas) {
        // Counts as selected only when both the page button and the host's message exist and the
        // message reports this button selected.
        final boolean selected = pageButton != null && host.messageObject != null && host.messageObject.isButtonSelected(pageButton);
        // On a change, the first selection creates an outlined drawable with a 1.25 dp stroke. A
        // later reselection resets showTime and hideTime to -1, and deselection calls hide().
        if (this.selected != selected) {
            this.selected = selected;

            if (selected) {
                if (borderEffect == null) {
                    borderEffect = new RoundedBackgroundDrawable();
                    borderEffect.outlined = true;

                    final float strokeWidth = AndroidUtilities.dpf(1.25f);
                    borderEffect.strokePaint.setStrokeWidth(strokeWidth);
                } else {
                    borderEffect.showTime = -1L;
                    borderEffect.hideTime = -1L;
                }
            } else if (borderEffect != null) {
                borderEffect.hide();
            }

            onChange.run();
        }

        // Drawn while selected or while hide() is still animating. The rect and radius are inset
        // by half the stroke, so the stroke stays inside the button. The four colors come from the
        // text color at 7%, 17.5%, 17.5% and 42% alpha, and onChange is called each frame to keep
        // the animation running.
        if (borderEffect != null && (selected || borderEffect.isAnimating())) {
            final float strokeWidth = borderEffect.strokePaint.getStrokeWidth();

            contentRect.set(0, 0, totalWidth, getHeight());
            contentRect.inset(strokeWidth / 2f, strokeWidth / 2f);
            borderEffect.setRadius(getHeight() / 2f - strokeWidth / 2f);
            borderEffect.setRect(contentRect);

            borderEffect.setColors(Theme.multAlpha(0.07f, textColorValue),
                    Theme.multAlpha(0.175f, textColorValue), Theme.multAlpha(0.175f, textColorValue), Theme.multAlpha(0.42f, textColorValue));
            borderEffect.setAlpha(255);
            borderEffect.draw(canvas);
            onChange.run();
        }
    }

    public final int getHeight() {
        // Small buttons are dp(textSize × 1.166666) high; others are dp(18 + textSize).
        return isSmall ? AndroidUtilities.dp(host.textSize * 1.166666f) : AndroidUtilities.dp(18 + host.textSize);
    }

    public final int getIconSpace() {
        // With an icon this is dp(12.33) plus half of dp(11.66), using integer division; without
        // one it is 0.
        return icon != null ? AndroidUtilities.dp(12.33f) + AndroidUtilities.dp(11.66f) / 2 : 0;
    }

    public final int getMinWidth() {
        // Never wider than the natural width; otherwise one height plus the icon space.
        return Math.min(getWidth(), getHeight() + getIconSpace());
    }

    public final int getStartPadding() {
        // Text-only has no padding. Small buttons use 4 dp when grouped and 7 dp otherwise.
        // Regular buttons use 26 dp with an icon and 20 dp without.
        return isTextOnly ? 0 : isGrouped && isSmall ? AndroidUtilities.dp(4) : isSmall ?
                AndroidUtilities.dp(7) : AndroidUtilities.dp(icon != null ? 26 : 20);
    }

    public final int getEndPadding() {
        // Small buttons add 14 dp for an icon at the end: 4 dp base when wide and 7 dp otherwise.
        // Regular buttons mirror the start padding.
        return isTextOnly ? 0 : isWide && isSmall ? AndroidUtilities.dp(4 + (icon != null ? 14 : 0)) :
                isSmall ? AndroidUtilities.dp(7 + (icon != null ? 14 : 0)) : AndroidUtilities.dp(icon != null ? 26 : 20);
    }

    public final int getWidth() {
        // The natural width is text plus both paddings, capped at maxWidth; e.g. 100 px of text
        // with 20 px per side gives 140 unless maxWidth is smaller.
        return Math.min(maxWidth, getTextWidth() + getStartPadding() + getEndPadding());
    }

    public final int getTextStart() {
        // Regular buttons let text start at dp(8), inside the 20 or 26 dp layout padding, so
        // overflowing text gets more room before the fade.
        return isTextOnly ? 0 : isSmall ? getStartPadding() : AndroidUtilities.dp(8f);
    }

    public final int getTextEnd() {
        // Regular buttons leave dp(8) at the end, or the icon space when that is larger.
        return isTextOnly ? totalWidth : isSmall ? totalWidth - getEndPadding() : totalWidth - Math.max(AndroidUtilities.dp(8), getIconSpace());
    }

    public final int getTextWidth() {
        // Measured from the laid-out text, so emoji and spans are included.
        return textLayout.maxRight - textLayout.leftOffset;
    }

    public final float getTextX() {
        if (isSmall) {
            return getStartPadding();
        }

        // Overflowing text starts at the text start. Without an icon it is centered; with one it
        // shifts left to clear the icon, but never below dp(8).
        final boolean needQuoteWrap = getTextWidth() > Math.max(1, getTextEnd() - getTextStart());
        // Overflowing text starts at the text start. Otherwise the text is centered or, with an
        // icon, moved left to clear it; e.g. totalWidth 200, text 100 and icon space 60 give a
        // centered x of 50 but 200 - 60 - 100 = 40, so x is 40 unless dp(8) is larger.
        return needQuoteWrap ? getTextStart() : icon == null ? (totalWidth - getTextWidth()) / 2f :
                Math.max(Math.min((totalWidth - getTextWidth()) / 2f,
                        totalWidth - getIconSpace() - getTextWidth()), AndroidUtilities.dp(8));
    }

    public final void setPressed(final boolean pressed) {
        // Only real changes act, so repeated calls with the same value do nothing.
        if (this.pressed != pressed) {
            this.pressed = pressed;
            onChange.run();
            if (pressed) {
                // Pressing drops a running release animation. Removing its listeners first keeps
                // the cancel from reaching SwitchAnimatorListener, and draw() then advances the
                // progress.
                if (pressAnimator != null) {
                    pressAnimator.removeAllListeners();
                    pressAnimator.cancel();
                    pressAnimator = null;
                }
            } else if (pressProgress != 0f) {
                // Release animates from the current progress to 0 with an overshoot (3.5 small, 2
                // regular) over 420 or 350 ms. If the progress is already 0, no animator is
                // started.
                pressAnimator = ValueAnimator.ofFloat(pressProgress, 0f);
                pressAnimator.addUpdateListener(new ValueAnimatorUpdater(this, (byte) 5));

                pressAnimator.addListener(new SwitchAnimatorListener(this, (byte) 3));

                pressAnimator.setInterpolator(new OvershootInterpolator(isSmall ? 3.5f : 2f));
                pressAnimator.setDuration(isSmall ? 420 : 350);
                pressAnimator.start();
            }
        }
    }
}
