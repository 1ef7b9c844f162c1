package unnamed;

import java.util.ArrayList;

/** Collects entries in order. */
public final class EntryRegistry {

    public ArrayList entries;
}
