package unnamed;

/** Told when a pager's page is scrolled, selected or changes its scroll state. */
public interface PageScrollListener {

    void onPageScrolled(float positionOffset, int position, int offsetPixels);

    void onPageSelected(int i);

    void onPageScrollStateChanged(int i);
}
