/*
 * Value type that pairs a library name with a version string; equality, hashing and the string
 * form all use both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected at construction. libraryName is stored without a check, and
        // equals and hashCode dereference it.
        if (version == null) {
            Errors.nullPointer("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name's hash is XORed with 1000003, multiplied by 1000003 with int wrap-around, then
        // XORed with the version's hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sbAppend = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
        // The version and the closing brace are appended through AlertPresenter.appendTwo.
        return AlertPresenter.appendTwo(sbAppend, this.version, "}");
    }
}
