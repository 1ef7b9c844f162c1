/*
 * Builds a bottom sheet that shows a unique star gift as a chat-style cell above a message input,
 * together with a checkbox label, an action button, a badge, a caption and a corner icon. The
 * constructor creates every view and wires one AnimatedInsetsController into the insets helper,
 * the input layout and the input view, so inset changes reach all three. layoutViews then places
 * the cell, caption, label and icon by translation, using those insets and the input bubble
 * height. Clicks and the container's window-insets callback go to small handler objects told apart
 * by a byte tag. onShow blocks dismissal and may show a one-time hint bulletin.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.Arrays;
import java.util.WeakHashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;

public final class StarGiftUniqueAlert extends BottomSheet {
    public final TL_stars.TL_starGiftUnique gift;
    public final long dialogId;
    public final Drawable giftDrawable;
    public final WrapperState wrapperState;
    public final ViewStateBuilder stateBuilder;
    public final GiftCell giftCell;
    public final InputIslandLayout inputLayout;
    public final FrameLayout inputIslandBubbleContainer;
    public final FrameLayout inAppKeyboardBubbleContainer;
    public final BadgeTextView badgeView;
    /**
     * Read once at construction from the current account's settings limits.
     */
    public final int chatActionRadius;
    public final FrameLayout labelLayout;
    public final GiftMessageEnterView inputView;
    public final GiftActionButton actionButton;
    public final StateTracker tracker;
    public final AnimatedInsetsController insetsController;
    public final TextView chatActionText;
    public final CheckBoxView checkBoxView;
    public final ImageView iconView;
    /**
     * Mirrors the action button's expanded state, and setExpanded compares against it.
     */
    public boolean expanded;

    public SheetState expandedState;
    /**
     * Read once in the constructor; left at its default of false, the checkbox starts checked.
     */
    public boolean unchecked;
    public int pendingCount;

    /**
     * Order matters here. The content view is installed as containerView before anything reads
     * this.containerView, and the insets controller exists before the input layout and input view
     * receive it.
     */
    public StarGiftUniqueAlert(final Context context, final RenderHost resourceProvider, final TL_stars.TL_starGiftUnique gift, final long dialogId) {
        super(null, context, true, true);
        tracker = new StateTracker();
        // Tag 0 tells this DialogActionTask apart from the two tagged 1 and 2 that the gift cell's
        // click and long click use further down.
        insetsController = new AnimatedInsetsController(new DialogActionTask(this, (byte) 0));
        AndroidUtilities.configureWindow(getWindow());
        this.gift = gift;
        this.dialogId = dialogId;
        final AccountInstance instance = AccountController.getInstance(currentAccount);
        chatActionRadius = instance.settings.limits.get();
        wrapperState = new WrapperState();
        // One WrapperState object fills all three roles of the builder.
        stateBuilder = new ViewStateBuilder(wrapperState, wrapperState, wrapperState);
        final StarGiftContainer contentView = new StarGiftContainer(this, context);
        this.containerView = contentView;
        final int containerPadding = this.containerPadding;
        // Only horizontal padding is set here; vertical placement is done by the translations in
        // layoutViews.
        contentView.setPadding(containerPadding, 0, containerPadding, 0);
        BoundsUtil boundsUtil = new BoundsUtil(this.containerView);
        final ViewGroup containerView = this.containerView;
        ViewStateBuilder viewStateBuilder = this.stateBuilder;
        // Scheduler and parent are set on the builder here, before createStateFull uses it for the
        // input layout drawables below.
        viewStateBuilder.scheduler = boundsUtil;
        viewStateBuilder.parent = containerView;
        InsetsHelper insetsHelper = new InsetsHelper(this.userContext);
        final ViewGroup insetsParent = this.containerView;
        insetsController.insetsListener = insetsHelper;
        insetsController.anchorView = insetsParent;
        // Registering the controller with the helper lets window-inset changes reach it. The same
        // controller is then handed to the input layout and the input view.
        insetsHelper.listeners.add(insetsController);
        giftDrawable = GiftDrawables.create(null, currentAccount, dialogId, Theme.defaultTheme.getColor());
        contentView.setContentBackground(giftDrawable);
        (giftCell = new GiftCell(currentAccount, resourceProvider, context)).bind(gift, UserConfig.getInstance(currentAccount).getUser(), null, LocaleController.getString(2131748879, null), false);
        giftCell.setPadding(0, AndroidUtilities.dp(4.0f), 0, AndroidUtilities.dp(4.0f));
        final int cellRadius = AndroidUtilities.dp(18.0f);
        final ViewGroup cellParent = this.containerView;
        // Each of the four pill backgrounds (gift cell, caption, label, icon) fetches the shared
        // chat-action paint through getChatActionPaint, so all of them follow the same theme or
        // provider paint.
        final Paint cellPaint = this.getChatActionPaint("paintChatActionBackground");
        giftCell.setLayoutBackground(new ChatActionBackground(giftCell, cellParent, cellRadius, cellPaint));
        contentView.addView(this.giftCell, LayoutHelper.create(-2, -2, 48));
        inputLayout = new InputIslandLayout(context);
        inputLayout.setClipChildren(false);
        inputLayout.setWindowInsetsProvider(this.insetsController);
        // The bubble and the under-keyboard background are two separate drawables built with the
        // same outlined style.
        inputLayout.setInputIslandBubbleDrawable(stateBuilder.createStateFull(inputLayout, ComponentStyles.outlinedStyle(resourceProvider), false));
        inputLayout.setUnderKeyboardBackgroundDrawable(stateBuilder.createStateFull(inputLayout, ComponentStyles.outlinedStyle(resourceProvider), false));
        inputIslandBubbleContainer = inputLayout.getInputIslandBubbleContainer();
        inputIslandBubbleContainer.setClipChildren(false);
        inAppKeyboardBubbleContainer = inputLayout.getInAppKeyboardBubbleContainer();
        inputView = new GiftMessageEnterView(this, AndroidUtilities.getKeyboardHeight(), contentView);
        inputView.setInAppInsetsController(insetsController);
        inputView.setOverrideHint(LocaleController.getString(2131748884, null));
        inputView.z6 = false;
        containerView.setClipChildren(false);
        containerView.setClipToPadding(false);
        inputView.y6 = false;
        // n3 is true only when not on a tablet and when the input view has no U3 or U3 is not in
        // bubble mode.
        inputView.n3 = (!AndroidUtilities.isTablet && (inputView.U3 == null || !inputView.U3.isInBubbleMode()));
        inputView.I1(false, false, false);
        inputView.T1(true, false);
        final int paddingTop = AndroidUtilities.dp(1.0f);
        final int paddingRight = AndroidUtilities.dp(20.0f);
        inputView.E2.setPadding(0, paddingTop, paddingRight, 0);
        // The send button starts fully transparent. Only its alpha changes, so it still takes part
        // in layout.
        inputView.getSendButton().setAlpha(0.0f);
        // Caps the edit field at three lines.
        inputView.getEditField().setMaxLines(3);
        inputView.setCustomWindowView(this.userContext);
        // Emoji views attach to the in-app keyboard container rather than to the input bubble.
        inputView.setViewParentForEmoji(inAppKeyboardBubbleContainer);
        inputIslandBubbleContainer.addView(inputView, LayoutHelper.createFrame(-1, -2.0f, 83, 7.0f, 0.0f, 7.0f, 0.0f));
        // The fade view is added before the input layout, so as the earlier child it is drawn
        // beneath it.
        this.containerView.addView(inputLayout.getFadeView(), LayoutHelper.createFrame(-1.0f, -1));
        this.containerView.addView(inputLayout, LayoutHelper.createFrame(-1.0f, -1));
        inputView.setDelegate(new EnterViewDelegate(this, gift));
        final TextView editField = inputView.V0;
        final TextInputFilter textFilter = new TextInputFilter();
        // Appends TextInputFilter after any existing filters instead of replacing them, so filters
        // already on the field keep running. A null array gets a one-element array. Example: two
        // existing filters give a copy of length 3 with the new filter at index 2.
        final InputFilter[] filters = editField.getFilters();
        if (filters == null) {
            editField.setFilters(new InputFilter[]{textFilter});
        } else {
            final InputFilter[] copy = Arrays.copyOf(filters, filters.length + 1);
            copy[filters.length] = textFilter;
            editField.setFilters(copy);
        }
        (badgeView = new BadgeTextView(context, false, false, false)).setAllowCancel(true);
        badgeView.setScaleProperty(0.6f);
        badgeView.setVisibility(View.GONE);
        badgeView.setTextSize(AndroidUtilities.dp(15.0f));
        ThemeUtils3.setTextColor(badgeView, Theme.KEY_BADGE_TEXT, resourceProvider);
        badgeView.setTypeface(AndroidUtilities.getTypeface());
        badgeView.setGravity(17);
        this.containerView.addView(badgeView, LayoutHelper.createFrame(56, 20.0f, 85, 3.0f, 0.0f, 3.0f, 54.0f));
        actionButton = new GiftActionButton(2131233100, resourceProvider, context, false);
        actionButton.buttonWidth = AndroidUtilities.dp(38.0f);
        actionButton.buttonHeight = AndroidUtilities.dp(38.0f);
        actionButton.shadowRadius = AndroidUtilities.dp(6.0f);
        actionButton.shadowOffset = AndroidUtilities.dp(8.0f);
        actionButton.shadowEnabled = true;
        this.containerView.addView(actionButton, LayoutHelper.create(110, 50, 85));
        // The scrim colour is read once here and refreshed in onThemeChanged.
        actionButton.setScrimViewBackgroundColor(Theme.getColor(Theme.KEY_SCRIM, this.resourceProvider));
        // The byte tags 0, 1 and 2 on ClickHandler tell the action button, label and icon clicks
        // apart.
        actionButton.setOnClickListener(new ClickHandler(this, (byte) 0));
        chatActionText = new TextView(context);
        ViewUtils2.styleText(chatActionText, Theme.KEY_TEXT, resourceProvider, 1, 14.0f);
        chatActionText.setText(LocaleController.getString(2131748880, null));
        chatActionText.setGravity(17);
        chatActionText.setPadding(AndroidUtilities.dp(10.0f), 0, AndroidUtilities.dp(10.0f), 0);
        // Half of the 23dp height the caption is added with, so the pill's ends are fully round.
        // At density 2, dp(23) is 46 and the radius is 23 pixels.
        final int textRadius = AndroidUtilities.dp(23.0f) / 2;
        final ViewGroup textParent = this.containerView;
        final Paint textPaint = this.getChatActionPaint("paintChatActionBackground");
        chatActionText.setBackground(new ChatActionBackground(chatActionText, textParent, textRadius, textPaint));
        this.containerView.addView(chatActionText, LayoutHelper.create(-2, 23, 49));
        labelLayout = new FrameLayout(context);
        final TextView textView = new TextView(context);
        ThemeUtils3.setSecondaryTextColor(textView, Theme.KEY_TEXT, resourceProvider);
        textView.setTextSize(1, 14.0f);
        textView.setTypeface(AndroidUtilities.getTypeface());
        textView.setText(LocaleController.getString(2131748881, null));
        labelLayout.addView(textView, LayoutHelper.createFrame(-2, -2.0f, 16, 36.0f, 0.0f, 14.0f, 0.0f));
        checkBoxView = new CheckBoxView(18, resourceProvider, context);
        // unchecked is still false at this point, so this call and setChecked(!unchecked, false)
        // below both leave the box checked.
        checkBoxView.getCheckBoxBase().setChecked(true);
        checkBoxView.getCheckBoxBase().scale = 0.9f;
        checkBoxView.setColor(Theme.KEY_TEXT, Theme.KEY_TEXT, Theme.KEY_CHECKBOX);
        checkBoxView.setDrawUnchecked(true);
        checkBoxView.setChecked(!unchecked, false);
        giftCell.getLayout().onLayoutClick = new DialogActionTask(this, (byte) 1);
        giftCell.getLayout().onLayoutLongClick = new DialogActionTask(this, (byte) 2);
        checkBoxView.setDrawBackgroundAsArc(10);
        labelLayout.addView(checkBoxView, LayoutHelper.createFrame(18, 18.0f, 19, 10.0f, 0.0f, 0.0f, 0.0f));
        final int labelRadius = AndroidUtilities.dp(16.0f);
        final ViewGroup labelParent = this.containerView;
        final Paint labelPaint = this.getChatActionPaint("paintChatActionBackground");
        labelLayout.setBackground(new ChatActionBackground(labelLayout, labelParent, labelRadius, labelPaint));
        this.labelLayout.setOnClickListener(new ClickHandler(this, (byte) 1));
        this.containerView.addView(this.labelLayout, LayoutHelper.create(-2, 32, 81));
        (iconView = new ImageView(context)).setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(2131231411);
        final int iconRadius = AndroidUtilities.dp(16.0f);
        final ViewGroup iconParent = this.containerView;
        final Paint iconPaint = this.getChatActionPaint("paintChatActionBackground");
        final ChatActionBackground iconBackground = new ChatActionBackground(this.iconView, iconParent, iconRadius, iconPaint);
        final int iconWidth = AndroidUtilities.dp(32.0f);
        final int iconHeight = AndroidUtilities.dp(32.0f);
        final Matrix matrix = MatrixDrawable.sharedMatrix;
        // The icon's rounded background is wrapped in a DotDrawable sized 32dp by 32dp rather than
        // set directly.
        iconView.setBackground(new DotDrawable(iconWidth, iconHeight, iconBackground));
        this.iconView.setOnClickListener(new ClickHandler(this, (byte) 2));
        this.containerView.addView(this.iconView, LayoutHelper.create(56, 56, 53));
        PressEffects.attach(this.labelLayout, 0.05f, 1.2f);
        PressEffects.attachDefault(this.iconView);
        final WeakHashMap views = ViewRegistry.views;
        ViewCompat.setOnApplyWindowInsetsListener(this.containerView, new ViewCallbacks2(this, (byte) 14));
    }

    // Centers the gift cell between the top inset and the input area, keeping it above the label.
    public void layoutViews() {
        final AnimatedInsetsController insetsController = this.insetsController;
        // top is both the offset that pushes the icon down and the start of the space kept clear
        // above the cell.
        final int top = insetsController.getInsets(647).top;
        final float topSpace = top + AndroidUtilities.dp(36.0f);
        final float bottomInset = insetsController.getBottomInset() + AndroidUtilities.dp(9.0f);
        final float bottomSpace = bottomInset + this.inputLayout.getInputBubbleHeight();
        // cellTop is where a vertically centred cell would sit. centeredY shifts it by half the
        // difference between the top reserve and the bottom reserve plus 46dp. Worked at density 1
        // with container 1000, cell 200, top inset 50, bottom inset 0 and bubble 50: topSpace 86,
        // bottomSpace 59, cellTop 400, centeredY = (86 - 105) / 2 + 400 = 390.5.
        final float cellTop = (this.containerView.getHeight() - this.giftCell.getHeight()) / 2.0f;
        final float centeredY = (topSpace - (bottomSpace + AndroidUtilities.dp(46.0f))) / 2.0f + cellTop;
        final GiftCell giftCell = this.giftCell;
        // The second bound keeps the cell's bottom 10dp above the label, which sits 14dp above the
        // input area. With a 32dp label and the numbers above it is 1000 - 59 - 14 - 32 - 10 - 200
        // = 685, so 390.5 wins. In a short container the bound wins and the cell moves up.
        final float translationY = Math.min(centeredY, this.containerView.getHeight() - bottomSpace - AndroidUtilities.dp(14.0f) - this.labelLayout.getHeight() - AndroidUtilities.dp(10.0f) - giftCell.getHeight());
        giftCell.setTranslationY(translationY);
        giftCell.invalidate();
        final TextView chatActionText = this.chatActionText;
        // getY already includes the translation just set, so the caption tracks the cell and sits
        // 33dp above its top.
        chatActionText.setTranslationY(giftCell.getY() - AndroidUtilities.dp(33.0f));
        chatActionText.invalidate();
        final FrameLayout labelLayout = this.labelLayout;
        // Lifts the label by the input area height plus 14dp, the same gap the cell bound assumes.
        // With the numbers above that is -(59 + 14) = -73.
        labelLayout.setTranslationY(-(bottomSpace + AndroidUtilities.dp(14.0f)));
        labelLayout.invalidate();
        final ImageView iconView = this.iconView;
        // Moves the icon down by the top inset so it clears that inset.
        iconView.setTranslationY((float) top);
        iconView.invalidate();
    }

    @Override
    public boolean canDismissWithSwipe() {
        // Swipe gestures never close this sheet.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // inputView.i1() runs only after the base teardown has finished.
        this.inputView.i1();
    }

    /**
     * Prefers the resource provider's chat-action paint. It falls back to the theme default when
     * there is no provider or the provider returns null.
     */
    public Paint getChatActionPaint(final String s) {
        final RenderHost resourceProvider = this.resourceProvider;
        Paint paint;
        if (resourceProvider != null) {
            paint = resourceProvider.getPaint("paintChatActionBackground");
        } else {
            paint = null;
        }
        if (paint != null) {
            return paint;
        }
        return Theme.getDefaultPaint("paintChatActionBackground");
    }

    public void setExpanded(final boolean expanded) {
        // Forwards only real changes to the button, so repeated calls with the same value do
        // nothing.
        if (this.expanded != expanded) {
            actionButton.setExpanded(this.expanded = expanded);
        }
    }

    @Override
    public void onShow() {
        // Blocks dismissal once shown, then posts ScrollStateHandler tag 10 through DialogTasks.
        this.setAllowDismiss(false);
        DialogTasks.post(this.userContext, new ScrollStateHandler(this, (byte) 10));
        final HintType giftMessageHint = HintType.GiftMessageHint;
        // Returns early when the hint should not appear. Otherwise the hint is marked shown before
        // the bulletin is built.
        if (!giftMessageHint.shouldShow()) {
            return;
        }
        giftMessageHint.markShown();
        final TLObject peer = MessagesController.getInstance(this.currentAccount).getPeer(this.dialogId);
        final StringBuilder sb = new StringBuilder();
        final TL_stars.StarGift gift = this.gift;
        // The display name is the title followed by " #" and gift.num formatted with ',' as
        // separator, written into the builder that already holds the prefix.
        final String giftName = MathUtils.formatWithSeparator(gift.num, ',', sb.append(gift.title).append(" #"));
        // The bulletin lists the single peer and pairs a title string with a message that names
        // the peer and the gift.
        new BulletinFactory(this.userContext, this.resourceProvider).setUsers(Arrays.asList(peer), LocaleController.getString(2131748883, null), AndroidUtilities.toSpannable(LocaleController.formatString(2131748885, null, null, PeerNames.formatName(peer), giftName)), null).show(true);
    }

    @Override
    public void onBackPressed() {
        final ChatActivityEnterView inputView = this.inputView;
        // When V0() reports true, back goes to O0(true) and the sheet stays open. Otherwise the
        // base class handles the press.
        if (inputView != null && inputView.V0()) {
            inputView.O0(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // A failure while recolouring is logged so it does not interrupt the theme change.
        try {
            final ScrimActionButton actionButton = this.actionButton;
            if (actionButton != null) {
                actionButton.setScrimViewBackgroundColor(Theme.getColor(Theme.KEY_SCRIM, this.resourceProvider));
            }
        } catch (final Exception ex) {
            Logger2.logError(ex);
        }
    }

}
