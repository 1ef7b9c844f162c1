/*
 * A ViewPagerSource that only keeps a reference to one ViewPager in a final field.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerHolder implements ViewPagerSource {
    public final ViewPager viewPager;

    public ViewPagerHolder(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
