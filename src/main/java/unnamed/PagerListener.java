/*
 * Forwards scroll progress to a PageIndicatorBase by storing the position and offset on it and
 * asking it to update its dots. Selection and scroll-state events are ignored.
 */
package unnamed;

public final class PagerListener implements PageScrollListener {
    public final PageIndicatorBase host;

    public PagerListener(PageIndicatorBase host) {
        this.host = host;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position, int offsetPixels) {
        this.host.selectedDotIndex = position;
        this.host.indicatorProgress = positionOffset;
        this.host.updateDotsProgress();
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
