package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

/**
 * Factory for {@link CheckItemView} settings rows.
 */
public final class CheckItemFactory extends ViewFactory {

  static {
    ViewFactory.register(new CheckItemFactory());
  }

  @Override
  public final View createView(Context context, RecyclerListView list, int id, RenderHost rh) {
    return new CheckItemView(context, rh);
  }

  @Override
  public final void bindDetails(View view, ItemHolder3 holder, boolean payload, BaseSearchFragment fragment,
      ItemListener listener) {
    ((CheckItemView) view).bind(holder.textRes, holder.iconResId, holder.text, holder.subtext);
  }

  /**
   * Creates a check item.
   *
   * @param id       The item id.
   * @param titleRes Resource for the title.
   * @param title    Title text.
   * @param subtitle Subtitle text.
   */
  public static ItemHolder3 createItem(int id, int titleRes, CharSequence title,
      String subtitle) {
    ItemHolder3 item = ItemHolder3.ofFactory(CheckItemFactory.class);
    item.id = id;
    item.textRes = titleRes;
    item.iconResId = 2131231191;
    item.text = title;
    item.subtext = subtitle;
    return item;
  }
}
