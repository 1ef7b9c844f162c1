/*
 * Pager adapter over the owner's page list. Each instantiated page is a new view, padded, given
 * the owner's shadow and bottom padding, and bound to the page item at its position. The view is
 * added both to the pager and to the owner's list of live page views; destroyItem removes it from
 * both. The view itself serves as the page key.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import org.telegram.messenger.AndroidUtilities;

public final class PageAdapter extends PagerAdapterBase {
   public final TranslatingView owner;
   public final AccountState callbacks;
   public final @NonNull Context context;

   public PageAdapter(final TranslatingView owner, final AccountState callbacks, final @NonNull Context context) {
      this.owner = owner;
      this.callbacks = callbacks;
      this.context = context;
   }

   @Override
   public int getCount() {
      return owner.pages.size();
   }

   @Override
   public boolean isViewFromObject(final View view, final Object object) {
      // Identity check, because instantiateItem returns the view itself as the key.
      return view == object;
   }

   @Override
   public @NonNull Object instantiateItem(final @NonNull ViewPager container, final int position) {
      final PresenterHolder view = new PresenterHolder(
               this,
               this.callbacks,
               this.context,
               owner.pageCallbacks,
               new ThemeConfig(this, (byte) 4)
         );
      // The tag records the page position the view was built for.
      view.setTag(position);
      view.setShadowDrawable(owner.shadowDrawable);
      view.setPadding(0, AndroidUtilities.dp(16.0F), 0, 0);
      view.bind(owner.dataSource, (PageItem) owner.pages.get(position));
      view.setListBottomPadding(owner.listBottomPadding);
      container.addView(view);
      // The owner's list holds only views currently attached; destroyItem must remove what is
      // added here.
      owner.pageViews.add(view);
      return view;
   }

   @Override
   public void destroyItem(final @NonNull ViewPager container, final int position, final @NonNull Object object) {
      container.removeView((View) object);
      owner.pageViews.remove(object);
   }
}
