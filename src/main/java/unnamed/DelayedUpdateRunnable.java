/*
 * Carries a target object and three ints, and when run applies them in the way the kind byte
 * selects. Kind 0 updates a media cell's entry and relays it out. Kind 1 writes one row into the
 * messages_seq table. Kind 2 binds a range into a view of a block fragment. Any other kind hands
 * the range to a listener. What row, column and count mean depends on the kind. The target must
 * have the type its branch casts to, because no branch checks it first.
 */
package unnamed;

import android.view.View;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesStorage;

public final class DelayedUpdateRunnable implements Runnable {
    /**
     * Selects the branch in run and so decides which type target must have.
     */
    public final byte kind;
    public final Object target;
    public final int row;
    public final int column;
    public final int count;

    public DelayedUpdateRunnable(Object target, int row, int column, int count, byte kind) {
        this.kind = kind;
        this.target = target;
        this.row = row;
        this.column = column;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CellHolder holder = (CellHolder) this.target;
                int itemCount = this.count;
                int columnIndex = this.column;
                int rowIndex = this.row;
                MediaCell cell = (MediaCell) holder.owner;
                MediaEntry mediaEntry = cell.entry;
                // Work happens only when the triple has changed, so running again with the same
                // values skips the relayout. A cell without an entry is left alone.
                if (mediaEntry != null && (mediaEntry.rowIndex != rowIndex || mediaEntry.columnIndex != columnIndex || mediaEntry.itemCount != itemCount)) {
                    mediaEntry.rowIndex = rowIndex;
                    mediaEntry.columnIndex = columnIndex;
                    mediaEntry.itemCount = itemCount;
                    View view = cell.contentView;
                    if (view != null) {
                        // Without a content view, the entry is still updated but nothing is laid
                        // out again.
                        view.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MessagesStorage messagesController2 = (MessagesStorage) this.target;
                SQLitePreparedStatement sQLitePreparedStatement = null;
                try {
                    try {
                        // REPLACE inserts the row and replaces any existing row that conflicts on
                        // a unique key.
                        SQLitePreparedStatement executeFast = messagesController2.database.executeFast("REPLACE INTO messages_seq VALUES(?, ?, ?)");
                        sQLitePreparedStatement = executeFast;
                        executeFast.requery();
                        sQLitePreparedStatement.bindInteger(1, this.row);
                        sQLitePreparedStatement.bindInteger(2, this.column);
                        sQLitePreparedStatement.bindInteger(3, this.count);
                        sQLitePreparedStatement.step();
                    } catch (Exception e) {
                        messagesController2.logException(e);
                    }
                    // The statement is still null when executeFast itself failed, so there is
                    // nothing to dispose.
                    if (sQLitePreparedStatement == null) {
                        return;
                    }
                    sQLitePreparedStatement.dispose();
                    return;
                } catch (Throwable th) {
                    if (sQLitePreparedStatement != null) {
                        sQLitePreparedStatement.dispose();
                    }
                    throw th;
                }
            case 2:
                BlockFragment blockFragment = (BlockFragment) this.target;
                View view = blockFragment.findViewAt(this.row);
                // A missing view, or one that is not BoundedContent, is skipped, so only a
                // BoundedContent view gets the column and count range bound.
                if (view instanceof BoundedContent) {
                    blockFragment.blockAdapter.bindRange(this.column, this.count, (BoundedContent) view);
                    return;
                }
                return;
            // Every kind other than 0, 1 and 2 lands here and passes all three values to the
            // notifier's listener.
            default:
                ((RangeNotifier) this.target).listener.notifyRange(this.row, this.column, this.count);
                return;
        }
    }
}
