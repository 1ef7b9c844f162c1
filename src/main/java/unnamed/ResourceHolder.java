/*
 * Holds two untyped slots, primary and secondary, whose contents depend on which constructor built
 * the object, and each interface method casts them to the types its own group expects. The groups
 * are static helpers that delete atomic text spans as one unit, a min/max range query over a long
 * array, and glue that mirrors metadata, playback state and queues onto a platform MediaSession.
 * Others cover an MPEG-PS timestamp search, seek-bar drawable tiling, one-entry response memos,
 * backend and flag lookups, and a version availability cache. A method must only be called on an
 * instance built with its matching constructor, or the casts throw ClassCastException. Several
 * methods treat secondary as a lazily filled cache and overwrite it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaDescription;
import android.media.MediaExtractor;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsSeekBar;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AndroidUtilities;

public class ResourceHolder implements ResponseLoader, OpenCallback, ContentParser, CollectableFlow, SeekBarListener,
        ControlsListener, MediaSourceSetter, SuccessListener, ExtractorFactory, TimestampSearcher, FlagValueSupplier,
        CacheKeySource {
    /**
     * Order matters: loadDrawables reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    public static final int[] progressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Usually the delegate or main structure. Some methods replace it, such as findEntries, which
     * swaps in shrunk sets.
     */
    public Object primary;
    /**
     * Usually the auxiliary data or a cache. The two-argument Object constructor fills it from its
     * first parameter, not its second.
     */
    public Object secondary;

    /**
     * Kind 14 gives two fresh AtomicInteger counters. Kind 17 gives two empty
     * PersistentSortedSets, ordered by key in primary and by id in secondary, which is the layout
     * findEntries and containsKey expect.
     */
    public ResourceHolder(byte kind) {
        switch (kind) {
            case 14:
                primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            case 17:
                {
                    List list = Collections.EMPTY_LIST;
                    EntryComparator byKey = KeyReference.BY_KEY;
                    primary = new PersistentSortedSet(byKey, list);
                    EntryComparator byId = KeyReference.BY_ID;
                    this.secondary = new PersistentSortedSet(byId, list);
                    return;
                }
            default:
                // Any other kind value lands here, leaving secondary null.
                primary = ByteBuffer.allocateDirect(500);
                return;
        }
    }

    /**
     * Makes an AtomicSpan behave as one character for a hardware delete key. With a collapsed
     * cursor and no modifiers, backspace removes a span that ends at the cursor and forward delete
     * removes one that starts there. A cursor strictly inside a span removes it in either
     * direction. Example: span [3,7), cursor 7, backspace deletes 3..7 and returns true. A false
     * result means nothing was deleted.
     */
    public static boolean handleDeleteKey(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A value of -1 means the editable has no selection. A range selection is not handled
            // here either.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                AtomicSpan[] spans = editable.getSpans(selectionStart, selectionEnd, AtomicSpan.class);
                if (spans != null && spans.length > 0) {
                    // The first span that matches is deleted alone; any other matching spans are
                    // left in place.
                    for (AtomicSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if ((forwardDelete ? spanStart == selectionStart : spanEnd == selectionStart)
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns an input-method request to delete text around the cursor into one deletion that
     * swallows every AtomicSpan it touches. It needs a non-null editable, non-negative lengths and
     * a collapsed cursor, and otherwise returns false without changes. When no atomic span
     * overlaps the computed range it also returns false and deletes nothing.
     */
    public static boolean handleDeleteSurroundingText(BatchEditConnection connection, Editable editable,
            int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Step back over whole code points; -1 marks an unpaired surrogate
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    backward: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            backwardScan: while (true) {
                                // A low surrogate sets awaitingHigh, so the next character back
                                // must be its high surrogate and the pair counts as one code
                                // point. Example: a cursor just after one surrogate pair with
                                // beforeLength 1 reads the low half, then the high half, reaches
                                // remaining 0 and leaves selectionStart on the high half.
                                int awaitingHigh = 0;
                                while (remaining != 0) {
                                    // Running past the text start clamps to 0, so asking for more
                                    // code points than exist deletes back to the start, unless the
                                    // scan stopped half way through a pair.
                                    if (--selectionStart < 0) {
                                        if (awaitingHigh == 0) {
                                            selectionStart = 0;
                                            break;
                                        }
                                        break backwardScan;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (awaitingHigh != 0) {
                                        if (Character.isHighSurrogate(ch)) {
                                            remaining--;
                                            continue backwardScan;
                                        }
                                        break backwardScan;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remaining--;
                                        continue;
                                    }
                                    // A high surrogate met without its low half first is unpaired,
                                    // which fails the whole request.
                                    if (Character.isHighSurrogate(ch)) {
                                        break backwardScan;
                                    }
                                    awaitingHigh = 1;
                                }
                                // Leaving the labelled block here keeps the computed start;
                                // falling through to the -1 assignment means out-of-range bounds
                                // or a broken pair.
                                break backward;
                            }
                        }
                        selectionStart = -1;
                    }
                    // Step forward over whole code points; -1 marks an unpaired surrogate
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    forward: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            forwardScan: while (true) {
                                // Mirror of the backward scan: a high surrogate advances one char
                                // and sets awaitingLow, so the next char must be the matching low
                                // surrogate.
                                int awaitingLow = 0;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // The requested count is used up, so the advanced cursor
                                        // becomes the end of the deletion range.
                                        end = selectionEnd;
                                        break forward;
                                    }
                                    // Reaching the text end keeps end at the text length, which
                                    // clamps an overlong request, unless a pair was left open.
                                    if (selectionEnd >= end) {
                                        if (awaitingLow != 0) {
                                            break forwardScan;
                                        }
                                        break forward;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    if (awaitingLow != 0) {
                                        if (Character.isLowSurrogate(ch)) {
                                            remainingAfter--;
                                            selectionEnd++;
                                            break;
                                        }
                                        break forwardScan;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break forwardScan;
                                    }
                                    selectionEnd++;
                                    awaitingLow = 1;
                                }
                            }
                        }
                        end = -1;
                    }
                    // Either scan found an unpaired surrogate or bad bounds, so nothing is
                    // deleted.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Code-unit mode just clamps to the text. Example: cursor 2, beforeLength 5,
                    // afterLength 3, length 4 gives the range [0,4).
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only spans that overlap the computed range count, and each widens the range to
                // its full extent. Example: range [4,6) with a span [2,5) becomes [2,6).
                AtomicSpan[] spans = editable.getSpans(selectionStart, end, AtomicSpan.class);
                if (spans != null && spans.length > 0) {
                    for (AtomicSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The spans lie inside the text, but the clamp keeps delete within [0, length]
                    // whatever the span bounds are.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // Wrapping the one delete in a batch edit lets the connection treat the
                    // widened deletion as a single change.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the screen for id and passes it to primary's presentFragment, and only then dismisses
     * the PickerDialog held in secondary.
     */
    @Override
    public final void openById(long id) {
        ((org.telegram.ui.ActionBar.BaseFragment) primary).presentFragment(FragmentFactory.createForId(id));
        ((PickerDialog) secondary).dismiss();
    }

    /**
     * Reports active while animationProgress is above zero, even once the animation has stopped,
     * or while it is still animating.
     */
    public final boolean isActive() {
        AnimatedView view = (AnimatedView) this.secondary;
        return view.animationProgress > 0.0F || view.isAnimating();
    }

    /**
     * Reads both progressAttrs from the seek bar's style. The indeterminate drawable gets the
     * tiling treatment, and an AnimationDrawable is rebuilt frame by frame with clipping on and
     * its one-shot flag and frame durations kept. The progress drawable is converted without
     * top-level clipping, because toProgressDrawable adds clipping itself to its progress layers.
     */
    public void loadDrawables(AttributeSet attrs, int defStyleAttr) {
        AbsSeekBar seekBar = (AbsSeekBar) primary;
        VariantHolder a = VariantHolder.obtain(seekBar.getContext(), attrs, progressAttrs, defStyleAttr);
        Drawable drawable = a.getDrawable(0);
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                int count = animationDrawable.getNumberOfFrames();
                AnimationDrawable frame = new AnimationDrawable();
                frame.setOneShot(animationDrawable.isOneShot());
                for (int i = 0; i < count; i++) {
                    Drawable frameDrawable = toProgressDrawable(animationDrawable.getFrame(i), true);
                    // 10000 is the top of the Drawable level range, so each clipped frame is drawn
                    // in full rather than hidden at level 0.
                    frameDrawable.setLevel(10000);
                    frame.addFrame(frameDrawable, animationDrawable.getDuration(i));
                }
                frame.setLevel(10000);
                drawable = frame;
            }
            seekBar.setIndeterminateDrawable(drawable);
        }
        Drawable drawable2 = a.getDrawable(1);
        if (drawable2 != null) {
            seekBar.setProgressDrawable(toProgressDrawable(drawable2, false));
        }
        // The attribute set is released only after both drawables have been read, and must not be
        // used after this.
        a.recycle();
    }

    // Segment tree with a lazily propagated assigned value
    public final void pushLazyValue(int node) {
        // Node i keeps its children at 2i and 2i+1, the layout buildTree creates. The pending
        // value is written to both children through setLeaf and then cleared, so a later descent
        // reads the children's own values.
        SegmentNode[] at = ((SegmentNode[]) primary);
        if (at[node].lazyValue != null) {
            setLeaf(at[2 * node], (int) at[node].lazyValue);
            setLeaf(at[2 * node + 1], (int) at[node].lazyValue);
            at[node].lazyValue = null;
        }
    }

    /**
     * Arrays shorter than 30 have no tree, because the long[] constructor skips building one, so
     * they are scanned directly over the clamped range. Example: values {4,9,2}, l=-3, r=10 clamps
     * to 0..2 and returns 9. An empty range (l>r) returns Long.MIN_VALUE. Longer arrays query the
     * tree from root 1.
     */
    public final long queryMax(int l, int r) {
        long[] at = (long[]) secondary;
        if (at.length < 30) {
            long mx = Long.MIN_VALUE;
            if (l < 0) {
                l = 0;
            }
            if (r > at.length - 1) {
                r = at.length - 1;
            }
            for (int i = l; i <= r; i++) {
                if (at[i] > mx) {
                    mx = at[i];
                }
            }
            return mx;
        }
        return queryMax(1, l, r);
    }

    /**
     * A pending assigned value on a node that covers the whole query answers at once. A node
     * inside the query returns its stored max. A node that partly overlaps pushes its pending
     * value down before it recurses, so the children are current. The overlap test accepts a query
     * that starts at or before the node and reaches its start, or one whose start lies inside the
     * node.
     */
    public final long queryMax(int node, int l, int r) {
        SegmentNode[] at = ((SegmentNode[]) primary);
        SegmentNode n = at[node];
        if (n.lazyValue != null && l >= n.start && r <= n.end) {
            return ((Integer) n.lazyValue).intValue();
        }
        if (l <= n.start && r >= n.end) {
            return n.max;
        }
        if ((l <= n.start && r >= n.start) || (l >= n.start && l <= n.end)) {
            pushLazyValue(node);
            return Math.max(queryMax(node * 2, l, r), queryMax(node * 2 + 1, l, r));
        }
        return 0L;
    }

    /**
     * Same dispatch as queryMax, with a linear scan for arrays under 30. An empty clamped range
     * returns Long.MAX_VALUE.
     */
    public final long queryMin(int l, int r) {
        long[] at = (long[]) secondary;
        if (at.length < 30) {
            long mn = Long.MAX_VALUE;
            if (l < 0) {
                l = 0;
            }
            if (r > at.length - 1) {
                r = at.length - 1;
            }
            for (int i = l; i <= r; i++) {
                if (at[i] < mn) {
                    mn = at[i];
                }
            }
            return mn;
        }
        return queryMin(1, l, r);
    }

    /**
     * Mirror of the tree queryMax that keeps the smaller child result. Full cover returns the
     * stored min, and a partial overlap pushes pending values down first.
     */
    public final long queryMin(int i, int l, int r) {
        SegmentNode at = ((SegmentNode[]) primary)[i];
        if (at.lazyValue != null && l >= at.start && r <= at.end) {
            return ((Integer) at.lazyValue).intValue();
        }
        if (l <= at.start && r >= at.end) {
            return at.min;
        }
        if ((l <= at.start && r >= at.start) || (l >= at.start && l <= at.end)) {
            pushLazyValue(i);
            return Math.min(queryMin(i * 2, l, r), queryMin(i * 2 + 1, l, r));
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onTimeChanged(int i, long timeChanged) {}

    /**
     * Clears any selected item before it hides the controls, so the controls are not hidden over
     * an active selection.
     */
    @Override
    public final void onHideControls() {
        BasePlayerFragment fragment = (PlayerFragment) this.secondary;
        if (fragment.selectedItem != null) {
            fragment.selectItem(null, true);
        }
        fragment.controlsView.setViewHidden(true);
    }

    /**
     * Removes and returns every entry filed under cardKey. It walks secondary, the set ordered by
     * id, from a probe built from an empty key path and cardKey, and stops at the first reference
     * with another id. Each match has its key added to the result and is removed from both the
     * by-key and the by-id sets, so the two stay in step.
     */
    public final PersistentSortedSet findEntries(int cardKey) {
        EntryComparator comparator = EntryKey.COMPARATOR;
        List list = Collections.EMPTY_LIST;
        KeyPath emptyPath = KeyPath.EMPTY;
        // The list is always empty here, so the path is always KeyPath.EMPTY.
        KeyPath path = list.isEmpty() ? KeyPath.EMPTY : new KeyPath(list);
        EntryKey emptyKey = new EntryKey(path);
        KeyReference start = new KeyReference(emptyKey, cardKey);
        SortedSetIterator it = ((PersistentSortedSet) secondary).iteratorFrom(start);
        PersistentSortedSet entries = EntryKey.EMPTY_SET;
        // The loop keeps walking the iterator taken from the set it started with, while
        // this.secondary is replaced by the shrunk copies.
        while (((Iterator) it.iterator).hasNext()) {
            KeyReference entry = (KeyReference) it.next();
            if (entry.id != cardKey) {
                break;
            }
            entries = entries.insert(entry.key);
            PersistentSortedSet byKey = (PersistentSortedSet) this.primary;
            SortedMapNode byKeyMap = byKey.map;
            SortedMapNode byKeyRemoved = byKeyMap.remove(entry);
            // remove hands back the same node when the entry is absent. A new wrapper is only
            // created when something was removed.
            if (byKeyRemoved != byKeyMap) {
                byKey = new PersistentSortedSet(byKeyRemoved);
            }
            this.primary = byKey;
            PersistentSortedSet byId = (PersistentSortedSet) this.secondary;
            SortedMapNode byIdMap = byId.map;
            SortedMapNode byIdRemoved = byIdMap.remove(entry);
            if (byIdRemoved != byIdMap) {
                byId = new PersistentSortedSet(byIdRemoved);
            }
            this.secondary = byId;
        }
        return entries;
    }

    @Override
    public final void onScaleChanged(float f) {}

    @Override
    public final void onRotationChanged(float f) {}

    /**
     * Refreshes the player, then un-hides the controls view with setViewHidden(false).
     */
    @Override
    public final void setViewGone() {
        BasePlayerFragment fragment = (PlayerFragment) this.secondary;
        fragment.playerHolder.player.refresh();
        fragment.controlsView.setViewHidden(false);
    }

    /**
     * All three steps run under the session lock, so code that takes the lock never sees the
     * stored callback out of step with the one installed on the platform session or with the
     * session it is attached to.
     */
    public final void setCallback(MediaSessionCallback callback, Handler handler) {
        MediaSessionImpl mediaSession = (MediaSessionImpl) this.primary;
        synchronized (mediaSession.lock) {
            mediaSession.callback = callback;
            mediaSession.session.setCallback((FrameworkCallback) callback.frameworkCallback, handler);
            callback.attachSession(mediaSession, handler);
        }
    }

    /**
     * Converts the holder's bundle to platform MediaMetadata once and caches it on the holder, so
     * later calls with the same holder skip the conversion. KEY_TYPES decides the putter: 0 long,
     * 1 text, 2 bitmap, 3 rating. Unknown keys fall back to the runtime type, where null and
     * CharSequence become text, Long stays long and anything else is dropped.
     */
    public final void setMetadata(MetadataHolder metadata) {
        MediaSessionImpl mediaSession = (MediaSessionImpl) this.primary;
        mediaSession.metadata = metadata;
        MediaSession fwSession = mediaSession.session;
        Bundle bundle = metadata.bundle;
        MediaMetadata platformMetadata = metadata.platformMetadata;
        if (platformMetadata == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            try {
                for (String key : bundle.keySet()) {
                    Integer type = (Integer) MetadataHolder.KEY_TYPES.get(key);
                    if (type == null) {
                        type = -1;
                    }
                    switch (type) {
                        case 0:
                            builder.putLong(key, bundle.getLong(key));
                            break;
                        case 1:
                            builder.putText(key, bundle.getCharSequence(key));
                            break;
                        case 2:
                            builder.putBitmap(key, (Bitmap) bundle.getParcelable(key));
                            break;
                        case 3:
                            builder.putRating(key, (Rating) bundle.getParcelable(key));
                            break;
                        default: {
                            Object value = bundle.get(key);
                            if (value == null || value instanceof CharSequence) {
                                builder.putText(key, (CharSequence) value);
                            } else if (value instanceof Long) {
                                builder.putLong(key, (Long) value);
                            }
                            break;
                        }
                    }
                }
            } catch (RuntimeException e) {
                LogUtil.warn("MediaMetadata", "Failed to convert MediaMetadataCompat to MediaMetadata", e);
            }
            platformMetadata = builder.build();
            metadata.platformMetadata = platformMetadata;
        }
        fwSession.setMetadata(platformMetadata);
    }

    @Override
    public final void onBufferChanged(long currentPosition, boolean buffered) {}

    @Override
    public final void onPlay() {}

    /**
     * Maps a scrub fraction to a seek position with a small correction that shrinks as the
     * duration grows. Example: duration 10000, scale 0.5 gives sy=0.00028, then
     * 0.5/0.99972*0.00028+0.5 ≈ 0.50014, so the seek goes to ≈5001. Nothing happens while no
     * player is set.
     */
    @Override
    public final void onScrubbed(boolean fromUser, float scale) {
        DelayedAction uiThreadHandler = ((DelayedAction) primary);
        SeekState contentMessageClickListener = ((SeekState) secondary);
        VideoPlayer player = contentMessageClickListener.player;
        if (player != null) {
            long duration = player.getDuration();
            float sy = 2.8f / Math.max(60L, duration);
            // The computed time is stored in seekPosition as well as passed to seekTo, whose
            // second argument is the inverse of fromUser.
            long seekTime = contentMessageClickListener.seekPosition =
                    (long) ((scale / (1f - sy) * sy + scale) * duration);
            contentMessageClickListener.player.seekTo(seekTime, !fromUser);
            // Cancelling before re-posting keeps at most one pending run of the action, which
            // fires 120 ms after the latest non-user scrub.
            if (!fromUser) {
                AndroidUtilities.cancelRunOnUIThread(uiThreadHandler);
                AndroidUtilities.runOnUIThread(uiThreadHandler, 120L);
            }
        }
    }

    /**
     * Keeps a one-entry memo in secondary. It hits when the cached entry's uri equals the source's
     * uri or its bytes equal the source's data by content. On a miss it asks primary and caches
     * only non-null results, so a null answer is asked for again next time.
     */
    @Override
    public final ByteSource getCachedResponse(ConfigSource configSource) {
        if (secondary != null && ((TaggedHolder) secondary).second != null && ((TaggedHolder) secondary).second.equals(configSource.uri)) {
            return (ByteSource) ((TaggedHolder) secondary).third;
        }
        if (secondary != null && ((TaggedHolder) secondary).first != null && Arrays.equals((byte[]) ((TaggedHolder) secondary).first, configSource.data)) {
            return (ByteSource) ((TaggedHolder) secondary).third;
        }
        ByteSource source = ((ResponseLoader) primary).getCachedResponse(configSource);
        if (source == null) {
            return null;
        }
        this.secondary = new TaggedHolder(configSource, source);
        return source;
    }

    /**
     * Logs the failure, then reports it through three callback forms in a fixed order. A
     * RemoteException from any of them skips the rest and is logged as a warning.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        MediationCallback callback = (MediationCallback) primary;
        try {
            String canonicalName = ((AdapterState) secondary).adapter.getClass().getCanonicalName();
            int code = error.getCode();
            String message = error.message;
            AdLog.error(canonicalName + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = "
                    + message + ". ErrorDomain = " + error.domain);
            callback.onAdFailedWithError(error.toErrorInfo());
            callback.onAdFailedWithMessage(error.getCode(), message);
            callback.onAdFailedWithCode(error.getCode());
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
    }

    /**
     * A one-entry memo keyed on byte content. Unlike getCachedResponse it also caches a null
     * result, so repeating the same key returns null from the memo without calling primary again.
     */
    @Override
    public final ByteSource getCachedResponseByKey(byte[] bArr) {
        if (secondary == null || ((TaggedHolder) secondary).first == null || !Arrays.equals((byte[]) ((TaggedHolder) secondary).first, bArr)) {
            ByteSource source = ((ResponseLoader) primary).getCachedResponseByKey(bArr);
            this.secondary = new TaggedHolder(bArr, source);
            return source;
        }
        return (ByteSource) ((TaggedHolder) secondary).third;
    }

    @Override
    public final void onFlingChanged(float f, int i) {}

    /**
     * Stores the new state, then broadcasts it to the registered controller callbacks under the
     * session lock. A callback that throws SecurityException or RemoteException is logged and
     * skipped, so the others still receive the state, and finishBroadcast closes the
     * beginBroadcast. The platform PlaybackState is built once per holder, custom actions
     * included, and reused afterwards.
     */
    public final void onPlaybackStateChanged(PlaybackStateHolder playbackState) {
        MediaSessionImpl mediaSession = (MediaSessionImpl) primary;
        mediaSession.playbackState = playbackState;
        synchronized (mediaSession.lock) {
            for (int i = mediaSession.controllerCallbacks.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    ((ControllerCallback) mediaSession.controllerCallbacks.getBroadcastItem(i)).onPlaybackStateChanged(playbackState);
                } catch (SecurityException | RemoteException e) {
                    LogUtil.error("MediaSessionCompat", "Dead object in setPlaybackState.", e);
                }
            }
            mediaSession.controllerCallbacks.finishBroadcast();
        }
        MediaSession fwSession = mediaSession.session;
        if (playbackState.platformState == null) {
            PlaybackState.Builder builder = new PlaybackState.Builder();
            builder.setState(playbackState.state, playbackState.position, playbackState.speed, playbackState.updateTime);
            builder.setBufferedPosition(playbackState.bufferedPosition);
            builder.setActions(playbackState.actions);
            builder.setErrorMessage(playbackState.errorMessage);
            Iterator<CustomActionHolder> it = ((List<CustomActionHolder>) playbackState.customActions).iterator();
            while (it.hasNext()) {
                CustomActionHolder next = it.next();
                PlaybackState.CustomAction.Builder builder2 = new PlaybackState.CustomAction.Builder(next.action, next.name, next.icon);
                builder2.setExtras(next.extras);
                PlaybackState.CustomAction build = builder2.build();
                if (build != null) {
                    builder.addCustomAction(build);
                }
            }
            builder.setActiveQueueItemId(playbackState.activeQueueItemId);
            builder.setExtras(playbackState.extras);
            playbackState.platformState = builder.build();
        }
        fwSession.setPlaybackState(playbackState.platformState);
    }

    /**
     * Runs the PendingTask held in primary on the caller's thread.
     */
    @Override
    public final void runTask() {
        ((PendingTask) primary).run();
    }

    @Override
    public final void onSkewChanged(float f) {}

    /**
     * A first pass only logs duplicate ids. Duplicates are not removed and still reach the
     * platform queue. A null queue clears the platform queue. Otherwise each item's platform
     * QueueItem is built once, cached on the holder and reused on later calls.
     */
    public final void setQueue(ArrayList queue) {
        int i = 0;
        if (queue != null) {
            HashSet ids = new HashSet<>();
            int size = queue.size();
            int index = 0;
            while (index < size) {
                Object item = queue.get(index);
                index++;
                long id = ((QueueItemHolder) item).id;
                if (ids.contains(id)) {
                    LogUtil.error("MediaSessionCompat", StringUtil.concat(id, "Found duplicate queue id: "),
                            new IllegalArgumentException("id of each queue item should be unique"));
                }
                ids.add(id);
            }
        }
        MediaSessionImpl mediaSession = (MediaSessionImpl) this.primary;
        MediaSession fwSession = mediaSession.session;
        mediaSession.queue = queue;
        if (queue == null) {
            fwSession.setQueue(null);
            return;
        }
        ArrayList<MediaSession.QueueItem> items = new ArrayList<>(queue.size());
        int size = queue.size();
        while (i < size) {
            Object item = queue.get(i);
            i++;
            QueueItemHolder holder = (QueueItemHolder) item;
            MediaSession.QueueItem queueItem = holder.platformItem;
            if (queueItem == null) {
                MediaDescription description = holder.description.toMediaDescription();
                queueItem = holder.platformItem = new MediaSession.QueueItem(description, holder.id);
            }
            items.add(queueItem);
        }
        fwSession.setQueue(items);
    }

    /**
     * Wraps the collector in a DistinctCollector with the KeySelector from secondary and a new
     * ValueRef on every call, so separate collections never share it. The suspension marker is
     * passed back as is, and a completed collection returns UnitResult.
     */
    @Override
    public final Object collect(ValueCollector collector, ResumeCallback continuation) {
        ValueRef ref = new ValueRef();
        Object result = ((UpstreamFlow) primary).collect(new DistinctCollector(ref, collector, (KeySelector) secondary), continuation);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final void onLoopChanged(boolean loopChanged) {}

    @Override
    public final void onRepeatModeChanged(int repeatModeChanged) {}

    /**
     * A pending skipNextAutoPlay flag is consumed and blocks exactly one auto-advance. Otherwise
     * the tracker state is set to 1 and the first PlaybackOption is played.
     */
    @Override
    public final void playNextItem() {
        BasePlayerFragment fragment = (PlayerFragment) secondary;
        if (fragment.skipNextAutoPlay) {
            fragment.skipNextAutoPlay = false;
            return;
        }
        fragment.stateTracker.setState(1);
        fragment.play((PlaybackOption) PlaybackOption.all.get(0));
    }

    @Override
    public final void onSpeedChanged(float f) {}

    /**
     * Rebuilds a drawable for progress use. Layer drawables are converted layer by layer, and only
     * layers with the progress or secondaryProgress id get clip. The id, gravity, size and every
     * inset are copied per layer so the rebuilt stack lays out like the source. A bitmap becomes a
     * rounded ShapeDrawable painted by a shader, and any other drawable is returned unchanged.
     */
    public final Drawable toProgressDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            int i = 0;
            for (int layer = 0; layer < numberOfLayers; layer++) {
                int id = layerDrawable.getId(layer);
                layers[layer] = toProgressDrawable(layerDrawable.getDrawable(layer),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable result = new LayerDrawable(layers);
            for (; i < numberOfLayers; i++) {
                result.setId(i, layerDrawable.getId(i));
                result.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                result.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                result.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                result.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                result.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                result.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                result.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                result.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                result.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
            }
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Remember the first tile bitmap
            if ((Bitmap) secondary == null) {
                secondary = bitmap;
            }
            // Eight values give an x and y radius for each of the four outer corners, 5 each. The
            // null inset and inner radii make a solid rounded rectangle.
            float[] radii = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            RoundRectShape shape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            Shader.TileMode clampMode = Shader.TileMode.CLAMP;
            // The shader repeats the bitmap along x and clamps it along y, so the tile stretches
            // across the width at its own height.
            BitmapShader shader = new BitmapShader(bitmap, tileMode, clampMode);
            shapeDrawable.getPaint().setShader(shader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // ClipDrawable is constructed with gravity 3 and orientation 1, so its level decides
            // how much of the tiled shape shows.
            if (clip) {
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        }
        return drawable;
    }

    /**
     * Returns the PickerDialog's pager to its first page.
     */
    @Override
    public final void close() {
        ((PickerDialog) secondary).pager.scrollToPage(0);
    }

    /**
     * Clears the search field on both PickerDialog pages, passing true to each clear call.
     */
    @Override
    public final void resetSearch() {
        PickerDialog controller = (PickerDialog) secondary;
        controller.firstPage.content.searchField.clear(true);
        controller.secondPage.content.searchField.clear(true);
    }

    @Override
    public final void onPitchChanged(float f) {}

    /**
     * Combines primary's text with the file's size and modification time, so editing the file
     * gives a new key. Example: primary "x", length 120, lastModified 5 gives "x|120|5".
     */
    @Override
    public final String getCacheKey() {
        return primary + "|" + ((File) secondary).length() + "|" + ((File) secondary).lastModified();
    }

    @Override
    public final void onVolumeChanged(float f) {}

    @Override
    public final void onMuteChanged(boolean isMuted) {}

    /**
     * Returns true only when nothing was selected. With a selection it clears it and returns
     * false.
     */
    @Override
    public final boolean onBackPressed() {
        BasePlayerFragment fragment = (PlayerFragment) secondary;
        boolean nothingSelected;
        if (fragment.selectedItem == null) {
            nothingSelected = true;
        } else {
            nothingSelected = false;
        }
        if (!nothingSelected) {
            fragment.selectItem(null, true);
        }
        return nothingSelected;
    }

    @Override
    public final void onDurationChanged(long j) {}

    @Override
    public final void onStop() {}

    /**
     * Unwraps a Context from primary and a DataStore from secondary, then builds a ConfigComponent
     * with a new ConfigFactory.
     */
    @Override
    public final Object create() {
        Context context = (Context) ((TaggedDelegate) primary).value;
        DataStore store = (DataStore) ((TaggedDelegate) secondary).value;
        ConfigFactory factory = new ConfigFactory((byte) 21);
        return new ConfigComponent(context, store, factory, (byte) 27);
    }

    // Scans MPEG-PS pack headers (0x1BA) for the clock reference nearest the target time
    @Override
    public final SearchResult searchForTimestamp(InputSource input, long targetTimestamp) {
        // Peeks at most 20000 bytes, or what remains of the input, without advancing
        // input.position. Every returned position is startPosition plus an offset into this
        // window. The sentinel -9223372036854775807L means no clock reference has been read yet.
        long startPosition = input.position;
        int bytesToSearch = (int) Math.min(20000L, input.length - startPosition);
        ParsableBuffer buffer = (ParsableBuffer) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch, false);
        int lastPackEnd = -1;
        long lastScr = -9223372036854775807L;
        int lastPackStart = -1;
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.data;
            if (ByteUtils.peekInt(buffer.position, data) != 442) {
                buffer.skip(1);
                continue;
            }
            buffer.skip(4);
            // A pack whose clock reference reads as the sentinel is not compared with the target,
            // but its body is still skipped below.
            long scr = PackHeader.readScr(buffer);
            if (scr != -9223372036854775807L) {
                long adjusted = ((TimestampAdjuster) this.primary).adjust(scr);
                // The first clock past the target with none before it returns the adjusted value
                // with type -1 at the window start. Past the target after earlier clocks, the
                // search returns the position recorded for the previous pack.
                if (adjusted > targetTimestamp) {
                    if (lastScr == -9223372036854775807L) {
                        return new SearchResult(adjusted, -1, startPosition);
                    }
                    return new SearchResult(-9223372036854775807L, 0, startPosition + lastPackStart);
                }
                lastPackStart = buffer.position;
                // A clock within 100000 below the target is close enough, and the search returns
                // this pack's recorded position.
                if (adjusted + 100000L > targetTimestamp) {
                    return new SearchResult(-9223372036854775807L, 0, startPosition + lastPackStart);
                }
                lastScr = adjusted;
            }
            // Skips the rest of the pack: 9 header bytes, then a stuffing length from the low
            // three bits of the next byte, then an optional block with start code 443 and a
            // two-byte length, then packets that each carry a two-byte length. Any truncation
            // jumps to the limit, which ends the outer loop.
            int limit = buffer.limit;
            skipPack: {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skip(9);
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skip(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.data;
                            if (ByteUtils.peekInt(buffer.position, headerData) == 443) {
                                buffer.skip(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skip(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.data;
                                int startCode = ByteUtils.peekInt(buffer.position, packetData);
                                // Stops at the next pack start, at start code 441, or at any word
                                // whose top three bytes are not 00 00 01.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skip(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Math.min keeps a packet length that runs past the window from
                                // moving the position beyond the limit.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Marks where the last walked pack ended, the position used when the window runs out
            // with clocks all below the target.
            lastPackEnd = buffer.position;
        }
        // Every clock seen was below the target and none was close enough, so the result carries
        // the last clock with type -2 and the end of the last pack.
        if (lastScr != -9223372036854775807L) {
            return new SearchResult(lastScr, -2, startPosition + lastPackEnd);
        }
        return SearchResult.NONE;
    }

    @Override
    public final void onSeekStarted(long j) {}

    /**
     * Points the extractor at the path in primary. It returns null because nothing opened here
     * needs closing.
     */
    @Override
    public final Closeable setDataSource(MediaExtractor extractor) throws IOException {
        extractor.setDataSource((String) primary);
        return null;
    }

    /**
     * Every entry of type 1 whose parser builds replaces secondary with it, so the last such entry
     * decides. A list with no type-1 entry leaves secondary untouched.
     */
    public final void selectVariant(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((Variant) list.get(i)).type == 1) {
                Variant variant = (Variant) list.get(i);
                try {
                    secondary = new VariantParser(variant);
                } catch (VariantException e) {
                    Log.w("ResourceHolder", "Could not build parser for variant", e);
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(float f, int i) {}

    /**
     * Clients that need no check get 0. A result cached for minVersion is returned directly.
     * Otherwise a cached 0 for any higher version answers 0 without calling the checker. Example:
     * a cache holding {12: 0} answers minVersion 10 with 0, while minVersion 15 calls the checker.
     * The final result is cached under minVersion.
     */
    public final int getClientAvailability(Context context, ApiClient client) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(client);
        boolean needsCheck = client.needsAvailabilityCheck();
        int result = 0;
        if (!needsCheck) {
            return 0;
        }
        int minVersion = client.getMinVersion();
        int cached = getCachedValue(minVersion);
        if (cached != -1) {
            return cached;
        }
        SparseIntArray array = (SparseIntArray) this.primary;
        synchronized (array) {
            int i = 0;
            while (true) {
                if (i >= array.size()) {
                    result = -1;
                    break;
                }
                int keyAt = array.keyAt(i);
                if (keyAt > minVersion && array.get(keyAt) == 0) {
                    break;
                }
                i++;
            }
            if (result == -1) {
                result = ((AvailabilityChecker) secondary).check(context, minVersion);
            }
            array.put(minVersion, result);
            return result;
        }
    }

    /**
     * r is a count, not a right bound: the node covers [l, l+r-1], the left child takes r/2
     * elements and the right child the rest. Example: buildTree(1,0,5) gives node 1 [0,4], node 2
     * [0,1] and node 3 [2,4]. Leaves copy their value into both max and min, and inner nodes
     * combine their children's.
     */
    public final void buildTree(int i, int l, int r) {
        SegmentNode[] at = (SegmentNode[]) primary;
        at[i] = new SegmentNode();
        at[i].lazyValue = null;
        at[i].start = l;
        at[i].end = l + r - 1;
        if (r == 1) {
            at[i].max = ((long[]) secondary)[l];
            at[i].min = ((long[]) secondary)[l];
            return;
        }
        buildTree(2 * i, l, r / 2);
        buildTree(2 * i + 1, l + r / 2, r - r / 2);
        at[i].max = Math.max(at[2 * i].max, at[2 * i + 1].max);
        at[i].min = Math.min(at[2 * i].min, at[2 * i + 1].min);
    }

    /**
     * Returns -1 when nothing is cached for versionCode, the value getClientAvailability treats as
     * a miss.
     */
    public final int getCachedValue(int versionCode) {
        SparseIntArray array = (SparseIntArray) primary;
        synchronized (array) {
            return array.get(versionCode, -1);
        }
    }

    /**
     * Parses through primary, then narrows the manifest to the keys in secondary. A null or empty
     * key list returns the full manifest.
     */
    @Override
    public final Object parse(Uri uri, ContentStream stream) throws IOException {
        FilterableManifest manifest = (FilterableManifest) ((ContentParser) primary).parse(uri, stream);
        List keys = (List) this.secondary;
        if (keys != null && !keys.isEmpty()) {
            return (FilterableManifest) manifest.copy(keys);
        }
        return manifest;
    }

    /**
     * Hands the job to the Handler in primary as a DispatchRunnable. Without a handler the call
     * does nothing.
     */
    public final void post(PendingJob job) {
        synchronized (job) {
        }
        if (primary != null) {
            ((Handler) primary).post(new DispatchRunnable(this, job, false, (byte) 15));
        }
    }

    /**
     * Writes val to the node's pending value, max and min, and to the backing array at the node's
     * start index, so the linear scan and the tree agree at that index.
     */
    public final void setLeaf(SegmentNode l, int val) {
        l.lazyValue = val;
        l.max = val;
        l.min = val;
        ((long[]) secondary)[l.start] = val;
    }

    /**
     * Posts the size event to the Handler in primary as a DispatchTask. It is a no-op when no
     * handler was supplied.
     */
    public final void register(SizeEvent sizeEvent) {
        if (primary != null) {
            ((Handler) primary).post(new DispatchTask(this, sizeEvent, false, (byte) 13));
        }
    }

    /**
     * Reads bit i of the FlagSet in primary.
     */
    public final boolean isEnabled(int i) {
        return ((FlagSet) primary).flags.get(i);
    }

    /**
     * Invalidates the fragment's contentView when it exists, so it is redrawn. A missing view is
     * skipped.
     */
    @Override
    public final void invalidateView() {
        View textEditor = ((PlayerFragment) secondary).contentView;
        if (textEditor != null) {
            textEditor.invalidate();
        }
    }

    /**
     * Stores the ad in the adapter state before onAdLoaded, so code the listener reaches can
     * already read loadedAd. A RemoteException is logged, and a result wrapping the callback is
     * returned either way.
     */
    @Override
    public final Object onSuccess(Object result) {
        MediationCallback callback = (MediationCallback) this.primary;
        LoadedAd ad = (LoadedAd) result;
        try {
            ((AdapterState) secondary).loadedAd = ad;
            callback.onAdLoaded();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
        return new AdCallbackResult(callback);
    }

    /**
     * Probes the key-ordered set in primary with id 0 and looks at the first reference at or after
     * the probe. It returns true only when that reference's key equals key, and false for an
     * exhausted iterator.
     */
    public final boolean containsKey(EntryKey key) {
        KeyReference start = new KeyReference(key, 0);
        SortedSetIterator it = ((PersistentSortedSet) primary).iteratorFrom(start);
        if (!((Iterator) it.iterator).hasNext()) {
            return false;
        }
        return ((KeyReference) it.next()).key.equals(key);
    }

    /**
     * Builds a name-to-class map from the metadata of the service declared for
     * TransportBackendDiscovery and caches it in secondary. The map is built only once, and a
     * failure caches an empty map that is never retried. Keys starting with "backend:" give
     * comma-separated names, and each trimmed, non-empty name maps to the key minus its
     * 8-character prefix. Example: key "backend:pkg.Factory" with value "cct, alt" maps both names
     * to pkg.Factory.
     */
    public final CctBackendFactory getBackendFactory(String name) {
        Map backends = (Map) this.secondary;
        if (backends == null) {
            Context context = (Context) this.primary;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap map = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] entries = ((String) value).split(",", -1);
                        for (String entry : entries) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = map;
            }
            this.secondary = backends;
        }
        String className = (String) backends.get(name);
        if (className == null) {
            return null;
        }
        // Creates the factory reflectively through its no-argument constructor. Every failure is
        // logged and gives null, the same as an unknown name.
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    /**
     * Cross-fades an overlay over the base layer. The base is drawn only while the overlay alpha
     * is below 1, and the overlay only above 0, inside an alpha layer when it is partial. Example:
     * alpha 0.4 draws the base, then the overlay in a layer of alpha 102. Without an overlay only
     * the base is drawn.
     */
    @Override
    public final void draw(float l, float top, float r, float bottom, Canvas canvas) {
        LayeredDrawState semanticsLayout = (LayeredDrawState) secondary;
        float progress;
        if (semanticsLayout.overlay != null) {
            progress = semanticsLayout.overlayAlpha;
        } else {
            progress = 0.0f;
        }
        if (progress < 1.0f) {
            ((DrawLayer) primary).draw(l, top, r, bottom, canvas);
        }
        if (progress > 0.0f) {
            if (progress < 1.0f) {
                canvas.saveLayerAlpha(l, top, r, bottom, (int) (progress * 255.0f));
            }
            semanticsLayout.overlay.draw(l, top, r, bottom, canvas);
            if (progress < 1.0f) {
                canvas.restore();
            }
        }
    }

    @Override
    public final void onLoadProgressChanged(float f, int i) {}

    /**
     * The flag in secondary records that the extension class is missing, so later calls return
     * null without looking it up again. Any other lookup failure is rethrown wrapped. The lookup
     * holds the flag's lock, but construction runs outside it, and a failed construction is logged
     * and gives null.
     */
    public final Extractor createExtractor(Object... constructorParams) {
        Constructor constructor = null;
        synchronized (((AtomicBoolean) secondary)) {
            if (!((AtomicBoolean) secondary).get()) {
                try {
                    constructor = ((ExtractorLoader) primary).getExtractorConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) secondary).set(true);
                } catch (Exception e2) {
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            } else {
                return null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(constructorParams);
        } catch (Exception e3) {
            ExtensionLog.error("Unexpected error creating extractor", e3);
            return null;
        }
    }

    @Override
    public final void onBrightnessChanged(float f) {}

    @Override
    public final void onVolumeSet(float f) {}

    /**
     * Caches the answer on the item: glyphState 0 means not yet checked, 1 no glyph and 2 has a
     * glyph. Only the first call for an item measures text. It copies chars start..end into a
     * per-thread StringBuilder that is reused and reset each time, then asks the checker's Paint.
     */
    public final boolean hasGlyph(CharSequence sequence, int start, int end, EmojiItem item) {
        if (item.glyphState == 0) {
            GlyphChecker checker = (GlyphChecker) this.secondary;
            MetadataTable table = item.getMetadata();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            ThreadLocal builders = GlyphChecker.BUILDER;
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builders.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            Paint paint = checker.paint;
            String text = builder.toString();
            int sdkInt = BuildInfo.sdkInt;
            item.glyphState = paint.hasGlyph(text) ? (byte) 2 : (byte) 1;
        }
        return item.glyphState == 2;
    }

    /**
     * Points the buffer at the shared empty array, so no bytes from before the seek can be read
     * afterwards.
     */
    @Override
    public final void onSeekFinished() {
        byte[] empty = ByteArrays.EMPTY;
        int length = empty.length;
        ((ParsableBuffer) secondary).wrap(0, empty);
    }

    /**
     * When debug mode is on and the debug caching flag evaluates true, values are reloaded on
     * every call. Otherwise the cached map is used, and a missing one is loaded once under
     * cache.lock with a second null check, so racing threads do not both store a load. A missing
     * map or flag name gives null.
     */
    @Override
    public final Object getFlagValue() {
        FlagHolder flag = (FlagHolder) this.primary;
        FlagCache cache = (FlagCache) this.secondary;
        Map map;
        if (FlagHolder.isDebugMode()
                ? ((Boolean) FlagHolder.evaluate(new FlagLookup("gms:phenotype:phenotype_flag:debug_disable_caching", (byte) 4)))
                .booleanValue() : false) {
            map = cache.load();
        } else {
            map = cache.values;
        }
        if (map == null) {
            Object lock = cache.lock;
            synchronized (lock) {
                map = cache.values;
                if (map == null) {
                    HashMap loaded = cache.load();
                    map = loaded;
                    cache.values = loaded;
                }
            }
        }
        return (String) (map == null ? Collections.EMPTY_MAP : map).get(flag.name);
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the
     * three-argument constructor.
     */
    public ResourceHolder(Object second, Object first) {
        secondary = second;
        primary = first;
    }

    /**
     * Stores first in primary and second in secondary; the boolean is not read.
     */
    public ResourceHolder(Object first, Object second, boolean ordered) {
        primary = first;
        secondary = second;
    }

    /**
     * Starts an empty version cache in primary for getClientAvailability and getCachedValue. The
     * checker is required.
     */
    public ResourceHolder(AvailabilityChecker checker) {
        primary = new SparseIntArray();
        Checks.checkNotNull(checker);
        this.secondary = checker;
    }

    /**
     * Arrays shorter than 30 get no tree and leave primary null, which matches the linear-scan
     * branch of the queries.
     */
    public ResourceHolder(long[] values) {
        secondary = values;
        if (values.length >= 30) {
            // Allocates twice the next power of two above the length. Example: 30 values give
            // floor(log2 30)=4, 2^5=32 and 64 slots, enough for heap indexes from root 1.
            int size = (int) ((Math.pow(2, Math.floor(Math.log(values.length) / Math.log(2)) + 1) * 2));
            primary = new SegmentNode[size];
            buildTree(1, 0, values.length);
        }
    }

    /**
     * Leaves secondary null, so methods that fill it lazily, such as getCachedResponse or
     * getBackendFactory, start with an empty cache.
     */
    public ResourceHolder(Object value) {
        primary = value;
    }

    /**
     * Starts with the missing-class flag cleared, so the first createExtractor call tries the
     * lookup.
     */
    public ResourceHolder(ExtractorLoader extractorLoader) {
        this.primary = extractorLoader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Both slots stay null until a method or a caller sets them.
     */
    public ResourceHolder() {

    }
}
