package org.telegram.ui.Wallet;

import android.util.Base64;

import java.util.Arrays;

/** Wallet address helpers. */
public final class AddressUtils {

    private AddressUtils() {
    }

    /**
     * Whether two addresses name the same account. The raw form ("workchain:hex hash") and the
     * 48-character base64 forms (bounceable or not, url-safe or not) of one account are equal.
     */
    public static boolean addressesEqual(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.equals(second)) {
            return true;
        }
        byte[] a = accountId(first);
        byte[] b = accountId(second);
        return a != null && b != null && Arrays.equals(a, b);
    }

    /** The workchain byte followed by the 32-byte account hash, or null if the text is no address. */
    private static byte[] accountId(String address) {
        byte[] id = new byte[33];
        int colon = address.indexOf(':');
        if (colon > 0) {
            String hex = address.substring(colon + 1);
            if (hex.length() != 64) {
                return null;
            }
            try {
                id[0] = (byte) Integer.parseInt(address.substring(0, colon));
            } catch (NumberFormatException e) {
                return null;
            }
            for (int i = 0; i < 32; i++) {
                int hi = Character.digit(hex.charAt(i * 2), 16);
                int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
                if (hi < 0 || lo < 0) {
                    return null;
                }
                id[i + 1] = (byte) ((hi << 4) | lo);
            }
            return id;
        }
        if (address.length() != 48) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(address.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // flags, workchain, 32-byte hash, 2-byte checksum
        if (data.length != 36) {
            return null;
        }
        System.arraycopy(data, 1, id, 0, 33);
        return id;
    }
}
