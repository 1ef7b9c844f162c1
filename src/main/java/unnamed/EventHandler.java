/*
 * Applies item and selection messages to the owner's ItemAdapter on this handler's thread, then
 * fans each message out to the callbacks of every live ObserverGroup. handleMessage updates
 * adapter state first. It then gathers callbacks from the owner's weakly referenced observers,
 * pruning cleared references, into pendingMessages, routes each through dispatchMessage, and
 * empties the list in a finally block. Message codes are grouped by their high byte: 0x01xx item
 * events, 0x02xx source events, 0x03xx parameter changes. deliveredMessages keeps the items added
 * by 264 messages until a 262 message removes them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class EventHandler extends Handler {

    public final ChatController3 owner;

    public final ArrayList pendingMessages = new ArrayList();
    public final ArrayList deliveredMessages = new ArrayList();

    public EventHandler(final ChatController3 chatController3) {
        owner = chatController3;
    }

    /**
     * Selection messages (262 and 264) take the callback item from the pair's second element and
     * the other item from the first. Other item messages use the payload directly, and a null item
     * is dropped.
     */
    public static void dispatchMessage(final MessageEnvelope wrappedCallback, final int message, final Object data, final int stage) {
        final ObserverGroup typedCallback = wrappedCallback.group;
        final MessageCallback callback = wrappedCallback.callback;
        switch (message & 0xFF00) {
            case 0x0100 -> {
                final ItemHolder4 itemArg;
                final ItemHolder4 item;
                // Selection messages carry a pair of (previous, current) items
                if (message == 262 || message == 264) {
                    itemArg = (ItemHolder4) ((MessagePair) data).second;
                } else {
                    itemArg = (ItemHolder4) data;
                }
                if (message == 262 || message == 264) {
                    item = (ItemHolder4) ((MessagePair) data).first;
                } else {
                    item = null;
                }
                if (itemArg == null) {
                    return;
                }
                final int flags = wrappedCallback.flags;
                // Flag bit 2 dispatches regardless of the filter. Otherwise the item must match
                // the callback's filter, or the global fallback rule below must apply.
                boolean shouldDispatch = (flags & 2) != 0 || itemArg.matches(wrappedCallback.filter);
                if (!shouldDispatch) {
                    shouldDispatch = false;
                    final EventData2 state = ObserverGroup.getGlobal().params;
                    // The fallback covers default items only, and only a 262 at stage 3 whose
                    // first item exists and is not default passes. For example, a default second
                    // item with a non-default first item at stage 3 is dispatched, while every
                    // other message type is dropped here.
                    if (state != null && state.fallbackEnabled && itemArg.isDefault()) {
                        boolean shouldSuppress = false;
                        if (message == 262) {
                            shouldSuppress = stage == 3 && item != null;
                            if (shouldSuppress) {
                                shouldSuppress = !item.isDefault();
                            }
                        }
                        shouldDispatch = shouldSuppress;
                    }
                }
                if (!shouldDispatch) {
                    return;
                }
                switch (message) {
                    case 257 -> callback.onItemAdded(itemArg);
                    // Both selection codes reach onItemSelected together with the observer group
                    // and stage.
                    case 262 -> callback.onItemSelected(typedCallback, itemArg, stage);
                    case 264 -> callback.onItemSelected(typedCallback, itemArg, stage);
                    case 260 -> callback.onItemUpdated(itemArg);
                    case 258 -> callback.onItemRemoved(itemArg);
                    case 259 -> callback.onItemChanged(itemArg);
                    case 263 -> callback.onItemUnselected(typedCallback, itemArg, stage);
                    default -> {}
                }
            }
            case 0x0200 -> {
                final SourceInfo sourceInfo = (SourceInfo) data;
                switch (message) {
                    case 513 -> callback.onSourceAdded();
                    case 514 -> callback.onSourceRemoved();
                    case 515 -> callback.onSourceChanged();
                    default -> {}
                }
            }
            case 0x0300 -> {
                if (message == 769) {
                    callback.onParamsChanged((EventData2) data);
                }
            }
            default -> {}
        }
    }

    /**
     * Message.obtain with only what and obj leaves arg1 at 0, so messages sent this way reach
     * handleMessage with stage 0.
     */
    public final void postMessage(final int event, final Object data) {
        Message.obtain(this, event, data).sendToTarget();
    }

    @Override
    public final void handleMessage(final Message message) {
        final ArrayList handles = this.pendingMessages;
        final ChatController3 owner = this.owner;
        final ArrayList observers = owner.observers;
        final ItemAdapter lifecycleStorage = owner.adapter;
        final int messageType = message.what;
        final Object messageData = message.obj;
        final int stage = message.arg1;
        // The selection update runs before the adapter is touched, comparing the changed item's id
        // with the currently selected item.
        if (messageType == 259 && owner.getSelectedItem().id.equals(((ItemHolder4) messageData).id)) {
            owner.updateSelection(true);
        }
        final ArrayList deferredEvents = this.deliveredMessages;
        switch (messageType) {
            case 257 -> {
                final ItemHolder4 addedItem = (ItemHolder4) messageData;
                lifecycleStorage.addItem(addedItem);
            }
            case 258 -> {
                final ItemHolder4 removedItem = (ItemHolder4) messageData;
                lifecycleStorage.removeItem(removedItem);
            }
            case 259 -> {
                final ItemHolder4 changedItem = (ItemHolder4) messageData;
                // An entry is refreshed only when the item's source is not this adapter and the
                // item is found in it.
                if (changedItem.getSource() != lifecycleStorage) {
                    final int index = lifecycleStorage.indexOf(changedItem);
                    if (index >= 0) {
                        lifecycleStorage.refreshEntry((ItemEntry) lifecycleStorage.entries.get(index));
                    }
                }
            }
            case 264 -> {
                final ItemHolder4 pairOldItem = (ItemHolder4) ((MessagePair) messageData).second;
                // Items added through 264 are remembered so a later default-item 262 can remove
                // them again.
                deferredEvents.add(pairOldItem);
                lifecycleStorage.addItem(pairOldItem);
                lifecycleStorage.selectItem(pairOldItem);
            }
            case 262 -> {
                final ItemHolder4 commitOldItem = (ItemHolder4) ((MessagePair) messageData).second;
                lifecycleStorage.selectItem(commitOldItem);
                // Only during an active transfer does selecting a default item remove every
                // remembered item and empty the list.
                if (owner.activeTransfer != null) {
                    final boolean shouldFlushPending = commitOldItem.isDefault();
                    if (shouldFlushPending) {
                        final int pendingCount = deferredEvents.size();
                        int pendingIndex = 0;
                        while (pendingIndex < pendingCount) {
                            final Object pendingItem = deferredEvents.get(pendingIndex);
                            pendingIndex++;
                            lifecycleStorage.removeItem((ItemHolder4) pendingItem);
                        }
                        deferredEvents.clear();
                    }
                }
            }
            default -> {}
        }
        try {
            // Walking backwards lets cleared weak references be removed without skipping the next
            // observer.
            int observerIndex = observers.size();
            while (--observerIndex >= 0) {
                final Object weakRef = observers.get(observerIndex);
                final ObserverGroup rawObserver = (ObserverGroup) ((WeakReference) weakRef).get();
                if (rawObserver == null) {
                    observers.remove(observerIndex);
                } else {
                    final ArrayList wrappedCallbacks = rawObserver.callbacks;
                    handles.addAll(wrappedCallbacks);
                }
            }
            int handleIndex = 0;
            int totalHandles = handles.size();
            do {
                if (handleIndex < totalHandles) {
                    final Object wrappedCallback = handles.get(handleIndex);
                    handleIndex++;
                    dispatchMessage((MessageEnvelope) wrappedCallback, messageType, messageData, stage);
                } else {
                    return;
                }
            } while (true);
        } finally {
            // Clearing in finally keeps callbacks from leaking into the next message even when a
            // callback throws.
            handles.clear();
        }
    }

}
