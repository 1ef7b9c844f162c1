/*
 * Value object for OS details that stores only the rooted flag. Release and codename are read from
 * Build.VERSION each time equals, hashCode or toString runs. The constructor demands that both
 * Build fields are non-null before the object is built.
 */
package unnamed;

import android.os.Build;

public final class OsData {
    public final boolean isRooted;

    public OsData(boolean isRooted) {
        String osRelease = Build.VERSION.RELEASE;
        String osCodeName = Build.VERSION.CODENAME;
        // Either Build field being null stops construction: Errors.nullPointer is called with a
        // message, and the following throw null raises a NullPointerException.
        if (osRelease == null) {
            Errors.nullPointer("Null osRelease");
            throw null;
        } else if (osCodeName == null) {
            Errors.nullPointer("Null osCodeName");
            throw null;
        } else {
            this.isRooted = isRooted;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OsData) {
            OsData other = (OsData) obj;
            String str = Build.VERSION.RELEASE;
            if (str.equals(str)) {
                String str2 = Build.VERSION.CODENAME;
                if (str2.equals(str2) && this.isRooted == other.isRooted) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = Build.VERSION.RELEASE.hashCode();
        int hashCode2 = Build.VERSION.CODENAME.hashCode();
        // Hashes are mixed with the multiplier 1000003, and 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        return ((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OsData{osRelease=");
        sb.append(Build.VERSION.RELEASE);
        sb.append(", osCodeName=");
        sb.append(Build.VERSION.CODENAME);
        sb.append(", isRooted=");
        return ActionNames.appendAndClose(sb, "}", this.isRooted);
    }
}
