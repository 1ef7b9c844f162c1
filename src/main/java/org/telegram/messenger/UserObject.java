package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import unnamed.UserUtils;

/** What is shown of a user: the name and the public username. */
public class UserObject {

    public static boolean isUserSelf(TLRPC.User user) {
        return user != null && user.self;
    }

    /** The system account that sends login codes and service notices. */
    public static boolean isServiceUser(TLRPC.User user) {
        return user != null && UserUtils.isServiceId(user.id);
    }

    public static String getUserName(TLRPC.User user) {
        if (user == null) {
            return "";
        }
        return ContactsController.formatName(0, user.first_name, user.last_name);
    }

    /** The user's main username, or the first active one of the collectible usernames. */
    public static String getPublicUsername(TLRPC.User user) {
        if (user == null) {
            return null;
        }
        if (user.username != null && user.username.length() > 0) {
            return user.username;
        }
        for (TLRPC.TL_username username : user.usernames) {
            if (username != null && username.active && username.username != null && username.username.length() > 0) {
                return username.username;
            }
        }
        return null;
    }
}
