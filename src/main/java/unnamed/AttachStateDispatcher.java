/*
 * Routes a view's window attach and detach events to one of many target objects, picking the
 * action by the kind byte fixed at construction. Each kind casts the shared target field to one
 * concrete type, so kind and target must match or the cast throws ClassCastException. Most kinds
 * pair an attach action with its mirror on detach, such as adding and removing a notification
 * observer or attaching and detaching image receivers. Some kinds act on only one side, and
 * several remove this dispatcher from the view so they run once. The no-argument constructor fixes
 * kind 7 and leaves target to be assigned through the public field.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Components.Bulletin;

public final class AttachStateDispatcher implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks; values 0 to 21 have explicit cases, and any other
     * value reaches the default branch, which expects a SharedHelper target.
     */
    public final byte kind;
    /**
     * Concrete type depends on kind; left non-final so it can be set after the no-argument
     * constructor.
     */
    public Object target;

    public AttachStateDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public AttachStateDispatcher() {
        this.kind = (byte) 7;
    }

    private void onViewIgnored(View view) {

    }

    private void onViewSkipped(View view) {

    }

    private void onViewUnchanged(View view) {

    }

    private void onViewIdle(View view) {

    }

    private void onViewUnused(View view) {

    }

    private void onViewNoop(View view) {

    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Shared by the kind 3 and kind 21 branches.
        ArrayList arrayList;
        switch (kind) {
            case (byte) 0:
                ((AttachCallbacks) target).onAttached(null);
                return;
            case (byte) 1:
                ((ViewTracker) target).attach(view);
                return;
            case (byte) 2:
                ((ReceiverHost) target).imageReceiver.onAttachedToWindow();
                return;
            case (byte) 3:
                ImageLoader imageLoader = (ImageLoader) target;
                arrayList = imageLoader.viewChain;
                // Clearing first drops any chain left from an earlier attach.
                arrayList.clear();
                // Walks from the anchor up through its parents, inserting each at index 0 so the
                // outermost view ends up first and the anchor last; anchor A inside B inside root
                // C yields [C, B, A].
                View current = imageLoader.anchorView;
                while (current != null) {
                    arrayList.add(0, current);
                    // The walk stops at the first parent that is not a View, such as the view
                    // hierarchy root.
                    if (current.getParent() instanceof View) {
                        current = (View) current.getParent();
                    } else {
                        current = null;
                    }
                }
                return;
            case (byte) 4:
            // Kinds 4 and 5 act only on detach.
            case (byte) 5:
                return;
            case (byte) 6:
                ((WrappedDrawable) target).onViewAttached();
                return;
            case (byte) 7:
                // Registers for notification id 263 while attached; the detach branch removes the
                // same id so registrations stay balanced.
                NotificationCenter.getInstance().addObserver((NotificationDispatcher) target, 263);
                return;
            case (byte) 8:
                View targetView = (View) target;
                View attachedView = targetView;
                // The listener removes itself on the first attach, so later reattachments do
                // nothing for this kind.
                attachedView.removeOnAttachStateChangeListener(this);
                // read keeps the registry initialized before insets are requested
                WeakHashMap views = ViewRegistry.views;
                // Insets are requested only once the view is in a window.
                InsetsHelper.requestApplyInsets(attachedView);
                return;
            case (byte) 9:
                ((TimeoutTask2) target).run();
                break;
            case (byte) 10:
                ((Presenter) target).lifecycle.onAttach();
                return;
            case (byte) 11:
                ((ReceiverCell) target).imageReceiver.onAttachedToWindow();
                return;
            case (byte) 12:
                ((FloatingReactionEffect) target).imageReceiver.onAttachedToWindow();
                return;
            case (byte) 13:
                // A host without a drawable is skipped on both attach and detach.
                CrossfadeDrawable crossfadeDrawable = ((CrossfadeHost) target).drawable;
                if (crossfadeDrawable != null) {
                    crossfadeDrawable.attach();
                    return;
                }
                return;
            case (byte) 14:
                BlockDrawer blockDrawer = (BlockDrawer) target;
                // Each drawable is checked on its own, so one may be null while the other still
                // attaches.
                if (blockDrawer.primaryDrawable != null) {
                    blockDrawer.primaryDrawable.attach();
                }
                if (blockDrawer.secondaryDrawable != null) {
                    blockDrawer.secondaryDrawable.attach();
                    return;
                }
                return;
            case (byte) 15:
                CachedEmojiView cachedEmojiView = (CachedEmojiView) target;
                if (cachedEmojiView.emojiCache != null) {
                    // The anchor view registered here is the same one unregistered on detach;
                    // kinds 16 and 17 follow the same pattern with their own holders.
                    cachedEmojiView.emojiCache.register(cachedEmojiView.anchor);
                    return;
                }
                return;
            case (byte) 16:
                PaddedIconView paddedIconView = (PaddedIconView) target;
                if (paddedIconView.valueHolder != null) {
                    paddedIconView.valueHolder.register(paddedIconView.anchor);
                    return;
                }
                return;
            case (byte) 17:
                MeasuredIconView measuredIconView = (MeasuredIconView) target;
                if (measuredIconView.iconState != null) {
                    measuredIconView.iconState.register(measuredIconView.anchor);
                    return;
                }
                return;
            case (byte) 18:
                // Kind 18 acts only on detach.
                return;
            case (byte) 19:
                ConfirmDialogHolder confirmDialogHolder = (ConfirmDialogHolder) target;
                // Both states are attached, primary first.
                confirmDialogHolder.primaryState.onAttach();
                confirmDialogHolder.secondaryState.onAttach();
                break;
            case (byte) 21:
                // Only entries flagged active get their receiver attached, whereas detach calls
                // detach on every entry.
                arrayList = ((ReceiverGroup) target).entries;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ReceiverEntry entry = (ReceiverEntry) arrayList.get(i);
                    if (entry.active) {
                        entry.imageReceiver.onAttachedToWindow();
                    }
                }
                return;
            case (byte) 20:
                // Kind 20 acts only on detach.
                return;
            default:
                // Keeps one pre-draw listener on the primary view's current ViewTreeObserver, with
                // tertiary recording which observer it was added to.
                SharedHelper sharedHelper = (SharedHelper) target;
                BoundsUtil boundsUtil = (BoundsUtil) sharedHelper.secondary;
                ViewTreeObserver topLevelParent = ((View) sharedHelper.primary).getViewTreeObserver();
                // When the recorded observer is already the current one nothing changes, so
                // repeated attaches add the listener only once.
                if (((ViewTreeObserver) sharedHelper.tertiary) != topLevelParent) {
                    if (((ViewTreeObserver) sharedHelper.tertiary) != null) {
                        // A dead ViewTreeObserver throws on use, so removal from the old observer
                        // is attempted only while it is alive.
                        if (((ViewTreeObserver) sharedHelper.tertiary).isAlive()) {
                            ((ViewTreeObserver) sharedHelper.tertiary).removeOnPreDrawListener(boundsUtil);
                        }
                        sharedHelper.tertiary = null;
                    }
                    sharedHelper.tertiary = topLevelParent;
                    // A dead new observer is still recorded, but no listener is added to it.
                    if (topLevelParent.isAlive()) {
                        topLevelParent.addOnPreDrawListener(boundsUtil);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case (byte) 0:
                ((AttachCallbacks) target).onDetached(null);
                return;
            case (byte) 1:
                ((ViewTracker) target).detach(view);
                return;
            case (byte) 2:
                ((ReceiverHost) target).imageReceiver.onDetachedFromWindow();
                return;
            case (byte) 3:
                ((ImageLoader) target).viewChain.clear();
                return;
            case (byte) 4:
                Bulletin bulletin = (Bulletin) target;
                // Unregistering before hiding means this branch runs once; the bulletin is hidden
                // when its layout leaves the window.
                bulletin.layout.removeOnAttachStateChangeListener(this);
                bulletin.hide(0L, false);
                return;
            case (byte) 5:
                LayoutListenerHost layoutListenerHost = (LayoutListenerHost) target;
                if (layoutListenerHost.treeObserver != null) {
                    // A dead observer is replaced by the view's current one before the global
                    // layout listener is removed from it.
                    if (!layoutListenerHost.treeObserver.isAlive()) {
                        layoutListenerHost.treeObserver = view.getViewTreeObserver();
                    }
                    layoutListenerHost.treeObserver.removeGlobalOnLayoutListener(layoutListenerHost.layoutListener);
                }
                // The dispatcher then unregisters itself from the view.
                view.removeOnAttachStateChangeListener(this);
                return;
            case (byte) 6:
                ((WrappedDrawable) target).onViewDetached();
                return;
            case (byte) 7:
                // Same id as the attach branch.
                NotificationCenter.getInstance().removeObserver((NotificationDispatcher) target, 263);
                return;
            case (byte) 8:
            // Kinds 8 and 9 act only on attach.
            case (byte) 9:
                return;
            case (byte) 10:
                ((Presenter) target).lifecycle.onDetach();
                break;
            case (byte) 11:
                ((ReceiverCell) target).imageReceiver.onDetachedFromWindow();
                return;
            case (byte) 12:
                ((FloatingReactionEffect) target).imageReceiver.onDetachedFromWindow();
                return;
            case (byte) 13:
                CrossfadeDrawable crossfadeDrawable = ((CrossfadeHost) target).drawable;
                if (crossfadeDrawable != null) {
                    crossfadeDrawable.detach();
                    return;
                }
                return;
            case (byte) 14:
                BlockDrawer blockDrawer = (BlockDrawer) target;
                if (blockDrawer.primaryDrawable != null) {
                    blockDrawer.primaryDrawable.detach();
                }
                if (blockDrawer.secondaryDrawable != null) {
                    blockDrawer.secondaryDrawable.detach();
                    return;
                }
                return;
            case (byte) 15:
                CachedEmojiView cachedEmojiView = (CachedEmojiView) target;
                if (cachedEmojiView.emojiCache != null) {
                    cachedEmojiView.emojiCache.unregister(cachedEmojiView.anchor);
                    return;
                }
                return;
            case (byte) 16:
                PaddedIconView paddedIconView = (PaddedIconView) target;
                if (paddedIconView.valueHolder != null) {
                    paddedIconView.valueHolder.unregister(paddedIconView.anchor);
                    return;
                }
                return;
            case (byte) 17:
                MeasuredIconView measuredIconView = (MeasuredIconView) target;
                if (measuredIconView.iconState != null) {
                    measuredIconView.iconState.unregister(measuredIconView.anchor);
                    return;
                }
                return;
            case (byte) 18:
                PendingCallbacks pendingCallbacks = (PendingCallbacks) target;
                // The runnable stored for this view is taken out of the map and cancelled on the
                // view's queue in one step, so the map no longer holds the view.
                view.removeCallbacks((Runnable) pendingCallbacks.callbacks.remove(view));
                view.removeOnAttachStateChangeListener(this);
                return;
            case (byte) 19:
                ConfirmDialogHolder confirmDialogHolder = (ConfirmDialogHolder) target;
                // Both states are detached, primary first.
                confirmDialogHolder.primaryState.onDetach();
                confirmDialogHolder.secondaryState.onDetach();
                return;
            case (byte) 20:
                LayoutListenerOwner layoutListenerOwner = (LayoutListenerOwner) target;
                // Same steps as kind 5, applied to a different holder type.
                if (layoutListenerOwner.treeObserver != null) {
                    if (!layoutListenerOwner.treeObserver.isAlive()) {
                        layoutListenerOwner.treeObserver = view.getViewTreeObserver();
                    }
                    layoutListenerOwner.treeObserver.removeGlobalOnLayoutListener(layoutListenerOwner.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case (byte) 21:
                // Every entry is detached, active or not.
                ArrayList arrayList = ((ReceiverGroup) target).entries;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((ReceiverEntry) arrayList.get(i)).detach();
                }
                return;
            default:
                // Removes the pre-draw listener only if the recorded observer is still alive, and
                // clears the record either way, so the next attach finds a mismatch and re-adds
                // the listener.
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) ((SharedHelper) target).tertiary;
                if (viewTreeObserver != null) {
                    if (viewTreeObserver.isAlive()) {
                        ((ViewTreeObserver) ((SharedHelper) target).tertiary).removeOnPreDrawListener((BoundsUtil) ((SharedHelper) target).secondary);
                    }
                    ((SharedHelper) target).tertiary = null;
                    return;
                }
                return;
        }
    }
}
