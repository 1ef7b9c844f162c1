/*
 * Turns a chat list row into an ad message bubble. bind takes a loaded NativeAd, picks the small
 * or large builder, rebuilds the row as a close button plus a themed bubble holding a
 * NativeAdView, and then has populateNativeAd fill that view's registered headline, body, icon,
 * media and call-to-action views from the ad. bindHouseAd reuses the large builder at a height of
 * 90 and fills the same registered views with fixed resources instead of ad data. The holder keeps
 * the last bound ad, the callback and the left margin as state shared by binds and the close
 * button's click handler. The builders must run before population, because population reaches its
 * target views only through the NativeAdView getters.
 */
package org.telegram.plus.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.PlusUtils;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Builds a native ad message bubble inside a chat list row, either from a loaded NativeAd or as a
 * fixed house ad. Each bind that gets past the early returns replaces the row's views with a close
 * button and a bubble.
 */
public class ChatNativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row height passed to LayoutHelper by createSmallNativeAd only. The createNativeAd overloads
     * take their own height argument, and the one-argument form passes 120, so this field does not
     * affect the large layout.
     */
    public int nativeAdHeight = 100;
    /**
     * Overwritten on every bind and bindHouseAd that gets past the null check; used as the
     * bubble's left margin when the row is rebuilt.
     */
    public int adMarginLeft = 10;
    /**
     * Right margin of the bubble in both bind paths; no method here changes it.
     */
    public int adMarginRight = 60;

    /**
     * Shared across all holders and incremented at the very top of bind, so it also counts calls
     * with a null ad and calls that skip relayout for an already bound ad.
     */
    public static int bindCount = 0;
    /**
     * Set by bind and bindHouseAd. The close button's click handler reads this field when clicked
     * rather than capturing it, so the most recently stored callback receives onClose.
     */
    public ChatNativeAdViewInterface chatNativeAdViewInterface;
    public boolean loading = false;
    public final boolean useSmallNativeIfNoVideo = true;

    public ChatNativeAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Reference to the ad last laid out by bind. The same-ad check compares against it with ==
     * (identity, not equals).
     */
    public NativeAd boundNativeAd = null;
    /**
     * Rebuilds the row for a new ad. A null ad reports onAdNativeFailed and returns before the
     * callback and margin are stored, so the previous callback stays in place. The same ad
     * instance stores the new callback and margin but returns without relayout, so a changed
     * margin only shows once a different ad is bound.
     */
    public void bind(NativeAd nativeAd, int adMarginLeft, ChatNativeAdViewInterface chatNativeAdViewInterface) {
        bindCount++;

        if (nativeAd == null) {
            if (chatNativeAdViewInterface != null) {
                chatNativeAdViewInterface.onAdNativeFailed();
            }
            return;
        }
        // Stored before the same-ad check so that even a skipped relayout redirects later close
        // clicks to the new callback.
        this.chatNativeAdViewInterface = chatNativeAdViewInterface;
        this.adMarginLeft = adMarginLeft;
        Context context = itemView.getContext();

        if (nativeAd == boundNativeAd) {
            return;
        } else {
            boundNativeAd = nativeAd;
        }

        // Large layout for video ads or ads without an icon
        boolean showLargeNative = (boundNativeAd.getMediaContent() != null && boundNativeAd.getMediaContent().hasVideoContent()) || boundNativeAd.getIcon() == null;

        // The row view must be a FrameLayout or this cast throws ClassCastException. Its layout
        // params are reset on each rebuild.
        FrameLayout frameLayout = (FrameLayout) itemView;
        frameLayout.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        // A fresh bubble container with a Theme message drawable is made on every rebuild; nothing
        // from the previous bind is reused.
        FrameLayout msgLayout = new FrameLayout(context);
        Drawable dr2 = new Theme.MessageDrawable(1, false, false);
        msgLayout.setBackground(dr2);


        NativeAdView adView;

        // Worked cases: a video ad with an icon takes the large builder; an image ad with an icon
        // takes the small one; an ad with no icon takes the large one whatever its media.
        if (!showLargeNative) {
            adView = createSmallNativeAd(context);
        } else {
            adView = createNativeAd(context);
        }

        ImageView cancelButton = createCloseButton(context);
        // Clearing must come before the adds, or the bubble from a previous ad or house ad would
        // stay and stack under the new one. In a FrameLayout, children added later draw over
        // earlier ones, so the bubble is drawn above the close button.
        frameLayout.removeAllViews();
        frameLayout.addView(cancelButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP, 0, 10, 24, 0));

        frameLayout.addView(msgLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, adMarginLeft, 5, adMarginRight, 5));

        // Filling happens before the view is attached to the bubble; the headline's posted
        // line-count check still runs later, after layout.
        populateNativeAd(boundNativeAd, adView);

        msgLayout.addView(adView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 10, 10, 10, 10));
    }

    /**
     * The button's handler does nothing when no callback has been stored.
     */
    public final ImageView createCloseButton(Context context) {
        ImageView cancelButton = new ImageView(context);
        cancelButton.setImageResource(R.drawable.msg_close);
        cancelButton.setBackground(Theme.createSimpleSelectorRoundRectDrawable(64, ColorUtils.setAlphaComponent(Color.WHITE, 40), ColorUtils.setAlphaComponent(Color.WHITE, 100)));
        cancelButton.setOnClickListener(view -> {
            if (chatNativeAdViewInterface != null) {
                chatNativeAdViewInterface.onClose();
            }
        });
        return cancelButton;
    }

    /**
     * Lays out one horizontal row of nativeAdHeight. On the left is a 70 dp square frame holding
     * the icon, the media view and a hidden store label, all stacked. On the right a weighted
     * frame holds the headline at the top, the body 20 below it, the advertiser label at
     * bottom-end and the button from 50 down. Each view is registered on the NativeAdView so
     * populateNativeAd can find it through the getters.
     */
    public NativeAdView createSmallNativeAd(Context context) {
        NativeAdView adView = new NativeAdView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, nativeAdHeight, Gravity.TOP | Gravity.LEFT, 2, 2, 2, 2));
        adView.addView(linearLayout);

        FrameLayout frameLayoutIcon = new FrameLayout(context);

        LinearLayout.LayoutParams frameLayoutIconParams = new LinearLayout.LayoutParams(AndroidUtilities.dp(70), AndroidUtilities.dp(70));
        frameLayoutIconParams.rightMargin = AndroidUtilities.dp(10);
        frameLayoutIcon.setLayoutParams(frameLayoutIconParams);
        ImageView imageViewIcon = new ImageView(context);
        FrameLayout.LayoutParams imageViewIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViewIcon.setLayoutParams(imageViewIconParams);
        // Together with the rounded background drawable, clipping to the outline gives the icon
        // rounded corners.
        imageViewIcon.setClipToOutline(true);
        imageViewIcon.setId(View.generateViewId());
        imageViewIcon.setBackground(
                Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(4), Color.WHITE, ColorUtils.setAlphaComponent(Color.WHITE, 100)));
        frameLayoutIcon.addView(imageViewIcon);
        adView.setIconView(imageViewIcon);

        MediaView mediaView = new MediaView(context);
        // The media view reuses the icon's params object, so both fill the same 70 dp frame and
        // overlap; populateNativeAd makes only one of them visible.
        mediaView.setLayoutParams(imageViewIconParams);
        mediaView.setId(View.generateViewId());
        frameLayoutIcon.addView(mediaView);
        adView.setMediaView(mediaView);

        TextView store = new TextView(context);
        store.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        store.setTextColor(Color.GRAY);
        store.setMaxLines(1);
        // Kept invisible but still registered as the store view, and it keeps its space in the
        // icon frame.
        store.setVisibility(View.INVISIBLE);
        store.setId(R.id.domain);
        adView.setStoreView(store);
        frameLayoutIcon.addView(store, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));

        linearLayout.addView(frameLayoutIcon);

        FrameLayout frameLayout = new FrameLayout(context);
        // Zero width with weight 1 gives the text column all the width left after the 70 dp frame
        // and its 10 dp right margin.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        linearLayout.addView(frameLayout);

        TextView advertiser = new TextView(context);
        advertiser.setId(R.id.sponsored);
        advertiser.setText("Ad");
        // The length filter caps any text set on this label at 8 characters, including the default
        // label.
        advertiser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        advertiser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        advertiser.setTypeface(null, Typeface.BOLD);
        advertiser.setTextColor(Color.DKGRAY);
        advertiser.setBackground(
                Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(4), Color.WHITE, ColorUtils.setAlphaComponent(Color.WHITE, 100)));
        int paddingpx = AndroidUtilities.dp(2);
        advertiser.setPadding(paddingpx, paddingpx, paddingpx, paddingpx);
        adView.setAdvertiserView(advertiser);
        frameLayout.addView(advertiser, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END, 0, 0, 0, 0));

