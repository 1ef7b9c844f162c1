/*
 * FrameLayout that checks its own layout passes and acts on changes, with the mode byte choosing
 * the check. Mode 0 reports size changes, mode 1 scrolls a list to its end when the height jumps,
 * and other modes hide the view when the display size changes. lastSize keeps the previous
 * measurement between passes, and owner is cast to the type each mode expects, so mode and owner
 * must match.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class ObservableFrameLayout extends FrameLayout {
    public final ChatPageHost owner;
    public final byte mode;
    public int lastSize;

    /**
     * lastSize starts at 0 here, so the first layout with any non-zero size fires the listener.
     */
    public ObservableFrameLayout(OwnerView ownerView, Context context) {
        super(context);
        this.mode = 0;
        this.owner = ownerView;
    }

    public ObservableFrameLayout(ChatPageHost chatPageHost, Context context, byte mode) {
        super(context);
        this.mode = mode;
        this.owner = chatPageHost;
        this.lastSize = -1;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        switch (this.mode) {
            case 0:
                super.onLayout(changed, left, top, right, bottom);
                int height = getMeasuredHeight();
                int width = getMeasuredWidth();
                // Height and width are packed together, so swapping them, as from 1080x1920 to
                // 1920x1080, counts as a change.
                int size = (height << 16) + width;
                if (this.lastSize != size) {
                    this.lastSize = size;
                    ((OwnerView) this.owner).sizeListener.onSizeChanged();
                    break;
                }
                break;
            case 1:
                super.onLayout(changed, left, top, right, bottom);
                int newHeight = bottom - top;
                int previousHeight = this.lastSize;
                // A value of -1 means no height has been recorded yet. After that, a height change
                // larger than dp(20) scrolls the list to its last item.
                if (previousHeight != -1 && Math.abs(previousHeight - newHeight) > AndroidUtilities.dp(20.0f)) {
                    ListOwner listOwner = (ListOwner) this.owner;
                    listOwner.listView.smoothScrollToPosition(listOwner.itemCount - 1);
                }
                this.lastSize = newHeight;
                break;
            default:
                super.onLayout(changed, left, top, right, bottom);
                int screenSum = AndroidUtilities.displaySize.x + AndroidUtilities.displaySize.y;
                int previousSum = this.lastSize;
                // The first pass, or one after the view was hidden, only records the display size.
                // A later change in width plus height hides the view, marks the owner as not shown
                // and then calls onHidden.
                if (previousSum > 0 && previousSum != screenSum) {
                    setVisibility(View.GONE);
                    ConnectionOwner owner = (ConnectionOwner) this.owner;
                    owner.shown = false;
                    owner.onHidden();
                }
                this.lastSize = screenSum;
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        switch (this.mode) {
            case 2:
                super.setVisibility(visibility);
                // Hiding resets lastSize to -1, so once the view is shown again, the next layout
                // records the display size instead of comparing it.
                if (visibility == View.GONE) {
                    this.lastSize = -1;
                    return;
                }
                return;
            default:
                super.setVisibility(visibility);
                return;
        }
    }
}
