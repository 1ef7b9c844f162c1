/*
 * Value object describing an operating system by platform code, version, build version and a
 * jailbroken flag. equals, hashCode and toString all cover the same four fields, so equal objects
 * hash alike and print alike.
 */
package unnamed;

public final class OperatingSystemInfo extends OperatingSystemBase {

    public final int platform;

    public final String version;

    public final String buildVersion;

    public final boolean jailbroken;

    public OperatingSystemInfo(String version, int platform, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof OperatingSystemBase) {
            OperatingSystemInfo other = (OperatingSystemInfo) object;
            // version and buildVersion are compared with equals, so they must be non-null here and
            // in hashCode.
            return this.platform == other.platform
                    && this.version.equals(other.version)
                    && this.buildVersion.equals(other.buildVersion)
                    && this.jailbroken == other.jailbroken;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003. The flag contributes 1231 or
        // 1237, the same values Boolean.hashCode uses, so hashing stays consistent with equals.
        return (((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003)
                        ^ this.buildVersion.hashCode())
                * 1000003
                ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Produces text of the form OperatingSystem{platform=..., version=..., buildVersion=...,
        // jailbroken=...}.
        StringBuilder builder = new StringBuilder("OperatingSystem{platform=");
        builder.append(this.platform);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", buildVersion=");
        builder.append(this.buildVersion);
        builder.append(", jailbroken=");
        return ActionNames.appendAndClose(builder, "}", this.jailbroken);
    }
}
