/*
 * Adapts one stored target object to many callback interfaces, so one instance can be handed to
 * whichever view, loader, camera or dialog API expects such a listener. Each interface method
 * casts the target to the type it needs and forwards the event to it, often after some local
 * drawing, layout or file handling. Methods that serve several callers switch on the kind byte to
 * choose the target type and the branch. The two fields are final and set once, so the creator
 * must pair a target with the kind and interface it will actually be invoked through, or the first
 * cast throws ClassCastException.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.camera.CameraController;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ThemeEditorView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.StickersActivity;
import org.telegram.ui.ThemeActivity;

/**
 * A given instance only works for the methods whose cast matches its target's type, so most of the
 * interface methods will never be called on that instance.
 */
public final class DispatchingCallback3 implements RangeListener, OnApplyWindowInsetsListener, Refreshable, PointerListener, ValueVisitor, OverlayDrawer, StatusCallback, OnSuccessListener, ImageLoadListener, ChangeListener, TextResolver, PositionListener, CameraController.VideoTakeCallback, RecyclerViewProvider, ValueConsumer3, Vector.TLDeserializer, RecyclerOffsetSource, ActionTarget, DialogClickListener {
    /**
     * Read only by onResult, deserialize, visit, onSuccess and onDialogAction to pick a branch;
     * every other method ignores it.
     */
    public final byte kind;
    /**
     * Never null-checked; every method casts it, so a null target or one of the wrong type fails
     * on first use.
     */
    public final Object target;

    /**
     * Stores both values unchecked; a mismatch between target and kind shows up only when a
     * callback fires.
     */
    public DispatchingCallback3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * All arguments are ignored; any pointer movement only triggers a redraw of the target's view.
     */
    @Override
    public final void onPointerMove(int i, float f, float f2, PointerState pointerState) {
        ViewInvalidator viewInvalidator = (ViewInvalidator) this.target;
        View view = viewInvalidator.view;
        // Views that implement SelfInvalidatingView get their own content invalidation instead of
        // a plain full-view invalidate.
        if (view instanceof SelfInvalidatingView) {
            ((SelfInvalidatingView) view).invalidateContent();
        } else {
            view.invalidate();
        }
    }

    /**
     * Release events need no handling, so this is intentionally empty.
     */
    @Override
    public final void onRelease(float f, int i) {
    }

    /**
     * Draws the panel's content view onto a canvas that belongs to another view, at the position
     * the content view has inside its parent.
     */
    @Override
    public final void drawOverlay(Canvas canvas) {
        OverlayPanelBase overlayPanel = (OverlayPanel) this.target;
        // The save/restore pair keeps the translation from leaking into anything drawn on this
        // canvas afterwards.
        canvas.save();
        // View.getX and getY include any translation, so the overlay follows the content view
        // while it animates.
        canvas.translate(overlayPanel.contentView.getX(), overlayPanel.contentView.getY());
        overlayPanel.contentView.draw(canvas);
        canvas.restore();
    }

    /**
     * Each delivered object must be a BuilderEntry; it is appended to the target builder as it
     * arrives.
     */
    @Override
    public final void accept(Object obj) {
        ((ImmutableListBuilder) this.target).addItem((BuilderEntry) obj);
    }

    /**
     * Stateless delegation; the target is not used here.
     */
    @Override
    public final float computeOffset(RecyclerView recyclerView) {
        return RecyclerScrollUtils.computeOffset(recyclerView);
    }

    /**
     * Kind 5 reports to a GrantCallback, kind 6 to an AccessCallback and every other kind to a
     * BiConsumerCallback. The second argument passed on is always null. For example, i = 2
     * delivers FALSE, while i = 3 leaves the callback uncalled, so it may never hear a result.
     */
    @Override
    public final void onResult(int i) {
        byte b = this.kind;
        Object obj = this.target;
        // 1 reports success, 3 reports nothing, anything else reports failure
        switch (b) {
            case 5:
                GrantCallback grantCallback = (GrantCallback) obj;
                if (i == 1) {
                    grantCallback.deliver(Boolean.TRUE, null);
                } else if (i != 3) {
                    grantCallback.deliver(Boolean.FALSE, null);
                }
                break;
            case 6:
                AccessCallback accessCallback = (AccessCallback) obj;
                if (i == 1) {
                    accessCallback.deliver(Boolean.TRUE, null);
                } else if (i != 3) {
                    accessCallback.deliver(Boolean.FALSE, null);
                }
                break;
            default:
                BiConsumerCallback biConsumerCallback = (BiConsumerCallback) obj;
                if (i == 1) {
                    biConsumerCallback.accept(Boolean.TRUE, null);
                } else if (i != 3) {
                    biConsumerCallback.accept(Boolean.FALSE, null);
                }
                break;
        }
    }

    /**
     * Each refresh re-applies the dialog's translations.
     */
    @Override
    public final void refresh() {
        ((ReactionsPopupDialog) this.target).applyTranslations();
    }

