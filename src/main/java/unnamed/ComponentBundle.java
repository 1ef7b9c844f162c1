/*
 * Immutable holder that groups a MediaSourceBase, a LayoutResolver and a MediaEventForwarder2. The
 * constructor sets each one once.
 */
package unnamed;

public final class ComponentBundle {
    public final MediaSourceBase layoutInfo;
    public final LayoutResolver resolver;
    public final MediaEventForwarder2 styleSet;

    public ComponentBundle(final MediaSourceBase layoutInfo, final LayoutResolver resolver, final MediaEventForwarder2 styleSet) {
        this.layoutInfo = layoutInfo;
        this.resolver = resolver;
        this.styleSet = styleSet;
    }
}
