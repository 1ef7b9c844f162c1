/*
 * Supplies components for a Firebase ComponentRegistrar and exposes a shared TaggedAdapter
 * default.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarSource {
    TaggedAdapter DEFAULT_INSTANCE = new TaggedAdapter((byte) 7);

    List getComponents(ComponentRegistrar registrar);
}
