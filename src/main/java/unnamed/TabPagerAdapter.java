/*
 * Pager adapter with one page per non-empty item list of the ContentSource, so at most two pages.
 * rebuildPages fills items, and items drives the page count, each page's type and its title. Each
 * page is a PageView created with a PageFactory tied to this adapter and the page position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;

public final class TabPagerAdapter extends PageAdapterBase {

  public final ArrayList<ItemHolder3> items = new ArrayList<>();
  public final ContentSource source;
  public final Activity activity;
  public final RenderHost colorScheme;
  public final int viewType;
  public final int columnCount;

  public TabPagerAdapter(ContentSource source, Activity activity, int avatarSize,
      long dialogId, int columnCount, RenderHost colorScheme) {
    this.source = source;
    this.activity = activity;
    this.viewType = avatarSize;
    this.columnCount = columnCount;
    this.colorScheme = colorScheme;
    // Building the list here means that source and both of its item lists must be non-null when
    // the adapter is constructed.
    rebuildPages();
  }

  @Override
  public final void bindPage(View page, int pageIndex, int layoutId) {
    source.pageBinder.bind(page);
  }

  @Override
  public final View createFragment(int position) {
    PageFactory factory = new PageFactory(this, position, (byte) 13);
    return new PageView(source, activity, position, viewType, columnCount, factory, colorScheme);
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    switch (getItemViewType(position)) {
      case 0:  return LocaleController.getString(2131746954, null);
      case 1:  return LocaleController.getString(2131746953, null);
      default: return "";
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // Positions outside the list report type 1, so getPageTitle then returns the title for type 1.
    if (position >= 0 && position < items.size())
      return items.get(position).viewType;
    return 1;
  }

  /// Перестраивает список страниц по непустым наборам элементов источника
  public final void rebuildPages() {
    items.clear();
    // Example: when only secondTabItems is non-empty, the list holds a single page,
    // ItemHolder3.of(0).
    if (!source.firstTabItems.isEmpty()) items.add(ItemHolder3.of(1));
    if (!source.secondTabItems.isEmpty()) items.add(ItemHolder3.of(0));
  }
}
