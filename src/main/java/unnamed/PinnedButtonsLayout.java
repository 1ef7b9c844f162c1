/*
 * Bottom row that mirrors action-bar menu items as 56dp buttons, showing as many as fit the
 * parent's width. setItems gathers ActionBarMenu items that have an Integer tag and a clonable
 * icon, then chooses which ids fill the display slots. On the first call it follows the pin order;
 * on later calls it keeps existing slots stable. It then reuses or creates button views, tints the
 * icons, and flags the shown items as moved to the bottom. updateLayout slides and fades the row
 * from visibilityFactor, and setting that factor to 0 clears the remembered slots.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLoader;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class PinnedButtonsLayout extends FrameLayout {
    /**
     * Button views created so far. They are reused by index, and the shown code only ever adds to
     * this list.
     */
    public final ArrayList itemViews = new ArrayList();
    /**
     * ImageViews parallel to itemViews, at the same index.
     */
    public final ArrayList itemIcons = new ArrayList();
    /**
     * One id per display slot, in order. A slot can hold null after its id is dropped because the
     * width shrank.
     */
    public final ArrayList displayedIds = new ArrayList();
    /**
     * Ids chosen on the first fill. Later calls append newly placed ids, and slot i is compared
     * against entry i here.
     */
    public final ArrayList pinnedIds = new ArrayList();
    /**
     * Icons by id, including -100 for the extra entry. Entries persist across calls until the
     * factor reaches 0, so an id can keep its icon after it stops being available.
     */
    public final HashMap iconDrawables = new HashMap();
    public final RenderHost theme;
    public final ImageLoader imageLoader;
    public final ViewStateBuilder callbacks;
    public final MenuHost menuHost;
    public final LinearLayout itemContainer;
    /**
     * True only when the bottom-buttons setting is on and items were given. When false,
     * updateLayout treats the factor as 0 and hides the row.
     */
    public boolean overflowEnabled;
    public float visibilityFactor;

    public PinnedButtonsLayout(
            Context context,
            RenderHost theme,
            ImageLoader imageLoader,
            ViewStateBuilder callbacks,
            MenuHost menuHost) {
        super(context);
        this.theme = theme;
        this.imageLoader = imageLoader;
        this.callbacks = callbacks;
        this.menuHost = menuHost;
        this.setClipChildren(false);
        this.itemContainer = new LinearLayout(context);
        this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.itemContainer.setClipChildren(false);
        // The row is 56 high and wraps its width, matching the 56x56 buttons added later.
        this.addView(this.itemContainer, LayoutHelper.createFrame(-2, 56, 81));
        // The row starts hidden until updateLayout sees a positive factor.
        this.setVisibility(GONE);
    }

    public final void updateLayout() {
        float factor = this.overflowEnabled ? this.visibilityFactor : 0.0f;
        // For example, a factor of 0.5 shifts the row up by half of 54dp and sets alpha to 0.5. A
        // factor of 1 gives no shift and full alpha. A factor of 0 gives a 54dp shift and GONE.
        float translationY = (1.0f - factor) * (-AndroidUtilities.dp(54.0f));
        this.itemContainer.setTranslationY(translationY);
        this.setAlpha(factor);
        this.setVisibility(factor > 0.0f ? View.VISIBLE : View.GONE);
    }

    public final void setItems(ArrayList items, int[] pinConfig, boolean showMore) {
        boolean enabled = PlusSettings.actionModeButtonsAtBottom && items != null;
        this.overflowEnabled = enabled;
        // In the disabled path, every ActionBarMenu has its moved-to-bottom flag cleared before
        // the row is hidden.
        if (!enabled) {
            if (items != null) {
                for (int i = 0, size = items.size(); i < size; ++i) {
                    View view = (View) items.get(i);
                    if (view instanceof ActionBarMenu) {
                        ((ActionBarMenu) view).setPlusMovedToBottom(false);
                    }
                }
            }
            this.updateLayout();
        } else {
            ArrayList orderedActionItems = new ArrayList();
            // Items are ordered first by pinConfig, then the remaining ActionBarMenu items follow
            // in their original order. For example, pinConfig [5, 2] with items tagged 2, 7, 5
            // gives the order 5, 2, 7.
            for (int actionId : pinConfig) {
                for (int i = 0, size = items.size(); i < size; ++i) {
                    View view = (View) items.get(i);
                    if (view instanceof ActionBarMenu && view.getTag() instanceof Integer && (Integer) view.getTag() == actionId) {
                        orderedActionItems.add((ActionBarMenu) view);
                    }
                }
            }
            for (int i = 0, size = items.size(); i < size; ++i) {
                View viewItem = (View) items.get(i);
                if (viewItem instanceof ActionBarMenu && !orderedActionItems.contains(viewItem)) {
                    orderedActionItems.add((ActionBarMenu) viewItem);
                }
            }

            // Falls back to the display width when the parent is missing or not yet measured.
            int parentW = this.getParent() instanceof View parentView ? parentView.getMeasuredWidth() : 0;
            if (parentW <= 0) {
                parentW = AndroidUtilities.displaySize.x;
            }

            int availableWidth = parentW - AndroidUtilities.dp(8.0f);
            int buttonWidth = AndroidUtilities.dp(56.0f);
            // For example, a parent 400dp wide gives (400 - 8) / 56 = 7 slots by integer division.
            // A width smaller than one button still gives 1 slot.
            int pinnedSlots = Math.max(1, availableWidth / buttonWidth);
            LinkedHashMap availableItems = new LinkedHashMap();
            HashMap itemCache = this.iconDrawables;
            if (showMore) {
                // The extra entry uses key -100 with a null menu. Because it is put first into the
                // LinkedHashMap, it comes first in key order and uses up a slot like any other
                // item.
                availableItems.put(-100, null);
                itemCache.put(-100, this.getContext().getResources().getDrawable(2131231688));
            }

            Iterator iterator = orderedActionItems.iterator();

            while (iterator.hasNext()) {
                ActionBarMenu item = (ActionBarMenu) iterator.next();
                Drawable icon = null;
                if (item.getIconView() != null) {
                    icon = item.getIconView().getDrawable();
                }

                // Only type 0 items with an Integer tag and an icon that has a constant state
                // qualify, because the icon is later copied through getConstantState.
                if (item.type == 0 && item.getTag() instanceof Integer && icon != null && icon.getConstantState() != null) {
                    availableItems.put((Integer) item.getTag(), item);
                    itemCache.put((Integer) item.getTag(), icon);
                }
            }

            ArrayList pinnedItems = this.pinnedIds;
            // First fill: take the available ids in map order up to the slot count, then sort them
            // with an OrderComparator built from the tag order of all items.
            if (pinnedItems.isEmpty()) {
                ArrayList menuOrder = new ArrayList();

                for (int i = 0, size = items.size(); i < size; ++i) {
                    View menuItem = (View) items.get(i);
                    if (menuItem.getTag() instanceof Integer) {
                        menuOrder.add((Integer) menuItem.getTag());
                    }
                }

                Iterator keys = availableItems.keySet().iterator();

                while (pinnedItems.size() < pinnedSlots && keys.hasNext()) {
                    pinnedItems.add((Integer) keys.next());
                }

                Collections.sort(pinnedItems, new OrderComparator(menuOrder, (byte) 4));
                this.displayedIds.clear();
                this.displayedIds.addAll(pinnedItems);
            } else {
                // Later fills keep slots stable. If pinned id i is available but not in slot i, it
                // swaps with the id in slot i. For example, displayed [3, 5] with pinned [5, 3]
                // becomes [5, 3].
                for (int i = 0; i < pinnedItems.size(); ++i) {
                    Integer pinnedId = (Integer) pinnedItems.get(i);
                    if (availableItems.containsKey(pinnedId) && !pinnedId.equals(this.displayedIds.get(i))) {
                        ArrayList shown = this.displayedIds;
                        int index = shown.indexOf(pinnedId);
                        if (index >= 0) {
                            shown.set(index, (Integer) this.displayedIds.get(i));
                        }

                        this.displayedIds.set(i, pinnedId);
                    }
                }

                // newIds holds the available ids not shown in any slot, in map order. They first
                // replace slots that are null or whose id is no longer available.
                ArrayList newIds = new ArrayList();
                Iterator keys = availableItems.keySet().iterator();

                while (keys.hasNext()) {
                    Integer key = (Integer) keys.next();
                    if (!this.displayedIds.contains(key)) {
                        newIds.add(key);
                    }
                }

                for (int i = 0; i < this.displayedIds.size(); ++i) {
                    if (newIds.isEmpty()) {
                        break;
                    }

                    if (this.displayedIds.get(i) == null || !availableItems.containsKey(this.displayedIds.get(i))) {
                        this.displayedIds.set(i, (Integer) newIds.remove(0));
                    }
                }

                // The code counts non-null slots, appends new ids while there is room, then nulls
                // slots from the end until the count fits pinnedSlots.
                int count = 0;
                Iterator shownIds = this.displayedIds.iterator();

                while (shownIds.hasNext()) {
                    if ((Integer) shownIds.next() != null) {
                        ++count;
                    }
                }

                while (count < pinnedSlots && !newIds.isEmpty()) {
                    Integer added = (Integer) newIds.remove(0);
                    // Appended ids also go into pinnedIds, so they keep their slot on the next
                    // call.
                    pinnedItems.add(added);
                    this.displayedIds.add(added);
                    ++count;
                }

                // Slots are set to null instead of removed, so slot indexes stay aligned with
                // pinnedIds.
                for (int i = this.displayedIds.size() - 1; i >= 0; --i) {
                    if (count <= pinnedSlots) {
                        break;
                    }

                    if (this.displayedIds.get(i) != null) {
                        this.displayedIds.set(i, null);
                        --count;
                    }
                }
            }

            // shownCount is the number of buttons actually bound. Null or icon-less slots are
            // skipped, so a button's index can be lower than its slot index.
            int shownCount = 0;

            for (int i = 0; i < this.displayedIds.size(); ++i) {
                Integer id = (Integer) this.displayedIds.get(i);
                Drawable icon = null;
                if (id != null) {
                    icon = (Drawable) itemCache.get(id);
                }

                if (icon != null && icon.getConstantState() != null) {
                    ActionBarMenu menuItem = (ActionBarMenu) availableItems.get(id);
                    boolean itemEnabled;
                    // The extra entry (null menu) counts as enabled, and a menu item follows
                    // isEnabled. An id that still has a cached icon but is no longer available
                    // shows at half alpha and gets a listener flagged disabled.
                    if (availableItems.containsKey(id) && (menuItem == null || menuItem.isEnabled())) {
                        itemEnabled = true;
                    } else {
                        itemEnabled = false;
                    }

                    int index = shownCount++;
                    // The icon is a fresh, mutated copy, so tinting it does not change the
                    // drawable the menu item still uses.
                    Drawable tinted = icon.getConstantState().newDrawable().mutate();
                    int actionId = id;
                    // Buttons are created only when more are needed than already exist. Each new
                    // button gets one centred ImageView and is added both to the row and to the
                    // two parallel lists.
                    if (index >= this.itemViews.size()) {
                        ViewGroup newButton = PinnedButton.create(this.callbacks, this.imageLoader, this.theme, this.getContext());
                        PressEffects.apply(newButton, 0.065F, 2.0F);
                        ImageView newIcon = new ImageView(this.getContext());
                        newIcon.setScaleType(ImageView.ScaleType.CENTER);
                        newButton.addView(newIcon, LayoutHelper.createFrame(-1.0F, -1));
                        this.itemContainer.addView(newButton, LayoutHelper.createLinear(56, 56));
                        this.itemViews.add(newButton);
                        this.itemIcons.add(newIcon);
                    }

                    PinnedButton button = (PinnedButton) this.itemViews.get(index);
                    ImageView iconView = (ImageView) this.itemIcons.get(index);
                    tinted.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_pinnedIcon, this.theme), PorterDuff.Mode.SRC_IN));
                    iconView.setImageDrawable(tinted);
                    float alpha;
                    if (itemEnabled) {
                        alpha = 1.0F;
                    } else {
                        alpha = 0.5F;
                    }

                    iconView.setAlpha(alpha);
                    button.updateColors();
                    button.setOnClickListener(new PinnedClickListener(this, itemEnabled, actionId, (byte) 0));
                }
            }

            iterator = orderedActionItems.iterator();

            while (iterator.hasNext()) {
                ActionBarMenu item = (ActionBarMenu) iterator.next();
                // Each item's moved-to-bottom flag matches whether its id ended up in
                // displayedIds.
                item.setPlusMovedToBottom(item.getTag() instanceof Integer && this.displayedIds.contains((Integer) item.getTag()));
            }

            // Buttons beyond shownCount stay attached but are set to GONE, so later calls can
            // reuse them.
            for (int i = 0; i < this.itemViews.size(); ++i) {
                ((PinnedButton) this.itemViews.get(i)).setVisibility(i < shownCount ? View.VISIBLE : View.GONE);
            }

            this.updateLayout();
        }
    }

    public void setTotalVisibilityFactor(float factor) {
        float previous = this.visibilityFactor;
        if (previous != factor) {
            this.visibilityFactor = factor;
            // Only a change to exactly 0 clears slots, pins and icons, so the next setItems takes
            // the first-fill path.
            if (factor == 0.0F) {
                this.displayedIds.clear();
                this.pinnedIds.clear();
                this.iconDrawables.clear();
            }

            this.updateLayout();
        }
    }
}
