/*
 * Immutable value that holds an architecture, a library name and a build id, with equality,
 * hashing and text all built from those three fields.
 */
package unnamed;

public final class BuildIdMappingForArch extends AutoValueBase {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (object == this) {
            return true;
        }
        if (object instanceof BuildIdMappingForArch) {
            object = (BuildIdMappingForArch)object;
            // The fields are compared with equals and never checked for null, so all three must be
            // non-null here and in hashCode.
            if (!(this.arch.equals(((BuildIdMappingForArch)object).arch) && this.libraryName.equals(((BuildIdMappingForArch)object).libraryName) && this.buildId.equals(((BuildIdMappingForArch)object).buildId))) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes in arch, libraryName, buildId order, multiplying by 1000003
        // between steps with int wrap-around, so the position of each value matters; it agrees
        // with equals because it uses the same three fields.
        return ((this.arch.hashCode() ^ 1000003) * 1000003 ^ this.libraryName.hashCode()) * 1000003 ^ this.buildId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BuildIdMappingForArch{arch=");
        stringBuilder.append(this.arch);
        stringBuilder.append(", libraryName=");
        stringBuilder.append(this.libraryName);
        stringBuilder.append(", buildId=");
        // The builder, buildId and the closing brace go to MathUtils2.appendTwo, whose return
        // value is the result.
        return MathUtils2.appendTwo(stringBuilder, this.buildId, "}");
    }
}
