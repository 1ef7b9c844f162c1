/*
 * Click handler for a PreviewView whose behavior depends on type: type 0 builds and shows an
 * options menu, and any other type clears the view's editText. The menu is placed in the preview's
 * parent and styled from the preview's background, text and icon colors. Its items depend on mode,
 * and each item's action is a runnable obtained from one CallbackDispatcher2 by an integer code.
 * When the menu is dismissed, any handler set while building it runs first, then a FlushTask2 for
 * the preview.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final byte type;
    public final PreviewView owner;

    public PopupMenuClickListener(PreviewView previewView, byte type) {
        this.type = type;
        this.owner = previewView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PreviewView previewView = this.owner;
                // ItemOptions needs a ViewGroup container; without such a parent the click does
                // nothing.
                if (previewView.getParent() instanceof ViewGroup) {
                    CallbackDispatcher2 dispatcher = new CallbackDispatcher2(previewView, (byte) 13);
                    ItemOptions menu = ItemOptions.create((ViewGroup) previewView.getParent(), null, previewView.resourcesProvider);
                    menu.alignment = 0;
                    menu.setColors(previewView.textColor, previewView.iconColor);
                    menu.translate(0.0f, -AndroidUtilities.dp(52.0f));
                    menu.minWidth = 200;
                    // The selector is the text color at 10% alpha laid over the background color.
                    int selectorColor = Theme.blendOver(previewView.backgroundColor, Theme.multAlpha(0.1f, previewView.textColor));
                    menu.selectorColor = selectorColor;
                    // tint the selector of every item, the last child being the menu's own layout
                    for (int i = 0; i < menu.container.getChildCount(); i++) {
                        View child;
                        if (i == menu.container.getChildCount() - 1) {
                            child = menu.lastLayout;
                        } else {
                            child = menu.container.getChildAt(i);
                        }
                        if (child instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                            ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) child;
                            // Items inside a popup layout are read through its f0 view, and only
                            // ActionItem children get the color.
                            for (int i2 = 0; i2 < popupLayout.getItemsCount(); i2++) {
                                View item = popupLayout.f0.getChildAt(i2);
                                if (item instanceof ActionItem) {
                                    ((ActionItem) item).setSelectorColor(selectorColor);
                                }
                            }
                        } else if (child instanceof ActionItem) {
                            ((ActionItem) child).setSelectorColor(selectorColor);
                        }
                    }
                    // Backgrounds whose perceived brightness exceeds 0.721 get a white menu with
                    // its own gap color; darker ones get a second fixed pair of colors.
                    if (AndroidUtilities.perceivedBrightness(previewView.backgroundColor) > 0.721f) {
                        menu.setBackgroundColor(-1);
                        menu.setGapColor(-986896);
                    } else {
                        menu.setBackgroundColor(-14737633);
                        menu.setGapColor(-15592942);
                    }
                    // Mode 0 adds five items. The third is enabled only when noForwards is false.
                    // The last shows one of two labels and icons depending on isFavorite, but
                    // dispatches code 20 either way. Modes other than 0 and 1 add no items.
                    if (previewView.mode == 0) {
                        menu.addItem(2131232569, LocaleController.getString(2131746267, null), (Runnable) dispatcher.transform(3), false);
                        menu.addItem(2131232693, LocaleController.getString(2131743993, null), (Runnable) dispatcher.transform(1), false);
                        menu.addItemEnabled(2131232708, LocaleController.getString(2131743548, null), (Runnable) dispatcher.transform(2), !previewView.noForwards);
                        menu.addItem(2131232706, LocaleController.getString(2131743586, null), (Runnable) dispatcher.transform(4), false);
                        if (previewView.isFavorite) {
                            menu.addItem(2131232915, LocaleController.getString(2131741666, null), (Runnable) dispatcher.transform(20), false);
                        } else {
                            menu.addItem(2131231632, LocaleController.getString(2131741750, null), (Runnable) dispatcher.transform(20), false);
                        }
                    } else if (previewView.mode == 1) {
                        // In mode 1 the translate item and its gap are skipped when hideTranslate
                        // is set, and the share item needs canShare.
                        if (!previewView.hideTranslate) {
                            menu.addItem(2131232569, LocaleController.getString(2131746267, null), (Runnable) dispatcher.transform(3), false);
                            menu.addGap();
                        }
                        if (previewView.canShare) {
                            menu.addItem(2131232287, LocaleController.getString(2131740413, null), (Runnable) dispatcher.transform(9), false);
                        }
                        InstantViewLoader instantViewLoader = previewView.getInstantViewLoader();
                        // && binds tighter than ||. The item is therefore added when a loader
                        // exists and either it has a result, or it is not both started and
                        // finished and has no error, no pending request and no cancellation.
                        if (instantViewLoader != null && ((!instantViewLoader.started || !instantViewLoader.finished)
                                && instantViewLoader.error == null && instantViewLoader.pendingRequest == null
                                && !instantViewLoader.cancelled || instantViewLoader.getResult() != null)) {
                            menu.addItem(2131232037, LocaleController.getString(2131746259, null), (Runnable) dispatcher.transform(10), false);
                            View lastItem = menu.getLastItem();
                            // The item is enabled only once the loader has a result, and is shown
                            // at half alpha until then.
                            lastItem.setEnabled(instantViewLoader.getResult() != null);
                            lastItem.setAlpha(lastItem.isEnabled() ? 1.0f : 0.5f);
                            // The listener holding this item is added to the loader's listeners.
                            // The menu's onDismiss is set to a runnable holding the loader and
                            // that listener.
                            DispatchRunnable11 listener = new DispatchRunnable11(lastItem, instantViewLoader, (byte) 8);
                            instantViewLoader.listeners.add(listener);
                            menu.onDismiss = new DispatchRunnable11(instantViewLoader, listener, (byte) 11);
                        }
                        menu.addItem(2131232677, LocaleController.getString(2131744594, null), (Runnable) dispatcher.transform(5), false);
                        menu.addItem(2131232693, LocaleController.getString(2131743993, null), (Runnable) dispatcher.transform(1), false);
                        menu.addItem(2131232687, LocaleController.getString(2131740434, null), (Runnable) dispatcher.transform(6), false);
                        menu.addItem(2131232708, LocaleController.getString(2131743548, null), (Runnable) dispatcher.transform(2), false);
                        menu.addGap();
                        // Code 8 is offered only when Targets.list(null) returns a non-empty list.
                        if (!Targets.list(null).isEmpty()) {
                            menu.addItem(2131232140, LocaleController.getString(2131740412, null), (Runnable) dispatcher.transform(8), false);
                        }
                        menu.addItem(2131231959, LocaleController.getString(2131740431, null), (Runnable) dispatcher.transform(7), false);
                        menu.addItem(2131232706, LocaleController.getString(2131743586, null), (Runnable) dispatcher.transform(4), false);
                    }
                    // onDismiss is captured before it is replaced, so the loader handler set above
                    // still runs, before FlushTask2, rather than being lost.
                    Runnable loaderDismiss = menu.onDismiss;
                    Runnable flushTask = new FlushTask2(previewView);
                    menu.onDismiss = () -> {
                        if (loaderDismiss != null) {
                            loaderDismiss.run();
                        }
                        flushTask.run();
                    };
                    menu.show();
                    return;
                }
                return;
            default:
                // Every type other than 0 clears the text.
                this.owner.editText.setText("");
                return;
        }
    }
}
