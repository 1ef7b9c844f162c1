/*
 * Concrete BaseKey that passes tag, type and name unchanged to its superclass.
 */
package unnamed;

public final class TaggedKey extends BaseKey {
    public TaggedKey(int tag, Class type, String name) {
        super(tag, type, name);
    }
}
