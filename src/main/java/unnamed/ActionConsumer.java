/*
 * Routes one accepted object to a different action on the owning ChatFragment3, chosen by the kind
 * byte fixed at construction. Each case casts the object to the type it expects, so an object of
 * the wrong type throws ClassCastException. Case 3 passes a new kind-5 consumer as the callback of
 * the boost-slot load, and that consumer stores the selector it receives back on the same owner.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.ActionBarMenu;

public final class ActionConsumer implements Acceptor {
    /**
     * Kinds 0 to 9 have their own cases; any other value falls to the default branch, which
     * expects an Integer action id.
     */
    public final byte kind;
    public final ChatFragment3 owner;

    public ActionConsumer(ChatFragment3 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                // The purchase is kept on the owner and also turned into the suggested post of the
                // pending suggestion message before that message is applied.
                StarsPurchase starsPurchase = owner.selectedPurchase = (StarsPurchase) object;
                owner.suggestionMessage.message.suggested_post = starsPurchase.toSuggestedPost();
                owner.applySuggestion(owner.suggestionMessage);
                return;
            case 1:
                owner.handleText((String) object, false);
                return;
            case 2:
                Boolean shouldFinish = (Boolean) object;
                owner.refreshState(true, false);
                // Auto-unboxing here means a null Boolean would throw NullPointerException; the
                // state refresh always runs before the optional finish.
                if (shouldFinish) {
                    owner.finishFragment();
                }
                return;
            case 3:
                TL_stories.TL_premium_boostsStatus boostsStatus = (TL_stories.TL_premium_boostsStatus) object;
                // A null status is ignored and leaves any earlier boostsStatus in place.
                if (boostsStatus != null) {
                    owner.boostsStatus = boostsStatus;
                    // The kind-5 consumer given as callback stores whatever it receives as
                    // owner.boostSlotSelector.
                    owner.getMessagesController().getBoostsController().loadBoostSlots(owner.dialogId, boostsStatus, new ActionConsumer(owner, (byte) 5));
                }
                return;
            case 4:
                // Refreshes a list child's look from the owner's current settings; only a
                // compact-layout change forces a remeasure.
                View view = (View) object;
                if (view instanceof MessageCell) {
                    MessageCell messageCell = (MessageCell) view;
                    messageCell.cellStyle = owner.getCellStyle();
                    messageCell.cellOptions = owner.getCellOptions();
                    boolean compact = owner.isCompactLayout();
                    if (messageCell.compactLayout != compact) {
                        messageCell.compactLayout = compact;
                        // The adapter position is read before the forced layout; a negative
                        // position means the view is not bound to an item, so no item refresh is
                        // requested.
                        int childAdapterPosition = owner.chatListView.getChildAdapterPosition(view);
                        messageCell.forceRemeasure = true;
                        messageCell.forceLayout();
                        if (childAdapterPosition >= 0) {
                            owner.chatAdapter.refreshItem(childAdapterPosition);
                        }
                    }
                    messageCell.cellDecoration = owner.getCellDecoration();
                    int shift = owner.getHorizontalShift();
                    // Offsets are recomputed and the cell redrawn only when the shift really
                    // changed, so unchanged cells skip the extra work.
                    if (messageCell.horizontalShift != shift) {
                        messageCell.horizontalShift = shift;
                        messageCell.updateLayoutOffsets();
                        messageCell.invalidate();
                    }
                } else if (view instanceof MessageFragment) {
                    MessageFragment messageFragment = (MessageFragment) view;
                    messageFragment.cellStyle = owner.getCellStyle();
                    messageFragment.cellOptions = owner.getCellOptions();
                    owner.isCompactLayout();
                    owner.getCellDecoration();
                    int shift = owner.getHorizontalShift();
                    if (messageFragment.horizontalShift != shift) {
                        messageFragment.horizontalShift = shift;
                        messageFragment.invalidate();
                    }
                } else if (view instanceof TextCell) {
                    ((TextCell) view).getTextView().setTranslationX(owner.getHorizontalShift() / 2.0F);
                } else if (view instanceof SpacerView) {
                    view.invalidate();
                } else if (view instanceof DividerView) {
                    view.invalidate();
                }
                return;
            case 5:
                owner.boostSlotSelector = (BoostSlotSelector) object;
                return;
            case 6:
                Long id = (Long) object;
                ListController listController = owner.listController;
                // With no list controller the id is dropped.
                if (listController != null) {
                    listController.selectItem(id, true);
                }
                return;
            case 7:
                ActionBarMenu actionBarMenu = (ActionBarMenu) object;
                ViewGroupHolder viewGroupHolder = owner.iconHolder;
                AnimatedDrawable4 iconView = actionBarMenu.getIconView();
                // Each call appends the menu's icon view to the holder's list.
                viewGroupHolder.icons.add(iconView);
                return;
            case 8:
            // Kinds 8 and 9 take the same path.
            case 9:
                owner.applyPurchase((StarsPurchase) object);
                return;
            default:
                owner.handleAction(((Integer) object).intValue());
                return;
        }
    }
}
