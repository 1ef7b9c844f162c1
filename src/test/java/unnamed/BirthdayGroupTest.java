/*
 * Builds a contactBirthdays list with dates set relative to the current day and groups it with
 * BirthdayGroup.of. It checks which contacts land in yesterday, today and tomorrow, that
 * containsUser sees only grouped users, and the form of the group key. The add helper writes a
 * birthday entry and a matching TL_user into the two parallel lists, so every contact id has its
 * user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public class BirthdayGroupTest {

    private static void add(TL_account.contactBirthdays list, long id, int dayOffset, boolean self) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so offsets of -1 and 1 give the real
        // neighbouring dates even at a month border.
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        TL_account.TL_contactBirthday entry = new TL_account.TL_contactBirthday();
        entry.contact_id = id;
        entry.birthday = new TL_account.TL_birthday();
        entry.birthday.day = day.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, while the birthday month counts from 1.
        entry.birthday.month = day.get(Calendar.MONTH) + 1;
        list.contacts.add(entry);
        TLRPC.User user = new TLRPC.TL_user();
        user.id = id;
        user.self = self;
        list.users.add(user);
    }

    /** Contacts land in yesterday, today or tomorrow by day and month; other days and the own user are left out. */
    @Test
    public void groupsBirthdaysAroundToday() {
        TL_account.contactBirthdays list = new TL_account.contactBirthdays();
        add(list, 1, -1, false);
        add(list, 2, 0, false);
        add(list, 3, 1, false);
        add(list, 4, 5, false);
        add(list, 5, 0, true);
        // Ids 2 and 6 share today's date, and the assertion below expects them in the order they
        // were added.
        add(list, 6, 0, false);
        BirthdayGroup group = BirthdayGroup.of(list);
        assertEquals(Arrays.asList(1L), ids(group.yesterday));
        assertEquals(Arrays.asList(2L, 6L), ids(group.today));
        assertEquals(Arrays.asList(3L), ids(group.tomorrow));
        assertTrue(group.containsUser(3));
        assertFalse(group.containsUser(4));
        assertFalse(group.containsUser(5));
        Calendar now = Calendar.getInstance();
        // The key joins today's day of month, 1-based month and year with underscores.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "_" + (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.YEAR), group.key);
    }

    /**
     * The group lists are read as plain objects here, so each element is cast to TLRPC.User to
     * reach its id.
     */
    private static java.util.List<Long> ids(java.util.List<?> users) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Object user : users) {
            ids.add(((TLRPC.User) user).id);
        }
        return ids;
    }
}
