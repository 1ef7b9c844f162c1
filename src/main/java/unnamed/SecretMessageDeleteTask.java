/*
 * Finds timed messages in one dialog, groups them by the time they should be deleted, and records
 * that schedule. Messages are chosen by a list of random ids or, when that list is null, by a
 * query over read, sent messages in one direction whose media is not 1. The groups are written to
 * enc_tasks_v4 in one transaction and the messages' ttl is cleared. The messages controller is
 * then told to schedule deletion from the earliest time.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesStorage;

public final class SecretMessageDeleteTask implements Runnable {
	public final MessagesStorage store;
	public final int dialogId;
	public final ArrayList randomIds;
	public final boolean outgoing;
	public final int ttl;
	public final int maxDate;

	public SecretMessageDeleteTask(final MessagesStorage store, final int dialogId, final ArrayList randomIds, final int outgoing, final int ttl, final int maxDate) {
		this.store = store;
		this.dialogId = dialogId;
		this.randomIds = randomIds;
		// Outgoing arrives as an int; any non-zero value means true.
		this.outgoing = (outgoing != 0);
		this.ttl = ttl;
		this.maxDate = maxDate;
	}

	@Override
	public void run() {
		SQLiteCursor sqLiteCursor = null;
		SQLitePreparedStatement sqLitePreparedStatement = null;
		try {
			final long uid = DialogObject.toDialogId(this.dialogId);
			final SparseArray sparseArray = new SparseArray();
			final ArrayList<Integer> list = new ArrayList<Integer>();
			int min = 0x7FFFFFFF;
			final StringBuilder mids = new StringBuilder();
			if (this.randomIds == null) {
				// Without random ids, the ttl field serves as the date cutoff, so only messages
				// dated at or before it match.
				sqLiteCursor = this.store.database.queryFinalized(String.format(Locale.US, "SELECT mid, ttl FROM messages_v2 WHERE uid = %d AND out = %d AND read_state > 0 AND ttl > 0 AND date <= %d AND send_state = 0 AND media != 1", new Object[] { uid, (this.outgoing ? 1 : 0), this.ttl }));
			}
			else {
				sqLiteCursor = this.store.database.queryFinalized(String.format(Locale.US, "SELECT m.mid, m.ttl FROM messages_v2 as m INNER JOIN randoms_v2 as r ON m.mid = r.mid AND m.uid = r.uid WHERE r.random_id IN (%s)", TextUtils.join((CharSequence)",", (Iterable)this.randomIds)));
			}
			while (sqLiteCursor.next()) {
				final int intValue = sqLiteCursor.intValue(1);
				final int intValue2 = sqLiteCursor.intValue(0);
				if (this.randomIds != null) {
					// With random ids, every matched mid is collected, including those with no
					// timer, and later handed to the UI thread.
					list.add(intValue2);
				}
				if (intValue <= 0) {
					continue;
				}
				// Adds the larger of the ttl and maxDate fields to the message's own ttl: a ttl of
				// 30 with fields 100 and 200 gives 230, and min tracks the earliest such time.
				final int deleteDate = intValue + Math.max(this.ttl, this.maxDate);
				min = Math.min(min, deleteDate);
				ArrayList bucket;
				// Keyed by delete time, so messages sharing a time land in one bucket of mids.
				if ((bucket = (ArrayList)sparseArray.get(deleteDate)) == null) {
					bucket = new ArrayList();
					sparseArray.put(deleteDate, (Object)bucket);
				}
				if (mids.length() != 0) {
					mids.append(",");
				}
				mids.append(intValue2);
				bucket.add(intValue2);
			}
			sqLiteCursor.dispose();
			sqLiteCursor = null;
			if (this.randomIds != null) {
				AndroidUtilities.runOnUIThread(new StorageTask(this.store, uid, (ArrayList)list, (byte)2));
			}
			if (sparseArray.size() != 0) {
				this.store.database.beginTransaction();
				sqLitePreparedStatement = this.store.database.executeFast("REPLACE INTO enc_tasks_v4 VALUES(?, ?, ?, ?)");
				for (int i = 0; i < sparseArray.size(); ++i) {
					final int keyAt = sparseArray.keyAt(i);
					final ArrayList list2 = (ArrayList)sparseArray.get(keyAt);
					for (int j = 0; j < list2.size(); ++j) {
						// Reuses the prepared statement for each row, resetting it before binding
						// mid, dialog id, time and a zero flag.
						sqLitePreparedStatement.requery();
						sqLitePreparedStatement.bindInteger(1, (int)list2.get(j));
						sqLitePreparedStatement.bindLong(2, uid);
						sqLitePreparedStatement.bindInteger(3, keyAt);
						sqLitePreparedStatement.bindInteger(4, 0);
						sqLitePreparedStatement.step();
					}
				}
				sqLitePreparedStatement.dispose();
				sqLitePreparedStatement = null;
				this.store.database.commitTransaction();
				this.store.database.executeFast(String.format(Locale.US, "UPDATE messages_v2 SET ttl = 0 WHERE mid IN(%s) AND uid = %d", mids.toString(), uid)).stepThis().dispose();
				this.store.getMessagesController().scheduleDeletion(min, uid, sparseArray);
			}
		}
		catch (Exception ex) {
			this.store.handleException(ex);
		}
		finally {
			// Runs even after an exception, committing the transaction and disposing whatever the
			// try block left undisposed.
			final SQLiteDatabase database = this.store.database;
			if (database != null) {
				database.commitTransaction();
			}
			if (sqLitePreparedStatement != null) {
				sqLitePreparedStatement.dispose();
			}
			if (sqLiteCursor != null) {
				sqLiteCursor.dispose();
			}
		}
	}
}
