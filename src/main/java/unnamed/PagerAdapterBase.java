/*
 * Base adapter for a ViewPager. Subclasses supply getCount, and the other methods provide defaults
 * for adding and removing page views, titles and saved state. Data-change notifications go through
 * a DataSetObservable: observers register on it, and notifyDataSetChanged calls each registered
 * observer.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapterBase {
  public final DataSetObservable observable = new DataSetObservable();

  /**
   * Expects object to be a PageHolder and removes that holder's view from the pager.
   */
  public void destroyItem (ViewPager container, int position, Object object) {
    PageHolder holder = (PageHolder) object;
    container.removeView(holder.view);
  }

  public void startUpdate () {
  }

  public abstract int getCount ();

  public int getItemPosition (Object object) {
    return -1;
  }

  public CharSequence getPageTitle (int position) {
    return null;
  }

  public Object instantiateItem (ViewPager container, int position) {
    // Adds a fresh empty View to the pager and returns that view itself.
    View v = new View(container.getContext());
    container.addView(v);
    return v;
  }

  public boolean isViewFromObject (View view, Object object) {
    PageHolder holder = (PageHolder) object;
    // A page matches a view only when its PageHolder wraps that exact instance; equality is by
    // reference.
    return holder.view == view;
  }

  public void notifyDataSetChanged () {
    this.observable.notifyChanged();
  }

  public void restoreState (Parcelable state, ClassLoader loader) {
  }

  public Parcelable saveState () {
    return null;
  }

  public void setPrimaryItem (int position, Object object) {
  }

  public final void registerDataSetObserver (DataSetObserver observer) {
    this.observable.registerObserver(observer);
  }

  public void finishUpdate (ViewPager container) {
  }

  public void unregisterDataSetObserver (PagerObserver observer) {
    this.observable.unregisterObserver(observer);
  }
}
