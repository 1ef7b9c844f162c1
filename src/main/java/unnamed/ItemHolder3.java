package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import java.util.HashMap;

/**
 * One row of a list built by a fill callback: its view type, id, texts, check state and payload.
 * BaseSearchFragment makes the row's view from the view type; types from VIEW_TYPE_FACTORY_START up are
 * left to the ViewFactory subclasses, which register themselves in factoriesByClass and factoriesById.
 */
public class ItemHolder3 {

    /** The next view type id to hand a ViewFactory. */
    public static int nextId = BaseSearchFragment.VIEW_TYPE_FACTORY_START;
    /** The registered ViewFactory subclasses, by class and by view type id. */
    public static HashMap factoriesByClass;
    public static LongSparseArray factoriesById;

    public int viewType;
    public int id;
    public CharSequence text;
    public CharSequence subtext;
    public boolean checked;
    public boolean emphasized;
    public int iconResId;
    public View view;
    public Object object;

    public ItemHolder3(int viewType) {
        this.viewType = viewType;
    }

    /** Whether other stands for the same row, so its view can be rebound in place. */
    public boolean canReplaceWith(ItemHolder3 other) {
        return other != null && viewType == other.viewType && id == other.id;
    }

    /** Whether other is the same row showing the same content, so nothing needs rebinding. */
    public boolean canCombineWith(ItemHolder3 other) {
        return canReplaceWith(other) && checked == other.checked && emphasized == other.emphasized
            && iconResId == other.iconResId && view == other.view && object == other.object
            && TextUtils.equals(text, other.text) && TextUtils.equals(subtext, other.subtext);
    }

    public ItemHolder3 setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public static ItemHolder3 header(CharSequence text) {
        ItemHolder3 item = new ItemHolder3(BaseSearchFragment.VIEW_TYPE_HEADER);
        item.text = text;
        return item;
    }

    public static ItemHolder3 button(int id, CharSequence text) {
        ItemHolder3 item = new ItemHolder3(BaseSearchFragment.VIEW_TYPE_BUTTON);
        item.id = id;
        item.text = text;
        return item;
    }

    public static ItemHolder3 button(int id, int iconResId, CharSequence text) {
        ItemHolder3 item = button(id, text);
        item.iconResId = iconResId;
        return item;
    }

    public static ItemHolder3 checkbox(int id, CharSequence text) {
        ItemHolder3 item = new ItemHolder3(BaseSearchFragment.VIEW_TYPE_CHECK);
        item.id = id;
        item.text = text;
        return item;
    }

    public static ItemHolder3 radio(int id, CharSequence text) {
        ItemHolder3 item = new ItemHolder3(BaseSearchFragment.VIEW_TYPE_RADIO);
        item.id = id;
        item.text = text;
        return item;
    }

    /** A gap between sections, with an optional note under the section above. */
    public static ItemHolder3 shadow(CharSequence text) {
        ItemHolder3 item = new ItemHolder3(BaseSearchFragment.VIEW_TYPE_SHADOW);
        item.text = text;
        return item;
    }

    /** A row that shows the given view as it is. */
    public static ItemHolder3 custom(View view) {
        ItemHolder3 item = new ItemHolder3(BaseSearchFragment.VIEW_TYPE_CUSTOM);
        item.view = view;
        return item;
    }

    public static ItemHolder3 customWithId(int id, View view) {
        ItemHolder3 item = custom(view);
        item.id = id;
        return item;
    }

    public static ItemHolder3 ofView(int id, View view) {
        return customWithId(id, view);
    }

    public static ItemHolder3 ofShadow(CharSequence text) {
        return shadow(text);
    }

    public static ItemHolder3 ofCheck(int id, CharSequence text) {
        return checkbox(id, text);
    }

    public static ItemHolder3 ofButton(int id, CharSequence text) {
        return button(id, text);
    }

    public static ItemHolder3 ofHeader(CharSequence text) {
        return header(text);
    }

    public static ItemHolder3 ofRadio(int id, CharSequence text) {
        return radio(id, text);
    }
}
