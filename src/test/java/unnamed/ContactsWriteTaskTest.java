/*
 * Runs ContactsWriteTask against a MessagesStorage database and reads the contacts and users
 * tables back with raw SQL. Two constructors are used. One writes contacts, with a flag that first
 * clears old rows. The other takes users, with a flag choosing between storing their statuses and
 * merging their fields into rows already saved. Each test empties both tables first, so rows left
 * by earlier tests cannot affect the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class ContactsWriteTaskTest {

    /**
     * The storage instance is shared across tests, so both tables are cleared before use. Each
     * statement is run with stepThis and then disposed.
     */
    private static MessagesStorage storage() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(7);
        storage.database.executeFast("DELETE FROM contacts").stepThis().dispose();
        storage.database.executeFast("DELETE FROM users").stepThis().dispose();
        return storage;
    }

    private static TLRPC.TL_contact contact(long id, boolean mutual) {
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        contact.user_id = id;
        contact.mutual = mutual;
        return contact;
    }

    private static TLRPC.User user(long id, String first, String last) {
        TLRPC.User user = new TLRPC.TL_user();
        user.id = id;
        user.first_name = first;
        user.last_name = last;
        return user;
    }

    /**
     * Reads a long key and an int value from the first two columns of each row, and disposes the
     * cursor when done.
     */
    private static Map<Long, Integer> column(MessagesStorage storage, String sql) throws Exception {
        Map<Long, Integer> rows = new LinkedHashMap<>();
        SQLiteCursor cursor = storage.database.queryFinalized(sql);
        while (cursor.next()) {
            rows.put(cursor.longValue(0), cursor.intValue(1));
        }
        cursor.dispose();
        return rows;
    }

    /** The contacts table is written with each contact's mutual flag; with the wipe flag the old rows go first. */
    @Test
    public void contactsTableIsRewritten() throws Exception {
        MessagesStorage storage = storage();
        // Contact 1 is written, then the wiping task removes it and writes 2 and 3, then 4 is
        // added without wiping. That leaves 2, 3 and 4 with mutual stored as 1, 0 and 0.
        new ContactsWriteTask(storage, false, new ArrayList<>(Arrays.asList(contact(1, true)))).run();
        new ContactsWriteTask(storage, true, new ArrayList<>(Arrays.asList(contact(2, true), contact(3, false)))).run();
        new ContactsWriteTask(storage, false, new ArrayList<>(Arrays.asList(contact(4, false)))).run();

        Map<Long, Integer> expected = new LinkedHashMap<>();
        expected.put(2L, 1);
        expected.put(3L, 0);
        expected.put(4L, 0);
        assertEquals(expected, column(storage, "SELECT uid, mutual FROM contacts ORDER BY uid"));
    }

    /** A status update stores each user's status expiry, 0 for a user without one. */
    @Test
    public void statusesAreStored() throws Exception {
        MessagesStorage storage = storage();
        // The users are saved first so that the status update has rows to change.
        storage.saveUsers(new ArrayList<>(Arrays.asList(user(7, "A", "B"), user(8, "C", "D"))));
        TLRPC.User online = user(7, null, null);
        online.status = new TLRPC.UserStatus();
        online.status.expires = 99;

        // The true flag selects the status update. User 7 stores its expiry of 99, and user 8,
        // which has no status, stores 0.
        new ContactsWriteTask(storage, new ArrayList<>(Arrays.asList(online, user(8, null, null))), true, (byte) 0).run();

        Map<Long, Integer> expected = new LinkedHashMap<>();
        expected.put(7L, 99);
        expected.put(8L, 0);
        assertEquals(expected, column(storage, "SELECT uid, status FROM users ORDER BY uid"));
    }

    /** Incoming users are merged into the saved copies: names unless the user is a contact, the username, else the photo or, without one, the phone; unsaved users stay unsaved. */
    @Test
    public void usersAreMergedIntoSavedCopies() throws Exception {
        // The saved rows are 7 (A B), 8 (C D, marked as a contact), 9 (E F) and 10 (G H).
        MessagesStorage storage = storage();
        TLRPC.User savedContact = user(8, "C", "D");
        savedContact.contact = true;
        storage.saveUsers(new ArrayList<>(Arrays.asList(user(7, "A", "B"), savedContact, user(9, "E", "F"), user(10, "G", "H"))));
        TLRPC.User renamed = user(7, "New", "Name");
        renamed.username = "nu";
        TLRPC.User contactRenamed = user(8, "X", "Y");
        contactRenamed.username = "cu";
        TLRPC.User withPhoto = user(9, "Only", null);
        withPhoto.photo = new TLRPC.UserProfilePhoto();
        withPhoto.photo.dc_id = 2;
        withPhoto.phone = "555";
        TLRPC.User withPhone = user(10, null, null);
        withPhone.phone = "123";

        // User 11 was never saved, and the merge does not insert it.
        new ContactsWriteTask(storage, new ArrayList<>(Arrays.asList(renamed, contactRenamed, withPhoto, withPhone, user(11, "Z", "Z"))), false, (byte) 0).run();

        TLRPC.User a = storage.loadUser(7);
        // User 7 is not a contact, so its names and username are all replaced.
        assertEquals("New Name nu", a.first_name + " " + a.last_name + " " + a.username);
        TLRPC.User c = storage.loadUser(8);
        // User 8 is a contact, so its saved names stay and only the username changes.
        assertEquals("C D cu", c.first_name + " " + c.last_name + " " + c.username);
        TLRPC.User e = storage.loadUser(9);
        // User 9 keeps its saved first name and takes the photo. The incoming phone is not stored,
        // because a photo was given.
        assertEquals("E", e.first_name);
        assertEquals(2, e.photo.dc_id);
        assertNull(e.phone);
        TLRPC.User g = storage.loadUser(10);
        // User 10 brings no photo, so its phone is stored instead and the photo stays null.
        assertEquals("123", g.phone);
        assertNull(g.photo);
        assertNull(storage.loadUser(11));
    }
}
