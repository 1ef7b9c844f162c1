package unnamed;

/** Told when a tab strip's page is selected, scrolled (offset, position, direction) or changes its scroll state. */
public interface OnPageChangeListener {

    void onPageSelected(int position);

    void onPageScrolled(float offset, int position, int direction);

    void onPageScrollStateChanged(int state);
}
