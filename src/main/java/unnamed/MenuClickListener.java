/*
 * Handles taps for one of two owners, chosen by the constructor used: a BlurMorphMenu, which it
 * dismisses or expands, or a ResaleGiftsRegistry, where it either toggles the gift loader between
 * its default and a narrowed filter set or builds and shows the filter options menu. The action
 * byte picks the branch, and the constructor decides which of controller or fragment is non-null.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import android.view.View;
import org.telegram.ui.Components.ItemOptions;

public final class MenuClickListener implements View.OnClickListener {
    public final byte action;
    public final BlurMorphMenu controller;
    public final ResaleGiftsRegistry fragment;
    public final CheckBoxView callback;

    public MenuClickListener(BlurMorphMenu controller, byte action) {
        this.action = action;
        this.controller = controller;
        this.fragment = null;
        this.callback = null;
    }

    public MenuClickListener(ResaleGiftsRegistry fragment, CheckBoxView callback, byte action) {
        this.action = action;
        this.fragment = fragment;
        this.callback = callback;
        this.controller = null;
    }

    @Override
    public final void onClick(View view) {
        // Only the ResaleGiftsRegistry constructor leaves controller null; it runs the gift filter body.
        if (this.controller == null) {
        switch (action) {
            case 0:
                ResaleGiftsLoader giftsLoader = fragment.giftsLoader;
                if (giftsLoader != null) {
                    // Flips the filter: from the default state all three flags are set true,
                    // otherwise only the first is, then the checkbox takes whatever
                    // isDefaultFilter now reports.
                    if (giftsLoader.isDefaultFilter()) {
                        giftsLoader.setFilters(true, true, true);
                    } else {
                        giftsLoader.setFilters(true, false, false);
                    }
                    boolean defaultFilter = giftsLoader.isDefaultFilter();
                    callback.setChecked(defaultFilter, true);
                }
                break;
            default:
                ResaleGiftsRegistry registry = fragment;

                ResaleGiftsLoader loader = registry.giftsLoader;
                // Any action other than 0 builds the menu, but only while filtersEnabled is set;
                // otherwise the tap does nothing.
                if (registry.filtersEnabled) {
                    ItemOptions builder = ItemOptions.create(registry, registry.filterButton);
                    builder.addItem(2131232107, LocaleController.getString(2131744343, null), new MenuItemAction(registry, (byte) 1), false);

                    builder.addItem(2131232105, LocaleController.getString(2131744347, null), new MenuItemAction(registry, (byte) 2), false);
                    builder.addItem(2131232106, LocaleController.getString(2131744345, null), new MenuItemAction(registry, (byte) 3), false);

                    // Counts the usable price filters; for example TON and stars usable but not
                    // fragment gives 2, so a divider and two check items follow, while a count of
                    // 0 or 1 adds neither.
                    int selectable = (loader.canUseTonFilter() ? 1 : 0) + (loader.canUseStarsFilter() ? 1 : 0) + (loader.canUseFragmentFilter() ? 1 : 0);
                    if (selectable > 1) builder.addDivider();

                    // Slots 2, 1 and 3 are filled with the TON, stars and fragment check items
                    // after SwitchTask already holds the array, so it sees them through the same
                    // reference; slot 0 is not set here.
                    ActionItem[] subItems = new ActionItem[4];
                    SwitchTask function = new SwitchTask(registry, builder, callback, subItems, (byte) 15);

                    if (selectable > 1 && loader.canUseTonFilter()) {
                        boolean toon = loader.tonOnly;
                        FilterData tonFilter = new FilterData(registry, function, (byte) 0);
                        builder.addCheckItem(tonFilter, LocaleController.getString(2131748586, null), toon);
                        subItems[2] = builder.getLastItem();
                    }

                    if (selectable > 1 && loader.canUseStarsFilter()) {
                        boolean starsOnly = loader.starsOnly;
                        FilterData starsFilter = new FilterData(registry, function, (byte) 1);
                        builder.addCheckItem(starsFilter, LocaleController.getString(2131748588, null), starsOnly);
                        subItems[1] = builder.getLastItem();
                    }

                    if (selectable > 1 && loader.canUseFragmentFilter()) {
                        boolean toon = loader.fragmentOnly;
                        FilterData tonFilter = new FilterData(registry, function, (byte) 2);
                        builder.addCheckItem(tonFilter, LocaleController.getString(2131748585, null), toon);
                        subItems[3] = builder.getLastItem();
                    }

                    // Clears dismissOnClick, sets animateFromTop and shifts the menu up by 8 dp
                    // before showFilterMenu anchors it to the filter button.
                    builder.dismissOnClick = false;
                    builder.animateFromTop = true;
                    builder.setOffset(0.0F, AndroidUtilities.dp(-8.0F));
                    registry.showFilterMenu(registry.filterButton, builder);
                }
        }
        return;
        }
        // Controller path: action 0 dismisses with a null argument, and any other value expands.
        switch (this.action) {
            case 0:
                this.controller.dismiss(null);
                return;
            default:
                this.controller.expand();
                return;
        }
    }
}
