/*
 * Rebuilds a list of display items from one of the owner's chat data lists, chosen by the
 * processor's type. Each rebuild saves the old items first and then hands the old and new lists to
 * merge.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public abstract class BoundaryProcessor extends BoundaryBase {

    public final ChatOwner         owner;
    public final ArrayList          previousItems      = new ArrayList();

    public BoundaryProcessor(ChatOwner aController, int direction) {
        super(direction);
        this.owner = aController;
    }

    @Override
    public void rebuild() {
        ArrayList list;
        // previousItems must be filled before currentItems is cleared, or merge would get nothing
        // to compare against.
        this.previousItems.clear();
        this.previousItems.addAll(this.currentItems);
        this.currentItems.clear();
        ChatData pagedList = this.owner.chatData;
        // If chatData is null or the type is not 1 to 5, currentItems stays empty and merge gets
        // an empty new list.
        if (pagedList != null) {
            if (this.type == 1) {
                list = pagedList.typeOneItems;
            } else if (this.type == 2) {
                list = pagedList.typeTwoItems;
            } else if (this.type == 3) {
                list = pagedList.typeThreeItems;
            } else if (this.type == 5) {
                list = pagedList.typeFiveItems;
            } else if (this.type == 4) {
                list = pagedList.typeFourItems;
            } else {
                list = null;
            }
            if (list != null) {
                for (int a = 0; a < list.size(); a++) {
                    FileEntry messageObject = (FileEntry) list.get(a);
                    // Each entry is wrapped in a VariantValue built with 2 and true, with the
                    // entry stored in objectValue.
                    VariantValue node = new VariantValue(2, true);
                    node.objectValue = messageObject;
                    this.currentItems.add(node);
                }
            }
        }
        merge(this.previousItems, this.currentItems);
    }

    @Override
    public final boolean isSimple(ViewHolder holder) {
        // The holder is ignored; the answer depends only on the subclass, false for a
        // SimpleBoundaryProcessor and true for any other.
        return !(this instanceof SimpleBoundaryProcessor);
    }

}
