/*
 * Adapts page-scroll events to a ScrollHost, with kind choosing what each scroll does and getCount
 * reporting the owner's pageCount.
 */
package unnamed;

public final class PageScrollListener2 implements PageChangeListener, PageChangeCallback {
    public final byte kind;
    public final ScrollHost owner;

    public PageScrollListener2(ScrollHost owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void onScrollStart(float fraction, int mMeasuredWidth) {
    }

    private final void onScrollChanged(float fraction, int mMeasuredWidth) {
    }

    private final void onScrollEnd(float fraction, int mMeasuredWidth) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, float positionOffsetPixels, PagerState state) {
        // Kinds 1 and 2 both let the owner update its pages; every other kind instead sets the
        // overlay's alpha.
        switch (this.kind) {
            case 1: {
                owner.updatePages();
                break;
            }
            case 2: {
                owner.updatePages();
                break;
            }
            default: {
                // The page offset is used directly as alpha; for example, an offset of 0.25 gives
                // alpha 0.25.
                owner.overlayView.setAlpha(positionOffset);
                break;
            }
        }
    }

    @Override
    public final int getCount() {
        return owner.pageCount;
    }

    @Override
    public final void onScrolled(float fraction, int mMeasuredWidth) {
        // Every branch is empty, so this callback has no effect for any kind.
        switch (this.kind) {
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            default:
                break;
        }
    }
}
