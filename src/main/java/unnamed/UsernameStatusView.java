/*
 * Draws one username row: an @-prefixed title, a status line, a circular badge on the left, an
 * optional bottom divider and two small bars near the right edge. The badge crossfades between an
 * active look and an inactive look. bindUsername sets active, editable and showSeparator, updates
 * the texts and moves progress, which blends the icon and status color between the secondary-text
 * and accent theme colors. onDraw reads those flags through two TimedAnimators, so each change
 * fades in over later frames. The circle paints are static fields of UsernameFragment, so
 * recoloring them here affects every view that uses them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.LayoutHelper;

public abstract class UsernameStatusView extends FrameLayout implements ColorKeyProvider {

    /**
     * active and editable come only from bindUsername, and loading changes only through
     * setLoading. loadingProgress is the value each new loading animation starts from.
     */
    public boolean active, editable, loading;
    public float loadingProgress;

    public final AnimatedTextView titleView;
    public final ImageView iconView;
    public final PlaceholderDrawable2 iconDrawable;
    public final BadgeTextView statusView;

    public TLRPC.TL_username username;
    public boolean showSeparator;
    public long dialogId;

    /**
     * Index 0 is the active-badge icon and index 1 is the inactive one. mutate gives each icon its
     * own state, so the alpha and color filter set here do not reach other users of the same
     * resource.
     */
    public final Drawable[] icons;

    /**
     * true picks the first set of status strings, and false (the default) picks the set whose
     * names end in 2.
     */
    public boolean showingDetails = false;

    public final RenderHost resourcesProvider;

    public UsernameStatusView(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        // Children share a 70dp left inset, and onMeasure fixes the row height at 58dp. The top
        // offsets of 9, 23 and 35dp for title, status and icon are therefore fixed positions.
        ThemeUtils3.applyBackgroundColor(Theme.colorBackground, resourcesProvider, this);

        titleView = new AnimatedTextView(getContext());
        titleView.setTextSize(16);
        ThemeUtils3.applyTextColor(titleView, Theme.colorTitleText, resourcesProvider);
        titleView.setEllipsizeByGradient(true);
        addView(titleView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP, 70, 9, 0, 50));

        iconView = new ImageView(getContext());
        iconDrawable = new PlaceholderDrawable2(AndroidUtilities.dp(7.0f), AndroidUtilities.dp(1.35f), Theme.getColor(Theme.colorAccentText, this.resourcesProvider));
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageDrawable(iconDrawable);
        iconView.setAlpha(0.0f);
        iconView.setVisibility(View.VISIBLE);
        iconDrawable.setBounds(0, 0, AndroidUtilities.dp(14), AndroidUtilities.dp(14));
        addView(iconView, LayoutHelper.createFrame(14, 14, Gravity.TOP, 70, 35, 0, 0));

        statusView = new BadgeTextView(getContext(), false, true, true);
        statusView.setTextColor(Theme.getColor(Theme.colorSecondaryText, this.resourcesProvider));
        statusView.setAnimationProperties(0.4f, 120, Interpolators2.EASE_OUT);
        statusView.setTextSize(AndroidUtilities.dp(13));
        addView(statusView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP, 70, 23, 0, 0));

        icons = new Drawable[] {
            context.getDrawable(R.drawable.hero_popup_link).mutate(),
            context.getDrawable(R.drawable.large_attach_link).mutate()
        };
        icons[0].setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY));
        icons[1].setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY));

        // These paints are static, so setting them here recolors the badge circles for every row
        // that uses them.
        UsernameFragment.sectionPaint.setColor(Theme.getColor(Theme.colorActiveCircle, this.resourcesProvider));
        UsernameFragment.separatorPaint.setColor(Theme.getColor(Theme.colorInactiveCircle, this.resourcesProvider));
    }

    /**
     * Stores the inputs and invalidates first, so even a null username updates the separator. A
     * null username then only clears active and editable and returns, leaving the previous texts
     * and colors in place. editable requires dialogId 0 as well as the username's own flag.
     */
    public final void bindUsername(TLRPC.TL_username username, boolean showSeparator, boolean animated, long dialogId) {
        this.username = username;
        this.showSeparator = showSeparator;
        this.dialogId = dialogId;
        invalidate();

        if (this.username == null) {
            active = false;
            editable = false;
            return;
        }

        active = username.active;
        editable = dialogId == 0 && username.editable;

        setUsernameText(username.username);

        if (showingDetails) {
            // Editable wins over active when the status string is chosen.
            statusView.setText(LocaleController.getString(editable ? R.string.UsernameStatusEditable : active ? R.string.UsernameStatusActive : R.string.UsernameStatusInactive, null), animated, !active);
        } else {
            statusView.setText(LocaleController.getString(editable ? R.string.UsernameStatusEditable2 : active ? R.string.UsernameStatusActive2 : R.string.UsernameStatusInactive2, null), animated, !active);
        }

        // Editable rows take the same target as active ones: progress 1, otherwise 0.
        boolean isActive = active || editable;
        // Only one color animation runs at a time. The new one starts from the current progress,
        // so a reversal partway through continues from there.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animated) {
            animator = ValueAnimator.ofFloat(progress, isActive ? 1f : 0f);
            animator.addUpdateListener(new UsernameAnimatorUpdate(this, (byte) 1));
            animator.setDuration(120);
            animator.setInterpolator(Interpolators2.EASE_OUT);
            animator.start();
        } else {
            progress = isActive ? 1f : 0f;
            int colorActive = Theme.getColor(Theme.colorSecondaryText, resourcesProvider);
            int colorEditable = Theme.getColor(Theme.colorAccentText, resourcesProvider);
            int color = ColorUtils2.blend(progress, colorActive, colorEditable);
            iconDrawable.setColor(color);
            statusView.setTextColor(color);
         }
    }

    @Override
    public final void addColorKeys(HashSet colorKeys) {
        colorKeys.add(Theme.colorActiveCircle);
        colorKeys.add(Theme.colorInactiveCircle);
        colorKeys.add(Theme.colorSecondaryText);
        colorKeys.add(Theme.colorAccentText);
    }

    public ValueAnimator animator;
    public float progress;

    /**
     * Editable rows ignore the passed name and use getUsernameEditable instead. An empty or null
     * result shows @ followed by the hint text in the hint color.
     */
    public final void setUsernameText(String username) {
        if (editable) {
            username = getUsernameEditable();
        }
        if (TextUtils.isEmpty(username)) {
            SpannableStringBuilder sb = new SpannableStringBuilder("@");
            SpannableString spacedString = new SpannableString(LocaleController.getString(R.string.UsernameHintFragment, null));
            spacedString.setSpan(new ThemedTextStyle(Theme.colorHintText, resourcesProvider), 0, spacedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spacedString);
            titleView.setText(sb, false);
        } else {
            titleView.setText("@" + username, false);
        }
    }

    /**
     * Returns null here, so editable rows show the hint unless a subclass overrides this method.
     */
    public String getUsernameEditable() {
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // loadingAlpha follows active and eases over 400ms toward 1 or 0. Both badge layers are
        // drawn while the value lies between the two: e.g. 0.25 gives the inactive icon alpha 191,
        // the active circle a radius of 4dp and the active icon alpha 63.
        float loadingAlpha = loadingAlphaAnimator.animateTo(false, active ? 1 : 0);
        if (loadingAlpha < 1f) {
            // The inactive look is a full 16dp circle in separatorPaint, with icon 1 on top fading
            // out as loadingAlpha rises.
            canvas.drawCircle(AndroidUtilities.dp(35), AndroidUtilities.dp(29), AndroidUtilities.dp(16), UsernameFragment.separatorPaint);
            icons[1].setAlpha((int) (255 * (1f - loadingAlpha)));
            icons[1].setBounds(
                    AnimationMath.centeredLeft(2, AndroidUtilities.dp(35), icons[1]),
                    AnimationMath.centeredTop(2, AndroidUtilities.dp(29), icons[1]),
                    AnimationMath.centeredRight(2, AndroidUtilities.dp(35), icons[1]),
                    AnimationMath.centeredBottom(2, AndroidUtilities.dp(29), icons[1])
            );
            icons[1].draw(canvas);
        }
        if (loadingAlpha > 0) {
            UsernameFragment.sectionPaint.setAlpha((int) (255 * loadingAlpha));
            canvas.drawCircle(AndroidUtilities.dp(35), AndroidUtilities.dp(29), AndroidUtilities.dp(16) * loadingAlpha, UsernameFragment.sectionPaint);
            icons[0].setAlpha((int) (255 * loadingAlpha));
            icons[0].setBounds(
                    AnimationMath.centeredLeft(2, AndroidUtilities.dp(35), icons[0]),
                    AnimationMath.centeredTop(2, AndroidUtilities.dp(29), icons[0]),
                    AnimationMath.centeredRight(2, AndroidUtilities.dp(35), icons[0]),
                    AnimationMath.centeredBottom(2, AndroidUtilities.dp(29), icons[0])
            );
            icons[0].draw(canvas);
        }

        // The divider fades with showSeparator over 300ms. Theme.dividerPaint is shared, so its
        // alpha is scaled for this one rect (e.g. 200 at 0.5 gives 100) and restored afterwards.
        float separatorAlpha = activeAnimator.animateTo(false, showSeparator ? 1 : 0);
        if (separatorAlpha > 0) {
            int alpha = Theme.dividerPaint.getAlpha();
            Theme.dividerPaint.setAlpha((int) (alpha * separatorAlpha));
            canvas.drawRect(AndroidUtilities.dp(70), getHeight() - 1, getWidth(), getHeight(), Theme.dividerPaint);
            Theme.dividerPaint.setAlpha(alpha);
        }

        // setColor resets the paint's alpha each frame, so scaling it by loadingAlpha does not
        // compound across frames. The two bars are 16dp wide and 2dp tall, and lie 21 to 37dp from
        // the right edge.
        UsernameFragment.backgroundPaint.setColor(Theme.getColor(null, Theme.colorHandle, false));
        UsernameFragment.backgroundPaint.setAlpha((int) (UsernameFragment.backgroundPaint.getAlpha() * loadingAlpha));
        AndroidUtilities.rectTmp.set(getWidth() - AndroidUtilities.dp(37), AndroidUtilities.dp(25), getWidth() - AndroidUtilities.dp(21), AndroidUtilities.dp(27));
        canvas.drawRoundRect(AndroidUtilities.rectTmp, AndroidUtilities.dp(0.3f), AndroidUtilities.dp(0.3f), UsernameFragment.backgroundPaint);
        AndroidUtilities.rectTmp.set(getWidth() - AndroidUtilities.dp(37), AndroidUtilities.dp(31), getWidth() - AndroidUtilities.dp(21), AndroidUtilities.dp(33));
        canvas.drawRoundRect(AndroidUtilities.rectTmp, AndroidUtilities.dp(0.3f), AndroidUtilities.dp(0.3f), UsernameFragment.backgroundPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's width but forces exactly 58dp of height, whatever height spec
        // arrives.
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58), View.MeasureSpec.EXACTLY));
    }

    public ValueAnimator loadingAnimator;
    /**
     * Does nothing if the state is unchanged. Otherwise it cancels any running loading animation,
     * makes the icon view visible and animates over 200ms from loadingProgress toward 1 or 0,
     * passing the target flag to the end listener.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) return;
        this.loading = loading;
        if (loadingAnimator != null) loadingAnimator.cancel();
        iconView.setVisibility(View.VISIBLE);

        loadingAnimator = ValueAnimator.ofFloat(loadingProgress, loading ? 1f : 0f);
        loadingAnimator.addUpdateListener(new UsernameAnimatorUpdate(this, (byte) 0));
        loadingAnimator.addListener(new AnimatorEndListener(this, loading, (byte) 12));
        loadingAnimator.setInterpolator(Interpolators2.EASE_OUT);
        loadingAnimator.setDuration(200);
        loadingAnimator.start();
    }

    public final TimedAnimator loadingAlphaAnimator = new TimedAnimator(400, this, Interpolators2.EASE_OUT_SLOW);
    public final TimedAnimator activeAnimator = new TimedAnimator(300, this, Interpolators2.DEFAULT);

    @Override
    public final void updateColors() {
        try {
            UsernameFragment.sectionPaint.setColor(Theme.getColor(Theme.colorActiveCircle, resourcesProvider));
            UsernameFragment.separatorPaint.setColor(Theme.getColor(Theme.colorInactiveCircle, resourcesProvider));
            // The blended color is reapplied only when no progress animation is running. The
            // paints are recolored and the view invalidated either way, and any exception is
            // logged instead of thrown.
            if (animator == null || !animator.isRunning()) {
                if (iconDrawable != null && statusView != null) {
                    int colorActive = Theme.getColor(Theme.colorSecondaryText, resourcesProvider);
                    int colorEditable = Theme.getColor(Theme.colorAccentText, resourcesProvider);
                    int color = ColorUtils2.blend(progress, colorActive, colorEditable);
                    iconDrawable.setColor(color);
                    statusView.setTextColor(color);
                }
            }
            invalidate();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
