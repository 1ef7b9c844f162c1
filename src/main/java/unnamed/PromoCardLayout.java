/*
 * Vertical LinearLayout that builds one of several card layouts, chosen by which constructor runs
 * and by the type byte. The four untyped fields hold different objects per layout. The promo, gift
 * and star layouts store views in them. Type 2 has no children and stores a Paint, an animator, a
 * theme host and a list, which dispatchDraw uses to draw a divider. Callers reach the created
 * views through these fields to set text and content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class PromoCardLayout extends LinearLayout {

    /**
     * Declared as Object because type 2 stores a Paint and an animator here, while the other types
     * store views of varying classes.
     */
    public final Object headerContainer;
    public final Object titleView;
    public final View subtitleView;
    public final Object footerContainer;
    /**
     * Values 1 and 2 come from the two dedicated constructors. The first constructor stores
     * whatever byte it is given; 3 and 4 have their own branches there.
     */
    public final byte layoutType;

    /**
     * Any type other than 3 or 4 builds the default stack: a text view, a styled button with
     * placeholder text, a medium-weight text with the premium string, and a plain button. This
     * constructor must not receive 2, since dispatchDraw treats type 2 as holding a Paint and an
     * animator.
     */
    public PromoCardLayout(Context context, RenderHost host, byte type) {
        super(context);
        this.layoutType = type;
        switch (this.layoutType) {
            default: {
                setPadding(AndroidUtilities.dp(24.0f), AndroidUtilities.dp(21.0f), AndroidUtilities.dp(24.0f), AndroidUtilities.dp(21.0f));
                setOrientation(LinearLayout.VERTICAL);

                TextView titleText = new TextView(context);
                // titleView holds the first text view, which gets no text here.
                this.titleView = titleText;
                // The same color key is reused below so both text views match.
                int titleColor = Theme.descriptionTextColorKey;
                ThemeUtils3.setTextColor(titleText, titleColor, host);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in dp. Gravity 17 is
                // Gravity.CENTER and text alignment 4 is View.TEXT_ALIGNMENT_CENTER.
                titleText.setTextSize(1, 14.0f);
                titleText.setGravity(17);
                titleText.setTextAlignment(4);
                ViewGroup.LayoutParams titleLp = LayoutHelper.createLinearMargins(0.0f, 0.0f, 0.0f, 19.0f, -1, -2);
                addView(titleText, titleLp);

                // subtitleView holds this button, not a text view; the byte 2 is passed to its
                // constructor.
                ActionButton actionButton = new StyledActionButton(context, true, host, (byte) 2);
                this.subtitleView = actionButton;
                actionButton.setMinWidth(AndroidUtilities.dp(200.0f));
                actionButton.setButtonText(LocaleController.getString(R.string.Interlocutor_Placeholder, null), false, true);
                ViewGroup.LayoutParams btnLp = LayoutHelper.createLinear(-2, 44, 17);
                addView(actionButton, btnLp);

                ThemedTextView titleText2 = new ThemedTextView(context, host);
                this.headerContainer = titleText2;
                ThemeUtils3.setTextColor(titleText2, titleColor, host);
                titleText2.setText(LocaleController.getString(R.string.GetExclusiveTelegramPremium, null));
                titleText2.setTextSize(1, 14.0f);
                titleText2.setTextAlignment(4);
                titleText2.setGravity(17);
                titleText2.setTypeface(AndroidUtilities.getMediumTypeface());
                ViewGroup.LayoutParams descLp = LayoutHelper.createLinearGravityMargins(165, -2, 17, 0, 17, 0, 12);
                addView(titleText2, descLp);

                // footerContainer holds the second button, which gets no text here.
                ActionButton clickableText = new ActionButton(host, context, false);
                this.footerContainer = clickableText;
                clickableText.setMinWidth(AndroidUtilities.dp(200.0f));
                ViewGroup.LayoutParams footerLp = LayoutHelper.createLinear(-2, 44, 17);
                addView(clickableText, footerLp);

                return;
            }
            case 3: {
                // Type 3 builds a frame with a background view and a centered round image, then a
                // title and a text view with link coloring below it.
                setOrientation(LinearLayout.VERTICAL);

                FrameLayout giftContainer = new FrameLayout(context);
                this.subtitleView = giftContainer;
                // Clipping is off on the frame so its children can draw beyond its bounds.
                giftContainer.setClipChildren(false);
                giftContainer.setClipToPadding(false);

                FallbackView fallbackView = new FallbackView(context, 70, 0);
                giftContainer.addView(fallbackView, LayoutHelper.createFrame(-1.0f, -1));

                BackupImageView avatarView = new BackupImageView(context);
                // headerContainer is the image view that callers load a picture into.
                this.headerContainer = avatarView;
                avatarView.setRoundRadius(AndroidUtilities.dp(50.0f));
                ViewGroup.LayoutParams avatarLp = LayoutHelper.createFrame(100, 100.0f, 17, 0.0f, 32.0f, 0.0f, 24.0f);
                giftContainer.addView(avatarView, avatarLp);

                ViewGroup.LayoutParams containerLp = LayoutHelper.createFrame(150.0f, -1);
                addView(giftContainer, containerLp);

                TextView t = new TextView(context);
                this.titleView = t;
                GeneralUtils.setStyledTextSize(t, 1, 20.0f);
                ThemeUtils3.setTextColor(t, Theme.textColorKey, host);
                t.setGravity(17);
                ViewGroup.LayoutParams titleLp = LayoutHelper.createLinearGravityMargins(-2, -2, 1, 0, 2, 0, 0);
                addView(t, titleLp);

                // footerContainer is the lower text view; its link color comes from the theme's
                // link key.
                BaseTextView iconText = new BaseTextView(context, host);
                this.footerContainer = iconText;
                ThemeUtils3.setLinkTextColor(iconText, Theme.linkColorKey, host);
                iconText.setTextSize(1, 14.0f);
                ThemeUtils3.setTextColor(iconText, Theme.textColorKey, host);
                iconText.setGravity(17);
                ViewGroup.LayoutParams iconLp = LayoutHelper.createLinearGravityMargins(-2, -2, 1, 0, 9, 0, 18);
                addView(iconText, iconLp);

                return;
            }
            case 4: {
                // Type 4 follows type 3, but its frame holds a star particle view and an animated
                // renderer instead of the image, and the frame is 180 tall instead of 150.
                setOrientation(LinearLayout.VERTICAL);

                FrameLayout confettiContainer = new FrameLayout(context);
                this.subtitleView = confettiContainer;
                confettiContainer.setClipChildren(false);
                confettiContainer.setClipToPadding(false);

                StarParticlesView starsView = new StarParticlesView(context, 70, 0);
                confettiContainer.addView(starsView, LayoutHelper.createFrame(-1.0f, -1));

                Renderer effectView = new Renderer(170, context, false);
                this.headerContainer = effectView;
                // The renderer is given the particle view that sits behind it in the same frame,
                // then unpaused.
                effectView.setStarParticlesView(starsView);
                ViewGroup.LayoutParams effectLp = LayoutHelper.createFrame(170, 170.0f, 17, 0.0f, 32.0f, 0.0f, 24.0f);
                confettiContainer.addView(effectView, effectLp);
                effectView.setPaused(false);

                ViewGroup.LayoutParams containerLp = LayoutHelper.createFrame(180.0f, -1);
                addView(confettiContainer, containerLp);

                TextView t = new TextView(context);
                this.titleView = t;
                GeneralUtils.setStyledTextSize(t, 1, 20.0f);
                ThemeUtils3.setTextColor(t, Theme.textColorKey, host);
                t.setGravity(17);
                ViewGroup.LayoutParams titleLp = LayoutHelper.createLinearGravityMargins(-2, -2, 1, 0, 2, 0, 0);
                addView(t, titleLp);

                TextView subtitleText = new TextView(context);
                this.footerContainer = subtitleText;
                subtitleText.setTextSize(1, 14.0f);
                ThemeUtils3.setTextColor(subtitleText, Theme.textColorKey, host);
                subtitleText.setGravity(17);
                ViewGroup.LayoutParams subtitleLp = LayoutHelper.createLinearGravityMargins(-2, -2, 1, 0, 9, 0, 18);
                addView(subtitleText, subtitleLp);

                return;
            }
        }
    }

    /**
     * Type 1 places empty header and footer frames around a 22dp medium-weight title and a 14dp
     * description, all horizontally centered (gravity 1). Clipping is off on this layout and on
     * both frames, so content added to them may draw outside.
     */
    public PromoCardLayout(Context context) {
        super(context);

        this.layoutType = 1;

        setOrientation(LinearLayout.VERTICAL);

        FrameLayout headerLayout = new FrameLayout(context);
        this.headerContainer = headerLayout;
        addView(headerLayout, LayoutHelper.createLinear(-1, -2, 1));
        headerLayout.setClipChildren(false);
        setClipChildren(false);

        TextView titleText = new TextView(context);
        this.titleView = titleText;
        titleText.setTextSize(1, 22.0f);
        titleText.setTypeface(AndroidUtilities.getMediumTypeface());
        titleText.setGravity(1);
        addView(titleText, LayoutHelper.createLinearWeighted(-2, -2, 0.0f, 1, 16, 20, 16, 0));

        // Built with a null RenderHost, unlike the themed constructors.
        BaseTextView descriptionText = new BaseTextView(context, null);
        this.subtitleView = descriptionText;
        descriptionText.setTextSize(1, 14.0f);
        descriptionText.setLineSpacing(AndroidUtilities.dp(2.0f), 1.0f);
        descriptionText.setGravity(1);
        addView(descriptionText, LayoutHelper.createLinearWeighted(-1, -2, 0.0f, 1, 24, 7, 24, 0));

        FrameLayout buttonLayout = new FrameLayout(context);
        this.footerContainer = buttonLayout;
        addView(buttonLayout, LayoutHelper.createLinear(-1, -2, 1));
        buttonLayout.setClipChildren(false);
    }

    /**
     * Type 2 adds no children. It keeps an anti-aliased Paint (flag 1), an animator bound to this
     * view, the theme host, and the list whose scroll state drives the divider.
     */
    public PromoCardLayout(Context context, RenderHost host, RecyclerListView listView) {
        super(context);

        this.layoutType = 2;
        this.headerContainer = new Paint(1);
        this.footerContainer = new TimedAnimator(this);

        this.titleView = host;
        this.subtitleView = listView;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Only type 2 draws anything beyond the children; every other type uses the default.
        switch (this.layoutType) {
            default:
                super.dispatchDraw(canvas);
                break;
            case 2:
                TimedAnimator animator = (TimedAnimator) this.footerContainer;

                // Children are drawn first so the divider paints over them at the top edge.
                super.dispatchDraw(canvas);

                Paint linePaint = (Paint) this.headerContainer;
                // The color is looked up on every draw, so a theme change shows on the next frame.
                linePaint.setColor(Theme.getColor(Theme.dividerColorKey, (RenderHost) this.titleView));
                RecyclerListView rv = (RecyclerListView) this.subtitleView;
                // The divider fades out once the list cannot scroll further down
                if (rv != null) {
                    // canScrollVertically(1) asks about downward scrolling. The animator's
                    // returned value scales the alpha; for example, 0.5 gives 127.
                    linePaint.setAlpha((int) (255.0f * animator.animateTo(false, !rv.canScrollVertically(1) ? 0.0f : 1.0f)));
                } else {
                    // With no list, the divider aims for full opacity.
                    linePaint.setAlpha((int) (255.0f * animator.animateTo(false, 1.0f)));
                }
                // The divider is a full-width strip at y 0 with the platform divider height.
                canvas.drawRect(0.0f, 0.0f, getWidth(), AndroidUtilities.getDividerHeight(), linePaint);
                break;
        }
    }
}
