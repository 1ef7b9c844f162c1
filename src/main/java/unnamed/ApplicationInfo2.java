/*
 * Immutable value class holding six application strings, with field-by-field equals, hashCode and
 * toString. Identifier and version are dereferenced directly, so equals and hashCode throw if
 * either is null; the other four fields may be null.
 */
package unnamed;

public final class ApplicationInfo2 extends BaseApplicationInfo {

  public final String identifier;
  public final String version;
  public final String displayVersion;
  public final String installationUuid;
  public final String developmentPlatform;
  public final String developmentPlatformVersion;

  public ApplicationInfo2(
          String identifier,
          String version,
          String displayVersion,
          String installationUuid,
          String developmentPlatform,
          String developmentPlatformVersion) {
    this.identifier = identifier;
    this.version = version;
    this.displayVersion = displayVersion;
    this.installationUuid = installationUuid;
    this.developmentPlatform = developmentPlatform;
    this.developmentPlatformVersion = developmentPlatformVersion;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ApplicationInfo2) {
      ApplicationInfo2 report = (ApplicationInfo2) o;
      // Identifier and version are compared with equals directly; the other fields go through null
      // checks, and two nulls count as equal.
      return identifier.equals(report.identifier)
              && version.equals(report.version)
              && (displayVersion == null
              ? report.displayVersion == null
              : displayVersion.equals(report.displayVersion))
              && (installationUuid == null
              ? report.installationUuid == null
              : installationUuid.equals(report.installationUuid))
              && (developmentPlatform == null
              ? report.developmentPlatform == null
              : developmentPlatform.equals(report.developmentPlatform))
              && (developmentPlatformVersion == null
              ? report.developmentPlatformVersion == null
              : developmentPlatformVersion.equals(report.developmentPlatformVersion));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with null
    // fields adding 0.
    h *= 1000003;
    h ^= identifier.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    h *= 1000003;
    h ^= (displayVersion == null) ? 0 : displayVersion.hashCode();
    // 1000003 squared: the organization slot is always null and adds nothing but a multiplication
    h *= -721379959;
    h ^= (installationUuid == null) ? 0 : installationUuid.hashCode();
    h *= 1000003;
    h ^= (developmentPlatform == null) ? 0 : developmentPlatform.hashCode();
    h *= 1000003;
    h ^= (developmentPlatformVersion == null) ? 0 : developmentPlatformVersion.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // Organization is always printed as null, matching the empty slot in hashCode.
    return "Application{"
            + "identifier="
            + identifier
            + ", "
            + "version="
            + version
            + ", "
            + "displayVersion="
            + displayVersion
            + ", "
            + "organization=null"
            + ", "
            + "installationUuid="
            + installationUuid
            + ", "
            + "developmentPlatform="
            + developmentPlatform
            + ", "
            + "developmentPlatformVersion="
            + developmentPlatformVersion
            + "}";
  }
}
