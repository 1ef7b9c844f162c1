/*
 * A LinearLayoutManager whose behavior depends on a mode byte fixed at construction. Mode 8 blocks
 * vertical scrolling, and modes 5 and 15 enlarge the extra layout space. Modes 2 and 12 replace
 * the default smooth scroll with their own scrollers. A table of modes forces predictive item
 * animations on or off. Any mode a method does not list falls through to the LinearLayoutManager
 * behavior.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;

public final class ModeLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public final byte mode;

    public ModeLayoutManager(byte mode, int orientation, boolean hidden) {
        // The third argument is LinearLayoutManager's reverseLayout flag.
        super(null, orientation, hidden);
        this.mode = mode;
    }

    public ModeLayoutManager(byte mode) {
        super(null);
        this.mode = mode;
    }

    /**
     * Selects mode 2, so smooth scrolls use TopSmoothScroller.
     */
    public ModeLayoutManager(AnimatingPanel panel) {
        super(null);
        this.mode = 2;
    }

    public ModeLayoutManager() {
        // Orientation 0 is horizontal, with reversed layout, in mode 12.
        super(null, 0, true);
        this.mode = 12;
    }

    @Override
    public final boolean canScrollVertically() {
        switch (this.mode) {
            case 8:
                return false;
            default:
                return super.canScrollVertically();
        }
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        int result;
        switch (this.mode) {
            case 5:
                // Mode 5 returns a raw 5000 pixels, while mode 15 converts 4000 dp to pixels. Only
                // mode 15 therefore scales with screen density.
                result = 5000;
                break;
            case 15:
                result = AndroidUtilities.dp(4000.0F);
                break;
            default:
                result = super.getExtraLayoutSpace(state);
        }

        return result;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        switch (this.mode) {
            // Each call builds a new scroller aimed at the requested position, and the state
            // argument is not used in modes 2 and 12.
            case 2 -> {
                androidx.recyclerview.widget.RecyclerView.SmoothScroller scroller = new TopSmoothScroller(recyclerView.getContext(), 0);
                scroller.setTargetPosition(position);
                this.startSmoothScroll(scroller);
            }

            case 12 -> {
                androidx.recyclerview.widget.RecyclerView.SmoothScroller scroller = new BottomSmoothScroller(recyclerView.getContext());
                scroller.setTargetPosition(position);
                this.startSmoothScroll(scroller);
            }

            default -> super.smoothScrollToPosition(recyclerView, state, position);
        }

    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        boolean result;
        switch (this.mode) {
            case 0:
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
            case 17:
            case 20:
            case 21:
            case 22:
            case 23:
                result = false;
                break;
            // These modes, and any mode not listed, keep the base class answer.
            case 1:
            case 5:
            case 8:
            case 12:
            case 15:
            default:
                result = super.supportsPredictiveItemAnimations();
                break;
            // Modes 2, 18 and 19 force predictive animations on, whatever the base class would
            // return.
            case 2:
            case 18:
            case 19:
                result = true;
        }

        return result;
    }
}
