/*
 * Plain holder for one tab's text, position, custom view, parent TabLayout and tab view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem2 {
   public View customView;
   public TabLayout parent;
   public CharSequence text;
   public int position;
   public TabItemView tabView;
}
