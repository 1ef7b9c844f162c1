/*
 * Gathers many unrelated callbacks into one class: each instance holds a kind byte and a target
 * object, and each callback casts target to the one type it expects before acting on it. Only the
 * callbacks that switch on kind (color change, play state, video size, provider creation) vary
 * their behaviour by it; the rest depend only on the target they were built with. The non-trivial
 * work falls into a few groups. Some callbacks adjust seek-bar values and selection state, some
 * put typed entries into a media metadata Bundle, and some post work to the UI thread. The largest
 * method locates finder marks in a binary image and samples the QR grid through a perspective
 * transform before decoding it, retrying once on the transposed grid.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.plus.SafeModeActivity;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProgressFormActivity;

/**
 * Callers must pair each instance with the callbacks that suit its target, because a cast to the
 * wrong type fails with ClassCastException at the first line of the method.
 */
public final class MultiListener implements ItemPickListener, ProgressListener, ColorChangeListener, OnCompleteListener,
        PlayerListener, MenuItemFactory, SeekBarDelegate, MessageCellDelegate, ImageLoadListener, ResultMapper,
        QueryListener, DismissListener, ResponseListener, LazyProvider, StatusListener, OnFailureListener,
        ValueConsumer {

    /**
     * Read by the switches in the one-byte constructor, onColorChanged, onStateChanged,
     * onVideoSizeChanged and createProvider; other methods ignore it.
     */
    public final byte kind;
    /**
     * Its runtime type decides which callbacks can run: a Bundle for the put methods, a
     * TypedDelegate2 for decodeImage, a CellList for the selection callbacks, and so on.
     */
    public final Object target;

    /**
     * Kind 10 gets a TypedDelegate2 built with 16, which decodeImage later casts and uses as its
     * payload decoder; every other kind gets an empty Bundle for putBitmap, putDuration and
     * putText to fill.
     */
    public MultiListener(final byte b) {
        this.kind = b;
        switch (b) {
            default: {
                this.target = new Bundle();
                break;
            }
            case 10: {
                this.target = new TypedDelegate2((byte)16);
                break;
            }
        }
    }

    /**
     * Starts the Bundle as a copy of the existing metadata bundle, so later puts go into the new
     * Bundle and not into compat.mBundle; the copy is passed to
     * MultiRoleHelper.setBundleClassLoader before any put.
     */
    public MultiListener(final MediaMetadataCompat compat) {
        this.kind = 1;
        this.target = new Bundle(compat.mBundle);
        MultiRoleHelper.setBundleClassLoader((Bundle) this.target);
    }

    /**
     * Used for every kind whose target is built elsewhere; the caller must pass a target whose
     * type matches the callbacks this kind will receive.
     */
    public MultiListener(final Object target, final byte b) {
        this.kind = b;
        this.target = target;
    }

    /**
     * Kind is fixed at 23 and the holder becomes the target that onResponse and onMessage cast to
     * MultiRoleHolder2.
     */
    public MultiListener(final LoadMoreListener loadMoreListener, final MultiRoleHolder2 target) {
        this.kind = 23;
        this.target = target;
    }

    private final void handleLoadFailure(final PlayerEngine player, final Exception ex) {
    }

    private final void onStart() {
    }

    private final void onPositionChanged(final PlaybackEvent event) {
    }

    private final void onStop() {
    }

    private final void onPlayStateChanged(final PlaybackEvent event) {
    }

    private final void onBufferingStarted(final PlaybackEvent event) {
    }

    private final void handleLoadFailureQuietly(final PlayerEngine player, final Exception ex) {
    }

    private final void onBufferingEnded(final PlaybackEvent event) {
    }

    private final void onSeekComplete(final PlaybackEvent event) {
    }

    private final void onPlaybackEnded(final PlaybackEvent event) {
    }

    private final void onSurfaceAvailable(final SurfaceTexture surfaceTexture) {
    }

    private final void onSurfaceUpdated(final SurfaceTexture surfaceTexture) {
    }

    private final void onViewSizeChanged(final int n, final int n2, final float n3, final int n4) {
    }

    @Override
    public final boolean shouldIgnoreClick(final MessageCell messageCell) {
        return false;
    }

    @Override
    public final void onLongPressMove(final MessageCell cell, final int y, final float n, final float n2, final boolean b) {
        // Long-press movement puts the list back into state 0 and redraws the cell, but only while
        // the list reports itself ready.
        final CellList target = (CellList) this.target;
        final SelectionHost2 resetRunnable = target.resetRunnable;
        if (target.isReady()) {
            target.state = 0;
            cell.invalidate();
            // Cancelling before re-posting keeps a single pending reset. Without the cancel, an
            // earlier posting would fire before the new five-second window ends.
            AndroidUtilities.cancelRunOnUIThread(resetRunnable);
            AndroidUtilities.runOnUIThread(resetRunnable, 5000L);
        }
    }

    @Override
    public final void onInlineButtonClick(final MessageCell messageCell, final TL_keyboard.KeyboardInlineButton keyboardInlineButton) {
    }

    @Override
    public final int getMaxValue() {
        // With no range the maximum is 0, so a seek bar without a range has no travel.
        final ValueRange range = ((SeekBarView) this.target).range;
        if (range == null) {
            return 0;
        }
        // Stepped ranges count sub-steps instead of raw values: with four steps and a stepCount of
        // 10 there are three segments of ten, so the maximum is 30.
        if (range.steps != null) {
            return (range.steps.length - 1) * range.stepCount;
        }
        // Unstepped ranges span max minus min, for example 0 to 100 gives 100.
        return range.max() - range.min();
    }

    @Override
    public final boolean isDisabled() {
        return false;
    }

    @Override
    public final boolean onUserLongClick(final MessageCell messageCell, final TLRPC.User user) {
        return false;
    }

    @Override
    public final void onProgressUpdated(final int n, final int n2) {
        final AlertDialog dialog = ((SafeModeActivity)this.target).progressDialog;
        // n is the total and n2 the amount done. A non-positive total would divide by zero below,
        // so those updates are dropped.
        if (n <= 0 || n + n2 <= 0) {
            return;
        }
        // Integer percentage, truncated: a total of 200 with 50 done gives 25, and 199 done gives
        // 99.
        final int percent = n2 * 100 / n;
        // The dialog is updated from a runnable posted to the UI thread, not touched directly from
        // this callback.
        AndroidUtilities.runOnUIThread(new DelayedCallbackRunnable(dialog, percent, (byte)1));
    }

    @Override
    public final void onLinkLongPress(final MessageCell messageCell, final CharacterStyle characterStyle, final boolean b) {
    }

    @Override
    public final boolean canSelect(final MessageCell messageCell) {
        return false;
    }

    @Override
    public final boolean isEnabledForId(final long n) {
        return false;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    public final void putBitmap(final String s, final Bitmap bitmap) {
        // Keys listed in METADATA_KEYS_TYPE must have the bitmap type (2) or the put is refused
        // with a warning. Keys not in the table are stored without any check.
        if (MediaMetadataCompat.METADATA_KEYS_TYPE.containsKey(s) && ((Integer) MediaMetadataCompat.METADATA_KEYS_TYPE.get(s)).intValue() != 2) {
            Logger5.warn(MathUtils.concatParts("The ", s, " key cannot be used to put a Bitmap"));
            return;
        }
        ((Bundle)this.target).putParcelable(s, bitmap);
    }

    @Override
    public final void clearSelection() {
        ((ActionBarSheet) this.target).menu.setSelection(-1);
    }

    @Override
    public final int getPositionFor(final MessageCell messageCell) {
        return 0;
    }

    @Override
    public final void onAttach(final MessageCell messageCell) {
    }

    @Override
    public final void onDetach(final MessageCell messageCell) {
    }

    @Override
    public final boolean onUserTouch(final MessageCell messageCell, final TLRPC.User user, final float n, final float n2) {
        return true;
    }

    public final void putDuration(final long n) {
        // Duration must be registered as the long type (0). When the table gives it another type
        // the value is dropped with a warning and nothing is stored.
        if (MediaMetadataCompat.METADATA_KEYS_TYPE.containsKey("android.media.metadata.DURATION") && ((Integer) MediaMetadataCompat.METADATA_KEYS_TYPE.get("android.media.metadata.DURATION")).intValue() != 0) {
            Logger5.warn("The android.media.metadata.DURATION key cannot be used to put a long");
            return;
        }
        ((Bundle) this.target).putLong("android.media.metadata.DURATION", n);
    }

    @Override
    public final ActionItem createMenuItem(final String s) {
        final ActionBarMenu menu = ((ActionBarSheet) this.target).menu;
        // The new item takes the menu's current itemWidth, so it lines up with the items already
        // in the menu.
        return menu.addItem(0, 0, null, s, true, true, menu.itemWidth);
    }

    @Override
    public final void onSelected(final int n) {
    }

    @Override
    public final boolean canShowContext(final MessageCell messageCell, final MessageObject messageObject) {
        return false;
    }

    @Override
    public final void onQueryChanged(final String query) {
        ((DialogPair)this.target).setQuery(query);
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final DataProvider getProvider() {
        return null;
    }

    @Override
    public final void onButtonClick(final MessageCell messageCell, final TL_keyboard.KeyboardButtonProto keyboardButtonProto) {
    }

    public final void putText(final String s, final String s2) {
        // Text keys must carry the text type (1); the value is stored as a CharSequence, so the
        // Bundle holds it as a CharSequence entry.
        if (MediaMetadataCompat.METADATA_KEYS_TYPE.containsKey(s) && ((Integer) MediaMetadataCompat.METADATA_KEYS_TYPE.get(s)).intValue() != 1) {
            Logger5.warn(MathUtils.concatParts("The ", s, " key cannot be used to put a String"));
            return;
        }
        ((Bundle) this.target).putCharSequence(s, s2);
    }

    @Override
    public final void onDismiss() {
        // On dismissal the steps run in a fixed order. First a ChatListManager runnable for the
        // host is posted to the UI thread. Then the controller is switched off for the host's
        // current account and state is applied with both flags false. Finally a follow-up runnable
        // is posted on the container after half a second.
        final SheetHost host = ((SheetHostRef) this.target).host;
        final HashSet activeSheets = SheetHost.ACTIVE_SHEETS;
        AndroidUtilities.runOnUIThread(new ChatListManager(host, (byte)2));
        host.controller.setActive(host.currentAccount, false);
        host.applyState(false, false);
        host.container.postDelayed(new SelectionHost2(this, (byte)28), 500L);
    }

    @Override
    public final boolean isSelectionAllowed() {
        // Selection is allowed exactly when the list is ready; isHighlighted below gives the same
        // answer.
        return ((CellList) this.target).isReady();
    }

    @Override
    public final void onMove(final MessageCell messageCell, final float n, final float n2) {
    }

    @Override
    public final void onMessageSelected(final MessageObject messageObject) {
    }

    @Override
    public final String getLabel(final MessageCell messageCell) {
        return null;
    }

    @Override
    public final void onTextClick(final String s) {
    }

    @Override
    public final void onReactionTouch(final MessageCell messageCell, final TLRPC.ReactionCount reactionCount, final boolean b, final float n, final float n2) {
    }

    @Override
    public final void onStateChange(final MessageCell messageCell, final int n) {
    }

    @Override
    public final void onRecycle(final MessageCell cell) {
    }

    @Override
    public final boolean onLongTouch(final MessageCell messageCell, final boolean b) {
        return false;
    }

    @Override
    public final void onSwipe(final MessageCell messageCell, final ArrayList list, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onResponse(final ServerResponse response) {
        ((MultiRoleHolder2) this.target).handleResponse((TypedResponse) response);
    }

    @Override
    public final boolean isSearchable() {
        return false;
    }

    @Override
    public final void onRangeChanged(final MessageCell messageCell, final int n, final int n2) {
    }

    @Override
    public final void onDrag(final MessageCell messageCell, final float n, final float n2) {
    }

    @Override
    public final void onDragEnd(final MessageCell messageCell, final float n, final float n2, final boolean b) {
    }

    @Override
    public final void onHover(final MessageCell messageCell) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isCompatible(final MessageObject messageObject) {
        // Support for a message is decided entirely by ListUtils.isSupported.
        return ListUtils.isSupported(messageObject);
    }

    @Override
    public final boolean canVote(final MessageCell messageCell, final TLRPC.PollAnswer pollAnswer) {
        return false;
    }

    @Override
    public final void onTextChanged(final String s) {
        // The new text reaches the progress dialog through a runnable posted to the UI thread, the
        // same route onProgressUpdated uses.
        final AlertDialog dialog = ((SafeModeActivity)this.target).progressDialog;
        AndroidUtilities.runOnUIThread(new PopupActionListener(dialog, s, (byte)1));
    }

    @Override
    public final void onIdChanged(final MessageCell messageCell, final long n) {
    }

    @Override
    public final void onToggle(final MessageCell messageCell, final boolean b) {
    }

    @Override
    public final boolean canRetry(final MessageCell messageCell) {
        return false;
    }

    public final void onPlaybackError(final Exception ex) {
        final ProgressFormActivity target = (ProgressFormActivity)this.target;
        // A finished activity ignores late errors, so nothing is shown after it has closed.
        if (target.finished) {
            return;
        }
        // The form leaves its busy state before the error is shown, so the user can retry.
        target.updateState(true, false);
        target.setBusy(false);
        // Connection and service failures show a fixed localized message. Any other exception
        // shows its own message text.
        if (!(ex instanceof ConnectionException) && !(ex instanceof ServiceException)) {
            KeyboardUtils.showError(ex.getMessage(), target);
            return;
        }
        KeyboardUtils.showError(LocaleController.getString(2131745833, null), target);
    }

    @Override
    public final void onVisibilityChanged(final MessageCell messageCell, final boolean b) {
    }

    @Override
    public final void onAttachChanged(final MessageCell messageCell, final boolean b, final boolean b2) {
    }

    @Override
    public final void onMediaLoaded(final MessageObject messageObject, final String s, final String s2, final String s3, final String s4, final int n, final int n2) {
        // Loading media moves a ready list to state 2 and restarts the five-second reset timer.
        // Unlike the long-press handler, no cell is redrawn here.
        final CellList target = (CellList) this.target;
        final SelectionHost2 resetRunnable = target.resetRunnable;
        if (target.isReady()) {
            target.state = 2;
            AndroidUtilities.cancelRunOnUIThread(resetRunnable);
            AndroidUtilities.runOnUIThread(resetRunnable, 5000L);
        }
    }

    @Override
    public final boolean canToggle(final MessageCell messageCell, final TLRPC.TodoItem todoItem, final boolean b) {
        return false;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final void onBind(final MessageCell messageCell, final ByteCodedValue byteCodedValue) {
    }

    @Override
    public final void onUnbind(final MessageCell messageCell) {
    }

    @Override
    public final long getDefaultId() {
        return 0L;
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final boolean isHighlighted() {
        return ((CellList) this.target).isReady();
    }

    @Override
    public final boolean canHandleEmoji(final EmojiSpan emojiSpan) {
        return false;
    }

    @Override
    public final void onMenuShow(final MessageCell messageCell) {
    }

    // Locates three finder marks, samples the code grid through a perspective transform and decodes it,
    // retrying once on the mirrored grid when the first attempt fails.
    public final ScanResult decodeImage(final BitImage image) {
        // Anything thrown inside, checked or not, leaves through rethrow unchanged, so the method
        // needs no throws clause.
        try {
            final TypedDelegate2 decoder = (TypedDelegate2) this.target;
            // The binarized grid is built on first use and stored back on the image, so later
            // decodes of the same image reuse it.
            BitGrid grid = (BitGrid) image.blackMatrix;
            if (grid == null) {
                grid = ((ScanResult) image.binarizer).toBitGrid();
                image.blackMatrix = grid;
            }
            final TypedDelegate detector = new TypedDelegate(grid, (byte) 14);
            final AppUpdater finder = new AppUpdater(grid, (byte) 1);
            final ArrayList centers = (ArrayList) finder.primary;
            final int maxY = grid.height;
            final int maxX = grid.width;
            // Row stride for the first pass scales with image height, with a floor of 3. A
            // 776-pixel-high image gives 776*3/388 = 6, and a 300-pixel-high image gives 2, which
            // is raised to 3.
            int skip = maxY * 3 / 388;
            if (skip < 3) {
                skip = 3;
            }
            // Run lengths for the current candidate along a row, indexed by currentState from 0 to
            // 4. Even indices count black runs and odd ones white runs.
            final int[] stateCount = new int[5];
            int y = skip - 1;
            int currentState = 0;
            boolean done = false;
            while (y < maxY && !done) {
                Arrays.fill(stateCount, 0);
                for (int x = 0; x < maxX; x++) {
                    final boolean black = grid.get(x, y);
                    // An odd state means the scan is inside a white run, so a black pixel there
                    // starts the next run.
                    final int odd = currentState & 1;
                    if (black) {
                        if (odd == 1) {
                            currentState++;
                        }
                        stateCount[currentState]++;
                    } else if (odd == 0) {
                        // A white pixel after the fifth run (state 4) closes a complete
                        // black-white-black-white-black candidate.
                        if (currentState == 4) {
                            if (AppUpdater.isCrossRatio(stateCount)) {
                                // handleCandidate is given the row and the x just past the
                                // pattern; it returns true when the candidate is accepted into the
                                // centers list.
                                if (finder.handleCandidate(y, x, stateCount)) {
                                    // Once flag is set, the scan can stop early as soon as
                                    // hasConfirmedCenters reports enough confirmed marks.
                                    if (finder.flag) {
                                        done = finder.hasConfirmedCenters();
                                    } else {
                                        int rowSkip;
                                        skipRows: {
                                            // With fewer than two candidates there is nothing to
                                            // measure, so no rows are skipped.
                                            if (centers.size() <= 1) {
                                                rowSkip = 0;
                                            } else {
                                                final int size = centers.size();
                                                int index = 0;
                                                ScanPoint firstConfirmed = null;
                                                while (index < size) {
                                                    final Object candidate = centers.get(index);
                                                    index++;
                                                    final FinderMark center = (FinderMark) candidate;
                                                    // Only candidates seen at least twice count as
                                                    // confirmed. The first one found is held, and the
                                                    // second sets flag and produces the skip estimate.
                                                    if (center.count >= 2) {
                                                        if (firstConfirmed != null) {
                                                            finder.flag = true;
                                                            // The estimate is half the difference between the
                                                            // horizontal and vertical gaps. For confirmed
                                                            // centers at (100,100) and (300,110) that is
                                                            // (200-10)/2 = 95 rows.
                                                            rowSkip = (int) (Math.abs(firstConfirmed.x - center.x)
                                                                    - Math.abs(firstConfirmed.y - center.y)) / 2;
                                                            break skipRows;
                                                        }
                                                        firstConfirmed = center;
                                                    }
                                                }
                                                rowSkip = 0;
                                            }
                                        }
                                        final int middleCount = stateCount[2];
                                        // Jumps y past most of that gap, minus the middle black
                                        // run and 2 rows of margin. With rowSkip 95 and a middle
                                        // run of 9, y advances by 84. Setting x to the last column
                                        // ends the current row once the loop increments it.
                                        if (rowSkip > middleCount) {
                                            y += rowSkip - middleCount - 2;
                                            x = maxX - 1;
                                        }
                                    }
                                    // After an accepted candidate the counters restart and the row
                                    // stride drops to 2, so rows near the found mark are scanned
                                    // more densely.
                                    Arrays.fill(stateCount, 0);
                                    currentState = 0;
                                    skip = 2;
                                    continue;
                                }
                                // A rejected candidate shifts its window by two runs: the last
                                // black, white, black runs become the first three, and the current
                                // white pixel opens run four. This way a real pattern that
                                // overlaps the rejected one is not missed.
                                stateCount[0] = stateCount[2];
                                stateCount[1] = stateCount[3];
                                stateCount[2] = stateCount[4];
                                stateCount[3] = 1;
                                stateCount[4] = 0;
                            } else {
                                stateCount[0] = stateCount[2];
                                stateCount[1] = stateCount[3];
                                stateCount[2] = stateCount[4];
                                stateCount[3] = 1;
                                stateCount[4] = 0;
                            }
                            currentState = 3;
                        } else {
                            // A white pixel that ends a black run in state 0 or 2 advances to the
                            // next white run.
                            currentState++;
                            stateCount[currentState]++;
                        }
                    } else {
                        // A pixel of the same colour as the current run just lengthens it.
                        stateCount[currentState]++;
                    }
                }
                // A pattern that runs into the right edge is checked here, using the width as its
                // end x.
                if (AppUpdater.isCrossRatio(stateCount) && finder.handleCandidate(y, maxX, stateCount)) {
                    // After a candidate at the row's end, the next row is placed one
                    // first-black-run width further down.
                    skip = stateCount[0];
                    if (finder.flag) {
                        done = finder.hasConfirmedCenters();
                    }
                }
                y += skip;
                currentState = 0;
            }
            // Three marks are required, but this count is taken before unconfirmed candidates are
            // removed. If pruning leaves fewer than three, the triple search finds nothing and the
            // check after it throws instead.
            if (centers.size() < 3) {
                throw NotFoundError.instance();
            }
            // Candidates seen only once are discarded before the triple search.
            final Iterator iterator = centers.iterator();
            while (iterator.hasNext()) {
                if (((FinderMark) iterator.next()).count < 2) {
                    iterator.remove();
                }
            }
            // Ordering by AppUpdater.SIZE_ORDER makes markI's size the reference for every later
            // markK in the loops below.
            Collections.sort(centers, AppUpdater.SIZE_ORDER);
            final FinderMark[] best = new FinderMark[3];
            int i = 0;
            double minTotal = Double.MAX_VALUE;
            // Tries every unordered triple i < j < k of the remaining marks.
            while (i < centers.size() - 2) {
                final FinderMark markI = (FinderMark) centers.get(i);
                final float minModuleSize = markI.moduleSize;
                i++;
                int j = i;
                while (j < centers.size() - 1) {
                    final FinderMark markJ = (FinderMark) centers.get(j);
                    final double distIJ = AppUpdater.squaredDistance(markI, markJ);
                    j++;
                    for (int k = j; k < centers.size(); k++) {
                        final FinderMark markK = (FinderMark) centers.get(k);
                        // Triples whose third mark is more than 1.4 times the size of markI are
                        // skipped. A reference size of 5 admits a markK up to 7 and rejects 7.5.
                        if (!(markK.moduleSize > 1.4F * minModuleSize)) {
                            double largest = AppUpdater.squaredDistance(markJ, markK);
                            double middle = AppUpdater.squaredDistance(markI, markK);
                            double smallest;
                            // The branches order the three squared side lengths so that smallest
                            // <= middle <= largest, whichever pair produced each of them.
                            if (distIJ < largest) {
                                if (largest > middle) {
                                    if (!(distIJ < middle)) {
                                        smallest = middle;
                                        middle = distIJ;
                                    } else {
                                        smallest = distIJ;
                                    }
                                } else {
                                    final double swap = middle;
                                    middle = largest;
                                    largest = swap;
                                    smallest = distIJ;
                                }
                            } else if (largest < middle) {
                                smallest = largest;
                                if (distIJ < middle) {
                                    largest = middle;
                                    middle = distIJ;
                                } else {
                                    largest = distIJ;
                                }
                            } else {
                                smallest = middle;
                                middle = largest;
                                largest = distIJ;
                            }
                            // For a right isosceles triangle the squared hypotenuse is twice each
                            // squared leg, so both terms are zero. Legs of squared length 10000
                            // and 9000 with hypotenuse 19000 score |19000-20000| + |19000-18000| =
                            // 2000. The triple with the lowest score is kept.
                            final double deviation = Math.abs(largest - middle * 2.0);
                            final double total = Math.abs(largest - smallest * 2.0) + deviation;
                            if (total < minTotal) {
                                best[0] = markI;
                                best[1] = markJ;
                                best[2] = markK;
                                minTotal = total;
                            }
                        }
                    }
                }
            }
            // No triple passed the size filter, which includes the case where pruning left fewer
            // than three marks.
            if (minTotal == Double.MAX_VALUE) {
                throw NotFoundError.instance();
            }
            final float dist01 = ScanPoint.distance(best[0], best[1]);
            final float dist12 = ScanPoint.distance(best[1], best[2]);
            final float dist02 = ScanPoint.distance(best[0], best[2]);
            FinderMark corner;
            FinderMark sideA;
            FinderMark sideC;
            // The corner is the mark opposite the longest of the three sides, which is the
            // right-angle vertex; the other two marks become sideA and sideC.
            if (dist12 >= dist01 && dist12 >= dist02) {
                corner = best[0];
                sideA = best[1];
                sideC = best[2];
            } else if (dist02 >= dist12 && dist02 >= dist01) {
                corner = best[1];
                sideA = best[0];
                sideC = best[2];
            } else {
                corner = best[2];
                sideA = best[0];
                sideC = best[1];
            }
            final float pivotX = corner.x;
            final float pivotY = corner.y;
            final float deltaX = sideC.x - pivotX;
            final float cross = (sideA.y - pivotY) * deltaX;
            final float deltaY = sideC.y - pivotY;
            // A negative value from ResourceUtils2.computeLinearValue swaps sideA and sideC. This
            // keeps the two outer marks in one fixed order around the corner, whichever way the
            // symbol is rotated.
            if (ResourceUtils2.computeLinearValue(sideA.x, pivotX, deltaY, cross) < 0.0F) {
                final FinderMark swap = sideC;
                sideC = sideA;
                sideA = swap;
            }
            best[0] = sideA;
            best[1] = corner;
            best[2] = sideC;
            // Module size is measured along both arms from the corner and averaged. Below one
            // pixel per module the grid cannot be sampled, so the method throws.
            final float moduleSizeC = detector.moduleSize(corner, sideC);
            final float cornerX = corner.x;
            final float sideCY = sideC.y;
            final float sideCX = sideC.x;
            final float moduleSizeA = detector.moduleSize(corner, sideA);
            final float sideAY = sideA.y;
            final float sideAX = sideA.x;
            final float moduleSize = (moduleSizeA + moduleSizeC) / 2.0F;
            if (moduleSize < 1.0F) {
                throw NotFoundError.instance();
            }
            // Each arm length is converted to a module count, rounded half away from zero, and the
            // two counts are averaged. An arm of 210 pixels at 10 pixels per module gives 21.
            final float widthRatio = ScanPoint.distance(corner, sideC) / moduleSize;
            final int widthModules = (int) (widthRatio + (widthRatio < 0.0F ? -0.5F : 0.5F));
            final float heightRatio = ScanPoint.distance(corner, sideA) / moduleSize;
            final int averageModules = ((int) (heightRatio + (!(heightRatio < 0.0F) ? 0.5F : -0.5F)) + widthModules) / 2;
            // The grid size must be 1 more than a multiple of 4. Adding 7 and then correcting the
            // remainder gives 29 for averages of 21, 22, 23 and 24 alike: 28 becomes 29 with the
            // +8 case, 29 stays, 30 becomes 29 with +6, and 31 becomes 29 with +5.
            int dimension = averageModules + 7;
            final int remainder = dimension & 3;
            if (remainder != 0) {
                if (remainder != 2) {
                    if (remainder == 3) {
                        dimension = averageModules + 5;
                    }
                } else {
                    dimension = averageModules + 6;
                }
            } else {
                dimension = averageModules + 8;
            }
            final int[] decodeTable = QrVersion.DECODE_TABLE;
            // Keeps the version formula exact, since (dimension - 17) / 4 is a whole number only
            // when dimension % 4 == 1.
            if (dimension % 4 != 1) {
                throw FormatError.instance();
            }
            QrVersion version;
            try {
                // An out-of-range version number raises IllegalArgumentException, which is
                // reported as a format error. For example, 29 gives version 3.
                version = QrVersion.forNumber((dimension - 17) / 4);
            } catch (IllegalArgumentException ex) {
                throw FormatError.instance();
            }
            // Module distance between finder centers equals dimension - 7 = 4 * version + 10. For
            // version 3 that is 22.
            final int modulesBetween = (version.number << 2) + 10;
            AlignmentMark alignment;
            findAlignment: {
                // Only versions that have alignment centers look for one. The estimate starts from
                // the fourth corner of the parallelogram (sideC + sideA - corner) and is scaled
                // toward the corner by 1 - 3/modulesBetween, which is about 0.864 for 22 modules.
                if (version.alignmentCenters.length > 0) {
                    final float correction = 1.0F - 3.0F / modulesBetween;
                    final int estimatedX = (int) Interpolation2.scaleFrom(sideCX - cornerX + sideAX, cornerX, correction, cornerX);
                    final int estimatedY = (int) Interpolation2.scaleFrom(sideCY - pivotY + sideAY, pivotY, correction, pivotY);
                    int allowance = 4;
                    // The search tries allowances of 4, 8 and 16, doubling after each miss; after
                    // three misses it falls through with no alignment mark.
                    while (allowance <= 16) {
                        final float allowanceFactor = allowance;
                        try {
                            alignment = detector.findAlignment(moduleSize, allowanceFactor, estimatedX, estimatedY);
                            break findAlignment;
                        } catch (NotFoundError ex) {
                            allowance <<= 1;
                        }
                    }
                }
                // Reached when the version has no alignment centers or all three searches failed.
                alignment = null;
            }
            // Finder centers sit 3.5 modules in from the edges, so the far finder centers have
            // module coordinate dimension - 3.5.
            final float dimMinusThree = dimension - 3.5F;
            float x2;
            float sourceBottomRight;
            float y2;
            // A found alignment mark anchors the fourth corner 3 modules further in (dimension -
            // 6.5). Without one, the parallelogram corner is used at dimension - 3.5.
            if (alignment != null) {
                x2 = alignment.x;
                y2 = alignment.y;
                sourceBottomRight = dimMinusThree - 3.0F;
            } else {
                x2 = sideCX - cornerX + sideAX;
                y2 = sideCY - pivotY + sideAY;
                sourceBottomRight = dimMinusThree;
            }
            final float x0 = corner.x;
            final float y0 = corner.y;
            final float x1 = sideC.x;
            final float y1 = sideC.y;
            final float x3 = sideA.x;
            final float y3 = sideA.y;
            final QuadTransform square = QuadTransform.squareToQuad(3.5F, 3.5F, dimMinusThree, 3.5F, sourceBottomRight,
                    sourceBottomRight, 3.5F, dimMinusThree);
            final float m11 = square.m11;
            final float m22 = square.m22;
            final float m12 = square.m12;
            final float m21 = square.m21;
            // These cofactors form the adjugate of the square-to-module-space matrix. For a
            // projective transform that is its inverse up to a scale factor, and a uniform scale
            // does not change projected points.
            final float adj00 = m11 * m22 - m12 * m21;
            final float m20 = square.m20;
            final float m10 = square.m10;
            final float adj01 = m12 * m20 - m10 * m22;
            final float adj02 = m10 * m21 - m11 * m20;
            final float m02 = square.m02;
            final float m01 = square.m01;
            final float adj10 = m02 * m21 - m01 * m22;
            final float m00 = square.m00;
            final float adj11 = m22 * m00 - m02 * m20;
            final float adj12 = m20 * m01 - m21 * m00;
            final float adj20 = m01 * m12 - m02 * m11;
            final float adj21 = m02 * m10 - m12 * m00;
            final float adj22 = m00 * m11 - m01 * m10;
            final QuadTransform quad = QuadTransform.squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3);
            final float q00 = quad.m00;
            final float q10 = quad.m10;
            final float q20 = quad.m20;
            // Composing that inverse with the square-to-image transform gives one matrix, t, that
            // maps module coordinates straight to image pixels.
            final float t00 = q20 * adj20 + (q10 * adj10 + q00 * adj00);
            final float t01 = q20 * adj21 + (q10 * adj11 + q00 * adj01);
            final float t02 = q20 * adj22 + (q10 * adj12 + q00 * adj02);
            final float q01 = quad.m01;
            final float q11 = quad.m11;
            final float q21 = quad.m21;
            final float t10 = q21 * adj20 + (q11 * adj10 + q01 * adj00);
            final float t11 = q21 * adj21 + (q11 * adj11 + q01 * adj01);
            final float t12 = q21 * adj22 + (q11 * adj12 + q01 * adj02);
            final float q02 = quad.m02;
            final float q12 = quad.m12;
            final float q22 = quad.m22;
            final float t20 = adj20 * q22 + (adj10 * q12 + adj00 * q02);
            final float t21 = adj21 * q22 + (adj11 * q12 + adj01 * q02);
            final float t22 = q22 * adj22 + (q12 * adj12 + q02 * adj02);
            if (dimension <= 0 || dimension <= 0) {
                throw NotFoundError.instance();
            }
            final BitGrid bits = new BitGrid(dimension, dimension);
            final int pointsLength = dimension << 1;
            final float[] points = new float[pointsLength];
            // Each row samples the centre of every module, (column + 0.5, row + 0.5), in module
            // space.
            for (int row = 0; row < dimension; row++) {
                final float rowCenter = row + 0.5F;
                for (int p = 0; p < pointsLength; p += 2) {
                    points[p] = p / 2 + 0.5F;
                    points[p + 1] = rowCenter;
                }
                final int lastIndex = pointsLength - 1;
                for (int p = 0; p < lastIndex; p += 2) {
                    final float px = points[p];
                    final int yIndex = p + 1;
                    final float py = points[yIndex];
                    // Shared projective denominator for the point, from Interpolation2.mulAdd;
                    // both image coordinates are divided by it.
                    final float denominator = Interpolation2.mulAdd(t21, py, t20 * px, t22);
                    points[p] = (t01 * py + t00 * px + t02) / denominator;
                    points[yIndex] = (py * t11 + px * t10 + t12) / denominator;
                }
                final int gridHeight = grid.height;
                // Points just outside the image are nudged back onto its edge; further out fails.
                int nudged = 1;
                // The pass from the start of the row stops at the first point whose coordinates
                // are both inside the image. Points at -1 or exactly at the width or height are
                // clamped to the nearest pixel, for example x = -1 becomes 0 and x = width becomes
                // width - 1. Anything further out throws.
                for (int p = 0; p < lastIndex && nudged != 0; p += 2) {
                    final int px = (int) points[p];
                    final int yIndex = p + 1;
                    final int py = (int) points[yIndex];
                    if (px < -1 || px > maxX || py < -1 || py > gridHeight) {
                        throw NotFoundError.instance();
                    }
                    if (px == -1) {
                        points[p] = 0.0F;
                        nudged = 1;
                    } else if (px != maxX) {
                        nudged = 0;
                    } else {
                        points[p] = maxX - 1;
                        nudged = 1;
                    }
                    if (py == -1) {
                        points[yIndex] = 0.0F;
                    } else {
                        if (py != gridHeight) {
                            continue;
                        }
                        points[yIndex] = gridHeight - 1;
                    }
                    nudged = 1;
                }
                int nudgedBack = 1;
                // The same clamping runs backward from the row's end. Between the two passes,
                // points in the middle are not checked here.
                for (int p = pointsLength - 2; p >= 0 && nudgedBack != 0; p -= 2) {
                    final int px = (int) points[p];
                    final int yIndex = p + 1;
                    final int py = (int) points[yIndex];
                    if (px < -1 || px > maxX || py < -1 || py > gridHeight) {
                        throw NotFoundError.instance();
                    }
                    if (px == -1) {
                        points[p] = 0.0F;
                        nudgedBack = 1;
                    } else if (px != maxX) {
                        nudgedBack = 0;
                    } else {
                        points[p] = maxX - 1;
                        nudgedBack = 1;
                    }
                    if (py == -1) {
                        points[yIndex] = 0.0F;
                    } else {
                        if (py != gridHeight) {
                            continue;
                        }
                        points[yIndex] = gridHeight - 1;
                    }
                    nudgedBack = 1;
                }
                // An ArrayIndexOutOfBoundsException from reading any sampled pixel, including an
                // unchecked middle point, is reported as not found.
                for (int p = 0; p < pointsLength; p += 2) {
                    try {
                        if (grid.get((int) points[p], (int) points[p + 1])) {
                            bits.set(p / 2, row);
                        }
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        throw NotFoundError.instance();
                    }
                }
            }
            // Result points run sideA, corner, sideC, with the alignment mark appended when one
            // was found.
            final ScanPoint[] resultPoints = alignment == null
                    ? new ScanPoint[]{sideA, corner, sideC}
                    : new ScanPoint[]{sideA, corner, sideC, alignment};
            final AppUpdater parser = new AppUpdater(bits, (byte) 5);
            FormatError formatError = null;
            ChecksumError checksumError = null;
            DecodedPayload payload;
            decode: {
                try {
                    if (false) {
                        throw (FormatError) null;
                    }
                    if (false) {
                        throw (ChecksumError) null;
                    }
                    // First attempt decodes the grid as sampled. A format or checksum failure is
                    // remembered and the transposed reading is tried next.
                    payload = decoder.decode(parser);
                    break decode;
                } catch (FormatError ex) {
                    formatError = ex;
                } catch (ChecksumError ex) {
                    checksumError = ex;
                }
                try {
                    if (false) {
                        throw (ChecksumError) null;
                    }
                    // Before the retry, the mask is restored, the cached format and version are
                    // cleared, and flag is set. Format and version are then read again from the
                    // grid.
                    parser.restoreMask();
                    parser.primary = null;
                    parser.secondary = null;
                    parser.flag = true;
                    parser.readFormat();
                    parser.readVersion();
                    final BitGrid mirrored = (BitGrid) parser.source;
                    // Transposes the grid in place: each off-diagonal pair whose bits differ has
                    // both bits flipped, which swaps them. If (0,5) is set and (5,0) is not,
                    // afterwards (5,0) is set and (0,5) is not; equal pairs need no change.
                    for (int col = 0; col < mirrored.width; ++col) {
                        final int start = col + 1;
                        for (int other = start; other < mirrored.height; ++other) {
                            if (mirrored.get(col, other) != mirrored.get(other, col)) {
                                mirrored.flip(other, col);
                                mirrored.flip(col, other);
                            }
                        }
                    }
                    payload = decoder.decode(parser);
                    // A non-null mirrorInfo is the marker, checked below, that the payload came
                    // from the transposed grid.
                    payload.mirrorInfo = new ResourceIds((byte) 26);
                } catch (FormatError | ChecksumError ex) {
                    // When the retry also fails, the first attempt's error is thrown. Exactly one
                    // of the two variables was set by that attempt.
                    if (formatError != null) {
                        throw formatError;
                    }
                    throw checksumError;
                }
            }
            final int parity = payload.parity;
            final ResourceIds mirrorInfo = payload.mirrorInfo;
            // A transposed decode swaps the first and third result points, so they match the
            // orientation the payload was read in.
            if (mirrorInfo != null) {
                if (resultPoints.length >= 3) {
                    final ScanPoint first = resultPoints[0];
                    resultPoints[0] = resultPoints[2];
                    resultPoints[2] = first;
                }
            }
            final String text = payload.text;
            final ScanResult result = new ScanResult(text, resultPoints);
            final ArrayList byteSegments = payload.byteSegments;
            if (byteSegments != null) {
                result.putMetadata(MetadataKey.BYTE_SEGMENTS, byteSegments);
            }
            final String ecLevel = payload.ecLevel;
            if (ecLevel != null) {
                result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            // Sequence and parity are added only as a pair, and only when both are non-negative.
            if (parity >= 0) {
                final int sequence = payload.sequence;
                if (sequence >= 0) {
                    result.putMetadata(MetadataKey.STRUCTURED_APPEND_SEQUENCE, sequence);
                    result.putMetadata(MetadataKey.STRUCTURED_APPEND_PARITY, parity);
                }
            }
            result.putMetadata(MetadataKey.ERRORS_CORRECTED, payload.errorsCorrected);
            // Symbology identifier is "]Q" followed by the modifier as a decimal integer, for
            // example "]Q1" for a modifier of 1.
            final String symbology = "]Q" + (int) payload.symbologyModifier;
            result.putMetadata(MetadataKey.SYMBOLOGY_IDENTIFIER, symbology);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(final CountryItem item) {
        final PhoneEntryView target = (PhoneEntryView) this.target;
        // ignoreChanges is true only while the country field is set and onCountrySelected runs, so
        // any handler that checks it skips this programmatic change.
        target.ignoreChanges = true;
        final String name = item.name;
        target.countryField.setText(name);
        target.onCountrySelected(name, item);
        target.ignoreChanges = false;
        // Queues a ChatItem2 runnable for 300 ms later, then focuses the phone field and puts the
        // cursor after its existing text.
        AndroidUtilities.runOnUIThread(new ChatItem2(this, (byte)17), 300L);
        target.phoneField.requestFocus();
        final PhoneInputField phoneField = target.phoneField;
        phoneField.setSelection(phoneField.length());
    }

    @Override
    public final void onBlockTap(final MessageCell messageCell) {
    }

    @Override
    public final boolean canOpenBlock(final MessageCell messageCell, final TL_iv.PageBlock pageBlock) {
        return false;
    }

    @Override
    public final void onColorChanged(final int color) {
        // Kind 18 applies the colour to the contacts header. Every other kind stores it as the
        // drawer name colour in Theme before applying it, so the global value is updated before
        // applyColor runs.
        switch (this.kind) {
            case 18: {
                ((ContactsSettings)((ColorPickerHost)this.target).owner).applyColor(color, "contactsHeaderGradientColor");
                break;
            }
            default: {
                Theme.currentDrawerNameColor = color;
                ((DrawerFragment)((ColorPickerHost)this.target).owner).applyColor(color, "drawerNameColor");
                break;
            }
        }
    }

    @Override
    public final Animator2 createAnimator() {
        return null;
    }

    @Override
    public final void onAnimationEnd() {
    }

    @Override
    public final boolean isAllowed() {
        return true;
    }

    @Override
    public final void onTextPair(final String s, final String s2) {
    }

    @Override
    public final void onFocus(final MessageCell messageCell) {
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onChatTap(final MessageCell messageCell, final TLRPC.Chat chat, final int n, final float n2, final float n3, final boolean b) {
    }

    @Override
    public final CharSequence getContentDescription() {
        final SeekBarView seekBarView = (SeekBarView)this.target;
        try {
            final StringBuilder sb = new StringBuilder();
            // An empty label is left out, so the description can start with the value.
            if (!TextUtils.isEmpty(seekBarView.label)) {
                sb.append(seekBarView.label);
            }
            // Without a range or formatter only the label is used; null is returned when even that
            // is empty.
            if (seekBarView.range == null || seekBarView.range.formatter == null) {
                if (sb.length() > 0) {
                    return sb.toString();
                }
                return null;
            }
            else {
                // The formatter is called with 0 for the current value, -1 for the minimum and 1
                // for the maximum. A label "Size", value "12" and bounds "8" and "30" give "Size,
                // 12, 8 – 30".
                final CharSequence charSequence = (CharSequence)seekBarView.range.formatter.format(0, seekBarView.value);
                if (!TextUtils.isEmpty(charSequence)) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(charSequence);
                }
                final CharSequence charSequence2 = (CharSequence)seekBarView.range.formatter.format(-1, seekBarView.range.min());
                final CharSequence charSequence3 = (CharSequence)seekBarView.range.formatter.format(1, seekBarView.range.max());
                // Bounds are appended only when both format to non-empty text, so a half-range is
                // never announced.
                if (!TextUtils.isEmpty(charSequence2) && !TextUtils.isEmpty(charSequence3)) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(charSequence2);
                    sb.append(" \u2013 ");
                    sb.append(charSequence3);
                }
                if (sb.length() > 0) {
                    return sb.toString();
                }
                return null;
            }
        }
        catch (Throwable t) {
            // Any failure while building the text is logged, and the bare label is returned
            // instead.
            FileLog.error(t);
            return seekBarView.label;
        }
    }

    @Override
    public final void refreshViews() {
        ((DialogPair)this.target).first.refresh();
        ((DialogPair)this.target).second.refresh();
    }

    @Override
    public final void onDrawableChanged(final int n, final Drawable drawable) {
    }

    @Override
    public final void onSelectionCleared(final MessageCell messageCell) {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onDocumentTap(final MessageCell messageCell, final TLRPC.User user, final TLRPC.Document document, final String s) {
    }

    @Override
    public final void onMoveEnd(final MessageCell messageCell, final float n, final float n2) {
    }

    @Override
    public final void onTaskChanged(final MessageCell messageCell, final TorchTask torchTask) {
    }

    @Override
    public final ActionItem createActionView(final int n, final Runnable runnable, final String s, final boolean b, final boolean b2) {
        final ActionBarSheet target = (ActionBarSheet)this.target;
        // Adds a sub item with the given id and text to the menu.
        final ActionItem item = target.menu.addSubItem(0, n, s);
        // When b is set, both colour arguments are the themed action-icon colour.
        if (b) {
            final int colorKey = Theme.keyActionIcon;
            item.setColors(target.getThemedColor(colorKey), target.getThemedColor(colorKey));
        }
        // The click listener receives b2 and the runnable; what they do on click is decided by
        // ClickListener2.
        item.setOnClickListener(new ClickListener2(this, b2, runnable));
        return item;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final boolean isSticky() {
        return false;
    }

    @Override
    public final void onImageSet(final ImageReceiver imageReceiver) {
    }

    @Override
    public final Object onResultMetadata(final PendingResultValue pendingResultValue) {
        // The pending value is stored on the target and the same target is returned, so the result
        // is the holder itself and not a copy.
        final ResultHolder holder = (CodedOutput) this.target;
        holder.value = pendingResultValue;
        return holder;
    }

    @Override
    public final boolean isSelectedPosition(final MessageCell messageCell, final int n) {
        // A position counts as selected when it equals the list's current state value, which the
        // long-press and media-loaded callbacks set to 0 or 2.
        return n == ((CellList) this.target).state;
    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final void onSelectionChanged(final MessageCell messageCell, final boolean b, final boolean b2) {
    }

    @Override
    public final void onLayout(final MessageCell messageCell) {
    }

    @Override
    public final boolean isSupportedType(final int n) {
        return false;
    }

    @Override
    public final void onBindHeader(final ListenerInterface listenerInterface) {
    }

    @Override
    public final void onScrollChanged(final boolean b, final float n) {
        final SeekBarView seekBarView = (SeekBarView)this.target;
        final ValueRange range = seekBarView.range;
        // Nothing happens without a range or a listener, so the value cannot change unless someone
        // is told.
        if (range != null && seekBarView.listener != null) {
            final int[] steps = range.steps;
            int value;
            if (steps != null) {
                // In stepped mode the fraction is placed between adjacent steps. Given steps {0,
                // 10, 50}, stepCount 4 and n = 0.8, position is 1.6, the indices clamp to 1 and 2,
                // and the remainder 0.6 rounds to 2 of 4 sub-steps. The value is then lerp(0.5,
                // 10, 50) = 30.
                final double position = n * (steps.length - 1);
                // Both indices are clamped to the valid step range, so a fraction slightly outside
                // 0 to 1 cannot index past the array.
                final int lower = Utilities.clamp((int) Math.floor(position), seekBarView.range.steps.length - 1, 0);
                final int upper = Utilities.clamp((int) Math.ceil(position), seekBarView.range.steps.length - 1, 0);
                final int[] currentSteps = seekBarView.range.steps;
                final int from = currentSteps[lower];
                final int to = currentSteps[upper];
                value = Math.round(AndroidUtilities.lerp((float) Math.round((float) (position - Math.floor(position)) * seekBarView.range.stepCount) / seekBarView.range.stepCount, from, to));
            }
            else {
                final float min = range.min();
                // Unstepped mode maps the fraction linearly. A range of 0 to 100 at n = 0.333
                // gives 33.
                value = Math.round((seekBarView.range.max() - seekBarView.range.min()) * n + min);
            }
            final int minValue = seekBarView.minValue;
            // Integer.MIN_VALUE marks that there is no lower floor.
            if (minValue != Integer.MIN_VALUE) {
                value = Math.max(value, minValue);
            }
            final int current = seekBarView.value;
            // An unchanged value triggers nothing, so repeated drag events at the same spot
            // neither vibrate nor notify.
            if (current != value) {
                // Haptic feedback fires only when the value crosses into a different segment.
                if (seekBarView.segmentOf(current) != seekBarView.segmentOf(value)) {
                    AndroidUtilities.performHaptic(seekBarView.hapticView);
                }
                seekBarView.value = value;
                seekBarView.setValue(value, true);
                final OnValueChangeListener listener = seekBarView.listener;
                if (listener != null) {
                    listener.onValueChanged(seekBarView.value);
                }
            }
        }
    }

    @Override
    public final boolean hasPendingChanges() {
        return ((SelectionController) this.target).selectionMode;
    }

    @Override
    public final void onComplete(final Task task) {
        final AlertDialog.Builder builder = (AlertDialog.Builder)((LoadMoreListener)this.target).payload;
        // A failed task leaves the dialog unchanged; only a successful result adds the cancel
        // button.
        if (!task.isSuccessful()) {
            return;
        }
        // The task's result is cast to String; any other result type fails this cast.
        builder.dialog.resultText = (String)task.getResult();
        ActionNames.addButton("Cancel", 2131752291, builder, null);
    }

    @Override
    public final void onError(final PlayerEngine player, final Exception ex) {
    }

    @Override
    public final void onFailure(final Exception ex) {
        final SessionHost sessionHost = (SessionHost)this.target;
        final LogTag log = SessionHost.LOG;
        // The failure is logged as a warning with its exception, then the host is notified with
        // result code 100.
        Log.w(log.tag, log.format("Fail to store SessionState", new Object[0]), ex);
        sessionHost.notifyResult(100);
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRenderedFirstFrame(final PlaybackEvent event) {
    }

    @Override
    public final void onSeekFinished(final PlaybackEvent event) {
    }

    @Override
    public final void onSeekStarted(final PlaybackEvent event) {
    }

    @Override
    public final void onStateChanged(final boolean b, final int n) {
        switch (this.kind) {
            // For kind 9 the progress ticker follows the player's own isPlaying, not the b
            // argument. It is posted while playing and cancelled otherwise, and nothing happens
            // without a player.
            case 9: {
                final AudioPlayer2 audioPlayer2 = (AudioPlayer2)this.target;
                if (audioPlayer2.player != null) {
                    if (audioPlayer2.player.isPlaying()) {
                        AndroidUtilities.runOnUIThread(audioPlayer2.progressTicker);
                        break;
                    }
                    AndroidUtilities.cancelRunOnUIThread(audioPlayer2.progressTicker);
                    break;
                }
                break;
            }
            default: {
                final AudioTrimView audioTrimView = (AudioTrimView)this.target;
                // playbackStarted is only ever set here, once playback is reported with a
                // non-negative position; this method never clears it.
                if (b && audioTrimView.player.getPosition() >= 0L) {
                    audioTrimView.playbackStarted = true;
                }
                final PlayStateAnimator animator = audioTrimView.playStateAnimator;
                final FrameTicker ticker = audioTrimView.ticker;
                animator.setPlaying(b, true);
                // The ticker is always cancelled first and re-posted 16 ms later only while
                // playing, so at most one tick is pending.
                AndroidUtilities.cancelRunOnUIThread(ticker);
                if (b) {
                    AndroidUtilities.runOnUIThread(ticker, 16L);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final boolean onSurfaceDestroyed(final SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onVideoSizeChanged(final int n, final int n2, final int n3, final float n4) {
        switch (this.kind) {
            case 9: {
                final CircularMediaView mediaView = ((AudioPlayer2)this.target).mediaView;
                if (mediaView != null) {
                    // Aspect ratio is width over height in floating point. 1920 by 1080 gives
                    // about 1.778, and a zero height gives Infinity or NaN.
                    final float ratio = (float) n / n2;
                    // Changes smaller than 0.0001 are ignored, which avoids a new layout pass for
                    // the same size. Kinds other than 9 do nothing.
                    if (Math.abs(mediaView.aspectRatio - ratio) >= 0.0001f) {
                        mediaView.aspectRatio = ratio;
                        mediaView.requestLayout();
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onPress(final MessageCell messageCell) {
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final ChannelState getChannelState() {
        return null;
    }

    @Override
    public final void onLongClick(final MessageCell messageCell) {
    }

    @Override
    public final void onSelected2(final MessageCell messageCell, final int n) {
        final CellList target = (CellList) this.target;
        final SelectionHost2 resetRunnable = target.resetRunnable;
        // Same state-2 handling as onMediaLoaded, but this path also redraws the given cell.
        if (target.isReady()) {
            target.state = 2;
            messageCell.invalidate();
            AndroidUtilities.cancelRunOnUIThread(resetRunnable);
            AndroidUtilities.runOnUIThread(resetRunnable, 5000L);
        }
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void onReload() {
    }

    @Override
    public final void onWebPageClick(final MessageCell messageCell, final TLRPC.WebPage webPage, final String s, final boolean b) {
        // The link text s is opened with the cell's context; the web page object and flag are not
        // used.
        BrowserLauncher.openUrl(messageCell.getContext(), s);
    }

    @Override
    public final void onMessageHighlight(final MessageObject messageObject) {
    }

    @Override
    public final void onRecycled(final MessageCell messageCell) {
    }

    @Override
    public final void onShow(final MessageCell messageCell) {
    }

    @Override
    public final void onMediaClick(final MessageCell messageCell, final TLRPC.MessageExtendedMedia messageExtendedMedia) {
    }

    @Override
    public final void onPollClick(final MessageCell messageCell, final TLRPC.PollAnswer pollAnswer, final TLRPC.MessageMedia messageMedia, final int n) {
    }

    @Override
    public final void onUserMove(final MessageCell messageCell, final TLRPC.User user, final float n, final float n2) {
    }

    @Override
    public final String getNameFor(final long n) {
        return null;
    }

    @Override
    public final CharacterStyle getLinkStyle(final MessageCell messageCell) {
        return null;
    }

    @Override
    public final void onTouchEnd(final MessageCell messageCell, final float n, final float n2) {
    }

    @Override
    public final void onObjectLoaded(final MessageCell messageCell, final TLObject tlObject, final boolean b) {
    }

    @Override
    public final void onImageLoaded(final ImageReceiver imageReceiver, final boolean b, final boolean b2, final boolean b3) {
        // The one-element array is a flag shared with whoever built this instance, and it makes
        // the animation reset happen at most once.
        final boolean[] array = (boolean[])this.target;
        if (b) {
            final Animation2 animation = imageReceiver.getAnimation();
            // On the first successful load with an animation, playback is rewound to the start and
            // a DrawableView2 runnable is posted. The flag is then set, so later loads skip this.
            if (animation != null && !array[0]) {
                animation.seekTo(0, false, false);
                AndroidUtilities.runOnUIThread(new DrawableView2(animation, (byte)0));
                array[0] = true;
            }
        }
    }

    @Override
    public final void onBindSecondary(final MessageCell messageCell) {
    }

    @Override
    public final void onDetachSecondary(final MessageCell messageCell) {
    }

    @Override
    public final void onSwipeStart(final MessageCell messageCell) {
    }

    @Override
    public final boolean canEdit(final MessageCell messageCell, final TLRPC.TodoItem todoItem) {
        return false;
    }

    @Override
    public final boolean isFavorite(final long n) {
        return false;
    }

    @Override
    public final void onButtonLongClick(final MessageCell messageCell, final TL_keyboard.KeyboardButtonProto keyboardButtonProto) {
    }

    @Override
    public final void onDocumentDraw(final MessageCell messageCell, final TLRPC.Document document, final RectF rectF) {
    }

    @Override
    public final void onPreDraw(final MessageCell messageCell) {
    }

    @Override
    public final boolean canOpenChat(final MessageCell messageCell, final TLRPC.Chat chat) {
        return false;
    }

    @Override
    public final void onClear2(final MessageCell messageCell) {
    }

    @Override
    public final boolean canDownload(final MessageObject messageObject) {
        return true;
    }

    @Override
    public final Object createProvider() {
        // Kind 24 builds a LoadMoreListener of kind 25 from the components' parent. Every other
        // kind wraps the FlushAction's application in a new ApplicationScope.
        switch (this.kind) {
            case 24: {
                final AppComponents components = (AppComponents) this.target;
                return new LoadMoreListener((AppComponents) components.parent, (byte)25);
            }
            default: {
                final Application application = (Application) ((FlushAction) this.target).application;
                return new ApplicationScope(application);
            }
        }
    }

    @Override
    public final void onValue(final Object o) {
        ((ResultSink) this.target).accept((ResultRecord) o);
    }

    @Override
    public final void onMessage(final String s) {
        // The message string is first turned into a Status by StyleRegistry.statusFromMessage and
        // then delivered to the holder.
        final Status status = StyleRegistry.statusFromMessage(s);
        ((MultiRoleHolder2) this.target).onStatus(status);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original throwable propagates as is.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
