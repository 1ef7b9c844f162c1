/*
 * Base callback serving two roles that share one int field, swipeFlags. For RecyclerView drag and
 * swipe it lifts the active item above its siblings, translates it, restores it on clear, picks
 * animation durations, scrolls near padded edges and eases auto-scroll speed. For address
 * resolution it rejects an empty address list with an UNAVAILABLE status and otherwise hands the
 * addresses to handleResolvedAddresses. swipeFlags serves as the lazily computed maximum scroll
 * step, the re-entry counter and the packed characters printed by toString; viewType fixes its
 * start value and the toString format.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.grpc.Status;

import java.util.List;
import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;

public abstract class ItemTouchCallback {
    public static final ByteInterpolator distanceInterpolator = new ByteInterpolator((byte) 2);
    public static final ByteInterpolator durationInterpolator = new ByteInterpolator((byte) 1);
    public static final ConfigKey HEALTH_CHECK_CONFIG_KEY = new ConfigKey("internal:health-checking-config");
    public static final ConfigKey HEALTH_CHECK_LISTENER_KEY = new ConfigKey("internal:has-health-check-producer-listener");
    public static final ConfigKey IS_PETIOLE_POLICY_KEY = new ConfigKey("io.grpc.IS_PETIOLE_POLICY");
    public static final KeyManager ZERO_MARKER = new KeyManager((byte) 22);
    public final byte viewType;
    public int swipeFlags;

    /**
     * Type 1 leaves swipeFlags at 0. Every other type sets it to -1, the marker that
     * interpolateScrollDistance replaces with 20dp on first use.
     */
    public ItemTouchCallback(byte type) {
        this.viewType = type;
        switch (type) {
            case 1:
                return;
            default:
                this.swipeFlags = -1;
                return;
        }
    }

    public ItemTouchCallback(int value, byte type) {
        this.viewType = type;
        this.swipeFlags = value;
    }

    /**
     * Takes the four bytes from high to low as characters, so 0x41424344 gives "ABCD".
     */
    public static String intToFourCc(int i) {
        return "" + ((char) ((i >> 24) & 255)) + ((char) ((i >> 16) & 255)) + ((char) ((i >> 8) & 255)) + ((char) (i & 255));
    }

    /**
     * Only bits inside the mask move, two places up, and bits outside it pass through unchanged.
     * When i2 is nonzero they first move one place; bits that leave the mask after that step stay
     * where they landed, and the rest move two more. Input with no mask bits is returned as is.
     */
    public static int applyLeftShiftMask(int i, int i2) {
        int i3 = i & 789516;
        if (i3 == 0) {
            return i;
        }
        int i4 = i & (-789517);
        if (i2 != 0) {
            int i5 = i3 << 1;
            i4 |= (-789517) & i5;
            i3 = i5 & 789516;
        }
        return i4 | (i3 << 2);
    }

    /**
     * Same byte-to-character packing as intToFourCc; toString uses it for viewType 2.
     */
    public static String intToString(int i) {
        return "" + ((char) ((i >> 24) & 255)) + ((char) ((i >> 16) & 255)) + ((char) ((i >> 8) & 255)) + ((char) (i & 255));
    }

    /**
     * ORs both values into the low byte, then places i2 one byte up and i two bytes up;
     * replicateBytes(3, 0) is 3 | (3 << 16) = 196611.
     */
    public static int replicateBytes(int i, int i2) {
        return i2 | i | (i2 << 8) | (i << 16);
    }

    public static void clearBuilder(StringBuilder sb) {
        sb.delete(0, sb.length());
    }

    public Status acceptResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        List list = resolvedAddresses.addresses;
        // An empty list passes only when a subclass overrides isEmptyAddressAllowed to return
        // true. The failure status is both reported and returned.
        if (list.isEmpty() && !isEmptyAddressAllowed()) {
            Status resolutionStatus = Status.UNAVAILABLE.withDescription("NameResolver returned no usable address. addrs=" + list + ", attrs=" + resolvedAddresses.attributes);
            onResolutionFailed(resolutionStatus);
            return resolutionStatus;
        }
        // the counter guards against re-entering through handleResolvedAddresses
        if (this.swipeFlags++ == 0) {
            handleResolvedAddresses(resolvedAddresses);
        }
        // Resetting to 0 after each accepted call lets the next call reach handleResolvedAddresses
        // again.
        this.swipeFlags = 0;
        return Status.OK;
    }

    public boolean isEmptyAddressAllowed() {
        return false;
    }

    public void clearView(RecyclerView recyclerView, ItemHolder itemHolder) {
        View view = itemHolder.itemView;
        Object tag = view.getTag();
        // A Float tag is the elevation saved by onChildDraw. Restoring it and clearing the tag
        // lets the next drag save its elevation afresh.
        if (tag instanceof Float) {
            float floatValue = ((Float) tag).floatValue();
            WeakHashMap weakHashMap = ViewTagRegistry.viewTags;
            ViewElevationUtil.setElevation(view, floatValue);
        }
        view.setTag(null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public int applyRightShiftMask(int i, int i2) {
        int i3 = i & 3158064;
        if (i3 == 0) {
            return i;
        }
        int i4 = i & (-3158065);
        if (i2 != 0) {
            int i5 = i3 >> 1;
            i4 |= (-3158065) & i5;
            i3 = i5 & 3158064;
        }
        return i4 | (i3 >> 2);
    }

    /**
     * Type 8 uses the animator's add duration and anything else its animateDuration. With no
     * animator the defaults are 200 and 250.
     */
    public long getAnimationDuration(RecyclerView recyclerView, int i, float f, float f2) {
        ItemAnimatorBase itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            if (i == 8) {
                return 200L;
            }
            return 250L;
        }
        if (i == 8) {
            return itemAnimator.getAddDuration();
        }
        return itemAnimator.animateDuration;
    }

    public int getMovementFlags(RecyclerView recyclerView, ItemHolder itemHolder) {
        return replicateBytes(3, 0);
    }

    public float getMoveThreshold(float f) {
        return f;
    }

    public float getSwipeThreshold() {
        return 0.5f;
    }

    public float getSwipeVelocityScale(float f) {
        return f;
    }

    public void onResolutionFailed(Status resolutionStatus) {
    }

    /**
     * Calls back into acceptResolvedAddresses only when the counter is 0 on entry. A call coming
     * from acceptResolvedAddresses has already raised the counter, so it does not loop. The
     * counter is reset afterwards.
     */
    public void handleResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        if (this.swipeFlags++ == 0) {
            acceptResolvedAddresses(resolvedAddresses);
        }
        this.swipeFlags = 0;
    }

    /**
     * The fraction min(1, |i2|/i) goes through distanceInterpolator and is scaled by the signed
     * maximum step. The result then goes through durationInterpolator at j/500, capped at 1. With
     * i=100, i2=50 and j=250, both interpolator inputs are 0.5.
     */
    public final int interpolateScrollDistance(int i, int i2, long j) {
        int i3 = this.swipeFlags;
        if (i3 == -1) {
            i3 = AndroidUtilities.dp(20.0f);
            this.swipeFlags = i3;
        }
        int abs = Math.abs(i2);
        int signum = (int) Math.signum(i2);
        float min = Math.min(1.0f, (abs * 1.0f) / i);
        int interpolation = (int) (distanceInterpolator.getInterpolation(min) * (signum * i3));
        float f = j <= 500 ? ((float) j) / 500.0f : 1.0f;
        float f2 = interpolation;
        int interpolation2 = (int) (durationInterpolator.getInterpolation(f) * f2);
        // A zero result becomes 1 or -1 in the direction of i2, so any nonzero i2 yields at least
        // one pixel of movement; an i2 of 0 returns -1.
        if (interpolation2 == 0) {
            return i2 > 0 ? 1 : -1;
        }
        return interpolation2;
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public boolean isItemViewSwipeEnabled() {
        return !(this instanceof LockedItemCallback);
    }

    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, ItemHolder itemHolder, float f, float f2, int i, boolean z) {
        View view = itemHolder.itemView;
        // The null-tag check saves the original elevation only once per drag, on the first frame
        // the item is active.
        if (z && view.getTag() == null) {
            WeakHashMap weakHashMap = ViewTagRegistry.viewTags;
            Float elevation = ViewElevationUtil.getElevation(view);
            int max = recyclerView.getChildCount();
            float f4 = 0.0f;
            for (int i2 = 0; i2 < max; i2++) {
                View childAt = recyclerView.getChildAt(i2);
                if (childAt != view) {
                    WeakHashMap weakHashMap2 = ViewTagRegistry.viewTags;
                    float elevation2 = ViewElevationUtil.getElevation(childAt);
                    if (elevation2 > f4) {
                        f4 = elevation2;
                    }
                }
            }
            // Raises the item one above the highest sibling, so with siblings at 2 and 4 it gets
            // 5.
            ViewElevationUtil.setElevation(view, f4 + 1.0f);
            view.setTag(elevation);
        }
        view.setTranslationX(f);
        view.setTranslationY(f2);
    }

    public abstract boolean onMove(RecyclerView recyclerView, ItemHolder itemHolder, ItemHolder itemHolder2);

    public void onMoved(RecyclerView recyclerView, ItemHolder itemHolder, ItemHolder itemHolder2, int i, int i2, int i3) {
        View view = itemHolder2.itemView;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A LinearLayoutManager handles the drop itself through prepareForDrop with the dragged
        // and target views, and the edge scrolling below is skipped.
        if (layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) layoutManager).prepareForDrop(itemHolder.itemView, view, i2, i3);
            return;
        }
        // Scrolls to i when the view touches or crosses a padded edge, on the axes that canScrollHorizontally() and
        // canScrollVertically() enable.
        if (layoutManager.canScrollHorizontally()) {
            if (layoutManager.getDecoratedLeft(view) <= recyclerView.getPaddingLeft()) {
                recyclerView.scrollToPosition(i);
            }
            if (layoutManager.getDecoratedRight(view) >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
                recyclerView.scrollToPosition(i);
            }
        }
        if (layoutManager.canScrollVertically()) {
            if (layoutManager.getDecoratedTop(view) <= recyclerView.getPaddingTop()) {
                recyclerView.scrollToPosition(i);
            }
            if (layoutManager.getDecoratedBottom(view) >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                recyclerView.scrollToPosition(i);
            }
        }
    }

    @Override
    public String toString() {
        byte b = this.viewType;
        // Types 2 and 4 both print swipeFlags as four characters; every other type falls back to
        // Object.toString.
        if (b == 2) {
            return intToString(this.swipeFlags);
        }
        if (b != 4) {
            return super.toString();
        }
        return intToFourCc(this.swipeFlags);
    }

    public void onSelectedChanged(ItemHolder itemHolder, int i) {
    }

    public void onDragStarted(ItemHolder itemHolder) {
    }

    public void onStop() {
    }

    public void resetState() {
    }

    public ItemTouchCallback getCallback() {
        return this;
    }
}
