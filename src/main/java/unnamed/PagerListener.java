package unnamed;

/**
 * Forwards the pager's scroll position and offset to the host and redraws its dots. Selection and
 * state changes are ignored.
 */
public final class PagerListener implements PageScrollListener {
    public final PanelOwner host;

    public PagerListener(PanelOwner host) {
        this.host = host;
    }

    @Override // unnamed.PageScrollListener
    public final void onPageScrolled(float positionOffset, int position, int offsetPixels) {
        this.host.selectedIndex = position;
        this.host.progress = positionOffset;
        this.host.updateDots();
    }

    @Override // unnamed.PageScrollListener
    public final void onPageSelected(int i) {
    }

    @Override // unnamed.PageScrollListener
    public final void onPageScrollStateChanged(int i) {
    }
}
