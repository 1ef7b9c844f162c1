/*
 * Registers, when the class loads, a ViewFactory that builds RichMessageView rows and binds them
 * from list items. createView adds 20dp side padding and 16dp bottom padding, and bindDetails
 * passes the item's object and its translation-loading flag to the view. canReplace matches items
 * by id alone, while canCombine also needs the same object reference and the same loading flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.RecyclerListView;

public final class RichMessageItemFactory extends ViewFactory {
    public static final int VIEW_TYPE = 0;

    static {
        ViewFactory.register(new RichMessageItemFactory());
    }

    @Override
    public final void bindDetails(View v, ItemHolder3 item, boolean sameItem, BindCallback callback, BindExtras payload) {
        RichMessageView richMessageView = (RichMessageView) v;
        // The cast throws ClassCastException when the item holds some other kind of object.
        richMessageView.set((TL_iv.RichMessage) item.object);
        richMessageView.setTranslationLoading(item.translationLoading);
    }

    @Override
    public final boolean canCombine(ItemHolder3 item, ItemHolder3 other) {
        return item.id == other.id && item.object == other.object && item.translationLoading == other.translationLoading;
    }

    @Override
    public final boolean canReplace(ItemHolder3 item, ItemHolder3 other) {
        return item.id == other.id;
    }

    @Override
    public final View createView(Context context, RecyclerListView recyclerListView, int type, RenderHost renderHost) {
        RichMessageView richMessageView = new RichMessageView(type, renderHost, context);
        richMessageView.setPadding(AndroidUtilities.dp(20.0f), 0, AndroidUtilities.dp(20.0f), AndroidUtilities.dp(16.0f));
        return richMessageView;
    }
}
