/*
 * Runs one of many small deferred actions, chosen by opcode, on a single target object, so one
 * Runnable type can be posted for dialogs, views, drawables, folder lists and font loading. The
 * target is cast to the type that opcode expects, so each constructor call must pair an opcode
 * with a matching target or run throws ClassCastException. Any opcode outside 0 to 28 closes a
 * WalletAccount. Most cases are one call, while cases 2 and 7 reorder folders, case 16 loads an
 * emoji font and reports to a callback, and case 28 runs a task at most once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CancellationSignal;
import android.os.Trace;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.FiltersSetupActivity;

public final class RunnableTask implements Runnable {
    public final byte opcode;
    public final Object target;

    public RunnableTask(Object target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0 -> ((ListHolder) this.target).updateItems(true);
            case 1 -> {
                Drawable background = ((FolderInviteCell) this.target).root.getBackground();
                // An empty state array clears any pressed or focused state on the root's
                // background.
                background.setState(new int[0]);
            }
            case 2 -> {
                TabsLayout tabs = (TabsLayout) ((FilterSortTouchCallback) this.target).owner;
                ArrayList items = tabs.tabItems;
                // Only non-premium accounts are handled; the first selected tab past position 0 is
                // moved to the front and the method returns, so a premium account or no such tab
                // leaves everything as is.
                if (!UserConfig.getInstance(UserConfig.selectedAccount).isPremium()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (((TabItem) items.get(i)).selected && i != 0) {
                            TabsModel model = tabs.model;
                            TabsLayout layout = (TabsLayout) model.owner;
                            ArrayList layoutItems = layout.tabItems;
                            SparseIntArray indexMap = layout.tabIndexMap;
                            int size = layoutItems.size();
                            if (i >= 0 && i < size) {
                                ArrayList filters = MessagesController.getInstance(UserConfig.selectedAccount).getFilters();
                                // mapped saves the entry for i before entries 0..i-1 shift up one;
                                // for i = 2 a map {0:a, 1:b, 2:c} becomes {0:c, 1:a, 2:b}.
                                int mapped = indexMap.get(i);
                                for (int j = i - 1; j >= 0; j--) {
                                    indexMap.put(j + 1, indexMap.get(j));
                                }
                                // The filters list is reordered in step with the tabs, so both are
                                // expected to hold the same positions.
                                FilterItem filter = (FilterItem) filters.remove(i);
                                filter.order = 0;
                                filters.add(0, filter);
                                indexMap.put(0, mapped);
                                layoutItems.add(0, (TabItem) layoutItems.remove(i));
                                // Only positions 0..i moved, so only they need their tabId and
                                // order renumbered.
                                for (int j = 0; j <= i; j++) {
                                    ((TabItem) layoutItems.get(j)).tabId = j;
                                    ((FilterItem) filters.get(j)).order = j;
                                }
                                // The old indices are read once before the loop; reading the
                                // fields inside it would match a just-shifted index again and push
                                // it forward on each later step.
                                int oldSelectedIndex = layout.selectedIndex;
                                int oldSecondIndex = layout.secondIndex;
                                // Position i maps to 0 and every earlier position j to j + 1; with
                                // i = 3 a selectedIndex of 1 becomes 2, while indices after i are
                                // unchanged.
                                for (int j = 0; j <= i; j++) {
                                    if (oldSelectedIndex == j) {
                                        int index = j == i ? 0 : j + 1;
                                        layout.lastSelectedIndex = index;
                                        layout.selectedIndex = index;
                                    }
                                    if (oldSecondIndex == j) {
                                        int index = j == i ? 0 : j + 1;
                                        layout.lastSecondIndex = index;
                                        layout.secondIndex = index;
                                    }
                                }
                                model.move(i, 0);
                                // Reports the move of the tab from position i to position 0.
                                layout.adapter.notifyItemMoved(i, 0);
                                layout.refreshTabs();
                                layout.dirty = true;
                                layout.recyclerView.setItemAnimator(layout.itemAnimator);
                            }
                            tabs.recyclerView.scrollToPosition(0);
                            tabs.refresh();
                            return;
                        }
                    }
                }
            }
            case 3 -> {
                ListFragment fragment = (ListFragment) this.target;
                AndroidUtilities.hideKeyboard(fragment.searchField);
                fragment.actionHost.setVisible(false, true);
            }
            case 4 -> {
                ListFragment view = ((ListViewHost) this.target).view;
                view.updateLayout(view.width, view.height, view.left, view.top, view.right, view.bottom, view.offset, false);
            }
            case 5 -> ((FiltersSetupActivity) ((ChatListHolder) this.target).owner).getMessagesController().refreshFilters();
            case 6 -> {
                ImageState imageState = (ImageState) this.target;
                imageState.state.update();
                imageState.view.invalidate();
                // The host is re-enabled only after the state is updated and the view redrawn.
                imageState.host.setEnabled(true);
            }
            case 7 -> {
                FiltersSetupActivity activity = (FiltersSetupActivity) ((FilterSortTouchCallback) this.target).owner;
                if (!UserConfig.getInstance(UserConfig.selectedAccount).isPremium()) {
                    ArrayList filters = activity.getMessagesController().getFilters();
                    for (int i = 0; i < filters.size(); i++) {
                        // Same rule as case 2 on the filter list: for a non-premium account, the
                        // first selected filter past position 0 moves to the front of the host's
                        // dialogFilters.
                        if (((FilterItem) filters.get(i)).isSelected() && i != 0) {
                            FiltersSetupActivity host = activity.owner.host;
                            ArrayList dialogFilters = host.getMessagesController().dialogFilters;
                            if (i >= 0 && i < dialogFilters.size()) {
                                dialogFilters.add(0, (FilterItem) dialogFilters.remove(i));
                                for (int j = 0; j <= i; j++) {
                                    ((FilterItem) dialogFilters.get(j)).order = j;
                                }
                                host.changed = true;
                                host.saveFilters(true);
                            }
                            activity.recyclerView.scrollToPosition(0);
                            try {
                                activity.fragmentView.performHapticFeedback(3, 1);
                            } catch (Exception ignored) {
                            }
                            BulletinFactory.of(activity)
                                    .createSimpleBulletin(2131820626,
                                            AndroidUtilities.replaceTags(LocaleController.formatString(2131747682, "LimitReachedReorderFolder", null,
                                                    LocaleController.getString(2131750078, null))),
                                            LocaleController.getString(2131745384, null), 5000, false,
                                            new FiltersTask(activity, (byte) 5))
                                    .show();
                            // break leaves the for loop only, so onFoldersChanged below still
                            // runs.
                            break;
                        }
                    }
                }
                // Runs on every path, for premium accounts and when no filter moved too.
                activity.onFoldersChanged(null);
            }
            case 8 -> ((CancellationSignal) this.target).cancel();
            case 9 -> {
                LayerView layerView = (LayerView) this.target;
                if (!layerView.enabled) {
                    // The layer type is reset only while enabled is false.
                    layerView.setLayerType(0, null);
                }
            }
            case 10 -> ((InvalidatingView) this.target).invalidate();
            case 11 -> {
                ImageCell cell = (ImageCell) ((TickUpdateListener) this.target).owner;
                cell.imageView.invalidate();
                cell.container.requestLayout();
            }
            case 12 -> ((InvalidatingView2) this.target).invalidate();
            case 13 -> {
                SheetHolder holder = (SheetHolder) ((AnimationEndListener) this.target).owner;
                holder.refresh();
                holder.update();
            }
            case 14 -> {
                SheetHolder holder = ((SheetHolder2) this.target).owner;
                holder.sheet.dismiss();
                // The sheet is dismissed before its container is emptied; case 15 only dismisses.
                holder.container.removeAllViews();
            }
            case 15 -> ((SheetHolder2) this.target).owner.sheet.dismiss();
            case 16 -> {
                // Loads the emoji font and reports the outcome to the waiting callback.
                ResultHelper helper = (ResultHelper) this.target;
                synchronized (helper.lock) {
                    // A callback already cleared means no one waits for the result, so the font
                    // isn't fetched at all.
                    if (helper.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontInfo font = helper.fetchFonts();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (helper.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, caught below and reported
                    // through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MessageHandler repo;
                    try {
                        int apiLevel = TraceSupport.apiLevel;
                        // Each beginSection is closed by an endSection in a finally block, so
                        // trace sections stay balanced when building the typeface, mapping the
                        // file or parsing metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = helper.context;
                        FontInfo[] fonts = new FontInfo[]{font};
                        TypefaceImpl impl = TypefaceLoader.impl;
                        TraceUtil.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceLoader.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = BufferUtils.mapFile(helper.context, font.path);
                        if (buffer == null || typeface == null) {
                            // A failed mapping or typeface becomes a failure instead of a repo
                            // built from null.
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new MessageHandler(typeface, MetadataReader.parseMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; an exception thrown by onLoaded is also caught below
                    // and reported through onFailed.
                    synchronized (helper.lock) {
                        ResultData3 callback = helper.callback;
                        if (callback != null) {
                            callback.onLoaded(repo);
                        }
                    }
                    // cleanUp runs after both success and failure, but not when the early return
                    // above skips loading.
                    helper.cleanUp();
                    return;
                } catch (Throwable e) {
                    failure = e;
                }
                synchronized (helper.lock) {
                    ResultData3 callback = helper.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }
                helper.cleanUp();
            }
            case 17 -> {
                StateHolder holder = (StateHolder) this.target;
                holder.controller.registry.restoreState(holder.savedState);
                // savedState is cleared so the same state isn't restored twice.
                holder.savedState = null;
            }
            case 18 -> {
                Iterator iterator = ((ErrorCollector) this.target).listeners.iterator();
                if (iterator.hasNext()) {
                    // The listeners collection must be empty here; any element makes the exception
                    // built from the iterator be thrown.
                    throw ClampUtils.unexpectedElement(iterator);
                }
            }
            case 19 -> ((ResultReceiver2) this.target).deliver(null);
            case 20 -> ((Refreshable) this.target).refresh();
            case 21 -> {
                GiftCodeDialogSheet sheet = (GiftCodeDialogSheet) this.target;
                GiftCodeView owner = sheet.owner;
                // The code sheet opens as a read-only preview over the owner's fragment.
                GiftCodeSheet dialog = new GiftCodeSheet(owner.fragment, owner.code, null, null, null, owner.resourcesProvider);
                dialog.preview = true;
                dialog.readOnly = true;
                owner.fragment.showDialog(dialog);
            }
            case 22 -> {
                BlurMorphMenu menu = (BlurMorphMenu) this.target;
                Drawable background = menu.background;
                // Background alpha is restored to full only when a background exists and
                // keepBackground is false.
                if (!(background == null || menu.keepBackground)) {
                    background.setAlpha(0xFF);
                }
                menu.anchor.setAlpha(1.0f);
                if (menu.getParent() instanceof ViewGroup) {
                    ((ViewGroup) menu.getParent()).removeView(menu);
                }
                // dismissAction runs last, after the menu is detached from its parent.
                Runnable dismissAction = menu.dismissAction;
                if (dismissAction != null) {
                    dismissAction.run();
                }
            }
            case 23 -> {
                View view = ((InputHolder) this.target).inputView;
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
            }
            case 24 -> ((Presenter) this.target).present();
            case 25 -> ((CheckmarkDrawable3) this.target).invalidateSelf();
            case 26 -> {
                BlurredRoundDrawable drawable = (BlurredRoundDrawable) this.target;
                WaveDrawable blurEffect = drawable.blurEffect;
                if (blurEffect != null) {
                    blurEffect.update();
                    drawable.invalidateSelf();
                }
            }
            case 27 -> ((Closeable22) this.target).finish();
            case 28 -> this.runOnce();
            // Any opcode not listed above, including values past 28, falls here and closes a
            // WalletAccount target.
            default -> ((WalletAccount) this.target).close();
        }
    }

    /**
     * Runs the target's task at most once; the lock on the target makes concurrent callers wait
     * and then see done already set.
     */
    private final void runOnce() {
        OnceRunnable once = (OnceRunnable) this.target;
        synchronized (once) {
            if (once.done) {
                return;
            }
            // done is set before the task runs, so a nested call from inside the task returns at
            // once, and a task that throws is not retried even though task stays set.
            once.done = true;
            Runnable task = once.task;
            if (task != null) {
                task.run();
                // Clearing task after it ran drops the reference to it.
                once.task = null;
            }
        }
    }
}
