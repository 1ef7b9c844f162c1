/*
 * A list-item long-press listener whose defaults either pass each call on or fail, plus action,
 * start, stop and post calls with no working default.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

public interface ActionTarget extends RecyclerListView.OnItemLongClickListener {

    // One item press listener under many names: each name hands on to the next, so a call to
    // onItemLongClick reaches whichever name the implementor overrides.
    @Override
    default boolean onItemLongClick(int position, View view) { return onItemClick(position, view); }
    default boolean onItemClick(int position, View view) { return onLongClick(position, view); }
    default boolean onLongClick(int position, View view) { return onLongPress(position, view); }
    default boolean onLongPress(int position, View view) { return onItemAction(position, view); }
    default boolean onItemAction(int position, View view) { return onViewTouched(position, view); }
    /**
     * The chain ends here by throwing AbstractMethodError named for onItemLongClick, so an
     * implementor that overrides none of the names fails on its first long press.
     */
    default boolean onViewTouched(int position, View view) { throw new AbstractMethodError(getClass().getName() + ".onItemLongClick"); }

    /**
     * Like each default below, this one throws AbstractMethodError carrying the class and method
     * name, so any caller needs an implementor that overrides it.
     */
    default void onAction(int action) { throw new AbstractMethodError(getClass().getName() + ".onAction"); }

    default void start() { throw new AbstractMethodError(getClass().getName() + ".start"); }

    default void stop() { throw new AbstractMethodError(getClass().getName() + ".stop"); }

    default void postAction(Runnable action) { throw new AbstractMethodError(getClass().getName() + ".postAction"); }

    default void finishAction() { throw new AbstractMethodError(getClass().getName() + ".finishAction"); }
}
