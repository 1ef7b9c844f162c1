/*
 * Keeps a menu item's settings while its view may not exist yet, and creates the view lazily
 * through the parent TagClickListener. Visibility, the hide and show flags, and consumers queued
 * by runWhenReady are stored here until attach builds the view and applies them once; after that,
 * changes go straight to the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class PendingView {
    public int size;
    public ArrayList pendingCallbacks;
    public TagClickListener parent;
    public byte type;
    public int position;
    public int style;
    public Drawable icon;
    public RenderHost extra;
    public String contentDescription;
    public Boolean showOnAttach;
    public Boolean hideOnAttach;
    public MenuItemView view;
    public byte visibility;
    public float alpha;

    public final void attach() {
        if (this.view == null) {
            int i;
            TagClickListener parent2 = this.parent;
            int childCount = parent2.getChildCount();
            // Insert before the first child whose tag comes later in the parent's order
            if (parent2.itemOrder == null) {
                // Without an order list, the item is appended after all children.
                i = childCount;
            } else {
                i = 0;
                while (true) {
                    if (i >= parent2.getChildCount()) {
                        i = childCount;
                        break;
                    }
                    Object tag = parent2.getChildAt(i).getTag();
                    // For example, with itemOrder [3, 1, 2], type 1 and children tagged 3 then 2,
                    // the loop stops at index 1, between them; children without an Integer tag are
                    // skipped.
                    if ((tag instanceof Integer) && parent2.itemOrder.indexOf((Integer) tag) > parent2.itemOrder.indexOf((Object) Integer.valueOf(this.type))) {
                        break;
                    }
                    i++;
                }
            }
            byte b = this.type;
            this.view = parent2.createItem(i, b, this.position, null, this.style, this.icon, this.size, null, this.extra);
            // Settings recorded before the view existed are copied onto it here.
            this.view.setVisibility(this.visibility);
            String str = this.contentDescription;
            if (str != null) {
                this.view.setContentDescription(str);
            }
            Boolean bool = this.hideOnAttach;
            if (bool != null) {
                this.view.hideOnAttach = bool.booleanValue();
            }
            Boolean bool2 = this.showOnAttach;
            if (bool2 != null) {
                this.view.showOnAttach = bool2.booleanValue();
            }
            this.view.setAlpha(this.alpha);
            ArrayList arrayList = this.pendingCallbacks;
            if (arrayList != null) {
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ((ItemCallback) arrayList.get(i2)).accept(this.view);
                }
                // Queued consumers run once, in order, and then the list is dropped.
                this.pendingCallbacks = null;
            }
        }
    }

    public final void runWhenReady(ActionConsumer consumer) {
        // With the view present the consumer runs at once; otherwise it waits for attach.
        if (this.view != null) {
            consumer.accept(this.view);
            return;
        }
        if (this.pendingCallbacks == null) {
            this.pendingCallbacks = new ArrayList();
        }
        this.pendingCallbacks.add(consumer);
    }

    public final void hide() {
        // The flag is stored for a view created later and also set on any existing view.
        this.hideOnAttach = Boolean.FALSE;
        MenuItemView itemView = this.view;
        if (itemView != null) {
            itemView.hideOnAttach = false;
        }
    }

    public final void show() {
        this.showOnAttach = Boolean.TRUE;
        MenuItemView itemView = this.view;
        if (itemView != null) {
            itemView.showOnAttach = true;
        }
    }

    public final void setVisibility(int visibility) {
        // A repeated value is ignored. Visibility 0 creates the view first so it can be shown,
        // while other values never create it.
        if (this.visibility != visibility) {
            this.visibility = (byte) visibility;
            if (visibility == 0) {
                attach();
            }
            MenuItemView itemView = this.view;
            if (itemView != null) {
                itemView.setVisibility(visibility);
            }
        }
    }
}