// create a view for warning/age restriction text.
        View warning = new TextView(context);
        warning.setVisibility(View.INVISIBLE);
        warning.setId(R.id.warning);
        // Added directly to the NativeAdView rather than to the row, and left invisible, under a
        // fixed resource id.
        adView.addView(warning);

        TextView headlineTextView = new TextView(context);
        headlineTextView.setTextColor(Theme.chat_msgTextPaint.getColor());
        headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        headlineTextView.setTypeface(null, Typeface.BOLD);
        headlineTextView.setMaxLines(2);
        headlineTextView.setId(View.generateViewId());
        headlineTextView.setPadding(0,0,0, AndroidUtilities.dp(4));
        frameLayout.addView(headlineTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));
        adView.setHeadlineView(headlineTextView);

        TextView descriptionTextView = new TextView(context);
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descriptionTextView.setTextColor(Theme.chat_msgTextPaint.getColor());
        descriptionTextView.setMaxLines(2);
        descriptionTextView.setId(View.generateViewId());
        // A top offset of 20 puts the body under a one-line headline; populateNativeAd moves it to
        // 36 dp when the headline wraps.
        frameLayout.addView(descriptionTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 20, 0, 0));
        adView.setBodyView(descriptionTextView);

        Button button = new Button(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setTypeface(null, Typeface.BOLD);
        button.setTextColor(Theme.chat_instantViewPaint.getColor());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setId(View.generateViewId());
        // The button fills the column from offset 50 down, and its transparent background leaves
        // only the bold text visible over the bubble.
        frameLayout.addView(button, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_HORIZONTAL, 0, 50, 0, 0));
        adView.setCallToActionView(button);

        return adView;
    }
    /**
     * Always uses a height of 120, which gives the roomier variant (forceSmallSize false).
     */
    public NativeAdView createNativeAd(Context context) {
        return createNativeAd(context, 120);
    }
    /**
     * The parameter shadows the field. Heights under 100 switch to the compact variant. For
     * example, 90 from bindHouseAd gives a two-line body and a button offset of 52, while 120
     * gives three lines and 70.
     */
    public NativeAdView createNativeAd(Context context, int nativeAdHeight) {
        boolean forceSmallSize = nativeAdHeight < 100;
        NativeAdView adView = new NativeAdView(context);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, nativeAdHeight, Gravity.TOP | Gravity.LEFT, 2, 2, 2, 2));
        adView.addView(linearLayout);


        FrameLayout frameLayoutIcon = new FrameLayout(context);

        // The icon frame wraps its children, so its size follows whichever of the icon or media
        // view is not GONE, and it is centred vertically in the row.
        LinearLayout.LayoutParams frameLayoutIconParams = new LinearLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT);
        frameLayoutIconParams.rightMargin = AndroidUtilities.dp(10);
        frameLayoutIconParams.gravity = Gravity.CENTER_VERTICAL;
        frameLayoutIcon.setLayoutParams(frameLayoutIconParams);
        frameLayoutIcon.setTag(frameLayoutIcon);
        // The icon frame is stored as the NativeAdView's tag so callers can get it back with
        // adView.getTag(), as bindHouseAd does.
        adView.setTag(frameLayoutIcon);

        ImageView imageViewIcon = new ImageView(context);
        // The icon is a square whose side in dp equals the height argument: 120 gives 120 dp and
        // 90 gives 90 dp.
        FrameLayout.LayoutParams imageViewIconParams = new FrameLayout.LayoutParams(AndroidUtilities.dp(nativeAdHeight), AndroidUtilities.dp(nativeAdHeight));
        imageViewIconParams.gravity = Gravity.CENTER;
        imageViewIcon.setLayoutParams(imageViewIconParams);
        imageViewIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViewIcon.setClipToOutline(true);
        imageViewIcon.setId(View.generateViewId());
        imageViewIcon.setBackground(
                Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(4), Color.WHITE, ColorUtils.setAlphaComponent(Color.WHITE, 100)));

        frameLayoutIcon.addView(imageViewIcon);
        adView.setIconView(imageViewIcon);

        MediaView mediaView = new MediaView(context);
        // The media view is a fixed 120 dp square whatever height was passed.
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(AndroidUtilities.dp(120), AndroidUtilities.dp(120)));
        mediaView.setId(View.generateViewId());
        frameLayoutIcon.addView(mediaView);
        adView.setMediaView(mediaView);

        TextView store = new TextView(context);
        store.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        store.setTextColor(Color.GRAY);
        store.setMaxLines(1);
        store.setVisibility(View.INVISIBLE);
        store.setId(R.id.domain);
        adView.setStoreView(store);
        frameLayoutIcon.addView(store, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        linearLayout.addView(frameLayoutIcon);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        linearLayout.addView(frameLayout);

        TextView advertiser = new TextView(context);
        advertiser.setId(R.id.sponsored);
        advertiser.setText("Ad");
        advertiser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        advertiser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        advertiser.setTypeface(null, Typeface.BOLD);
        advertiser.setTextColor(Color.DKGRAY);
        advertiser.setBackground(
                Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(4), Color.WHITE, ColorUtils.setAlphaComponent(Color.WHITE, 100)));
        int paddingpx = AndroidUtilities.dp(2);
        advertiser.setPadding(paddingpx, paddingpx, paddingpx, paddingpx);
        adView.setAdvertiserView(advertiser);
        frameLayout.addView(advertiser, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END, 0, 0, 0, 0));

