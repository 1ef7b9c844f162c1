/*
 * A list screen that shows a three-column grid filled by a BaseSearchFragment adapter, with a
 * tinted container holding a send button pinned over the bottom of the list. The constructor
 * builds the action bar item, the button container, the list's layout and animator, fills the list
 * once and subscribes to the account's itemsUpdated notification. dismiss removes that
 * subscription again. Each notification refreshes the adapter and, if an animated child is on
 * screen, loads attachmentHelper. Window insets are stored and turned into padding by
 * updatePadding. updateColors re-reads theme colors into the two palettes and reapplies the
 * background color only when it changed.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

final public class ChatVoiceReviewSheet extends BaseFragment3 implements NotificationCenter.NotificationCenterDelegate {
    public final int currentAccount;
    public final ColorPalette backgroundTint;
    public final ColorPalette accentTint;
    public ItemOptions presenter;
    public BaseSearchFragment adapter;
    /**
     * Starts as Insets.NONE and is replaced on each onApplyInsets; updatePadding reads it, so it
     * must never be null.
     */
    public Insets insets;
    public final SavedStarGiftList attachmentHelper;
    public final FrameLayout buttonContainer;
    public final ActionButton sendButton;
    public final FrameLayout bottomContainer;
    public final GridLayoutManagerBase layoutManager;
    /**
     * Last color passed to applyBackgroundColor by updateColors; styleApplied tells a real stored
     * value apart from the field's default of 0.
     */
    public int appliedStyle;
    public boolean styleApplied;
    public final HashSet observers = new HashSet<>();

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView list) {
        // The constructor calls adapter.update without ever assigning adapter itself, so it relies
        // on this method having already run from the superclass constructor.
        this.adapter = new BaseSearchFragment(list, this.getContext(), this.accountIndex, 0, false, new ItemListBuilder(this, (byte)19), this.renderHost);
        // Refreshes come from explicit update(true) calls: one in the constructor and one per
        // itemsUpdated notification.
        this.adapter.autoUpdate = false;

        return this.adapter;
    }

    public final void updatePadding() {
        // The list gets an extra 9dp on each side beyond the container's padding; for example,
        // with sidePadding 10, insets.left 20 and dp(9) of 27 at density 3, the list's left
        // padding is 57 and the container's is 30.
        listView.setPadding(sidePadding + insets.left + AndroidUtilities.dp(9f), 0, sidePadding + insets.right + AndroidUtilities.dp(9f), insets.bottom);
        bottomContainer.setPadding(sidePadding + insets.left, 0, sidePadding + insets.right, insets.bottom);
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131749397, null);
    }

    @Override
    public final WindowInsetsCompat onApplyInsets(WindowInsetsCompat view) {
        // Returning CONSUMED stops these insets from being passed further down the view tree, so
        // padding here is the only place they take effect.
        insets = AndroidUtilities.getContentInsets(view, false);
        updatePadding();
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Its result is passed into a further Options constructor by this class's constructor.
     */
    private static Options createOptions(BaseFragment fragment) {
        Options options = new Options();
        options.contentMode = 2;
        options.headerMode = 3;
        options.resourceProvider = fragment.getResourceProvider();
        return options;
    }

    /**
     * The parameter named insets is the parent fragment; the long is handed to SavedStarGiftList
     * and the menu click listener, the int is stored as currentAccount, and observer goes to the
     * send container's click handler.
     */
    public ChatVoiceReviewSheet(BaseFragment insets, final long activity, int initialChildCount, final ResultHandler2 observer) {
        super(insets.getParentActivity(), insets, new Options(createOptions(insets)));
        // Set before any padding work so updatePadding never sees a null value.
        this.insets = Insets.NONE;

        this.backgroundTint = new ColorPalette();
        this.backgroundTint.setColor(Theme.getColor(Theme.keyButtonBackground, this.renderHost));

        // All three slots use the same palette, and updateColors later changes that palette's
        // color.
        final ViewStateBuilder buttonState = new ViewStateBuilder(
          this.backgroundTint, this.backgroundTint, this.backgroundTint
        );
        Context context = this.getContext();
        this.accentTint = new ColorPalette();
        this.accentTint.setColor(Theme.getColor(Theme.keySheetBackground, this.renderHost));

        final ViewStateBuilder containerState = new ViewStateBuilder(accentTint, accentTint, accentTint);

        this.headerEnabled = false;
        this.topPadding = AndroidUtilities.dp(12f);
        this.applyBackgroundColor(Theme.getColor(Theme.keySheetBackground, this.renderHost));
        // Runs after the header flag, top padding and background color are set, so the layout
        // reflects all three.
        this.refreshLayout();
        // Other calls in this class use accountIndex, not this field.
        this.currentAccount = initialChildCount;
        this.attachmentHelper = new SavedStarGiftList(this.accountIndex, activity, true);
        // Adds a menu item with id 1; the click listener gets both this item and the long id.
        ActionBarMenu menuItem = this.actionBar.createMenu().addItem(1, 2131231373);
        this.actionBar.setActionBarMenuOnItemClick(new DialogActionListener(this, menuItem, activity));

        this.sendButton = new ActionButton(this.renderHost, this.getContext(), true);
        this.sendButton.setText(LocaleController.getString(2131749398, null), false, true);
        this.sendButton.setEnabled(false);
        this.sendButton.setStateListAnimator(null);
        this.sendButton.refresh();

        this.bottomContainer = new FrameLayout(context);
        this.bottomContainer.setPadding(sidePadding, 0, sidePadding, 0);
        this.buttonContainer = new FrameLayout(context);
        this.buttonContainer.setPadding(
          AndroidUtilities.dp(8f),
          AndroidUtilities.dp(8f),
          AndroidUtilities.dp(8f),
          AndroidUtilities.dp(8f)
        );

        // -1 fills the container, so the button covers everything inside the 8dp padding.
        this.buttonContainer.addView(this.sendButton, LayoutHelper.createFrame(-1f, -1));
        // Clicks are taken by the container, not the button, and are passed along with observer.
        this.buttonContainer.setOnClickListener(new ClickHandler2(this, observer, (byte) 16));
        ButtonDrawable buttonDrawable = buttonState.createDrawable(this.buttonContainer, null, false);
        buttonDrawable.setStyle(ComponentStyles.checkboxStyle(this.renderHost));
        buttonDrawable.setRadius(AndroidUtilities.dp(28.0f));
        buttonDrawable.setInset(AndroidUtilities.dp(5f));
        this.buttonContainer.setBackground(buttonDrawable);

        PressEffects.apply(this.buttonContainer, 0.02f, 1.5f);

        // A 64dp-tall strip, gravity bottom, with 4dp margins left and right inside
        // bottomContainer.
        this.bottomContainer.addView(
          this.buttonContainer,
          LayoutHelper.frameWithMargins(
            -1,
            64f,
            Gravity.BOTTOM,
            4f,
            0f,
            4f,
            0f
          )
        );

        // The fade wraps a drawable built from the accent palette; it is 40dp high, and 220 is the
        // alpha on the 0 to 255 scale.
        GradientFadeDrawable fade = new GradientFadeDrawable(containerState.createDrawable(this.bottomContainer, null, false));
        fade.setFadeHeight(AndroidUtilities.dp(40f), true);
        fade.fadeAlpha = 220;
        this.bottomContainer.setBackground(fade);

        // Wraps its content height and sits over the bottom of the list rather than beside it.
        containerView.addView(this.bottomContainer, LayoutHelper.frameWithGravity(-1, -2, Gravity.BOTTOM));

        this.getContext();
        this.layoutManager = new GridLayoutManagerBase(3, false);
        this.layoutManager.spanSizeLookup = new GridSpanLookup(this, (byte)15);
        // Initial padding without insets; updatePadding replaces it once insets are known.
        this.listView.setPadding(sidePadding + AndroidUtilities.dp(9f), 0, sidePadding + AndroidUtilities.dp(9f), 0);
        // Without this, items could not scroll into the padded area beneath the bottom container.
        this.listView.setClipToPadding(false);
        this.listView.setSelectorType(9);
        this.listView.setSelectorDrawableColor(0);
        this.listView.setLayoutManager(this.layoutManager);
        this.listView.setOnItemClickListener(new ItemClickHandler(this, (byte)9));
        this.listView.addOnScrollListener(new ScrollHandler(this, (byte)22));

        ListItemAnimator itemAnimator = new ListItemAnimator();
        itemAnimator.delayAnimations = false;
        itemAnimator.shouldStagger = false;
        itemAnimator.setInterpolator(Interpolators2.easeOut);
        itemAnimator.setDurations(350L);
        this.listView.setItemAnimator(itemAnimator);

        // First fill; later fills come only from itemsUpdated notifications.
        this.adapter.update(true);

        // Registered here and removed in dismiss, so the two calls must stay paired.
        NotificationCenter.getInstance(this.accountIndex).addObserver(this, NotificationCenter.itemsUpdated);


        // Reapplies padding through insets, which are still NONE here.
        this.updatePadding();
    }

    /**
     * Checks only children currently laid out, not every adapter item, and answers false when the
     * list is missing or not attached to a window.
     */
    public final boolean hasWaveformChild() {
        RecyclerListView cv = this.listView;
        if (cv == null || !cv.isAttachedToWindow()) return false;
        for (int i = 0, n = cv.getChildCount(); i < n; i++) {
            if (cv.getChildAt(i) instanceof BaseAnimatedView) return true;
        }
        return false;
    }

    @Override
    public final void didReceivedNotification(int obj, int initialChildCount, Object... par) {
        if (obj == NotificationCenter.itemsUpdated) {
            if (this.adapter != null) {
                this.adapter.update(true);
                // Loading happens only when an animated child is on screen at notification time.
                if (hasWaveformChild()) this.attachmentHelper.load();
            }
        }
    }

    @Override
    public final void dismiss() {
        // Unsubscribes before the parent dismiss so no later notification reaches a closed sheet.
        NotificationCenter.getInstance(this.accountIndex).removeObserver(this, NotificationCenter.itemsUpdated);
        super.dismiss();
    }

    @Override
    public final void updateColors() {
        super.updateColors();

        try {
            // Final fields can only be null here if this method runs before the constructor has
            // assigned them, for example from the superclass constructor.
            if (this.backgroundTint != null) {
                this.backgroundTint.setColor(Theme.getColor(Theme.keyButtonBackground, this.renderHost));
            }
            if (this.accentTint != null) {
                this.accentTint.setColor(Theme.getColor(Theme.keySheetBackground, this.renderHost));
            }
            int newColor = Theme.getColor(Theme.keySheetBackground, this.renderHost);
            // The first call always applies; a later call with the same color returns early, while
            // a new color is stored and applied.
            if (this.styleApplied && newColor == this.appliedStyle) return;
            this.styleApplied = true;
            this.appliedStyle = newColor;
            this.applyBackgroundColor(newColor);
        } catch (Exception ex) {
            // Any failure while re-reading colors is logged and not rethrown.
            Logger2.error(ex);
        }
    }
}
