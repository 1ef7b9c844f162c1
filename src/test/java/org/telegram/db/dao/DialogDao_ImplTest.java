/*
 * Exercises the dialog data-access object against the app's Room database under Robolectric:
 * inserts, per-account flag updates, deletion, saving a stored row again, and null reads for rows
 * that are absent. Each test submits its whole body to a single-thread executor and blocks on
 * get(). An assertion failure thrown on the worker therefore comes back as an ExecutionException
 * and fails the test. Rows are looked up by dialog id and account number, and each test uses its
 * own ids and accounts.
 */
package org.telegram.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.db.PlusRoomDatabase;
import org.telegram.db.entity.DialogEntity;

@RunWith(RobolectricTestRunner.class)
public class DialogDao_ImplTest {

    @Test
    public void insertsAndReadsBackADialog() throws Exception {
        // Room refuses database work on the main thread, so the dao runs on a worker as in the app.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> {
                DialogDao dao = PlusRoomDatabase.getDatabase().dao();
                // Going by the asserts below, the arguments are account 1, dialog 777, favourite
                // true and hidden false. The hidden flag is then set by the update, so both flags
                // read back true.
                dao.insert(new DialogEntity(1, 777, true, false));
                dao.updateHidden(777, 1, true);

                DialogEntity read = dao.getDialogByDidAndAccount(777, 1);
                assertNotNull(read);
                // A nonzero id shows that the database gave the stored row a key of its own.
                assertTrue(read.id != 0);
                assertEquals(777, read.did);
                assertTrue(read.fav);
                assertTrue(read.hidden);

                // Account 1 holds only this one row, so the synchronous listing has exactly one
                // element.
                List<DialogEntity> all = dao.getAllDialogsByAccountSync(1);
                assertEquals(1, all.size());
                // Returning null makes the lambda a Callable, which may throw and lets get()
                // rethrow any assertion failure from the worker.
                return null;
            }).get();
        } finally {
            // Shutting down in finally lets the worker thread end even when get() throws.
            worker.shutdown();
        }
    }

    @Test
    public void favouriteAndDeleteTouchOnlyTheirAccountsRow() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> {
                DialogDao dao = PlusRoomDatabase.getDatabase().dao();
                // The same dialog 888 is stored under accounts 11 and 12. Each later check then
                // shows that an update or delete is keyed on both the dialog and the account.
                dao.insert(new DialogEntity(11, 888, false, false));
                dao.insert(new DialogEntity(12, 888, false, false));
                dao.updateFav(888, 12, true);
                assertFalse(dao.getDialogByDidAndAccount(888, 11).fav);
                assertTrue(dao.getDialogByDidAndAccount(888, 12).fav);

                // The row is read back first, so delete gets the stored entity with its assigned
                // id.
                dao.delete(dao.getDialogByDidAndAccount(888, 11));
                assertEquals(0, dao.getAllDialogsByAccountSync(11).size());
                assertEquals(1, dao.getAllDialogsByAccountSync(12).size());
                return null;
            }).get();
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void savingAStoredDialogAgainReplacesItsRowAndAMissingDialogReadsAsNull() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> {
                DialogDao dao = PlusRoomDatabase.getDatabase().dao();
                dao.insert(new DialogEntity(21, 999, false, false));
                DialogEntity stored = dao.getDialogByDidAndAccount(999, 21);
                stored.fav = true;
                // The entity read back keeps its id, so inserting it again replaces the row
                // instead of adding a second one. The count of 1 below shows this.
                dao.insert(stored);
                assertEquals(1, dao.getAllDialogsByAccountSync(21).size());
                assertTrue(dao.loadDialogSync(stored.id).fav);

                // Account 22 never stored dialog 999, so the lookup yields null, as does the id -1
                // below.
                assertNull(dao.getDialogByDidAndAccount(999, 22));
                assertNull(dao.loadDialogSync(-1));
                return null;
            }).get();
        } finally {
            worker.shutdown();
        }
    }
}
