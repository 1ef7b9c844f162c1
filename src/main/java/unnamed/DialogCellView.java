/*
 * Grid cell that shows a dialog's avatar, a two-line title beneath it, a checkbox, and an
 * alternate subtitle used while a forum topic is selected. setDialog fills the title and avatar
 * for a user, a chat or the Long.MAX_VALUE placeholder, and records whether premium or a stars
 * price is required. setTopic cross-fades the title and subtitle. drawChild paints a stars price
 * pill, a premium badge and an online dot over the avatar for unreachable users. While attached,
 * the cell listens for userInfoUpdated to refresh those requirements. Type 2 selects the compact
 * sizes: a 48dp avatar and 95dp height instead of 56dp and 103dp.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class DialogCellView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {
    public final int accountId;
    public final BackupImageView imageView;
    public final CheckBoxView checkBox;
    public final TitleTextView titleView;
    public final AnimatedTextView subtitleView;
    public final RenderHost resourcesProvider;
    public final InvalidatingDrawable3 avatarStyle;
    /**
     * Layout variant; 2 is the compact form, and any other value uses the larger sizes and enables
     * the special-user titles and avatar badges.
     */
    public final byte type;
    /**
     * Set by setDialog and refreshed by didReceivedNotification; together with starsPrice it
     * drives the title color and the badge animators.
     */
    public boolean premiumRequired;
    public long starsPrice;
    public TextLabel starsText;
    /**
     * Price the cached starsText was built for; the label is rebuilt only when starsPrice moves to
     * a different positive value.
     */
    public long lastStarsShown;
    public TLRPC.User user;
    public AbstractLayout badgeDrawable;
    public Drawable badgeIcon;
    /**
     * Online dot scale from 0 to 1, stepped in drawChild by the elapsed frame time.
     */
    public float onlineProgress;
    public PlaceholderAvatarDrawable avatarDrawable;
    /**
     * elapsedRealtime of the previous drawChild pass over the avatar, used to size the next
     * onlineProgress step.
     */
    public long lastFrameTime;
    /**
     * Dialog id from the last setDialog; a negative id makes didReceivedNotification read the chat
     * stars price instead of the user requirement.
     */
    public long currentDialog;
    /**
     * True while the subtitle rather than the title is shown; an animated setTopic only acts when
     * this value would change.
     */
    public boolean topicMode;
    /**
     * 350 ms animators for the premium badge and the stars pill; drawChild reads both on each
     * frame through update.
     */
    public final TimedAnimator premiumAnimator = new TimedAnimator(this, 0L, 350L, Interpolators2.interpolator);
    public final TimedAnimator starsAnimator = new TimedAnimator(this, 0L, 350L, Interpolators2.interpolator);
    public final Paint starsPaint = new Paint();

    public DialogCellView(int type, RenderHost resourcesProvider, Context context) {
        super(context);

        // Fixed at construction, so every controller and notification lookup uses this account
        // even if the selected account changes later.
        this.accountId = UserConfig.selectedAccount;
        this.resourcesProvider = resourcesProvider;
        // Avatar drawable shared by every branch of setDialog, which resets its scale on each
        // call.
        this.avatarStyle = new InvalidatingDrawable3(this, resourcesProvider, (byte) 0);
        // Needed so that onDraw runs and paints the selection ring behind the avatar.
        this.setWillNotDraw(false);

        this.type = (byte) type;

        this.imageView = new BackupImageView(context);
        this.imageView.setRoundRadius(AndroidUtilities.dp(28));
        if (type == 2) {
            addView(this.imageView, LayoutHelper.create(48, 48, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 7, 0, 0));
        } else {
            addView(this.imageView, LayoutHelper.create(56, 56, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 7, 0, 0));
        }

        // the result is not used
        ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).getInt("chatAttachTextColor", 0xFF757575);

        this.titleView = new TitleTextView(context, (byte) 2);
        NotificationCenter.registerView(this.titleView);
        // premiumRequired is still false at this point, so the title starts in the secondary text
        // color.
        ThemeUtils3.applyTextColor(this.titleView, this.premiumRequired ? Theme.keyPremiumText : Theme.keySecondaryText, resourcesProvider);
        this.titleView.setTextSize(1, 12);
        this.titleView.setMaxLines(2);
        this.titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.titleView.setLines(2);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title and subtitle share the same slot below the avatar; setTopic swaps between them
        // with alpha and translation.
        addView(this.titleView, LayoutHelper.create(-1, -2, Gravity.LEFT | Gravity.TOP, 6, type == 2 ? 58 : 66, 6, 0));

        this.subtitleView = new AnimatedTextView(context);
        ThemeUtils3.applyColor(this.subtitleView, Theme.keySecondaryText, resourcesProvider);
        this.subtitleView.setTextSize(12);
        this.subtitleView.setMaxLines(2);
        this.subtitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.subtitleView.setAlignment(Layout.Alignment.ALIGN_CENTER);
        addView(this.subtitleView, LayoutHelper.create(-1, -2, Gravity.LEFT | Gravity.TOP, 6, type == 2 ? 58 : 66, 6, 0));

        this.checkBox = new CheckBoxView(21, resourcesProvider, context);
        this.checkBox.setColors(Theme.keyAccent, Theme.keyCheckboxBorder, Theme.keyCheckboxCheck);
        this.checkBox.setDrawUnchecked(false);
        this.checkBox.setDrawBackgroundAsArc(4);
        this.checkBox.setProgressDelegate(new CallbackAdapter2(this, (byte) 24));
        addView(this.checkBox, LayoutHelper.create(24, 24, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 19, type == 2 ? -40 : 42, 0, 0));

        SelectorDrawable rippleBackground = Theme.createRoundRectDrawable(Theme.getColor(Theme.keyRipple, resourcesProvider), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        ColorSpec themeState = ThemeUtils3.colorsFor(Theme.keyRipple);
        this.setBackground(rippleBackground);
        ThemeUtils3.bindBackground(this, rippleBackground, null, themeState, resourcesProvider);
    }

    /**
     * Title for the Long.MAX_VALUE placeholder dialog; it is public and non-final, so a subclass
     * can replace it.
     */
    public String getEmptyText() {
        return LocaleController.getString(2131749647, null);
    }

    /**
     * Unchecking also returns the cell to its title with an animated setTopic(null, ...); that
     * call does nothing if the title is already showing.
     */
    public final void setChecked(boolean checked, boolean animated) {
        this.checkBox.animateChecked(checked, animated);
        if (!checked) {
            this.setTopic(null, false, true);
        }
    }

    /**
     * Covers three cases: the Long.MAX_VALUE placeholder, a user dialog, and any other id, which
     * is treated as a chat looked up by -dialog_id. After that it stores the id and sets the
     * checkbox to useMeForMyMessages without animation.
     */
    public final void setDialog(long dialog_id, boolean useMeForMyMessages, CharSequence name) {
        this.avatarStyle.scale = 1f;
        RenderHost resourcesProvider = this.resourcesProvider;
        TextView titleView = this.titleView;
        BackupImageView imageView = this.imageView;
        if (dialog_id == Long.MAX_VALUE) {
            titleView.setText(this.getEmptyText());
            PlaceholderAvatarDrawable avatarDrawable = this.avatarDrawable;
            // The placeholder avatar drawable is created on first use and reused on later calls.
            if (avatarDrawable == null) {
                this.avatarDrawable = avatarDrawable = new PlaceholderAvatarDrawable(this.getContext(), imageView, true, resourcesProvider);
            }
            imageView.setAvatar(null, null, avatarDrawable, null);
        } else if (DialogObject.isUserDialog(dialog_id)) {
            this.user = MessagesController.getInstance(this.accountId).getUser(dialog_id);
            TL_account.RequirementToContact requirement = MessagesController.getInstance(this.accountId).getRequirementToContact(dialog_id);
            // Premium and stars state come from the contact requirement; the animators then fade
            // the badge and the pill in or out to match.
            this.premiumRequired = requirement instanceof TL_account.requirementToContactPremium;
            this.starsPrice = DialogObject.getStarsPriceOf(requirement);
            ThemeUtils3.applyTextColor(titleView, this.premiumRequired ? Theme.keyPremiumText : Theme.keySecondaryText, this.resourcesProvider);
            this.premiumAnimator.animateTo(this.premiumRequired);
            this.starsAnimator.animateTo(this.starsPrice > 0);
            this.invalidate();
            this.avatarStyle.setUser(this.user);
            // Special and self users get fixed localized titles and icon types 12 and 1, but only
            // outside the compact layout; the compact layout always takes the name path.
            if (this.type != 2 && UserUtils.isSpecialUser(this.user)) {
                titleView.setText(LocaleController.getString(2131744481, null));
                this.avatarStyle.setIconType(12);
                imageView.setAvatar(null, null, this.avatarStyle, this.user);
            } else if (this.type != 2 && UserUtils.isSelf(this.user)) {
                titleView.setText(LocaleController.getString(2131744062, null));
                this.avatarStyle.setIconType(1);
                imageView.setAvatar(null, null, this.avatarStyle, this.user);
            } else {
                // A null name falls back to the formatted first and last name, or to an empty
                // string when there is no user.
                if (name == null) {
                    name = this.user != null ? ContactsController.formatName(0, this.user.first_name, this.user.last_name) : "";
                }
                // Appends two spaces and places the icon span on the last one, leaving a one-space
                // gap after the name. Example: "Ann" becomes "Ann  " with the span covering index
                // 4 to 5.
                if (this.user != null && MessagesController.getInstance(this.accountId).canSendStars(dialog_id)) {
                    ColorSpanStyle style = new ColorSpanStyle(2);
                    style.setColor(Theme.getColor(Theme.keyTagFill, resourcesProvider));
                    IconSpan iconSpan = new IconSpan(2, style);
                    iconSpan.useTint = false;
                    SpannableStringBuilder fullName = new SpannableStringBuilder(name);
                    fullName.append("  ");
                    fullName.setSpan(iconSpan, fullName.length() - 1, fullName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    name = fullName;
                }
                titleView.setText(name);
                imageView.setInfo(this.user, this.avatarStyle);
            }
            // User avatars use the 28dp radius, overriding the 16dp that an earlier forum chat may
            // have set on the same view.
            imageView.setRoundRadius(AndroidUtilities.dp(28));
        } else {
            // Chats clear user and premiumRequired and take the stars price from the chat; both
            // animators are snapped with snapTo instead of animated.
            this.user = null;
            this.premiumRequired = false;
            this.premiumAnimator.snapTo(true, 0f);
            this.starsPrice = MessagesController.getInstance(this.accountId).getStarsPrice(dialog_id);
            this.starsAnimator.snapTo(true, 0);
            TLRPC.Chat chat = MessagesController.getInstance(this.accountId).getChat(-dialog_id);
            // An explicit name takes precedence. Otherwise a monoforum chat gets a formatted
            // title, other chats use chat.title, and an unknown chat gets an empty title.
            if (name != null) {
                titleView.setText(name);
            } else if (chat != null) {
                if (chat.monoforum) {
                    titleView.setText(PeerNameFormatter.getTitle(this.accountId, chat, false));
                } else {
                    titleView.setText(chat.title);
                }
            } else {
                titleView.setText("");
            }
            // Monoforum chats are bound through PeerNameFormatter; other chats set the chat on the
            // shared avatar drawable and pass it to the image view.
            if (ChatObject.isMonoForum(chat)) {
                PeerNameFormatter.bindChat(this.accountId, chat, this.avatarStyle, imageView);
            } else {
                this.avatarStyle.setChat(chat);
                imageView.setInfo(chat, this.avatarStyle);
            }
            // Forum and monoforum chats get a 16dp radius and all others 28dp; onDraw reuses this
            // radius for the selection ring.
            imageView.setRoundRadius(chat != null && (chat.forum || chat.monoforum) ? AndroidUtilities.dp(16) : AndroidUtilities.dp(28));
        }
        this.currentDialog = dialog_id;
        this.checkBox.animateChecked(useMeForMyMessages, false);
    }

    /**
     * A null topic shows the title and a non-null topic shows the subtitle. With animated true it
     * acts only when the mode changes; with animated false it always reapplies the final alpha and
     * translation.
     */
    public final void setTopic(TLRPC.TL_forumTopic topic, boolean useMeForMyMessages, boolean animated) {
        boolean newTopicMode = topic != null;
        if (this.topicMode != newTopicMode || !animated) {
            TextView titleView = this.titleView;
            AnimatedTextView subtitleView = this.subtitleView;
            // Any spring stored on the subtitle's tag is cancelled first, so an older transition
            // stops before a new one starts or before values are set directly.
            SpringAnimation transition = (SpringAnimation) subtitleView.getTag(R.id.stickiness_flip_transition);
            if (transition != null) {
                transition.cancel();
            }
            if (newTopicMode) {
                // useMeForMyMessages selects the topic sender's name instead of the formatted
                // topic title.
                if (useMeForMyMessages) {
                    subtitleView.setText(MessagesController.getInstance(this.accountId).getPeerName(DialogObject.toPeerId(topic.from_id), false), false);
                } else {
                    subtitleView.setText(PeerNameFormatter.formatTopic(topic, subtitleView.getTextPaint(), null), false);
                }
                subtitleView.requestLayout();
            }
            if (animated) {
                // The spring moves a value from 0 to 1000 when entering topic mode and from 1000
                // back to 0 when leaving. Stiffness 1500 with a damping ratio of 1 settles without
                // overshoot, and ByteActionListener and AnimationEndAction receive the updates and
                // the end.
                transition = new SpringAnimation(new FloatValueHolder(newTopicMode ? 0f : 1000f));
                SpringForce spring = new SpringForce(newTopicMode ? 1000f : 0f);
                spring.setStiffness(1500f);
                spring.setDampingRatio(1f);
                transition.setSpring(spring);
                transition.addUpdateListener(new ByteActionListener(this, (byte) 17));
                transition.addEndListener(new AnimationEndAction(this, (byte) 12));
                // Kept on the subtitle's tag so that the next setTopic call can cancel it.
                subtitleView.setTag(R.id.stickiness_flip_transition, transition);
                transition.start();
            } else if (newTopicMode) {
                subtitleView.setAlpha(1f);
                titleView.setAlpha(0f);
                subtitleView.setTranslationX(0f);
                titleView.setTranslationX(AndroidUtilities.dp(10));
            } else {
                subtitleView.setAlpha(0f);
                titleView.setAlpha(1f);
                subtitleView.setTranslationX(-AndroidUtilities.dp(10));
                titleView.setTranslationX(0f);
            }
            // Updated immediately, even while the spring is still running.
            this.topicMode = newTopicMode;
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Recomputes premium and stars for the current dialog, then recolors and redraws only if
        // either value changed. The animators are not touched here; they pick up the new values in
        // drawChild.
        if (id == NotificationCenter.userInfoUpdated) {
            TL_account.RequirementToContact requirement = this.user != null ? MessagesController.getInstance(this.accountId).getRequirementToContact(this.user.id) : null;
            // With no user the requirement is null, so premium comes out false because instanceof
            // on null is false.
            long stars = this.currentDialog < 0 ? MessagesController.getInstance(this.accountId).getStarsPrice(this.currentDialog) : DialogObject.getStarsPriceOf(requirement);
            boolean premium = requirement instanceof TL_account.requirementToContactPremium;
            if (this.premiumRequired != premium || this.starsPrice != stars) {
                this.premiumRequired = premium;
                this.starsPrice = stars;
                ThemeUtils3.applyTextColor(this.titleView, this.premiumRequired ? Theme.keyPremiumText : Theme.keySecondaryText, this.resourcesProvider);
                this.invalidate();
            }
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Children draw first. The overlays below are painted only after the avatar, only for
        // non-compact cells, and only for an unreachable user.
        boolean wasDraw = super.drawChild(canvas, child, drawingTime);
        if (child == this.imageView && this.type != 2 && this.user != null && !MessagesController.isReachable(this.user)) {
            long newTime = SystemClock.elapsedRealtime();
            long dt = newTime - this.lastFrameTime;
            // Capping dt at 17 ms means a long pause between frames moves the online dot by at
            // most 17/150 of its range, about 0.113.
            if (dt > 17) {
                dt = 17;
            }
            this.lastFrameTime = newTime;
            boolean unlock = this.starsPrice > 0;
            // The returned value, from 0 to 1, sets whether the pill is drawn and shrinks the
            // online dot further down.
            float starsShown = this.starsAnimator.update(unlock);
            RenderHost resourcesProvider = this.resourcesProvider;
            // stars price label above the avatar
            if (starsShown > 0) {
                // The pill is centered 18dp right of the avatar center and 20.83dp above it.
                final float cx = child.getLeft() + child.getMeasuredWidth() / 2f + AndroidUtilities.dp(18);
                float cy = child.getTop() + child.getMeasuredHeight() / 2f - AndroidUtilities.dp(20.83f);
                // The label is cached and rebuilt only when it is missing or a new positive price
                // differs, so a price falling to 0 keeps the old text while the pill fades out.
                if (this.starsText == null || this.lastStarsShown != this.starsPrice && this.starsPrice > 0) {
                    this.lastStarsShown = this.starsPrice;
                    this.starsText = new TextLabel(StyledText.styleText("⭐️" + AndroidUtilities.formatLong((int) this.lastStarsShown, 0), 0.65f, null), 9.33f, AndroidUtilities.getLabelPaint());
                }
                // Width is 10dp of padding plus the text width; height is fixed at 14.33dp.
                float w = AndroidUtilities.dp(10) + this.starsText.width;
                float h = AndroidUtilities.dp(14.33f);
                AndroidUtilities.tmpRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
                // Grows the rect by 1.33dp on each side for the border-colored outer pill, then
                // insets it back to fill the accent-colored inner pill; a radius of half the
                // height keeps the ends round.
                AndroidUtilities.tmpRect.inset(-AndroidUtilities.dp(1.33f), AndroidUtilities.dp(-1.33f));
                this.starsPaint.setColor(Theme.getColor(Theme.keyCheckboxBorder, resourcesProvider));
                canvas.drawRoundRect(AndroidUtilities.tmpRect, AndroidUtilities.tmpRect.height() / 2, AndroidUtilities.tmpRect.height() / 2, this.starsPaint);
                AndroidUtilities.tmpRect.inset(AndroidUtilities.dp(1.33f), AndroidUtilities.dp(1.33f));
                this.starsPaint.setColor(Theme.getColor(Theme.keyAccent, resourcesProvider));
                canvas.drawRoundRect(AndroidUtilities.tmpRect, AndroidUtilities.tmpRect.height() / 2, AndroidUtilities.tmpRect.height() / 2, this.starsPaint);

                if (this.starsText != null) {
                    // The text starts 5dp inside the left edge, half the 10dp padding, and is
                    // vertically centered on the pill.
                    this.starsText.draw(AndroidUtilities.tmpRect.left + AndroidUtilities.dp(5), cy, 1f, Color.WHITE, canvas);
                }
            }
            // premium badge in the bottom right corner
            float premiumShown = this.premiumAnimator.update(this.premiumRequired);
            if (premiumShown > 0) {
                // The badge is centered 9.33dp in from the avatar's right edge and 9dp up from its
                // bottom; its circle radii and icon size scale with premiumShown.
                final int cx = (int) child.getRight() - AndroidUtilities.dp(9.33f);
                int cy = (int) child.getBottom() - AndroidUtilities.dp(9);
                canvas.save();
                Theme.circlePaint.setColor(Theme.getColor(Theme.keyBadgeFill, resourcesProvider));
                // A 12dp circle in the badge fill color forms a rim around the 10dp gradient
                // circle drawn next.
                canvas.drawCircle(cx, cy, AndroidUtilities.dp(12) * premiumShown, Theme.circlePaint);
                // The gradient paint and the icon are created on first use and reused on later
                // frames.
                if (this.badgeDrawable == null) {
                    this.badgeDrawable = new AbstractLayout(Theme.keyGradientStart, Theme.keyGradientEnd, Color.WHITE, Color.WHITE, resourcesProvider);
                }
                this.badgeDrawable.setBounds(cx - AndroidUtilities.dp(10), 0, cy - AndroidUtilities.dp(10), cx + AndroidUtilities.dp(10), 0, cy + AndroidUtilities.dp(10));
                canvas.drawCircle(cx, cy, AndroidUtilities.dp(10) * premiumShown, this.badgeDrawable.paint);
                if (this.badgeIcon == null) {
                    this.badgeIcon = getContext().getResources().getDrawable(2131232544).mutate();
                    this.badgeIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                }
                // Bounds are the intrinsic size scaled by 0.875 and by premiumShown, centered on
                // the badge. Example: with cx 100, a 24px-wide icon and premiumShown 1, the half
                // width is 10.5, so the bounds run from 89 to 110 after int truncation.
                this.badgeIcon.setBounds((int) (cx - this.badgeIcon.getIntrinsicWidth() / 2f * 0.875f * premiumShown), (int) (cy - this.badgeIcon.getIntrinsicHeight() / 2f * 0.875f * premiumShown), (int) (this.badgeIcon.getIntrinsicWidth() / 2f * 0.875f * premiumShown + cx), (int) (this.badgeIcon.getIntrinsicHeight() / 2f * 0.875f * premiumShown + cy));
                this.badgeIcon.setAlpha((int) (255 * premiumShown));
                this.badgeIcon.draw(canvas);

                canvas.restore();
            }
            // online indicator, hidden while the premium or stars badges are shown
            boolean onlineShown = this.premiumRequired ? false : this.user != null && !this.user.self && !this.user.bot && (this.user.status != null && this.user.status.expires > ConnectionsManager.getInstance(this.accountId).getCurrentTime() || MessagesController.getInstance(this.accountId).starsRestrictedIds.containsKey(this.user.id));
            // Also drawn while onlineProgress is above 0, so the dot can shrink away after the
            // user goes offline.
            if (onlineShown || this.onlineProgress != 0.0f) {
                int cx = (int) child.getRight() - AndroidUtilities.dp(10);
                int cy = (int) child.getBottom() - AndroidUtilities.dp(6);
                Theme.circlePaint.setColor(Theme.getColor(Theme.keyBadgeFill, resourcesProvider));
                // Both radii are multiplied by onlineProgress and by the remaining share of the
                // premium and stars badges. Example: onlineProgress 1, premiumShown 0.5 and
                // starsShown 0 give a 3.5dp rim.
                canvas.drawCircle(cx, cy, AndroidUtilities.dp(7) * onlineProgress * (1f - premiumShown) * (1f - starsShown), Theme.circlePaint);
                Theme.circlePaint.setColor(Theme.getColor(Theme.keyOnlineDot, resourcesProvider));
                canvas.drawCircle(cx, cy, MiscUtils.scaleProduct(AndroidUtilities.dp(5), onlineProgress, (1f - premiumShown), (1f - starsShown)), Theme.circlePaint);

                if (onlineShown) {
                    if (this.onlineProgress < 1.0f) {
                        // Steps by dt/150, so a full fade takes about 150 ms of frame time.
                        this.onlineProgress += dt / 150.0f;
                        if (this.onlineProgress > 1.0f) {
                            this.onlineProgress = 1.0f;
                        }
                        // Invalidating both the avatar and the cell keeps frames coming until the
                        // progress reaches its end.
                        child.invalidate();
                        this.invalidate();
                    }
                } else if (this.onlineProgress > 0) {
                    this.onlineProgress -= dt / 150.0f;
                    if (this.onlineProgress < 0) {
                        this.onlineProgress = 0;
                    }
                    child.invalidate();
                    this.invalidate();
                }
            }
        }
        return wasDraw;
    }

    public long getCurrentDialog() {
        return currentDialog;
    }

    public BackupImageView getImageView() {
        return imageView;
    }

    public long getStarsPrice() {
        return starsPrice;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, and onDetachedFromWindow removes it, so a detached
        // cell receives no userInfoUpdated calls.
        NotificationCenter.getInstance(this.accountId).addObserver(this, NotificationCenter.userInfoUpdated);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(this.accountId).removeObserver(this, NotificationCenter.userInfoUpdated);
    }

    /**
     * Paints the selection ring under the children. It is a rounded rect whose half size, 24dp or
     * 28dp, equals the avatar's half size, with the avatar's corner radius. Its accent color takes
     * alpha from checkbox progress, so progress 0.5 gives alpha 127.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        BackupImageView imageView = this.imageView;
        int cx = (int) imageView.getLeft() + imageView.getMeasuredWidth() / 2;
        int cy = (int) imageView.getTop() + imageView.getMeasuredHeight() / 2;

        Theme.ringPaint.setColor(Theme.getColor(Theme.keyAccent, this.resourcesProvider));
        Theme.ringPaint.setAlpha((int) (checkBox.getProgress() * 255));
        int r = AndroidUtilities.dp(this.type == 2 ? 24 : 28);
        AndroidUtilities.tmpRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawRoundRect(AndroidUtilities.tmpRect, imageView.getRoundRadius()[0], imageView.getRoundRadius()[0], Theme.ringPaint);

        super.onDraw(canvas);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Accessibility services see the cell as selected whenever the checkbox is checked.
        if (this.checkBox.state.checked) {
            info.setSelected(true);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 95dp in the compact layout and 103dp otherwise; the width spec is
        // passed through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(this.type == 2 ? 95 : 103), 1073741824));
    }
}
