/*
 * A fixed 60dp list row that shows live-location sharing status: an icon at the start, a title and
 * subtitle, and an optional bottom divider. Construction picks one of three variants: incoming
 * with a static location-update icon, outgoing permanent, or outgoing timed. The timed variant
 * draws a countdown ring and a remaining-time badge in onDraw, and schedules invalidateTask one
 * second after construction or attach. Texts and the ring read the account's sharing info for
 * dialogId, so setDialogId should come before they mean anything. updateColors repaints the
 * circular icon background when the theme color for colorKey changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.LayoutHelper;

public final class LocationStatusView extends FrameLayout implements ColorKeyProvider {
    /**
     * Together with isPermanent, selects the variant; both are fixed at construction and drive
     * texts, colors, icon and drawing.
     */
    public final boolean isOutgoing;
    public final boolean isPermanent;
    public final ImageView iconView;
    public final AnimatedTextView titleView;
    public final AnimatedTextView subtitleView;
    public long dialogId;
    public boolean showDivider;
    public final SafeRippleDrawable colorHolder;
    /**
     * Created only for outgoing rows and left null for incoming ones, so onAttachedToWindow also
     * uses it as the "outgoing" marker.
     */
    public RectF arcRect;
    /**
     * A colorKey of -1 means no key. The constructor always replaces it with the icon background
     * key for the variant.
     */
    public int currentColor, colorKey = -1;
    /**
     * Captured once from the selected account when the row is built; every later sharing-info and
     * time lookup uses this account.
     */
    public final int accountId = UserConfig.selectedAccount;
    public final FlingRunnable invalidateTask = new FlingRunnable(this, (byte) 28);
    /**
     * Each animator runs for 350 ms: progress smooths the ring sweep, alpha fades the ring in and
     * out, and scale shrinks the badge text.
     */
    public final TimedAnimator progressAnimator, alphaAnimator, scaleAnimator;
    /**
     * The callback is this view, and verifyDrawable accepts it, so its own text animations can
     * invalidate the row.
     */
    public final BaseDrawable badgeDrawable;
    public final RenderHost theme;

    public LocationStatusView(RenderHost theme, Context context, boolean out, boolean permanent) {
        super(context);
        progressAnimator = new TimedAnimator(350, this, Interpolators2.DEFAULT);
        alphaAnimator = new TimedAnimator(350, this, Interpolators2.DEFAULT);
        scaleAnimator = new TimedAnimator(350, this, Interpolators2.DEFAULT);

        badgeDrawable = new BaseDrawable(false, true, false);
        badgeDrawable.setAnimationProperties(0.3f, 320, Interpolators2.DEFAULT);
        badgeDrawable.setTextSize(AndroidUtilities.dp(12));
        badgeDrawable.setTypeface(Typeface.DEFAULT_BOLD);
        badgeDrawable.gravity = Gravity.CENTER;
        badgeDrawable.setCallback(this);

        this.theme = theme;
        isOutgoing = out;
        isPermanent = permanent;
        iconView = new ImageView(context);
        // The 46dp icon sits 13dp from the start edge and mirrors to the right side in RTL
        // layouts.
        addView(iconView, LayoutHelper.createFrame(46, 46, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, (LocaleController.isRTL ? 0 : 13), 0, (LocaleController.isRTL ? 13 : 0), 0));

        titleView = new AnimatedTextView(context);
        titleView.setTextSize(16);
        titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        titleView.setTypeface(AndroidUtilities.getBoldTypeface());
        // The 73dp start inset keeps the text clear of the icon (13 + 46 = 59dp, plus a gap). The
        // title sits 9.33dp from the top and the subtitle at 33dp.
        addView(titleView, LayoutHelper.createFrame(-1, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 16 : 73, 9.33f, LocaleController.isRTL ? 73 : 16, 0));

        subtitleView = new AnimatedTextView(context);
        subtitleView.setTextSize(14);
        ThemeUtils3.setTextColorKey(subtitleView, Theme.keySubtitleText, theme);
        subtitleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(subtitleView, LayoutHelper.createFrame(-1, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 16 : 73, 33, LocaleController.isRTL ? 73 : 16, 0));

        titleView.setTag(out ? (permanent ? Theme.keyPermanentTitleText : Theme.keySharingTitleText) : Theme.keyTitleText);
        ThemeUtils3.setTextColorKey(titleView, out ? (permanent ? Theme.keyPermanentTitleText : Theme.keySharingTitleText) : Theme.keyTitleText, theme);
        iconView.setTag(out ? (permanent ? Theme.keyPermanentIconBackground : Theme.keySharingIconBackground + Theme.keySharingIcon) : (Theme.keyIconBackground + Theme.keyIcon));
        // The same variant color is passed for both color arguments of the circle.
        colorHolder = Theme.createCircleDrawable(AndroidUtilities.dp(46), Theme.getColor(out ? (permanent ? Theme.keyPermanentIconBackground : Theme.keySharingIconBackground) : Theme.keyIconBackground, theme), Theme.getColor(out ? (permanent ? Theme.keyPermanentIconBackground : Theme.keySharingIconBackground) : Theme.keyIconBackground, theme));
        // Starting at 0 means the first updateColors call repaints whenever the theme color is not
        // 0.
        currentColor = 0;
        colorKey = out ? (permanent ? Theme.keyPermanentIconBackground : Theme.keySharingIconBackground) : Theme.keyIconBackground;
        if (out) {
            arcRect = new RectF();
            AvatarDrawable avatarDrawable = new AvatarDrawable(getContext(), permanent ? 5 : 4);
            ThemeUtils3.setDrawableColorKey(this, avatarDrawable, Theme.keySharingIcon, theme, PorterDuff.Mode.MULTIPLY);

            BackgroundDrawable backgroundDrawable = new BackgroundDrawable(colorHolder, avatarDrawable);
            backgroundDrawable.backgroundWidth = AndroidUtilities.dp(46);
            backgroundDrawable.backgroundHeight = AndroidUtilities.dp(46);
            iconView.setBackgroundDrawable(backgroundDrawable);
            // Only timed outgoing rows schedule the first redraw. Cancelling first keeps a single
            // pending post even if one was already queued.
            if (!permanent) {
                AndroidUtilities.cancelRunOnUIThread(invalidateTask);
                AndroidUtilities.runOnUIThread(invalidateTask, 1000);
            }
        } else {
            // mutate() gives this row its own drawable state, so tinting it does not change other
            // users of the same resource.
            Drawable drawable = getResources().getDrawable(R.drawable.msg_location_update).mutate();
            ThemeUtils3.setDrawableColorKey(this, drawable, Theme.keyIcon, theme, PorterDuff.Mode.MULTIPLY);
            BackgroundDrawable backgroundDrawable = new BackgroundDrawable(colorHolder, drawable);
            backgroundDrawable.backgroundWidth = AndroidUtilities.dp(46);
            backgroundDrawable.backgroundHeight = AndroidUtilities.dp(46);
            backgroundDrawable.iconWidth = AndroidUtilities.dp(24);
            backgroundDrawable.iconHeight = AndroidUtilities.dp(24);
            iconView.setBackgroundDrawable(backgroundDrawable);
        }
        // FrameLayout skips onDraw by default; without this line the divider and countdown ring
        // would never be drawn.
        setWillNotDraw(false);
    }

    private ImageView getImageView() {
        return iconView;
    }

    /**
     * The texts depend on whether sharing info exists for dialogId. The permanent variant shows
     * the last edit date, falling back to the send date when edit_date is 0.
     */
    public final void updateStatusTexts() {
        SharingLocationInfo info = AccountInstance.getInstance(accountId).getSharingLocationInfo(dialogId);
        if (info != null) {
            if (isPermanent) {
                String text1 = LocaleController.getString(R.string.AttachLiveLocationShownAll, null);
                setTexts(text1, LocaleController.formatUpdateDate(info.messageObject.messageOwner.edit_date != 0 ? info.messageObject.messageOwner.edit_date : info.messageObject.messageOwner.date));
            } else {
                setTexts(LocaleController.getString(R.string.MaybeBackInformation, null), LocaleController.getString(R.string.CallInProgressStatus, null));
            }
        } else {
            setTexts(LocaleController.getString(R.string.LastLocationInformation, null), LocaleController.getString(R.string.CallPhone, null));
        }
    }

    @Override
    public final void addColorKeys(HashSet arrayList) {
        if (colorKey >= 0) {
            arrayList.add(colorKey);
        }
    }

    public final void setTexts(String title, String subtitle) {
        titleView.setText(title, false);
        subtitleView.setText(subtitle, false);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (arcRect != null) {
            AndroidUtilities.cancelRunOnUIThread(invalidateTask);
            AndroidUtilities.runOnUIThread(invalidateTask, 1000);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes the pending task so it does not run against a detached view.
        super.onDetachedFromWindow();
        AndroidUtilities.cancelRunOnUIThread(invalidateTask);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (showDivider) {
            Paint paint = Theme.getThemePaint("paintDivider", theme);
            if (paint != null) {
                canvas.drawRect(LocaleController.isRTL ? 0 : AndroidUtilities.dp(73), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(73) : 0), getMeasuredHeight(), paint);
            }
        }
        if (isOutgoing && !isPermanent) {
            SharingLocationInfo info = AccountInstance.getInstance(accountId).getSharingLocationInfo(dialogId);
            float progress = progressAnimator.value;
            float alpha;
            int currentTime = ConnectionsManager.getInstance(accountId).getCurrentTime();
            // The ring fades out when there is no sharing info, when stopTime has passed, or when
            // the period is Integer.MAX_VALUE.
            if (info == null || info.stopTime < currentTime || info.period == Integer.MAX_VALUE) {
                alpha = alphaAnimator.animateTo(false, 0);
            } else {
                alpha = alphaAnimator.setTarget(true);
                // The fraction of the period still left. For example, stopTime 1000, current time
                // 700 and period 900 give 300 / 900 = 0.33, so a third of the ring is drawn.
                progress = (float) Math.abs(info.stopTime - currentTime) / info.period;
            }
            // Returns before canvas.save(), so save and restore always stay paired.
            if (alpha <= 0) return;

            // A 30dp square ring, inset 13dp from the end edge (the left edge in RTL) and centred
            // vertically.
            if (LocaleController.isRTL) {
                arcRect.set(AndroidUtilities.dp(13), getMeasuredHeight() / 2f - AndroidUtilities.dp(15), AndroidUtilities.dp(43), getMeasuredHeight() / 2f + AndroidUtilities.dp(15));
            } else {
                arcRect.set(getMeasuredWidth() - AndroidUtilities.dp(43), getMeasuredHeight() / 2f - AndroidUtilities.dp(15), getMeasuredWidth() - AndroidUtilities.dp(13), getMeasuredHeight() / 2f + AndroidUtilities.dp(15));
            }
            canvas.save();
            // The ring grows from 0.6 to 1.0 as it fades in; at alpha 0.5 the scale is 0.8.
            float scale = AndroidUtilities.lerp(0.6f, 1.0f, alpha);
            canvas.scale(scale, scale, arcRect.centerX(), arcRect.centerY());

            int color = Theme.getColor(Theme.keyProgress, theme);
            Theme.progressPaint.setColor(color);
            // progressPaint is a shared static paint, so its alpha is saved here and put back at
            // the end for other drawing code.
            float origAlpha = Theme.progressPaint.getAlpha();
            // The full background track uses 20% of the original alpha, times the fade.
            Theme.progressPaint.setAlpha((int) (0.2f * origAlpha * alpha));
            canvas.drawArc(arcRect, -90, 360, false, Theme.progressPaint);
            Theme.progressPaint.setAlpha((int) (origAlpha * alpha));
            // The negative sweep draws counterclockwise from 12 o'clock. The animator eases from
            // the previous progress toward the new fraction.
            canvas.drawArc(arcRect, -90, -360 * progressAnimator.animateTo(false, progress), false, Theme.progressPaint);
            Theme.progressPaint.setAlpha((int) origAlpha);

            BaseDrawable drawable = badgeDrawable;
            if (info != null) {
                // Updated only while info exists, so during a fade-out the badge keeps its last
                // text.
                drawable.setText(LocaleController.formatDuration(Math.abs(info.stopTime - currentTime)), true, true);
            }
            int len = drawable.text.length();
            // Longer text shrinks to fit the ring: 5 or more characters scale to 0.75, 4
            // characters to 0.85, and shorter text stays at 1.
            float targetScale = len > 4 ? 0.75f : len > 3 ? 0.85f : 1f;
            float s = scaleAnimator.animateTo(false, targetScale);
            // This scale compounds with the fade scale; for example, 0.8 × 0.85 = 0.68 for a
            // half-faded 4-character badge.
            canvas.scale(s, s, arcRect.centerX(), arcRect.centerY());
            drawable.setTextColor(color);
            drawable.alpha = (int) (alpha * 255);
            // The badge spans the ring's width, from 13dp above the centre to 12dp below it.
            drawable.setBounds((int) arcRect.left, (int) (arcRect.centerY() - AndroidUtilities.dp(13)), (int) arcRect.right, (int) (arcRect.centerY() + AndroidUtilities.dp(12)));
            drawable.draw(canvas);
            // Undoes both scales applied since save().
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's width exactly and forces a 60dp height whatever the children measure.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(60), View.MeasureSpec.EXACTLY));
    }

    /**
     * Only outgoing rows refresh their texts here; incoming rows keep whatever was last passed to
     * setTexts.
     */
    public void setDialogId(long did) {
        dialogId = did;
        if (isOutgoing) {
            updateStatusTexts();
        }
    }

    public void setHasLocation(boolean has) {
        // Dims to half opacity only when no sharing info exists. Once info exists the alpha is
        // left untouched, so an earlier dimming stays.
        if (AccountInstance.getInstance(accountId).getSharingLocationInfo(dialogId) == null) {
            titleView.setAlpha(has ? 1.0f : 0.5f);
            subtitleView.setAlpha(has ? 1.0f : 0.5f);
            iconView.setAlpha(has ? 1.0f : 0.5f);
        }
        if (isOutgoing) {
            updateStatusTexts();
        }
    }

    @Override
    public final void updateColors() {
        // The comparison with currentColor skips repainting when the theme color has not changed.
        // Exceptions are logged, not thrown.
        if (colorHolder != null) {
            try {
                if (colorKey >= 0) {
                    int color = Theme.getColor(colorKey, theme);
                    if (color != currentColor) {
                        currentColor = color;

                        // Sets the new color once with false and once with true, so both forms of
                        // the circle match.
                        Theme.setDrawableColor(colorHolder, currentColor, false);
                        Theme.setDrawableColor(colorHolder, currentColor, true);


                        if (iconView != null) {
                            iconView.invalidate();
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Accepts badgeDrawable so its invalidate calls reach this view; other drawables go to the
     * default check.
     */
    @Override
    public final boolean verifyDrawable(Drawable who) {
        return who == badgeDrawable || super.verifyDrawable(who);
    }

}
