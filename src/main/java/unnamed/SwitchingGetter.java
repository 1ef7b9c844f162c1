/*
 * Getter whose result depends on kind: kind 0 gives the version string, and any other kind gives
 * the current process name.
 */
package unnamed;

public final class SwitchingGetter implements Getter {
    public final byte kind;
    public final ProcessInfoAppender owner;

    public SwitchingGetter(ProcessInfoAppender owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Reads the value held by versionLazy and casts it to VersionInfo.
                return ((VersionInfo)this.owner.versionLazy.getValue()).version;
            default:
                return MeshDrawer.getProcessName(owner.context);
        }
    }
}
