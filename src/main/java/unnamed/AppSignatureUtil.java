/*
 * Provides two byte helpers: the SHA-1 digest of a package's single signing certificate, and
 * hex-string-to-bytes parsing. Both return null on bad input, and the hex parser also logs the
 * reason.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AppSignatureUtil {
    public static byte[] getSignatureSha1(Context context, String string) {
        PackageInfoProvider packageInfoProvider = PackageInfoProvider.of(context);
        // Flag 64 is PackageManager.GET_SIGNATURES, so the returned info has its signatures array
        // filled.
        PackageInfo packageInfo = packageInfoProvider.getPackageInfo(64, string);
        // A package with no signatures or with more than one gives null, so no certificate has to
        // be chosen among several.
        if (packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return null;
        }
        MessageDigest messageDigest = null;
        // Tries up to two times to get a SHA1 digest; if both attempts throw
        // NoSuchAlgorithmException, the method returns null.
        for (int i = 0; i < 2; ++i) {
            MessageDigest messageDigest2;
            try {
                messageDigest2 = MessageDigest.getInstance("SHA1");
                if (messageDigest2 == null) continue;
                messageDigest = messageDigest2;
                break;
            }
            catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            }
        }
        return messageDigest == null ? null : messageDigest.digest(packageInfo.signatures[0].toByteArray());
    }

    public static byte[] hexToBytes(String string) {
        if (string.length() % 2 != 0) {
            Logger5.error("Expected a string of even length");
            return null;
        }
        byte[] bArray = new byte[string.length() / 2];
        for (int i = 0; i < bArray.length; ++i) {
            // n is 2*i, the index of the character holding the high nibble of output byte i.
            int n = i << 1;
            int n2 = Character.digit(string.charAt(n), 16);
            int n3 = Character.digit(string.charAt(n + 1), 16);
            if (n2 == -1 || n3 == -1) {
                Logger5.error("input is not hexadecimal");
                return null;
            }
            // Example: "a3" gives (10 << 4) + 3 = 163, which is stored as the byte -93.
            bArray[i] = (byte)((n2 << 4) + n3);
        }
        return bArray;
    }
}
