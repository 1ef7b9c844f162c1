/*
 * Supplies and binds the text cells for one list item type, and registers an instance with
 * ViewFactory when the class is loaded. createView builds a ModeTextView, and bindDetails copies
 * gravity, color, size, weight, padding and text from an ItemHolder3 onto it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class TextCellFactory2 extends ViewFactory {

    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
        // Registration happens in the static initializer, so the factory only becomes known to
        // ViewFactory once this class has been loaded.
        ViewFactory.register(new TextCellFactory2());
    }

    @Override
    public void bindDetails(View view, ItemHolder3 details, boolean isLast, BaseSearchFragment callback, ChatRecyclerView chatRecyclerView) {
        // The view is assumed to be a BaseTextView, as produced by createView.
        BaseTextView textView = (BaseTextView) view;
        textView.setGravity(details.gravity);
        Object value = details.value;
        // An Integer value is a color to be resolved through ThemeUtils3, optionally with the
        // item's RenderHost; any other value uses the raw textColor and clears the view tag, so a
        // value left from an earlier bind of the same view is not reused.
        if (value instanceof Integer) {
            Object renderHost = details.renderHost;
            ThemeUtils3.bindTextColor(textView, (Integer) value, renderHost instanceof RenderHost ? (RenderHost) renderHost : null);
        } else {
            textView.setTag(2131297026, null);
            textView.setTextColor((int) details.textColor);
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so textSize is read as dp.
        textView.setTextSize(1, details.textSize);
        Typeface typeface = null;
        // A null typeface restores the default, so a reused view does not stay bold from an
        // earlier item.
        textView.setTypeface(details.bold ? AndroidUtilities.getBoldTypeface() : typeface);
        int paddingHorizontal = details.paddingHorizontal;
        // The same padding goes on left and right, top padding is always 0, and bottom padding
        // comes from the item.
        textView.setPadding(paddingHorizontal, 0, paddingHorizontal, details.paddingBottom);
        textView.setText(details.text);
    }

    @Override
    public View createView(Context context, RecyclerListView list, int layoutType, RenderHost renderHost) {
        return new ModeTextView(context, null, (byte) 8);
    }

}
