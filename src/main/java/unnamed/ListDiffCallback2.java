/*
 * DiffUtil callback that compares two lists in one of two modes. In mode 0, BaseVariant entries
 * are matched by type first, then by isSameItem for identity and equals for contents. In mode 1,
 * every TypedKey2 pair counts as the same item, and contents are compared by type and key. The
 * no-argument constructor sets mode 0 but assigns no lists, so both lists must be set before
 * DiffUtil calls in.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class ListDiffCallback2 extends DiffUtil.Callback {
        // Selects which item type the lists hold: 0 for BaseVariant, 1 for TypedKey2.
        public final byte mode;
        /**
         * Both lists are read only by index and kept by reference, so changing them during a diff
         * changes its answers.
         */
        public ArrayList oldItems;
        public ArrayList newItems;

        public ListDiffCallback2() {
            this.mode = (byte) 0;
        }

        public ListDiffCallback2(ArrayList oldItems, ArrayList newItems) {
            this.mode = (byte) 1;
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            switch (this.mode) {
                case 0:
                    BaseVariant oldVariant = (BaseVariant) this.oldItems.get(oldPosition);
                    BaseVariant newVariant = (BaseVariant) this.newItems.get(newPosition);
                    // A type mismatch settles the answer before equals runs, so items of different
                    // types never count as equal.
                    if (oldVariant.type != newVariant.type) {
                        return false;
                    }
                    return oldVariant.equals(newVariant);
                default:
                    TypedKey2 oldItem = (TypedKey2) this.oldItems.get(oldPosition);
                    TypedKey2 newItem = (TypedKey2) this.newItems.get(newPosition);
                    int oldType = oldItem.type;
                    // Example: old (type 2, key "a") against new (type 2, key "a") gives true, and
                    // the same key with type 3 gives false; Objects.equals lets two null keys
                    // match.
                    if (oldType == newItem.type && Objects.equals(oldItem.key, newItem.key)) {
                        return true;
                    }
                    return false;
            }
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            switch (this.mode) {
                case 0:
                    BaseVariant oldVariant = (BaseVariant) this.oldItems.get(oldPosition);
                    BaseVariant newVariant = (BaseVariant) this.newItems.get(newPosition);
                    if (oldVariant.type != newVariant.type) {
                        return false;
                    }
                    return oldVariant.isSameItem(newVariant);
                default:
                    // In mode 1, identity never separates items, so differences show up only
                    // through areContentsTheSame and the list sizes.
                    return true;
            }
        }

        @Override
        public final int getNewListSize() {
            switch (this.mode) {
                case 0:
                    // Both modes return the same size.
                    return this.newItems.size();
                default:
                    return this.newItems.size();
            }
        }

        @Override
        public final int getOldListSize() {
            switch (this.mode) {
                case 0:
                    return this.oldItems.size();
                default:
                    return this.oldItems.size();
            }
        }
    }
