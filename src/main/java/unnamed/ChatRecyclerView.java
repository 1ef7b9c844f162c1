package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

/**
 * A vertical list whose rows a fill callback adds (see BaseSearchFragment). A tap on a row calls
 * onClick.visit(item, view, position, x, y) and a long tap onLongClick.onGesture with the same
 * values; taps on headers, gaps and custom views are not passed on.
 */
public class ChatRecyclerView extends RecyclerListView {

    public final BaseSearchFragment adapter;
    public final LinearLayoutManager layoutManager;
    private final Paint sectionPaint = new Paint();

    public ChatRecyclerView(BaseFragment fragment, BiConsumerCallback fillItems, ValueVisitor onClick, GestureCallback2 onLongClick) {
        this(fragment.getContext(), fragment.getCurrentAccount(), fragment.getClassGuid(), false, fillItems, onClick, onLongClick, fragment.getResourceProvider());
    }

    public ChatRecyclerView(Context context, int currentAccount, int classGuid, boolean dialog, BiConsumerCallback fillItems, ValueVisitor onClick, GestureCallback2 onLongClick, RenderHost resourcesProvider) {
        super(context, resourcesProvider);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        adapter = new BaseSearchFragment(this, context, currentAccount, classGuid, dialog, fillItems, resourcesProvider);
        setAdapter(adapter);
        if (onClick != null) {
            setOnItemClickListener((position, view) -> {
                ItemHolder3 item = adapter.getItem(position);
                if (item != null && !BaseSearchFragment.isStaticViewType(item.viewType)) {
                    onClick.visit(item, view, position, view.getX(), view.getY());
                }
            });
        }
        if (onLongClick != null) {
            setOnItemLongClickListener((position, view) -> {
                ItemHolder3 item = adapter.getItem(position);
                if (item == null || BaseSearchFragment.isStaticViewType(item.viewType)) {
                    return false;
                }
                Boolean handled = onLongClick.onGesture(item, view, position, view.getX(), view.getY());
                return handled != null && handled;
            });
        }
    }

    /** Draws each section of rows on the window background colour, when sections draw it. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (sectionsDrawBackground && !adapter.sections.isEmpty()) {
            sectionPaint.setColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));
            for (int[] section : adapter.sections) {
                int top = Integer.MAX_VALUE;
                int bottom = Integer.MIN_VALUE;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    int position = getChildAdapterPosition(child);
                    if (position >= section[0] && position <= section[1]) {
                        top = Math.min(top, (int) child.getY());
                        bottom = Math.max(bottom, (int) (child.getY() + child.getHeight()));
                    }
                }
                if (top < bottom) {
                    canvas.drawRect(0, top, getWidth(), bottom, sectionPaint);
                }
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * A fixed size for the row at position, or null when the row sizes itself; DefaultSizeProvider
     * answers 0 for every row. Nothing in the tree asks it.
     */
    public Integer getItemSize(int position) {
        return null;
    }
}
