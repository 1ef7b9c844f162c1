package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** The contacts of one account, and how a person's name is put together. */
public class ContactsController {

    private static final ContactsController[] Instance = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
    public boolean loaded;

    public ContactsController(int instance) {
        currentAccount = instance;
    }

    public static synchronized ContactsController getInstance(int num) {
        ContactsController local = Instance[num];
        if (local == null) {
            Instance[num] = local = new ContactsController(num);
        }
        return local;
    }

    /** First and last name joined by a space; a maxLength above 0 cuts the result to that many characters. */
    public static String formatName(int maxLength, String firstName, String lastName) {
        if (firstName != null) {
            firstName = firstName.trim();
        }
        if (lastName != null) {
            lastName = lastName.trim();
        }
        StringBuilder result = new StringBuilder();
        if (firstName != null && firstName.length() > 0) {
            result.append(firstName);
        }
        if (lastName != null && lastName.length() > 0) {
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(lastName);
        }
        if (maxLength > 0 && result.length() > maxLength) {
            result.setLength(maxLength);
        }
        return result.toString();
    }
}
