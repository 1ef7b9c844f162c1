/*
 * Adapts an ItemDecorator to the DecorationDrawer callback. draw casts the RecyclerView to
 * RecyclerListView and passes it, with the canvas, bounds and decorator, to
 * ViewUtils.drawDecorated. Both kind branches do the same work, so kind does not change the
 * result, and a view that is not a RecyclerListView throws ClassCastException.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.Components.RecyclerListView;

public final class ItemDrawCallback implements DecorationDrawer {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ ItemDecorator decorator;

    public /* synthetic */ ItemDrawCallback(ItemDecorator decorator, byte kind) {
        this.kind = kind;
        this.decorator = decorator;
    }

    @Override
    public final void draw(Canvas canvas, RectF rect, RecyclerView view) {
        byte kind = this.kind;
        ItemDecorator decorator = this.decorator;
        switch (kind) {
            case 0:
                RecyclerListView listView = (RecyclerListView) view;
                ViewUtils.drawDecorated(listView, canvas, rect, listView, decorator);
                return;
            default:
                RecyclerListView listView2 = (RecyclerListView) view;
                ViewUtils.drawDecorated(listView2, canvas, rect, listView2, decorator);
                return;
        }
    }
}
