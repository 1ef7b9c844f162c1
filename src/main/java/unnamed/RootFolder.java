/*
 * Builds root folder nodes whose identifiers mix generator bits with the generator's seed.
 */
package unnamed;


import java.util.AbstractCollection;
import java.util.UUID;

public final class RootFolder extends FolderNode {

    public static final ErrorBase ROOT_KIND;

    static {
        ROOT_KIND = new ErrorBase((byte) 11);
    }

    public static RootFolder createRoot(NodeOwner owner) {
        IdGenerator generator = IdGenerator.INSTANCE;

        // Clears bits 12 to 15 of the high half. Shifting the low half right by 2 zeroes its top
        // two bits. Both halves are then XORed with the seed.
        long msb = generator.nextBits() & ~0xf000;
        long lsb = generator.nextBits() >>> 2;
        UUID uuid = generator.seed;
        UUID newUuid = new UUID(msb ^ uuid.getMostSignificantBits(), lsb ^ uuid.getLeastSignificantBits());

        String toString = FolderNode.idString(newUuid);
        AbstractCollection elements = (EntryCollection) RootHooks.current.get();

        // Registered root hooks run only when some exist. The node name is always "<missing
        // root>".
        if (!elements.isEmpty()) {
            elements.forEach(new RootHookAction((byte) 1));
        }

        return new RootFolder("<missing root>", newUuid, toString, owner);
    }

    public RootFolder(String name, UUID uuid, String string, NodeOwner owner) {
        super(name, uuid, string, owner);
    }
}