// create a view for warning/age restriction text.
        View warning = new TextView(context);
        warning.setVisibility(View.INVISIBLE);
        warning.setId(R.id.warning);
        adView.addView(warning);

        TextView headlineTextView = new TextView(context);
        headlineTextView.setTextColor(Theme.chat_msgTextPaint.getColor());
        headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        headlineTextView.setTypeface(null, Typeface.BOLD);
        headlineTextView.setMaxLines(2);
        headlineTextView.setId(View.generateViewId());
        headlineTextView.setPadding(0,0,0, AndroidUtilities.dp(4));
        frameLayout.addView(headlineTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));
        adView.setHeadlineView(headlineTextView);

        TextView descriptionTextView = new TextView(context);
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descriptionTextView.setTextColor(Theme.chat_msgTextPaint.getColor());
        // The compact variant allows one line less of body text so it fits the shorter row.
        descriptionTextView.setMaxLines(forceSmallSize ? 2 : 3);
        descriptionTextView.setId(View.generateViewId());
        frameLayout.addView(descriptionTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 20, 0, 0));
        adView.setBodyView(descriptionTextView);

        Button button = new Button(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setTypeface(null, Typeface.BOLD);
        button.setTextColor(Theme.chat_instantViewPaint.getColor());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setId(View.generateViewId());
        frameLayout.addView(button, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, forceSmallSize ? 52 : 70, 10, 0));
        adView.setCallToActionView(button);

        return adView;
    }

    /**
     * Copies each asset into the view registered for it, null-checking every view. A missing body
     * is GONE, which frees its space. A missing headline, icon or call to action is INVISIBLE,
     * which keeps the layout in place. setNativeAd runs last, after all assets are set.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView bodyView = (TextView) adView.getBodyView();
        if (bodyView != null) {
            if (nativeAd.getBody() != null) {
                bodyView.setText(nativeAd.getBody());
                bodyView.setVisibility(View.VISIBLE);
            } else {
                bodyView.setVisibility(View.GONE);
            }
        }
        TextView headlineView = (TextView) adView.getHeadlineView();
        if (headlineView != null) {
            if (nativeAd.getHeadline() != null) {
                // The check is posted so it runs after layout, when getLineCount reflects the
                // wrapped headline; run inline, it would see the text before layout.
                headlineView.post(() -> {
                    if (headlineView.getLineCount() > 1 && bodyView != null) {
                        // 28 + 8 = 36 dp, which pushes the body below a two-line headline instead
                        // of the default 20 offset.
                        int margin = AndroidUtilities.dp(28+8);
                        FrameLayout.LayoutParams marginParam = (FrameLayout.LayoutParams) bodyView.getLayoutParams();
                        marginParam.topMargin = margin;
                        bodyView.setLayoutParams(marginParam);
                    }
                });
                headlineView.setText(nativeAd.getHeadline());
                if (nativeAd.getBody() == null) {
                    headlineView.setMaxLines(2);
                }
                headlineView.setVisibility(View.VISIBLE);
            } else {
                headlineView.setVisibility(View.INVISIBLE);
            }
        }
        ImageView iconView = (ImageView) adView.getIconView();
        NativeAd.Image icon = nativeAd.getIcon();
        if (iconView != null) {
            // With no icon, the icon view keeps its space but is hidden; the media branch below
            // may then set it to GONE.
            if (icon != null) {
                Drawable nativeImage = icon.getDrawable();
                if (nativeImage != null) {
                    int imageWidth = nativeImage.getIntrinsicWidth();
                    int imageHeight = nativeImage.getIntrinsicHeight();

                    FrameLayout frameLayout = (FrameLayout) adView.getTag();
                }

                iconView.setImageDrawable(nativeImage);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        MediaView mediaView = adView.getMediaView();
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaView != null) {
            // The media view is shown under the same condition bind uses for the large layout:
            // video content, or no icon. A static image with an icon keeps the icon and hides the
            // media view.
            if (mediaContent != null && (mediaContent.hasVideoContent() || icon == null)) {
                mediaView.setMediaContent(mediaContent);
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                mediaView.post(() -> {
                });
                // Hiding the icon with GONE lets the wrap-content icon frame size itself to the
                // media view alone.
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }

                float ratio = mediaContent.getAspectRatio();

                Drawable di =  mediaContent.getMainImage();
                if (di != null) {
                    int w = di.getIntrinsicWidth();
                    int h = di.getIntrinsicHeight();
                }
            } else {
                mediaView.setVisibility(View.INVISIBLE);
            }
        }
        // Video ads start playing as soon as they are populated. Of the lifecycle callbacks, only
        // onVideoStart reports an event; the others just forward to the superclass.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            videoController.play();
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }


                @Override
                public void onVideoStart() {
                    // Sent with an empty parameter map on each video start.
                    AdsInstance.sendStatics("ChatNativeAdViewHolderOnVideoStart", new HashMap<String, String>());
                    super.onVideoStart();
                }

                @Override
                public void onVideoPlay() {
                    super.onVideoPlay();
                }

                @Override
                public void onVideoPause() {
                    super.onVideoPause();
                }
            });
        }
        Button callToActionView = (Button) adView.getCallToActionView();
        if (callToActionView != null) {
            // Without call-to-action text the button stays in the layout but is hidden, so the
            // headline and body positions do not shift.
            if (nativeAd.getCallToAction() != null) {
                callToActionView.setText(nativeAd.getCallToAction());
                callToActionView.setVisibility(View.VISIBLE);
            } else {
                callToActionView.setVisibility(View.INVISIBLE);
            }
        }
        // Registering the ad with the view comes after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows a built-in promotion for the themes app in the same bubble style, without a NativeAd.
     * Unlike bind there is no same-ad check, so each call rebuilds the close button and bubble.
     */
    public void bindHouseAd(int adMarginLeft, ChatNativeAdViewInterface chatNativeAdViewInterface) {
        this.chatNativeAdViewInterface = chatNativeAdViewInterface;
        this.adMarginLeft = adMarginLeft;
        Context context = itemView.getContext();

        FrameLayout frameLayout = (FrameLayout) itemView;
        frameLayout.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        FrameLayout msgLayout = new FrameLayout(context);
        Drawable dr2 = new Theme.MessageDrawable(1, false, false);
        msgLayout.setBackground(dr2);

        // A height of 90 selects the compact variant: a 90 dp icon, a two-line body and the button
        // at offset 52.
        NativeAdView adView = createNativeAd(context, 90);

        ImageView cancelButton = createCloseButton(context);
        // As in bind, the row is cleared first so views from a previous ad or house ad are dropped
        // before the new ones are added.
        frameLayout.removeAllViews();
        frameLayout.addView(cancelButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP, 0, 10, 24, 0));
        frameLayout.addView(msgLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, adMarginLeft, 5, adMarginRight, 5));
        ImageView iconView = (ImageView) adView.getIconView();
        View mediaView1 = adView.getMediaView();
        // GONE rather than INVISIBLE, so the wrap-content icon frame sizes to the icon alone.
        if (mediaView1 != null) {
            mediaView1.setVisibility(View.GONE);
        }
        TextView headlineView = (TextView) adView.getHeadlineView();
        TextView bodyView = (TextView) adView.getBodyView();
        Button callToActionView = (Button) adView.getCallToActionView();
        FrameLayout frameLayoutIcon = (FrameLayout) adView.getTag();

        if (iconView != null) {
            // Replaces the rounded white icon background with a transparent one, and CENTER_INSIDE
            // keeps the bundled drawable unscaled if it already fits.
            iconView.setImageResource(R.drawable.themes_for_telegram_icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            iconView.setBackgroundColor(Color.TRANSPARENT);

            iconView.setVisibility(View.VISIBLE);
        }
        if (headlineView != null) {
            headlineView.setText(R.string.ThemesForTelegram);
            headlineView.setVisibility(View.VISIBLE);
        }
        if (bodyView != null) {
            bodyView.setText(R.string.ThemesForTelegramInfo);
            bodyView.setVisibility(View.VISIBLE);
        }
        if (callToActionView != null) {
            // The install state is read once per bind and captured by the click handler, so the
            // button label and the click action agree even if the app is installed or removed
            // while the row is shown.
            boolean isInstalled = PlusUtils.isAppInstalled(callToActionView.getContext(), "com.example.telegram.themes");
            callToActionView.setText(isInstalled ? R.string.Open : R.string.Install);

            HashMap<String, String> params = new HashMap<>();
            params.put("isInstalled", String.valueOf(isInstalled));
            // Reports a load event with the install state on every bind of the house ad.
            AdsInstance.sendStatics("OnHouseNativeAdLoaded", params);

            callToActionView.setOnClickListener(v -> {
                String url = isInstalled ? "com.example.telegram.themes" : "https://play.google.com/store/apps/details?id=com.example.telegram.themes";
                Intent intent;
                if (isInstalled) {
                    // If the package has no launch intent, the handler falls back to a view intent
                    // for the store page, so intent is never null past this point.
                    intent = v.getContext().getPackageManager().getLaunchIntentForPackage("com.example.telegram.themes");
                    if (intent == null)
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.telegram.themes"));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }


                // Resolution is restricted to one fixed package. If no activity can handle the
                // intent, startActivity throws ActivityNotFoundException, and the handler returns
                // without sending the click event.
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return;
                }

                // The click event is sent only after startActivity returned without throwing.
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("isInstalled", String.valueOf(isInstalled));
                AdsInstance.sendStatics("OnHouseNativeAdClicked", params2);
            });
            callToActionView.setVisibility(View.VISIBLE);
        }
        adView.setVisibility(View.VISIBLE);
        msgLayout.addView(adView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 10, 10, 10, 10));
    }

    /**
     * onAdNativeFailed is called only by bind when it gets a null ad; onClose only by the close
     * button's click handler.
     */
    public interface ChatNativeAdViewInterface {
        void onAdNativeFailed();
        void onClose();
    }
}
