/*
 * Answers a value lookup by asking the provider for an installed release whose chosen attribute
 * equals the stored artifactId, passing name and uid through unchanged.
 */
package unnamed;

public final class ArtifactAttributeResolver implements ValueLookup {

    public final byte mode;

    public final MultiRoleHolder provider;
    public final String artifactId;

    public ArtifactAttributeResolver(MultiRoleHolder provider, String artifactId, byte mode) {
        this.mode = mode;
        this.provider = provider;
        this.artifactId = artifactId;
    }

    @Override
    public Object lookup(String name, String uid) throws ArtifactException {
        var provider = this.provider;
        var value = this.artifactId;
        // Mode 0 compares against "iasArtifactId"; any other mode value compares against
        // "apkHash".
        switch (mode) {
            case 0:
                return provider.findInstalledRelease(name, uid, "iasArtifactId", value);
            default:
                return provider.findInstalledRelease(name, uid, "apkHash", value);
        }
    }
}
