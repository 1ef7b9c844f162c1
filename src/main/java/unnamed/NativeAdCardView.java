/*
 * Card view that lays out a native ad: an icon, a headline, a clickable badge, body text, media
 * and a call-to-action button inside one container, with the ad views registered on the ad layout.
 * Colors come from the theme through the resource provider and are applied by updateColors
 * whenever the compact state flips. Compact state is worked out again on each attach from the
 * model's panel progress. A pre-draw listener is added on attach and removed on detach. An
 * optional divider is drawn under the children, indented further in compact mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class NativeAdCardView extends FrameLayout {

    public final AvatarDrawableHolder colorState;
    public boolean compact;

    public NativeAd getAd() {
        return this.nativeAd;
    }

    public final NativeAdLayout nativeAdView;
    public final AdMediaView mediaView;
    public final TextView headlineView;
    public final ImageView iconView;
    public final TextView callToActionView;
    public final TextView bodyView;

    public final TextView badgeView;
    public final AccentDrawable accentDrawable;

    public final CardContainer container;

    public final PreDrawDispatcher preDrawListener;

    public boolean showDivider, attached;

    public final RenderHost config;

    public NativeAd nativeAd;

    public ScrollHelper adListener;

    public float aspectRatio;

    public int layoutMode;

    public AdContainer model;

    public NativeAdCardView(Context context, RenderHost resourceProvider2) {
        super(context);
        this.colorState = new AvatarDrawableHolder((RenderHost) null);
        this.preDrawListener = new PreDrawDispatcher(this, (byte) 6);
        this.accentDrawable = new AccentDrawable();
        this.aspectRatio = 1.5f;
        this.config = resourceProvider2;
        setWillNotDraw(false);
        this.nativeAdView = new NativeAdLayout(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the ad layout and the card container
        // inside it fill the width and wrap their height; every ad view below ends up a descendant
        // of the ad layout.
        addView(this.nativeAdView, new FrameLayout.LayoutParams(-1, -2));
        CardContainer cardContainer = new CardContainer((byte) 1, context, this);
        this.container = cardContainer;
        this.nativeAdView.addView(cardContainer, new FrameLayout.LayoutParams(-1, -2));
        ImageView imageView = new ImageView(context);
        this.iconView = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clipping to the outline gives the icon the provided outline's shape instead of its
        // rectangular bounds.
        this.iconView.setOutlineProvider(new ClipOutlineProvider((byte) 13));
        this.iconView.setClipToOutline(true);
        this.container.addView(this.iconView);
        TextView textView = new TextView(context);
        this.headlineView = textView;
        textView.setTypeface(AndroidUtilities.getTypeface());
        this.headlineView.setSingleLine(true);
        this.headlineView.setEllipsize(TextUtils.TruncateAt.END);
        this.headlineView.setIncludeFontPadding(false);
        this.container.addView(this.headlineView);
        TextView textView2 = new TextView(context);
        this.badgeView = textView2;
        TextStyler.styleText(12.0f, 2131743086, 1, textView2, null);
        // Gravity 17 is CENTER, so the badge label is centered both ways.
        this.badgeView.setGravity(17);
        this.badgeView.setIncludeFontPadding(false);
        this.badgeView.setPadding(AndroidUtilities.dp(7.0f), 0, AndroidUtilities.dp(6.0f), 0);
        // The accent drawable sits to the right of the badge text, 4 dp from it; updateColors sets
        // its paint color to the accent.
        this.badgeView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.accentDrawable, null);
        this.badgeView.setCompoundDrawablePadding(AndroidUtilities.dp(4.0f));
        this.badgeView.setOnClickListener(new ClickListener(this, (byte) 20));
        this.container.addView(this.badgeView);
        TextView textView3 = new TextView(context);
        this.bodyView = textView3;
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        this.bodyView.setIncludeFontPadding(false);
        this.container.addView(this.bodyView);
        AdMediaView adMediaView = new AdMediaView(context);
        this.mediaView = adMediaView;
        adMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        this.mediaView.setOutlineProvider(new BoundsOutlineProvider(this, (byte) 8));
        this.mediaView.setClipToOutline(true);
        this.container.addView(this.mediaView);
        TextView textView4 = new TextView(context);
        this.callToActionView = textView4;
        textView4.setTypeface(AndroidUtilities.getTypeface());
        // Unit 1 is COMPLEX_UNIT_DIP, so the button text is 15 dp.
        this.callToActionView.setTextSize(1, 15.0f);
        this.callToActionView.setGravity(17);
        this.callToActionView.setSingleLine(true);
        this.callToActionView.setEllipsize(TextUtils.TruncateAt.END);
        this.container.addView(this.callToActionView);
        // Every ad view except the badge is registered here by role; the badge is only added to
        // the container.
        this.nativeAdView.setHeadlineView(this.headlineView);
        this.nativeAdView.setBodyView(this.bodyView);
        this.nativeAdView.setIconView(this.iconView);
        this.nativeAdView.setMediaView(this.mediaView);
        this.nativeAdView.setCallToActionView(this.callToActionView);
        updateColors();
    }

    public final void updateColors() {
        // In this class theme colors are set only here; the constructor calls this once, and
        // onAttachedToWindow calls this again when compact flips.
        int accentColor = Theme.getColor(Theme.keyAccent, this.config);
        int textColor = Theme.getColor(Theme.keyTitle, this.config);
        this.headlineView.setTextColor(textColor);
        // In compact mode the body reuses the title color; otherwise it takes the subtitle color.
        if (!this.compact) {
            textColor = Theme.getColor(Theme.keySubtitle, this.config);
        }
        this.bodyView.setTextColor(textColor);
        this.badgeView.setTextColor(accentColor);
        this.accentDrawable.paint.setColor(accentColor);
        // The badge fill is the accent passed through withAlpha with 34 and has 9 dp corners; the
        // button below uses 26 and 20 dp corners. New drawables are built on each call, so the two
        // views never share a background.
        int badgeColor = ColorUtils2.withAlpha(accentColor, 34);
        int badgeRadius = AndroidUtilities.dp(9.0f);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(badgeColor);
        badgeBackground.setCornerRadius(badgeRadius);
        this.badgeView.setBackground(badgeBackground);
        this.callToActionView.setTextColor(accentColor);
        int buttonColor = ColorUtils2.withAlpha(accentColor, 26);
        int buttonRadius = AndroidUtilities.dp(20.0f);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(buttonColor);
        buttonBackground.setCornerRadius(buttonRadius);
        this.callToActionView.setBackground(buttonBackground);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.showDivider) {
            // The divider runs along the bottom pixel row, from a left inset of 60 dp when compact
            // or 14 dp otherwise, to the right edge.
            canvas.drawLine(AndroidUtilities.dp(this.compact ? 60.0f : 14.0f), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the view is attached.
        getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        AdContainer adContainer = this.model;
        boolean isCompact = false;
        if (adContainer != null) {
            // The card is compact when there is a model whose panel progress is at least 0.5; with
            // no model it is never compact. For example, progress 0.49 gives the full layout and
            // 0.5 gives the compact one.
            if (((AdContainerFragment) adContainer).panel.progress.value >= 0.5f) {
                isCompact = true;
            }
        }
        // Colors and layout are redone only when the state flips, so a repeated attach in the same
        // state does neither.
        if (isCompact != this.compact) {
            this.compact = isCompact;
            updateColors();
            this.container.requestLayout();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        super.onDetachedFromWindow();
    }
}
