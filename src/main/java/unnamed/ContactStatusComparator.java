/*
 * Sorts contacts by a status number taken from each user: the user's expires value, 50000 plus a
 * bonus for the account's own user, or 0 when the user or its status is missing. Positive statuses
 * come first, largest first, then negative ones, nearest zero first, and zero statuses last. Every
 * mode fetches users from the manager and computes both numbers the same way; the modes differ
 * only in how the arguments are cast.
 */
package unnamed;

import java.util.Comparator;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

// Orders contacts by online status; statusA belongs to the second argument, statusB to the first.
public final class ContactStatusComparator implements Comparator {
    /**
     * Cases 0 and 1 run the same code and cast both arguments, so a non-contact throws
     * ClassCastException there; any other mode gives non-contacts status 0.
     */
    public final byte mode;
    public final MessagesController manager;
    /**
     * Added to 50000 for the own user, so it sets where that user falls among the other positive
     * expires values.
     */
    public final int selfStatusBonus;

    public ContactStatusComparator(MessagesController manager, int selfStatusBonus, byte mode) {
        this.mode              = mode;
        this.manager           = manager;
        this.selfStatusBonus   = selfStatusBonus;
    }

    @Override
    public final int compare(Object a, Object b) {
        byte mode = this.mode;
        int statusA;
        int statusB;
        boolean zA;
        boolean zB;
        TLRPC.User userA;
        TLRPC.User userB;
        int offset;
        switch (mode) {
            case 0: {
                TLRPC.TL_contact contactA = (TLRPC.TL_contact) a;
                TLRPC.TL_contact contactB = (TLRPC.TL_contact) b;
                MessagesController mgr = this.manager;
                userA = mgr.getUser(contactB.user_id);
                userB = mgr.getUser(contactA.user_id);
                offset = this.selfStatusBonus;
                if (userA != null) {
                    if (userA.self) {
                        statusA = 50000 + offset;
                    } else {
                        TLRPC.UserStatus stat = userA.status;
                        statusA = stat != null ? stat.expires : 0;
                    }
                } else {
                    statusA = 0;
                }
                if (userB != null) {
                    if (userB.self) {
                        statusB = 50000 + offset;
                    } else {
                        TLRPC.UserStatus stat = userB.status;
                        statusB = stat != null ? stat.expires : 0;
                    }
                } else {
                    statusB = 0;
                }
                // When both are positive, a larger statusA, which is the second argument's value,
                // returns 1 and puts the first argument after it; a=100 and b=200 give 1, so 200
                // sorts first.
                if (statusA > 0 && statusB > 0) {
                    return statusA > statusB ? 1 : (statusA < statusB ? -1 : 0);
                }
                break;
            }
            case 1: {
                TLRPC.TL_contact contactA = (TLRPC.TL_contact) a;
                TLRPC.TL_contact contactB = (TLRPC.TL_contact) b;
                MessagesController mgr = this.manager;
                userA = mgr.getUser(contactB.user_id);
                userB = mgr.getUser(contactA.user_id);
                offset = this.selfStatusBonus;
                if (userA != null) {
                    if (userA.self) {
                        statusA = 50000 + offset;
                    } else {
                        TLRPC.UserStatus stat = userA.status;
                        statusA = stat != null ? stat.expires : 0;
                    }
                } else {
                    statusA = 0;
                }
                if (userB != null) {
                    if (userB.self) {
                        statusB = 50000 + offset;
                    } else {
                        TLRPC.UserStatus stat = userB.status;
                        statusB = stat != null ? stat.expires : 0;
                    }
                } else {
                    statusB = 0;
                }
                if (statusA > 0 && statusB > 0) {
                    return statusA > statusB ? 1 : (statusA < statusB ? -1 : 0);
                }
                break;
            }
            default: {
                // Either argument may be any object here; a non-contact gets a null user and
                // therefore status 0, which sorts it last.
                zB = b instanceof TLRPC.TL_contact;
                if (zB) {
                    userA = this.manager.getUser(((TLRPC.TL_contact) b).user_id);
                } else {
                    userA = null;
                }
                zA = a instanceof TLRPC.TL_contact;
                if (zA) {
                    userB = this.manager.getUser(((TLRPC.TL_contact) a).user_id);
                } else {
                    userB = null;
                }
                offset = this.selfStatusBonus;
                if (userA != null) {
                    if (userA.self) {
                        statusA = 50000 + offset;
                    } else {
                        TLRPC.UserStatus stat = userA.status;
                        statusA = stat != null ? stat.expires : 0;
                    }
                } else {
                    statusA = 0;
                }
                if (userB != null) {
                    if (userB.self) {
                        statusB = 50000 + offset;
                    } else {
                        TLRPC.UserStatus stat = userB.status;
                        statusB = stat != null ? stat.expires : 0;
                    }
                } else {
                    statusB = 0;
                }
                if (statusA > 0 && statusB > 0) {
                    return statusA > statusB ? 1 : (statusA < statusB ? -1 : 0);
                }
                break;
            }
        }
        // Handle negative statuses
        if (statusA < 0) {
            if (statusB < 0) {
                return statusA > statusB ? 1 : (statusA < statusB ? -1 : 0);
            }
            if (statusB > 0) {
                return -1;
            }
        }
        // A zero status loses to any nonzero one: statusA zero with a nonzero statusB puts the
        // first argument first.
        if (statusA == 0 && statusB != 0) {
            return -1;
        }
        // Only a positive statusA with a negative statusB skips this block and returns 1, putting
        // the negative first argument after the positive second; inside, a zero statusB with a
        // nonzero statusA returns 1 and two zeros return 0.
        if (statusB >= 0 || statusA <= 0) {
            if (statusB == 0 && statusA != 0) {
                return 1;
            }
            return 0;
        }
        return 1;
    }
}
