/*
 * Supplies a ViewPager with pages taken from the shared PageDataHolder. The page count is the size
 * of its items list, and each page is the FrameLayout container of the LayoutHolder at that index.
 * instantiateItem adds the container to the pager and returns the view itself as the page key.
 * That is why isViewFromObject compares by identity and destroyItem removes the key as a view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.telegram.messenger.LocaleController;

public final class PagesAdapter extends PagerAdapterBase
{
    public final PageDataHolder pages;
    
    public PagesAdapter(final PageDataHolder pages) {
        super();
        this.pages = pages;
    }
    
    @Override
    public final void destroyItem(final ViewPager viewPager, final int n, final Object o) {
        viewPager.removeView((View)o);
    }
    
    @Override
    public final int getCount() {
        return this.pages.items.size();
    }
    
    @Override
    public final CharSequence getPageTitle(final int index) {
        switch (index) {
            // Only positions 0 to 2 have titles; any other position gets null.
            default: {
                return null;
            }
            case 1: {
                return LocaleController.getString(2131754875, null);
            }
            case 2: {
                return LocaleController.getString(2131754724, null);
            }
            case 0: {
                return LocaleController.getString(2131750543, null);
            }
        }
    }
    
    @Override
    public final Object instantiateItem(final ViewPager viewPager, final int n) {
        final FrameLayout container = ((LayoutHolder)this.pages.items.get(n)).container;
        viewPager.addView((View)container);
        return container;
    }
    
    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }
}