    /**
     * Kind 22 reads the thumb through the TL_stickerSet reader and every other kind through the
     * layer143 reader. The target is the sticker set being filled, and the stream, i and z are
     * passed on unchanged.
     */
    @Override
    public final TLObject deserialize(InputSerializedData inputSerializedData, int i, boolean z) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 22:
                return TLRPC.TL_stickerSet.readThumb((TLRPC.TL_stickerSet) obj, inputSerializedData, i, z);
            default:
                return TLRPC.TL_stickerSet_layer143.readThumb((TLRPC.TL_stickerSet_layer143) obj, inputSerializedData, i, z);
        }
    }

    /**
     * Only the second argument is used as the lookup key; the result must be a CharSequence or the
     * cast throws.
     */
    @Override
    public final Object resolveText(Integer num, Object obj) {
        return (CharSequence) ((TextLookup) this.target).textFor((Integer) obj);
    }

    /**
     * Kind 4 hands five loaded values to an AccountInstance, kind 21 forwards an item click to a
     * TransactionListController, kind 8 opens details from a TransactionsPage, and every other
     * kind forwards an item click with its view to a TransactionSheet.
     */
    @Override
    public final void visit(Object obj, Object obj2, Number number, Serializable serializable, Serializable serializable2) {
        byte b = this.kind;
        Object obj3 = this.target;
        switch (b) {
            case 4:
                AccountInstance accountInstance2 = (AccountInstance) obj3;
                // The five values are cast in order to list, Integer, Long, list and list; a
                // caller passing them in another order fails here.
                accountInstance2.onItemsLoaded((ArrayList) obj, (Integer) obj2, (Long) number, (ArrayList) serializable, (ArrayList) serializable2);
                break;
            case 21:
                ((TransactionListController) obj3).onItemClick((ItemHolder3) obj);
                break;
            case 8:
                TransactionsPage transactionsPage = (TransactionsPage) obj3;
                ItemHolder3 itemHolder3 = (ItemHolder3) obj;
                // The holder's payload type picks the screen: star transactions open an in-place
                // details view, and wallet transactions open a separate fragment.
                Object payload = itemHolder3.object;
                if (payload instanceof TL_stars.StarsTransaction) {
                    // The fixed false and 0L are passed for every star transaction shown from this
                    // page.
                    TextFormatter.showTransaction(transactionsPage.getContext(), false, 0L, transactionsPage.ownerFragment, (TL_stars.StarsTransaction) itemHolder3.object, transactionsPage.resourcesProvider);
                } else if (payload instanceof TL_wallet.walletTransaction) {
                    // With no fragment on the stack, the wallet click does nothing.
                    org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.getLastFragment();
                    if (lastFragment != null) {
                        lastFragment.presentFragment(new WalletFragment());
                    }
                }
                break;
            default:
                ((TransactionSheet) obj3).onItemClick((ItemHolder3) obj, (View) obj2);
                break;
        }
    }

    /**
     * The toolbar's margins are written in place and the result is CONSUMED, so child views
     * receive no further insets from this dispatch.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat rootWindowInsets) {
        // When embedded, the top margin is 0 and the bottom comes from getInsets(2).
        // Otherwise both come from the top and bottom insets. Left and right always follow the
        // safe insets.
        DifferenceTicks differenceTicks = (DifferenceTicks) this.target;
        // Only the left and right content insets are used from this value.
        Insets rect = AndroidUtilities.getContentInsets(rootWindowInsets, false);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) differenceTicks.toolbar.getLayoutParams();
        marginLayoutParams.topMargin = !differenceTicks.embedded ? rootWindowInsets.getSystemWindowInsetTop() : 0;
        marginLayoutParams.bottomMargin = differenceTicks.embedded ? rootWindowInsets.getInsets(2).bottom : rootWindowInsets.getSystemWindowInsetBottom();
        marginLayoutParams.leftMargin = rect.left;
        marginLayoutParams.rightMargin = rect.right;
        // The layout params are changed in place, so a requestLayout is needed for the new margins
        // to take effect; the header is optional.
        View view2 = differenceTicks.header;
        if (view2 != null) {
            view2.requestLayout();
        }
        View toolbar = differenceTicks.toolbar;
        if (toolbar != null) {
            toolbar.requestLayout();
        }
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void attachRecycler(RecyclerView recyclerView) {
        StringFormat.attach(recyclerView);
    }

    @Override
    public final void onDrawableChanged(int i, Drawable drawable) {
    }

    /**
     * Runs only while the container is not yet revealed. It then starts every span from the touch
     * point (f, f2) with a radius large enough to reach all corners.
     */
    @Override
    public final void onPosition(AnimatedSpan animatedSpan, float f, float f2) {
        LayoutRunnable layoutRunnable = (LayoutRunnable) this.target;
        RevealContainer container = layoutRunnable.container;
        if (!container.revealed) {
            // Only the span that triggered this callback gets the end action, so the end work runs
            // once rather than once per span.
            animatedSpan.endAction = new LayoutAction(layoutRunnable, (byte) 2);
            double pow = Math.pow(container.getWidth(), 2.0d);
            // diagonal of the container, so the spans cover all of it
            float fSqrt = (float) Math.sqrt(Math.pow(container.getHeight(), 2.0d) + pow);
            ArrayList spans = layoutRunnable.spans;
            int size = spans.size();
            int index = 0;
            // The index is advanced before start is called, so the loop visits each span exactly
            // once in list order.
            while (index < size) {
                Object span = spans.get(index);
                index++;
                ((AnimatedSpan) span).start(f, f2, fSqrt, false);
            }
        }
    }

    /**
     * A long press on a row picks that row's colour entries, refreshes them and opens a dialog
     * with two link actions, titled with the first entry's colour key name. Position 0 is consumed
     * without showing a menu.
     */
    @Override
    public final boolean onItemLongClick(int position, View view) {
        ThemeEditorView.EditorAlert editorAlert = (ThemeEditorView.EditorAlert) this.target;
        int i = ThemeEditorView.EditorAlert.Z1;
        ThemeEditorView editorView = editorAlert.this$0;
        if (position == 0) {
            return true;
        }
        BaseListAdapter adapter = editorAlert.F1.getAdapter();
        org.telegram.ui.Components.i0 searchAdapter = editorAlert.K1;
        ArrayList list = null;
        // Rows are indexed as position - 1 into whichever adapter the list is currently showing,
        // search results or the full list; an index outside that list yields null.
        if (adapter == searchAdapter) {
            int index = position - 1;
            ArrayList items = searchAdapter.d;
            // Example: position 3 selects search item 2, and with only two items it selects null.
            editorView.e = index >= 0 && index < items.size() ? (ArrayList) items.get(index) : list;
        } else {
            org.telegram.ui.Components.j0 listAdapter = editorAlert.L1;
            int index = position - 1;
            if (index >= 0) {
                if (index < listAdapter.e.size()) {
                    list = (ArrayList) listAdapter.e.get(index);
                }
            } else {
                listAdapter.getClass();
            }
            editorView.e = list;
        }
        // The chosen position is kept on the editor view next to the selected entries.
        editorView.f = position;
        String title;
        // The view's tag is only a fallback title; a non-empty entry list overrides it.
        if (view.getTag() != null) {
            title = view.getTag().toString();
        } else {
            title = "";
        }
        // Every entry is refreshed, but only the first one supplies the title.
        for (int index = 0; index < editorView.e.size(); index++) {
            ThemeColorEntry entry = (ThemeColorEntry) editorView.e.get(index);
            entry.refresh();
            if (index == 0) {
                title = ColorKeys.nameOf(entry.colorKey);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(editorView.d);
        ArrayList items = new ArrayList<>();
        ArrayList actions = new ArrayList<>();
        AlertDialog dialog = builder.dialog;
        // An empty title leaves the dialog untitled rather than showing a blank heading.
        if (title != null && !title.isEmpty()) {
            dialog.title = title;
        }
        // Items and actions are parallel lists; the click handler maps the chosen index to the
        // action code at the same index.
        MenuItems.addLocalized("CopyLink", 2131751277, items, 0, actions);
        // The second entry is paired with action code 2.
        items.add(Strings.getString(2131743547, "ShareLink"));
        actions.add(Integer.valueOf(2));
        // The handler receives the action list, title and item labels, so it can tell which entry
        // was picked.
        builder.setItems((CharSequence[]) items.toArray(new CharSequence[items.size()]),
                new org.telegram.ui.Components.x(editorAlert, actions, title, items));
        dialog.show();
        // Returning true marks the long press as handled even after the menu is shown.
        return true;
    }

    /**
     * The target only has to be non-null; the recycler comes from the view, which must be a
     * TransactionsPage.
     */
    @Override
    public final RecyclerView getRecyclerView(View view) {
        ((PageRecyclerSource) this.target).getClass();
        return ((TransactionsPage) view).recyclerView;
    }

    @Override
    public final void onImageReceived(ImageReceiver imageReceiver) {
    }

    /**
     * Cuts a circle out of the current clip near the rectangle's bottom-right corner. When z is
     * true it returns early and leaves the clip untouched. The Path target is reused on every call
     * instead of allocating a new one.
     */
    @Override
    public final void clipCutout(float f, Canvas canvas, RectF rect, boolean z) {
        Path path = (Path) this.target;
        if (z) {
            return;
        }
        // Rewinding drops the previous frame's circle while keeping the path's allocated storage
        // for reuse.
        path.rewind();
        // Squaring makes the circle ease in. Example: f = 0.5 gives 0.25, so the centre sits 7 -
        // 3.5 = 3.5 dp past each edge. It starts 7 dp outside at f = 0 and ends 7 dp inside at f =
        // 1, with a fixed 11 dp radius.
        float progress = (float) Math.pow(f, 2.0);
        // cut a circle near the bottom-right corner out of the clip, moving inward with progress
        path.addCircle(rect.right + AndroidUtilities.dp(7.0F) - AndroidUtilities.dp(14.0F) * progress, rect.bottom + AndroidUtilities.dp(7.0F) - AndroidUtilities.dp(14.0F) * progress, AndroidUtilities.dp(11.0F),
                Path.Direction.CW);
        // DIFFERENCE removes the circle from the clip, so later drawing skips it until the caller
        // restores the canvas.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
    }

    /**
     * Ends a camera recording. It returns the preview and controls to idle, then either discards a
     * too-short clip or turns it into a media entry. In single mode that entry becomes the current
     * one; in collage mode it is pushed into the collage and the screen moves to editing.
     */
    @Override
    public final void onFinishVideoRecording(String pathToVideo, long durationMs) {
        CameraRecordController controller = (CameraRecordController) this.target;
        StoryRecorderScreen screen = controller.screen;
        CameraPreview cameraPreview = screen.cameraPreview;
        int currentAccount = screen.currentAccount;
        if (cameraPreview != null) {
            cameraPreview.setIdle(true);
        }
        if (screen.hasActiveHint()) {
            screen.hint.hide();
        }
        // With no output file or player it returns before clearing the recording flags; only the
        // preview and hint were reset so far.
        if (screen.outputFile == null || screen.videoPlayer == null) {
            return;
        }
        screen.recording = false;
        screen.recordingLocked = false;
        RecordButton recordButton = screen.recordButton;
        if (recordButton != null) {
            recordButton.setRecording(false);
        }
        // recordings this short are discarded
        if (durationMs <= 800) {
            screen.animateControls(false, true);
            screen.setCameraBusy(false);
            screen.modeSwitcher.setVisible(false, true);
            CameraPreview preview = screen.cameraPreview;
            if (preview != null) {
                preview.setIdle(true);
            }
            // The field is cleared only when delete does not throw; a failure is logged and the
            // stale reference stays.
            try {
                screen.outputFile.delete();
                screen.outputFile = null;
            } catch (Exception e) {
                Logger2.logException(e);
            }
            // The recorder's own file is removed as well, and only when a path was given.
            if (pathToVideo != null) {
                try {
                    new File(pathToVideo).delete();
                } catch (Exception e2) {
                    Logger2.logException(e2);
                }
            }
            return;
        }
        screen.showPreview(false, true);
        // The entry keeps both the screen's output file and the recorder's path, plus the camera
        // facing and dual-mode flags copied just below.
        MediaEntry entry = MediaEntry.fromVideo(screen.outputFile, pathToVideo, durationMs);
        entry.frontFacing = screen.frontFacing;
        entry.dualMode = screen.dualMode;
        entry.prepare();
        screen.animateControls(false, true);
        screen.setCameraBusy(false);
        screen.modeSwitcher.setVisible(false, true);
        CameraPreview preview = screen.cameraPreview;
        if (preview != null) {
            preview.setIdle(true);
        }
        // In single mode the new entry becomes current, is registered for the account and is
        // marked clean before the delayed action runs.
        if (!screen.collageLayout.isActive()) {
            screen.currentEntry = entry;
            EntryRegistry.register(currentAccount, entry);
            screen.entryDirty = false;
            int videoWidth = screen.videoPlayer.getVideoWidth();
            int videoHeight = screen.videoPlayer.getVideoHeight();
            // A zero or negative player size keeps the entry's own dimensions.
            if (videoWidth > 0 && videoHeight > 0) {
                MediaEntry mediaEntry = screen.currentEntry;
                mediaEntry.width = videoWidth;
                mediaEntry.height = videoHeight;
                mediaEntry.updateSize();
            }
            // A zero delay still defers the follow-up action instead of running it inside this
            // callback.
            screen.runDelayed(new DelayedCameraAction(controller, (byte) 3), 0L);
            return;
        }
        // In collage mode the screen gives up its output file reference and the clip is added at
        // scale 1.
        screen.outputFile = null;
        entry.scale = 1.0f;
        // When push returns true, a new entry built from the collage's layout and content replaces
        // the current entry and is registered.
        if (screen.collageLayout.push(entry)) {
            EntryRegistry.register(currentAccount, screen.currentEntry = MediaEntry.fromCollage(screen.collageLayout.getLayout(), screen.collageLayout.getContent()));
            screen.entryDirty = false;
            int videoWidth2 = screen.videoPlayer.getVideoWidth();
            int videoHeight2 = screen.videoPlayer.getVideoHeight();
            if (videoWidth2 > 0 && videoHeight2 > 0) {
                MediaEntry mediaEntry2 = screen.currentEntry;
                mediaEntry2.width = videoWidth2;
                mediaEntry2.height = videoHeight2;
                mediaEntry2.updateSize();
            }
        }
        // The move to editing happens whether or not the push succeeded.
        screen.navigateToEdit(true);
    }

    /**
     * Kind 10 copies each detected region's bitmap and bounds into a new ImageRegion list for the
     * handler. Every other kind maps the first detected object's label index to an emoji on the
     * view.
     */
    @Override
    public final void onSuccess(Object obj) {
        byte b = this.kind;
        Object obj2 = this.target;
        // The counter starts at 0 and serves as the loop index for the region copy.
        int i = 0;
        switch (b) {
            case 10:
                ResultHandler2 resultHandler2 = (ResultHandler2) obj2;
                DetectionResult objectResult = (DetectionResult) obj;
                ArrayList<ImageRegion> arrayList = new ArrayList<>();
                for (; i < objectResult.regions.size(); i++) {
                    DetectedRegion region = (DetectedRegion) objectResult.regions.get(i);
                    ImageRegion imageRegion = new ImageRegion();
                    imageRegion.bitmap = region.bitmap;
                    imageRegion.left = region.left;
                    imageRegion.top = region.top;
                    imageRegion.width = region.width;
                    imageRegion.height = region.height;
                    arrayList.add(imageRegion);
                }
                // The handler is called even when no regions were found, with an empty list.
                resultHandler2.accept(arrayList);
                break;
            default:
                ObjectDetectionView detectionView = (ObjectDetectionView) obj2;
                List list = (List) obj;
                String str = null;
                // Only the first detected object is used, whatever its position in the list.
                if (list.size() > 0) {
                    int labelIndex = ((DetectedObject) list.get(0)).labelIndex;
                    // The table is a static cache shared by every instance, so it is built at most
                    // once per process unless reset elsewhere.
                    String[] strArr = EmojiTable.cache;
                    // emoji per detection label index, built on first use
                    if (strArr == null) {
                        strArr = new String[]{"\ud83d\udc65", "\ud83d\udd25", "\ud83d\udcda", "\ud83c\udfd4",
                                "\ud83e\uddca", "\ud83c\udf71", null, "\ud83d\udeb0", "\ud83e\uddf8",
                                "\ud83d\uddff", "\ud83c\udf54", "\ud83d\ude9c", "\ud83d\udef7", "\ud83d\udc20",
                                "\ud83c\udfaa", null, "\ud83e\ude91", "\ud83e\uddd4", "\ud83c\udf09",
                                "\ud83e\ude70", "\ud83d\udc26", "\ud83d\udea3", "\ud83c\udfde", null,
                                "\ud83c\udfed", "\ud83c\udf93", "\ud83c\udf76", "\ud83c\udf3f", "\ud83c\udf38",
                                "\ud83d\udecb", "\ud83d\ude0e", "\ud83c\udfd7", "\ud83c\udfa1", "\ud83d\udc20",
                                "\ud83e\udd3f", "\ud83d\udc36", "\u26f5", "\ud83c\udfa8", "\ud83c\udfc6",
                                "\ud83e\uddd7", "\ud83c\udff8", "\ud83e\udd81", "\ud83d\udeb2", "\ud83c\udfdf",
                                null, "\u26f5", "\ud83d\ude42", "\ud83c\udfc4", "\ud83c\udf5f", "\ud83c\udf07",
                                "\ud83c\udf2d", "\ud83e\ude73", "\ud83d\ude8c", "\ud83d\udc02", "\ud83c\udf0c",
                                "\ud83d\udc39", "\ud83e\udea8", "\ud83d\udc65", "\ud83d\udc57", "\ud83d\udc63",
                                null, "\ud83d\udc3b", "\ud83c\udf7d", "\ud83d\uddfc", "\ud83e\uddf1",
                                "\ud83d\uddd1", "\ud83d\udc64", "\ud83c\udfc4", "\ud83d\udc59", "\ud83c\udfa2",
                                "\ud83c\udfd5", "\ud83c\udfa0", "\ud83d\udebd", "\ud83d\ude06", "\ud83c\udf88",
                                "\ud83c\udfa4", "\ud83d\udc57", "\ud83d\udea7", "\ud83d\udce6", "\ud83d\udc20",
                                "\ud83e\uddfa", "\ud83c\udf3c", "\ud83d\uded2", "\ud83e\udd4a", "\ud83d\udc8d",
                                "\ud83d\udc8e", "\ud83c\udfb0", "\ud83d\ude97", "\ud83e\ude9c", "\ud83d\udcbb",
                                "\ud83c\udf73", "\ud83d\udcfd\ufe0f", "\ud83e\ude91", "\ud83d\uddbc",
                                "\ud83c\udf77", "\ud83d\udea2", "\ud83d\udef3", "\ud83d\udc65", "\ud83e\uddd7",
                                "\ud83d\udd73", "\ud83d\udc54", "\ud83d\udee0", "\ud83c\udf0a", "\ud83e\udd21",
                                "\ud83c\udf89", "\ud83d\udeb4", "\u2604\ufe0f", "\ud83c\udf93", "\ud83c\udfdf",
                                "\ud83c\udf84", "\u26ea", "\ud83d\udd70", "\ud83d\udc68", "\ud83d\udc04",
                                "\ud83c\udf34", "\ud83d\udda5", "\ud83e\udd4c", "\ud83c\udf72", "\ud83d\udc31",
                                "\ud83e\uddc3", "\ud83c\udf5a", null, "\ud83d\udc65", "\ud83c\udfd9", null,
                                "\ud83e\uddf8", "\ud83c\udf6a", "\ud83d\udfe9", "\ud83d\udd4e", "\ud83e\uddf6",
                                "\ud83d\udef9", "\u2702\ufe0f", "\ud83d\udc85", "\ud83e\udd64", "\ud83c\udf74",
                                "\ud83d\udcdc", null, "\ud83d\udc58", "\ud83e\uddf8", "\ud83d\udcf1",
                                "\ud83d\udea6", "\u2744\ufe0f", "\ud83c\uddf5\ud83c\uddf7", "\u26d3",
                                "\ud83d\udc83", "\ud83c\udfdc", "\ud83c\udf85", "\ud83e\udd83", "\ud83e\udd35",
                                "\ud83d\udc44", "\ud83c\udfdc", "\ud83e\udd95", "\ud83d\udc73\u200d\u2642\ufe0f",
                                "\ud83d\udd25", "\ud83d\udecf", "\ud83e\udd7d", "\ud83d\udc09", "\ud83d\udecb",
                                "\ud83d\udef7", "\ud83e\udde2", "\ud83d\udccb", "\ud83c\udfa9", "\ud83c\udf68",
                                "\ud83d\udc0e", "\ud83e\uddf6", "\ud83d\udc55", "\ud83e\udde3", "\ud83c\udfd6",
                                "\u26bd", "\ud83d\udda4", "\ud83c\udfa7", "\ud83c\udfdb", "\ud83d\ude98",
                                "\ud83d\udef9", "\ud83e\udda2", "\ud83c\udf56", "\ud83e\udd45", "\ud83e\uddc1",
                                "\ud83d\udc15", "\ud83d\udea4", "\ud83c\udf33", "\u2615", "\u26bd", "\ud83e\uddf8",
                                "\ud83c\udf72", "\ud83e\uddcd", "\ud83d\udcd6", "\ud83c\udf49", "\ud83c\udf5c",
                                "\u2728", "\ud83d\udcbc", "\ud83c\udf33", "\ud83d\udc15", "\ud83c\udf32",
                                "\ud83d\udea9", "\u26f5", "\ud83e\uddb6", "\ud83e\udde5", null, "\ud83d\udecf",
                                null, "\ud83d\udec1", "\ud83d\uddfb", "\ud83e\udd38\u200d\u2640\ufe0f",
                                "\ud83d\udc42", "\ud83c\udf38", "\ud83d\udc1a", "\ud83d\udc75", "\ud83c\udfdb",
                                "\ud83d\udc41\ufe0f", "\ud83d\udecf", "\u2696\ufe0f", "\ud83c\udf92",
                                "\ud83d\udc0e", "\u2728", "\ud83d\udef8", "\ud83d\udc87", "\ud83e\uddf8",
                                "\ud83d\udc65", "\ud83e\ude9f", "\ud83c\udf1f", "\ud83d\udc31", "\ud83d\udc04",
                                "\ud83d\udc1e", "\u2744\ufe0f", "\ud83d\udc8d", "\ud83d\udeaa", "\ud83d\udc8e",
                                "\ud83e\uddf6", "\ud83c\udffa", "\ud83e\udde5", "\u2764\ufe0f", "\ud83d\udcaa",
                                "\ud83c\udfcd", "\ud83d\udcb0", "\ud83d\udd4c", "\ud83c\udf7d", "\ud83d\udc83",
                                "\ud83d\udef6", "\ud83c\udfd6", "\ud83e\uddfe", "\ud83c\udfde", "\ud83d\udea8",
                                "\ud83d\udc34", "\ud83e\udde5", "\ud83d\udcef", "\u231a", "\ud83e\uddf1",
                                "\ud83e\udd3f", "\ud83d\udc56", "\ud83c\udfca", "\ud83c\udfb8", "\ud83c\udfad",
                                "\ud83e\udd18", "\ud83c\udf15", "\ud83e\udde5", "\ud83d\udc8d", "\ud83d\udcf1",
                                "\ud83e\ude96", "\ud83c\udf7d", "\ud83c\udf89", "\ud83c\udf0c", "\ud83d\udcf0",
                                "\ud83d\uddde", null, "\ud83c\udfb9", "\ud83e\udeb4", "\ud83d\udec2",
                                "\ud83d\udc27", "\ud83d\udc15", "\ud83c\udff0", "\ud83c\udff5", "\ud83c\udfc7",
                                "\ud83d\udcdd", "\ud83c\udfb6", "\u26f5", "\ud83c\udf55", "\ud83d\udc3e",
                                "\ud83e\uddf5", "\ud83d\udc26", "\ud83d\udef9", "\ud83c\udfc4", "\ud83c\udfc9",
                                "\ud83d\udc84", "\ud83c\udfde", "\ud83c\udfc1", "\ud83d\udea3", "\ud83d\udee3",
                                "\ud83c\udfc3", "\ud83d\udecb", "\ud83c\udfe0", "\u2b50", "\ud83c\udfc5",
                                "\ud83d\udc5f", "\ud83d\udea4", "\ud83e\ude90", "\ud83d\ude34", "\ud83e\udd32",
                                "\ud83c\udfca", "\ud83c\udfeb", "\ud83c\udf63", "\ud83d\udecb", "\ud83e\uddb8",
                                "\ud83d\ude0e", "\u26f7", "\ud83d\udea2", "\ud83c\udfb5", "\ud83d\udcda",
                                "\ud83c\udfd9", "\ud83c\udf0b", "\ud83d\udcfa", "\ud83d\udc0e", "\ud83d\udc89",
                                "\ud83d\ude86", "\ud83d\udeaa", "\ud83e\udd64", "\ud83d\ude97", "\ud83d\udc5c",
                                "\ud83d\udca1", "\ud83c\udfab", "\ud83c\udf77", "\ud83c\udf57", "\ud83c\udfa1",
                                "\ud83c\udfc4", "\ud83d\udcbb", null, null, "\ud83c\udfe1", "\ud83c\udfa3",
                                "\u2764\ufe0f", "\ud83c\udf31", "\u2615", "\ud83c\udf5e", "\ud83c\udfd6", null,
                                "\ud83c\udfdb", "\ud83d\ude81", "\u26f0", "\ud83e\udd86", "\ud83c\udf31",
                                "\ud83d\udc22", "\ud83d\udc0a", "\ud83c\udfb6", "\ud83d\udc5f", "\ud83e\uddf6",
                                "\ud83d\udc8d", "\ud83c\udfa4", "\ud83c\udfa1", "\ud83c\udfc2", "\ud83d\udea4",
                                "\ud83e\uddf1", "\ud83d\ude80", "\ud83c\udfe0", "\ud83c\udfd6", "\ud83c\udf08",
                                "\ud83c\udf3f", "\ud83d\udc68", "\ud83c\udf37", "\ud83d\udc57", "\ud83c\udfde",
                                "\ud83d\udc36", "\ud83e\uddb8", "\ud83c\udf38", "\ud83c\udf7d", "\ud83d\udd0a",
                                "\u26ea", "\ud83c\udfe2", "\u2708\ufe0f", "\ud83d\udc3e", "\ud83d\udc02",
                                "\ud83e\ude91", "\ud83d\uded5", "\ud83e\udd8b", "\ud83d\udc60", "\ud83c\udfc3",
                                "\ud83e\udea1", "\ud83c\udf73", "\ud83c\udff0", "\ud83c\udf0c", "\ud83d\udc1b",
                                "\ud83c\udfce", null, "\u2708\ufe0f", "\ud83d\udea3", "\ud83e\uddf5",
                                "\ud83e\udd35", "\ud83c\udfa2", "\ud83c\udf72", "\ud83e\udd66", "\ud83d\udeb2",
                                "\ud83d\udc56", "\ud83e\udeb4", "\ud83d\uddc4", "\ud83c\udf82", "\ud83d\udcba",
                                "\u2708\ufe0f", null, "\ud83c\udf2b", "\ud83c\udf86", "\ud83d\ude9c",
                                "\ud83e\uddad", "\ud83d\udcda", "\ud83d\udc87", "\u26a1", "\ud83d\ude90",
                                "\ud83d\udc31", "\ud83d\ude97", "\ud83d\udc56", "\ud83c\udf3e", "\ud83e\udd3f",
                                "\u2614", "\ud83d\udee3", "\u26f5", "\ud83d\udc36", "\ud83d\udd33", "\ud83c\udf7d",
                                "\ud83d\udc70", "\ud83d\udca7", null, "\ud83c\udf74", "\ud83d\ude99",
                                "\ud83d\udc76", "\ud83d\udc53", "\ud83d\ude97", "\u2708\ufe0f", "\u270b",
                                "\ud83d\udc0e", "\ud83c\udfde", "\ud83c\udf7d", "\u26be", "\ud83c\udf77",
                                "\ud83d\udc70", "\ud83c\udf3f", "\ud83e\udd67", "\ud83c\udf92", "\ud83c\udccf",
                                "\ud83e\uddb9", "\ud83e\ude96", "\ud83d\udef6", "\ud83e\udd33", "\ud83d\udefa",
                                "\ud83c\udfda", "\ud83c\udff9", "\ud83d\ude80", null, "\u26c8", "\u26d1"};
                        // Publishing the table to the static field lets later detections skip
                        // building it.
                        EmojiTable.cache = strArr;
                    }
                    // An index outside the table, or a null slot in it, sets the emoji to null.
                    // For example, label index -1 gives null.
                    detectionView.detectedEmoji = labelIndex >= 0 && labelIndex < strArr.length ? strArr[labelIndex] : str;
                    StringBuilder sb = new StringBuilder("objimg: detected #");
                    sb.append(((DetectedObject) list.get(0)).labelIndex);
                    sb.append(" ");
                    sb.append(detectionView.detectedEmoji);
                    sb.append(" ");
                    // The first object's labels are appended after its index and emoji.
                    StringFormat.appendTo(((DetectedObject) list.get(0)).labels, sb);
                    // The value is recorded even when it is null.
                    EmojiStore.remember(detectionView.detectedEmoji);
                } else {
                    // With no detections the view's current emoji is left as it was.
                    Logger2.log("objimg: no objects");
                }
                break;
        }
    }

    /**
     * The image is applied only when z is true and z2 is false, and only if the receiver has a
     * non-null animation.
     */
    @Override
    public final void onImageLoaded(ImageReceiver imageReceiver, boolean z, boolean z2, boolean z3) {
        ImagePreviewView imagePreviewView = (ImagePreviewView) this.target;
        if (z && !z2) {
            ImageBitmap bitmap = imageReceiver.getAnimation();
            if (bitmap != null) {
                imagePreviewView.setImage(bitmap);
            }
        }
    }

    /**
     * Kind 13 opens the stickers screen, in masks mode when the host asks for masks. Kind 14 shows
     * the keyboard for a text field. Kind 25 resets the theme settings. Every other kind saves the
     * edited theme and closes the editor. Only kinds 13 and 14 dismiss the dialog here.
     */
    @Override
    public final void onDialogAction(AlertDialog dialogBase, int i) {
        byte b = this.kind;
        boolean z = false;
        Object obj = this.target;
        switch (b) {
            case 13:
                StickersPromptHost promptHost = (StickersPromptHost) obj;
                promptHost.parentFragment.presentFragment(new StickersActivity(promptHost.masks ? 1 : 0, null));
                dialogBase.dismiss();
                break;
            case 14:
                AndroidUtilities.showKeyboard((FixedHeightEditText) obj);
                dialogBase.dismiss();
                break;
            case 25:
                ThemeActivity themeActivity = ((ThemeResetHost) obj).themeActivity;
                boolean zE0 = themeActivity.E0(AndroidUtilities.isNightMode() ? 18 : 16);
                // E0 has already run and D0 always runs, because the conditional does not skip
                // either call. Both updates therefore happen before the two list changes are
                // triggered.
                if (themeActivity.D0(17, true) ? true : zE0) {
                    themeActivity.a_2.h(ThemeActivity.n0(themeActivity), new Object());
                    themeActivity.a_2.h(ThemeActivity.d0(themeActivity), new Object());
                }
                // Without this reference the theme and accent are not touched; only the setting
                // resets above take effect.
                if (themeActivity.c != null) {
                    ThemeDescriptor blueTheme = ThemeStore.getTheme("Blue");
                    ThemeDescriptor activeTheme = ThemeStore.getActiveTheme();
                    SparseArray sparseArray = blueTheme.accents;
                    byte accentId = ThemeStore.defaultAccentId;
                    RankedTopic accent = (RankedTopic) sparseArray.get(accentId);
                    // A missing accent skips the wallpaper assignment, but the theme is still
                    // switched below.
                    if (accent != null) {
                        WallpaperInfo wallpaper = new WallpaperInfo();
                        wallpaper.mode = "d";
                        wallpaper.fileName = "Blue_99_wp.jpg";
                        wallpaper.originalFileName = "Blue_99_wp.jpg";
                        accent.wallpaper = wallpaper;
                        blueTheme.applyWallpaper(wallpaper);
                    }
                    // Three cases follow: a different theme is applied and the list scrolls to the
                    // top, the same theme with another accent gets that accent, and an unchanged
                    // theme is just refreshed.
                    if (blueTheme != activeTheme) {
                        blueTheme.setAccent(accentId);
                        ThemeStore.applyTheme(blueTheme, true, false, true, false, false);
                        themeActivity.c.g0(blueTheme, null);
                        themeActivity.c.smoothScrollToPosition(0);
                    } else if (blueTheme.currentAccentId != accentId) {
                        // The flag is true only when f equals 1, since z stays false.
                        ThemeStore.applyAccent(activeTheme, themeActivity.f == 1 ? true : z, accentId, null);
                        themeActivity.a_2.g(themeActivity.H0);
                    } else {
                        ThemeStore.refreshTheme(true);
                    }
                }
                break;
            default:
                // The theme is saved, then the settings, then the wallpaper is reloaded. Only
                // after that are listeners notified and the fragment finished, so observers see
                // the saved state.
                ThemeEditorFragment themeEditorFragment = ((ThemeEditorCallback) obj).fragment;
                ThemeDescriptor theme = themeEditorFragment.theme;
                ThemeStore.saveTheme(theme, themeEditorFragment.edited, true);
                ThemeStore.saveSettings();
                ThemeStore.reloadWallpaper(false, false);
                NotificationCenter notificationCenter = NotificationCenter.getInstance();
                int themeApplied = NotificationCenter.themeApplied;
                // The notification carries the theme and its accent, followed by null and -1.
                notificationCenter.postNotification(274, theme, themeEditorFragment.accent, null, -1);
                themeEditorFragment.finishFragment();
                break;
        }
    }

    /**
     * The tick's timestamp is ignored; the ticker only learns that a tick happened.
     */
    @Override
    public final void onPlaybackTick(long j) {
        ((PlaybackTicker) this.target).onTick();
    }
}
