/*
 * Non-dismissable bottom sheet announcing an app update. A scroll area shows the title, the
 * version with its size, and an optional changelog with entities. Two bottom buttons offer
 * download now or later. For non-English users the changelog is sent for translation, and
 * showTranslatedText later swaps it in and reveals a toggle button. animateOverlay fades a shadow
 * line above the buttons, and updateOverlayVisibility decides whether it should show and records a
 * scroll offset.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class UpdateAppAlertDialog extends org.telegram.ui.ActionBar.BottomSheet {

    /**
     * Reused buffer for getLocationInWindow, so each layout pass avoids a new array.
     */
    public final int[] windowLocation = new int[2];
    public final BottomSheetScrollView2 scrollView;
    public final View overlayView;
    public final LinearLayout contentLayout;
    public final TLRPC.TL_help_appUpdate update;
    public final int accountNum;
    public final Drawable icon;
    public TextView originalTextView;
    public CounterView translateButton;
    /**
     * Index 0 keeps the original changelog text and index 1 the translated text.
     */
    public final SpannableStringBuilder[] textBuilders = new SpannableStringBuilder[2];
    public boolean translationLoaded;
    /**
     * Last computed distance of the title above 24 dp, floored at 0. The scroll view is
     * invalidated only when it changes.
     */
    public int scrollOffset;
    public AnimatorSet fadeAnimator;

    public UpdateAppAlertDialog(final Context context, final TLRPC.TL_help_appUpdate update, final int accountNum) {
        super(context, false);
        // Together with allowsDismiss returning false, the sheet is not closed by touches outside
        // it.
        setCanceledOnTouchOutside(false);
        this.update = update;
        this.accountNum = accountNum;
        // Builds a log line with the account number and update id.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UpdateAppAlertDialog ok appUpdate acc=");
        stringBuilder.append(accountNum);
        stringBuilder.append(" appUpdate.id ");
        AlertPresenter.appendLog(update.id, stringBuilder);
        // Padding is turned off because the container lays out its own children.
        this.applyTopPadding = false;
        this.applyBottomPadding = false;
        (this.icon = AlertPresenter.loadMutableDrawable(context, 2131233134)).setColorFilter(new PorterDuffColorFilter(Theme.getColor(null, Theme.keyDialogBackground, false), PorterDuff.Mode.MULTIPLY));
        final UpdateDialogContainer container = new UpdateDialogContainer(this, context);
        container.setWillNotDraw(false);
        this.containerView = container;
        this.scrollView = new BottomSheetScrollView2(this, context);
        this.scrollView.setFillViewport(true);
        this.scrollView.setWillNotDraw(false);
        this.scrollView.setClipToPadding(false);
        this.scrollView.setVerticalScrollBarEnabled(false);
        // The scroll area stops 130 above the bottom. That is the same height as the shadow line's
        // bottom margin, so the buttons below never cover the content.
        container.addView(this.scrollView, LayoutHelper.createFrame(-1, -1.0f, 51, 0.0f, 0.0f, 0.0f, 130.0f));
        (this.contentLayout = new LinearLayout(context)).setOrientation(1);
        this.scrollView.addView(this.contentLayout, LayoutHelper.createScroll(-1, -2, 51));
        final TextView textView = new TextView(context);
        TextStyleUtils.setTextSizeStyled(textView, 1, 20.0f);
        final int textColorKey = Theme.keyDialogTextPrimary;
        textView.setTextColor(Theme.getColor(null, textColorKey, false));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(LocaleController.getAppUpdateTitle());
        this.contentLayout.addView(textView, LayoutHelper.createLinear(-2, -2, 49, 23, 16, 23, 0));
        final TextView textView2 = new TextView(this.getContext());
        textView2.setTextColor(Theme.getColor(null, Theme.keyDialogTextSecondary, false));
        textView2.setTextSize(1, 14.0f);
        textView2.setMovementMethod(new TextLinkMovementMethod((byte) 0));
        final int linkColorKey = Theme.keyDialogLink;
        textView2.setLinkTextColor(Theme.getColor(null, linkColorKey, false));
        // The version and id are joined, for example version 10.2 with id 7 gives "10.2-7". This
        // is formatted with the download size into the subtitle.
        final StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(update.version);
        stringBuilder2.append("-");
        stringBuilder2.append(update.id);
        textView2.setText(LocaleController.formatString(2131754086, null, null, stringBuilder2.toString(), AndroidUtilities.formatFileSize(update.document.size, false, false)));
        textView2.setGravity(49);
        this.contentLayout.addView(textView2, LayoutHelper.createLinear(-2, -2, 49, 23, 0, 23, 5));
        // The changelog view is added only when the update has text. The translation block below
        // depends on it being the last child.
        if (!TextUtils.isEmpty(update.text)) {
            final TextView textView3 = new TextView(this.getContext());
            textView3.setTextColor(Theme.getColor(null, textColorKey, false));
            textView3.setTextSize(1, 14.0f);
            textView3.setMovementMethod(new TextLinkMovementMethod((byte) 0));
            textView3.setLinkTextColor(Theme.getColor(null, linkColorKey, false));
            // Emoji are replaced using the view's own font metrics so they match the line height
            // before entities are applied.
            final SpannableStringBuilder changelog = new SpannableStringBuilder(CommentFormatter.replaceEmoji(update.text, textView3.getPaint().getFontMetricsInt(), false, null, 0));
            MessageObject.addEntitiesToText(changelog, update.entities, false, false, false, false, 0);
            textView3.setText(changelog);
            NotificationCenter.listenEmojiLoading(textView3);
            textView3.setGravity(51);
            this.contentLayout.addView(textView3, LayoutHelper.createLinear(-2, -2, 51, 23, 15, 23, 0));
        }
        // Offer a translation of the changelog when the current language is not English
        if (!BaseDialog2.getCurrentLanguage().contains("en") && !TextUtils.isEmpty(update.text)) {
            // Because update.text is non-empty here, the last child of contentLayout is the
            // changelog view added just above.
            if (this.originalTextView == null) {
                final LinearLayout contentLayout = this.contentLayout;
                this.originalTextView = (TextView) contentLayout.getChildAt(contentLayout.getChildCount() - 1);
            }
            if (this.translateButton == null) {
                (this.translateButton = new CounterView(this.getContext(), true, true, false)).setTextColor(Theme.getColor(null, Theme.keyAccentText, false));
                // The button is created once and stays gone (visibility 8) until
                // showTranslatedText reveals it.
                this.translateButton.setAnimationProperties(0.3f, 450L, Interpolators2.EASE_OUT);
                this.translateButton.setTextSize(AndroidUtilities.dp(15.0f));
                this.translateButton.setText(LocaleController.getString(2131743357, null));
                this.translateButton.setTypeface(AndroidUtilities.getMediumTypeface());
                this.translateButton.setPadding(AndroidUtilities.dp(4.0f), AndroidUtilities.dp(8.0f), AndroidUtilities.dp(4.0f), AndroidUtilities.dp(8.0f));
                this.translateButton.setGravity(85);
                // RTL is ignored only when the locale is not RTL.
                this.translateButton.setIgnoreRTL(!LocaleController.isRTL);
                this.translateButton.setVisibility(8);
                // It goes into sheetContainer rather than the scroll area, so it stays fixed at
                // bottom right, 114 above the bottom, just over the buttons.
                this.sheetContainer.addView(this.translateButton, LayoutHelper.createFrame(-2, 50.0f, 85, 0.0f, 0.0f, 10.0f, 114.0f));
            }
            // Keeps a copy of the original changelog before any translation replaces the view's
            // text.
            this.textBuilders[0] = SpannableStringBuilder.valueOf(this.originalTextView.getText());
            final TLRPC.TL_textWithEntities textWithEntities = new TLRPC.TL_textWithEntities();
            textWithEntities.text = update.text;
            textWithEntities.entities = update.entities;
            // Text with entities goes through a translateText request so formatting survives.
            // Plain text goes through LogBackend.startTranslation instead.
            if (!textWithEntities.entities.isEmpty()) {
                final AccountHolder accountHolder = MessagesController.getInstance(this.currentAccount).accountHolder;
                final WindowHolder windowHolder = new WindowHolder(this, (byte) 4);
                final String toLang = BaseDialog2.getCurrentLanguage();
                final TLRPC.TL_messages_translateText translateRequest = new TLRPC.TL_messages_translateText();
                // Sets bit 0x2 of the request flags alongside adding the text, then targets the
                // current interface language.
                translateRequest.flags |= 0x2;
                translateRequest.text.add(textWithEntities);
                translateRequest.to_lang = toLang;
                accountHolder.getConnectionsManager().sendRequest(translateRequest, new UserFullCallback(accountHolder, textWithEntities, toLang, windowHolder, (byte) 28));
            }
            else {
                // The callback receives this dialog and the request object, as the entities branch
                // does through its WindowHolder.
                LogBackend.startTranslation(update.text, null, new lwd(this, textWithEntities, (byte) 5));
            }
        }
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, AndroidUtilities.getShadowHeight(), 83);
        // Places the shadow line on the lower edge of the scroll area, which also ends 130 above
        // the bottom.
        layoutParams.bottomMargin = AndroidUtilities.dp(130.0f);
        (this.overlayView = new View(context)).setBackgroundColor(Theme.getColor(null, Theme.keyShadowLine, false));
        this.overlayView.setAlpha(0.0f);
        // Tag 1 with alpha 0 marks the overlay as hidden. animateOverlay treats a null tag as
        // shown.
        this.overlayView.setTag(1);
        container.addView(this.overlayView, layoutParams);
        // The download button sits 50 above the bottom, directly over the later button, and is
        // given the account number for its click handler.
        final SheetButton downloadButton = new SheetButton(this, context, false);
        downloadButton.setButtonText(LocaleController.formatString(2131754090, "AppUpdateDownloadNow", null));
        ((View) downloadButton.clickTarget).setOnClickListener(new b1(this, accountNum, (byte) 28));
        container.addView(downloadButton, LayoutHelper.createFrame(-1, 50.0f, 83, 0.0f, 0.0f, 0.0f, 50.0f));
        final SheetButton laterButton = new SheetButton(this, context, true);
        laterButton.setButtonText(LocaleController.getString(2131754087, null));
        ((View) laterButton.clickTarget).setOnClickListener(new i7c(this, (byte) 28));
        container.addView(laterButton, LayoutHelper.createFrame(-1, 50.0f, 83, 0.0f, 0.0f, 0.0f, 0.0f));
    }

    /**
     * Always reports false to the BottomSheet base.
     */
    @Override
    public final boolean allowsDismiss() {
        return false;
    }
    
    /**
     * Builds the translated text with entities into textBuilders[1], shows it, and reveals the
     * button with the current language name for its click handler. If any step throws, the
     * exception is logged and the button stays in whatever state it had reached.
     */
    public final void showTranslatedText(final TLRPC.TL_textWithEntities textWithEntities) {
        final View button = this.translateButton;
        try {
            this.textBuilders[1] = new SpannableStringBuilder(BaseDialog2.toPlainText(textWithEntities));
            MessageObject.addEntitiesToText(this.textBuilders[1], textWithEntities.entities, false, false, false, false, 0);
            this.originalTextView.setText(this.textBuilders[1]);
            // Set only after the translated text is on screen, so the flag never claims a
            // translation that failed to show.
            this.translationLoaded = true;
            final String languageName = BaseDialog2.getLanguageName(BaseDialog2.getCurrentLanguage(), null, null);
            button.setVisibility(0);
            button.setOnClickListener(new ymc(this, languageName, (byte) 17));
        }
        catch (Exception ex) {
            FileLog.e(ex);
        }
    }
    
    /**
     * Fades the shadow line in or out over 150 ms. The tag is the state flag: null when shown and
     * 1 when hidden. A request matching the current state returns at once, so repeated calls from
     * updateOverlayVisibility start no new animations.
     */
    public final void animateOverlay(final boolean show) {
        final View overlayView = this.overlayView;
        final Object tag = overlayView.getTag();
        final Integer cleared = null;
        if (show) {
            if (tag == null) {
                return;
            }
        }
        else if (tag != null) {
            return;
        }
        final View view = this.overlayView;
        Integer value;
        if (show) {
            value = cleared;
        }
        else {
            value = 1;
        }
        // The tag is updated before the animation runs, so a call made during the fade already
        // sees the new target state.
        view.setTag(value);
        if (show) {
            // The view is made visible before fading in. Hiding it after a fade-out is left to the
            // cjb listener, which receives the show flag.
            this.overlayView.setVisibility(0);
        }
        // A fade still running is cancelled so two animators never drive the alpha at once.
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
        }
        (this.fadeAnimator = new AnimatorSet()).playTogether(ObjectAnimator.ofFloat(this.overlayView, View.ALPHA, new float[] { show ? 1.0f : 0.0f }));
        this.fadeAnimator.setDuration(150L);
        this.fadeAnimator.addListener(new cjb(this, show, (byte) 15));
        this.fadeAnimator.start();
    }
    
    /**
     * Compares the bottom of the content with the visible bottom of the sheet to show or hide the
     * shadow line, and records the title's offset.
     */
    public final void updateOverlayVisibility() {
        this.contentLayout.getChildAt(0).getLocationInWindow(this.windowLocation);
        // For example, a title at window y 300 with 24 dp at 72 px gives 228. A title at y 50
        // gives 0.
        final int max = Math.max(this.windowLocation[1] - AndroidUtilities.dp(24.0f), 0);
        final int top = this.windowLocation[1];
        final LinearLayout contentLayout = this.contentLayout;
        final float contentBottom = (float) (contentLayout.getMeasuredHeight() + top);
        // The visible limit is 113 dp above the container's bottom, near the top of the fixed
        // button area.
        final float visibleBottom = (float) (this.sheetContainer.getMeasuredHeight() - AndroidUtilities.dp(113.0f));
        // If the content ends above that limit, shifted by the sheet's current translation,
        // nothing is hidden, so the line fades out. Otherwise it fades in.
        if (contentBottom <= this.containerView.getTranslationY() + visibleBottom) {
            this.animateOverlay(false);
        }
        else {
            this.animateOverlay(true);
        }
        if (this.scrollOffset != max) {
            this.scrollOffset = max;
            this.scrollView.invalidate();
        }
    }
}
