/*
 * Sorts a contact-birthday response into yesterday, today and tomorrow lists by comparing each
 * birthday's day and month with the device calendar. The birth year is ignored, and the group key
 * records today's date. containsUser then searches all three lists for a user id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public final class BirthdayGroup {
    /**
     * Today's day, 1-based month and year joined by underscores.
     */
    public final String key;
    public final ArrayList yesterday = new ArrayList<>();
    public final ArrayList today = new ArrayList<>();
    public final ArrayList tomorrow = new ArrayList<>();

    public BirthdayGroup(String key) {
        this.key = key;
    }

    public static BirthdayGroup of(TL_account.contactBirthdays contactBirthdays) {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 makes January 1 in the comparisons below.
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        // Calendar rolls the month and the year over, so on the 1st of March the shifted calendar
        // reads the last day of February.
        now.add(Calendar.DAY_OF_MONTH, -1);
        int yesterdayDay = now.get(Calendar.DAY_OF_MONTH);
        int yesterdayMonth = now.get(Calendar.MONTH) + 1;
        now.get(Calendar.YEAR);
        // A fresh calendar is needed because the old one now sits a day back, and adding 1 to it
        // would land on today.
        now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, 1);
        int tomorrowDay = now.get(Calendar.DAY_OF_MONTH);
        int tomorrowMonth = now.get(Calendar.MONTH) + 1;
        now.get(Calendar.YEAR);
        var group = new BirthdayGroup(day + "_" + month + "_" + year);
        for (TL_account.TL_contactBirthday birthday : contactBirthdays.contacts) {
            TLRPC.User user = null;
            TL_account.TL_birthday bd = birthday.birthday;
            ArrayList<TLRPC.User> list = null;
            // Each contact goes into at most one list, and today is tested first.
            if (bd.day == day && bd.month == month) {
                list = group.today;
            } else if (bd.day == yesterdayDay && bd.month == yesterdayMonth) {
                list = group.yesterday;
            } else if (bd.day == tomorrowDay && bd.month == tomorrowMonth) {
                list = group.tomorrow;
            }
            if (list != null) {
                // Linear search by contact id; the first matching user wins.
                for (int i = 0; i < contactBirthdays.users.size(); i++) {
                    if (contactBirthdays.users.get(i).id == birthday.contact_id) {
                        user = contactBirthdays.users.get(i);
                        break;
                    }
                }

                // Contacts with no matching user, and the current user, are dropped.
                if (user != null && !UserUtils.isSelf(user)) {
                    list.add(user);
                }
            }
        }
        return group;
    }

    public final boolean containsUser(long userId) {
        for (Object user : yesterday) {
            if (((TLRPC.User) user).id == userId) {
                return true;
            }
        }
        for (Object user : today) {
            if (((TLRPC.User) user).id == userId) {
                return true;
            }
        }
        for (Object user : tomorrow) {
            if (((TLRPC.User) user).id == userId) {
                return true;
            }
        }
        return false;
    }

}
